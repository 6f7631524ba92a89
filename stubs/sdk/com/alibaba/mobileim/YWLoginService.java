// Stand-in for the Alibaba OpenIM SDK (not served by any registry): the login of one kit; any non-empty account and password log in, there is no server to ask.
package com.alibaba.mobileim;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;

class YWLoginService implements IYWLoginService {

    private String loginUserId;

    @Override
    public void login(final YWLoginParam param, final IWxCallback callback) {
        final boolean ok = param.getUserId() != null && param.getUserId().length() > 0
                && param.getPassword() != null && param.getPassword().length() > 0;
        if (ok) {
            loginUserId = param.getUserId();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onError(1, "userId and password must not be empty");
                }
            }
        });
    }

    @Override
    public void logout(final IWxCallback callback) {
        loginUserId = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    boolean isLoggedIn() {
        return loginUserId != null;
    }
}
