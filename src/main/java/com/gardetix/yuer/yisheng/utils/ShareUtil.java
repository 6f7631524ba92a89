/*
 * Shares a web page link to WeChat friends or Moments through ShareSDK and reports the outcome to
 * an optional callback. The constructor initialises the SDK, so it runs before any share. Both
 * public methods build the same webpage parameters and differ only in the platform name passed to
 * share.
 */
package com.gardetix.yuer.yisheng.utils;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 网页分享到微信好友、朋友圈（ShareSDK）
 */
public class ShareUtil {

    public ShareUtil(Context context) {
        ShareSDK.initSDK(context);
    }

    public void shareToWechat(String link, String title, String content, String pic, ShareResultInterface callback) {
        share(Wechat.NAME, link, title, content, pic, callback);
    }

    public void shareToMoments(String link, String title, String content, String pic, ShareResultInterface callback) {
        share(WechatMoments.NAME, link, title, content, pic, callback);
    }

    private void share(String platformName, String link, String title, String content, String pic,
                       final ShareResultInterface callback) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        // The link is used both as the title link and as the page url.
        sp.setTitleUrl(link);
        sp.setText(content);
        sp.setImageUrl(pic);
        sp.setUrl(link);
        sp.setShareType(Platform.SHARE_WEBPAGE);

        Platform platform = ShareSDK.getPlatform(platformName);
        // The listener is attached to the platform just before sharing. A cancelled share reports
        // through onFailure, the same as an error, so callers see only two outcomes.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
        // The result arrives later through the listener, not as a return value.
        platform.share(sp);
    }

    public interface ShareResultInterface {
        void onSuccess();

        void onFailure();
    }
}
