/*
 * Forwards a page's playVideo call to a listener set from Java, passing the url through unchanged.
 * Calls that arrive while no listener is set are dropped.
 */
package com.gardetix.yuer.yisheng.utils;

import android.webkit.JavascriptInterface;

/**
 * 网页通过 window.JSInterface 调用的接口
 */
public class JsInterface {

    private wvClientClickListener listener;

    public void setListener(wvClientClickListener listener) {
        this.listener = listener;
    }

    /**
     * 网页请求全屏播放视频
     */
    @JavascriptInterface
    public void playVideo(String url) {
        // WebView calls this on its own background thread rather than the UI thread, so a listener
        // that touches views must switch threads.
        if (listener != null) {
            listener.onMessage(url);
        }
    }

    public interface wvClientClickListener {
        void onMessage(String url);
    }
}
