// Stand-in for the Tencent XG push SDK (not served by any registry): a shown notification, read from the feedback intent.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult {

    private String title;
    private String content;

    XGPushShowedResult(Intent intent) {
        title = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE);
        content = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT);
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [title=" + title + ", content=" + content + "]";
    }
}
