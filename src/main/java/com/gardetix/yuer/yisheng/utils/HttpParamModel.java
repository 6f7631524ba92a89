/*
 * Collects form parameters both into an OkHttp FormBody builder for sending and into a map that
 * only toString uses.
 */
package com.gardetix.yuer.yisheng.utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class HttpParamModel {

    public FormBody.Builder formBuilder;
    private Map<String, String> params;

    public HttpParamModel() {
        formBuilder = new FormBody.Builder();
        params = new HashMap<String, String>();
    }

    public void addParam(String name, String value) {
        // Null names and values become empty strings. A repeated name is added to the form again
        // but replaces the earlier value in the map.
        if (name == null) {
            name = "";
        }
        if (value == null) {
            value = "";
        }
        formBuilder.add(name, value);
        params.put(name, value);
    }

    @Override
    public String toString() {
        return "HttpParamModel{" +
                "params=" + params +
                '}';
    }
}
