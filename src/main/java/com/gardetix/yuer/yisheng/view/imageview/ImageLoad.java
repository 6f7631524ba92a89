/*
 * Loads a picture into an ImageView with Glide. Each short overload passes no domain and 0 for the
 * missing pictures to the full form, which builds the URL and attaches only the pictures given.
 */
package com.gardetix.yuer.yisheng.view.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * 网络图片加载（Glide）
 */
public class ImageLoad {

    public static void loadImg(Context context, String url, ImageView imageView) {
        loadImg(context, null, url, 0, 0, imageView);
    }

    /**
     * One resource serves as both placeholder and error picture.
     */
    public static void loadImg(Context context, String url, int defaultRes, ImageView imageView) {
        loadImg(context, null, url, defaultRes, defaultRes, imageView);
    }

    public static void loadImg(Context context, String domain, String path, ImageView imageView) {
        loadImg(context, domain, path, 0, 0, imageView);
    }

    /**
     * path为完整地址时忽略domain，否则加载 domain+path；资源为0时不设占位或错误图
     */
    public static void loadImg(Context context, String domain, String path, int placeholderRes, int errorRes,
                               ImageView imageView) {
        String url = path;
        // A path beginning with "http", which covers https too, is used as is; otherwise domain
        // and path are joined with no separator added, so one of them must carry the slash.
        if (!TextUtils.isEmpty(domain) && !TextUtils.isEmpty(path) && !path.startsWith("http")) {
            url = domain + path;
        }
        // Glide.with(context) ties the request to that context's lifecycle.
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request = request.error(errorRes);
        }
        request.into(imageView);
    }
}
