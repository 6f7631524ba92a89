// Stand-in for the Tencent XG push SDK (not served by any registry): a notification click, read from the feedback intent.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {

    private String customContent;
    private long actionType;

    XGPushClickedResult(Intent intent) {
        customContent = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT);
        actionType = intent.getLongExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 0L);
    }

    public String getCustomContent() {
        return customContent;
    }

    public long getActionType() {
        return actionType;
    }
}
