/*
 * Wraps org.json parsing and lookup so callers get empty defaults instead of exceptions or a null
 * check at each step. Nested getters chain through getJSONObjectByPath. Its null result flows into
 * the single-key getter and becomes that getter's default, so a missing parent and a missing child
 * look the same. splitRows regroups a flat array into fixed-width row objects built with put.
 */
package com.gardetix.yuer.yisheng.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON取值工具：缺少的键或类型不符时返回空值，不抛异常；解析不了的文本解析为null，空文本解析为null（对象）或空数组
 */
public class ModelUtil {

    public static JSONObject parseObject(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Empty input and unparseable JSON both come back as null, so callers cannot tell them
        // apart.
        return null;
    }

    public static JSONArray parseArray(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        // Unlike parseObject, empty input gives an empty array, while unparseable input gave null
        // above.
        return new JSONArray();
    }

    public static String getStringByPath(JSONObject object, String key) {
        // isNull is true both for a missing key and for an explicit JSON null, so either returns
        // "" rather than the text "null". Numbers and booleans come back as text, for example 5 as
        // "5".
        if (object == null || object.isNull(key)) {
            return "";
        }
        return object.optString(key, "");
    }

    /**
     * 取嵌套对象中的字符串，如 getStringByPath(data, "DoctorIm", "IMUserID")
     */
    public static String getStringByPath(JSONObject object, String key, String childKey) {
        return getStringByPath(getJSONObjectByPath(object, key), childKey);
    }

    public static String getStringAt(JSONArray array, int index) {
        // Same rule as the object form: an index out of range or a JSON null gives "".
        if (array == null || array.isNull(index)) {
            return "";
        }
        return array.optString(index, "");
    }

    public static int getIntByPath(JSONObject object, String key) {
        // optInt falls back to 0 for a missing or non-numeric value, so a stored 0 looks the same
        // as an absent key.
        return object == null ? 0 : object.optInt(key, 0);
    }

    public static long getLongByPath(JSONObject object, String key) {
        return object == null ? 0L : object.optLong(key, 0L);
    }

    public static double getDoubleByPath(JSONObject object, String key) {
        return object == null ? 0d : object.optDouble(key, 0d);
    }

    public static boolean getBooleanByPath(JSONObject object, String key) {
        // False for a null object, a missing key or a value that cannot be read as a boolean.
        return object != null && object.optBoolean(key, false);
    }

    public static JSONArray getJSONArrayByPath(JSONObject object, String key) {
        JSONArray array = object == null ? null : object.optJSONArray(key);
        // Never null: a null object, a missing key or a non-array value all give a new empty array
        // that is not attached to object.
        return array == null ? new JSONArray() : array;
    }

    public static JSONArray getJSONArrayByPath(JSONObject object, String key, String childKey) {
        return getJSONArrayByPath(getJSONObjectByPath(object, key), childKey);
    }

    public static JSONObject getJSONObjectByPath(JSONObject object, String key) {
        return object == null ? null : object.optJSONObject(key);
    }

    public static JSONObject getJSONObjectAt(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    public static void put(JSONObject object, String key, Object value) {
        if (object == null) {
            // A null target is ignored, which lets callers chain lookups without checking each
            // one.
            return;
        }
        try {
            object.put(key, value);
        } catch (JSONException e) {
            // A JSONException, such as one caused by a NaN double or a null key, is only logged
            // and leaves object unchanged.
            e.printStackTrace();
        }
    }

    /**
     * 按每行size个拆分为行，每行是以 model1..modelN 为键的对象，如10个元素按4拆分为3行，末行只有model1、model2
     */
    public static JSONArray splitRows(JSONArray array, int size) {
        JSONArray rows = new JSONArray();
        JSONObject row = null;
        // size must be above zero because i % size is computed for every element. An empty array
        // gives an empty result. A row is created at i = 0, so put never receives a null row here.
        for (int i = 0; i < array.length(); i++) {
            if (i % size == 0) {
                row = new JSONObject();
                rows.put(row);
            }
            // The key suffix is the position within the row plus one. With size 4, element 6 lands
            // in the second row as model3.
            put(row, "model" + (i % size + 1), array.opt(i));
        }
        return rows;
    }
}
