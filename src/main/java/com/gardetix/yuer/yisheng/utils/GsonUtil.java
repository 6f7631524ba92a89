/*
 * Wraps one shared Gson instance to turn JSON text into typed objects or lists, and to check
 * whether text is a JSON object or array. The parsing methods log any exception and swallow it,
 * returning null or a possibly partial list instead of throwing.
 */
package com.gardetix.yuer.yisheng.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用google的json解析包
 */
public class GsonUtil {

	private static Gson gson = new Gson();

	/**
	 * 指定类型解析
	 */
	public static <T> T getParserData(String json, Class<T> clazz) {
		T result = null;
		try {
			// A parse failure leaves result null, so callers must null-check it.
			result = gson.fromJson(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * 指定类型解析Member
	 */
	public static <T> List<T> getParserList(String json, String memberName,
			Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		try {
			// For {"data":[{..},{..}]} with memberName "data", this gives a two-item list. Each
			// element is re-serialized and parsed through getParserData, so an element that fails
			// adds null. A missing member makes the loop throw, and the catch returns the empty
			// list.
			JsonArray jsonArray = new JsonParser().parse(json).getAsJsonObject()
					.getAsJsonArray(memberName);
			for (JsonElement jsonElement : jsonArray) {
				list.add(getParserData(jsonElement.toString(), clazz));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

    /**
     * 指定类型解析数组
     */
    public static <T> List<T> getParserList(String json,Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        try {
            // The top level must itself be an array; anything else throws, is caught, and yields
            // an empty list.
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement jsonElement : jsonArray) {
                list.add(getParserData(jsonElement.toString(), clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

	/**
	 * 验证json字符串格式
	 */
	public static boolean isValidJson(String content) {
		boolean isObject = true;
		// content must not be null; an empty string returns false without parsing.
		if (content.equals("")) {
			LogUtil.e("GsonUtil", "json数据为空！！！");
			return false;
		}
		try {
			JsonElement node = new JsonParser().parse(content);
			// Text that parses to a bare primitive, such as 42, still counts as invalid here.
			if (!node.isJsonObject() && !node.isJsonArray()) {
				isObject = false;
			}
		} catch (JsonSyntaxException e) {
			isObject = false;
			e.printStackTrace();
			LogUtil.e("GsonUtil", content + "is invalid json str");
		}
		return isObject;
	}

}
