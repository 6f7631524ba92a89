/*
 * Receives Tencent XG push callbacks. Of its seven overrides, only a notification click and a
 * registration result do any work, and the others return at once. A click with action type 0 opens
 * the welcome screen and passes the notification's custom content along. A successful registration
 * stores the device token through SPUtils, and both registration outcomes are logged.
 */
package com.gardetix.yuer.yisheng.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.gardetix.yuer.yisheng.ui.WelcomeActivity;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class MessageReceiver extends XGPushBaseReceiver {

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
        return;
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        return;
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        return;
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        return;
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        return;
    }

    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult result) {
        // A null context or result ends the call with no action, because both are dereferenced
        // below.
        if (context == null || result == null) {
            return;
        }

        // The custom payload goes to the welcome screen as "content", which hands it on to the home
        // screen.
        String content = result.getCustomContent();

        // Only action type 0 starts the app. Type 2, like any other type, leaves the click with no
        // effect.
        if (result.getActionType() == 0L) {
            startWelcomeActivity(context, content);
        }else if(result.getActionType() == 2L){

        }


    }


    /**
     * The launch uses the application context, which is not an Activity. FLAG_ACTIVITY_NEW_TASK is
     * therefore required, or Android rejects the start with an exception.
     */
    private void startWelcomeActivity(Context context, String content) {
        Intent intent = new Intent();
        intent.setClass(context.getApplicationContext(), WelcomeActivity.class);
        intent.putExtra("content", content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // A null context or message skips both the token save and the log line.
        if (context == null || message == null) {
            return;
        }


        String text = "";
        // Error code 0 means success, and only then is the token saved as the channel id. Any
        // non-zero code goes into the log text and nothing is stored.
        if (errorCode == 0) {
            text = message + "注册成功";
            SPUtils.setChannelId(context, message.getToken());
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d("TPushReceiver", text);

    }

}
