/*
 * Turns a URL's query into a JSONObject of decoded name-value pairs, using Android's Uri parsing.
 */
package com.gardetix.yuer.yisheng.utils;

import android.net.Uri;

import org.json.JSONObject;

/**
 * 解析url的查询参数
 */
public class UrlParamUtil {

    /**
     * 如 http://a.b/c?download=http%3A%2F%2Fx%2Fy.apk&v=2 得到 {"download":"http://x/y.apk","v":"2"}
     */
    public static JSONObject parseUrlParams(String url) {
        JSONObject params = new JSONObject();
        if (url == null) {
            return params;
        }
        Uri uri = Uri.parse(url);
        // An opaque Uri such as mailto:x cannot be asked for query parameters, so it yields an
        // empty object, like null.
        if (uri.isOpaque()) {
            return params;
        }
        // For a repeated name, getQueryParameter gives its first value.
        for (String name : uri.getQueryParameterNames()) {
            ModelUtil.put(params, name, uri.getQueryParameter(name));
        }
        return params;
    }
}
