/*
 * Eager singleton around OpenIM's YWAPI. initSDK registers the app key with the application, and
 * getIMKit(userId) fetches a kit for that user and keeps it as the current kit.
 */
package com.gardetix.yuer.yisheng.ui.openim;

import android.app.Application;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;

/**
 * OpenIM SDK的初始化与当前用户的IMKit
 *
 */
public class LoginSampleHelper {

    private static final String APP_KEY = "yisheng";

    private static LoginSampleHelper instance = new LoginSampleHelper();

    private YWIMKit mIMKit;

    public static LoginSampleHelper getInstance() {
        return instance;
    }

    public void initSDK(Application application) {
        YWAPI.init(application, APP_KEY);
    }

    /**
     * 取得该用户的IMKit，并记为当前用户的
     * @param userId OpenIM的账号
     */
    public YWIMKit getIMKit(String userId) {
        mIMKit = YWAPI.getIMKitInstance(userId, APP_KEY);
        return mIMKit;
    }

    /**
     * Returns null until the one-argument getIMKit has been called.
     */
    public YWIMKit getIMKit() {
        return mIMKit;
    }
}
