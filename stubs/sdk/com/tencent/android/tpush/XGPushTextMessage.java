// Stand-in for the Tencent XG push SDK (not served by any registry): a pushed text message, read from the message intent.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage {

    private String title;
    private String content;

    XGPushTextMessage(Intent intent) {
        title = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE);
        content = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT);
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + "]";
    }
}
