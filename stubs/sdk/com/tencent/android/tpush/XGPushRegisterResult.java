// Stand-in for the Tencent XG push SDK (not served by any registry): the result of a registration, read from the feedback intent.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushRegisterResult {

    private String token;
    private String account;

    XGPushRegisterResult(Intent intent) {
        token = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TOKEN);
        account = intent.getStringExtra(XGPushBaseReceiver.EXTRA_ACCOUNT);
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + ", account=" + account + "]";
    }
}
