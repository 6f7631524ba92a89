// Stand-in for the Tencent XG push SDK (not served by any registry): a BroadcastReceiver that hands push intents to its callbacks.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Intents it takes (register it for both actions):
 * <ul>
 * <li>{@link #ACTION_PUSH_MESSAGE}: a text message; extras "title", "content" (Strings) go to onTextMessage.</li>
 * <li>{@link #ACTION_FEEDBACK}: extra "feedback" says which callback gets it:
 * "register" (extras "errorCode" int, "token", "account") to onRegisterResult;
 * "unregister" ("errorCode") to onUnregisterResult;
 * "setTag" / "deleteTag" ("errorCode", "tagName") to onSetTagResult / onDeleteTagResult;
 * "showed" ("title", "content") to onNotifactionShowedResult;
 * "clicked" ("customContent", "actionType" long, 0 = clicked) to onNotifactionClickedResult.</li>
 * </ul>
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public static final String EXTRA_FEEDBACK = "feedback";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TAG_NAME = "tagName";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";
    public static final String EXTRA_ACTION_TYPE = "actionType";

    public static final String FEEDBACK_REGISTER = "register";
    public static final String FEEDBACK_UNREGISTER = "unregister";
    public static final String FEEDBACK_SET_TAG = "setTag";
    public static final String FEEDBACK_DELETE_TAG = "deleteTag";
    public static final String FEEDBACK_SHOWED = "showed";
    public static final String FEEDBACK_CLICKED = "clicked";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        String feedback = intent.getStringExtra(EXTRA_FEEDBACK);
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        if (FEEDBACK_REGISTER.equals(feedback)) {
            onRegisterResult(context, errorCode, new XGPushRegisterResult(intent));
        } else if (FEEDBACK_UNREGISTER.equals(feedback)) {
            onUnregisterResult(context, errorCode);
        } else if (FEEDBACK_SET_TAG.equals(feedback)) {
            onSetTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG_NAME));
        } else if (FEEDBACK_DELETE_TAG.equals(feedback)) {
            onDeleteTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG_NAME));
        } else if (FEEDBACK_SHOWED.equals(feedback)) {
            onNotifactionShowedResult(context, new XGPushShowedResult(intent));
        } else if (FEEDBACK_CLICKED.equals(feedback)) {
            onNotifactionClickedResult(context, new XGPushClickedResult(intent));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
