/*
 * Base callback for HTTP requests. dispatchResult picks an onSuccess overload by the runtime type
 * of the response: JSONObject, JSONArray, or anything else. The overloads that take an action ID
 * forward to the one-argument versions. Subclasses override only the hooks they need, and every
 * default does nothing except onError, which hides the progress indicator.
 */
package com.gardetix.yuer.yisheng.ui.base;

import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Http请求回调
 *
 */
@SuppressWarnings("unused")
public abstract class HttpResponseHandler {

    /**
     * 请求发出之前执行
     */
    public void onStart() {

    }

    /**
     * 请求发生错误
     *
     * @param errorCode 错误码
     */
    public void onError(int errorCode) {
        // A subclass that overrides onError without calling super leaves the progress indicator
        // showing.
        UIHelper.hideProgress();
    }

    /**
     * 返回结果既不是JSONObject也不是JSONArray时回调
     */
    public void onSuccess(Object object, int actionId) {

    }

    /**
     * 请求成功，返回JsonObject
     *
     * @param json 返回数据
     */
    public void onSuccess(JSONObject json) {

    }

    /**
     * 这里是为了给子类留个选择，可以只实现onSuccess(json)
     * 返回的json是什么格式里边就是什么json
     */
    public void onSuccess(JSONObject json, int actionId) {
        onSuccess(json);
    }

    /**
     * 请求成功，返回JsonArray
     *
     * @param dataArray 返回数据
     */
    public void onSuccess(JSONArray dataArray) {

    }

    /**
     * 这里是为了给子类留个选择，可以只实现onSuccess(dataArray)
     * 返回的dataArray是什么格式里边就是什么dataArray
     */
    public void onSuccess(JSONArray dataArray, int actionId) {
        onSuccess(dataArray);
    }

    /**
     * 集中处理返回的数据。方便操作数据
     *
     * @param responseData 请求结果
     * @param actionId     请求的actionid
     */
    public void dispatchResult(Object responseData, int actionId) {
        if (responseData instanceof JSONObject) {
            onSuccess((JSONObject) responseData, actionId);
        } else if (responseData instanceof JSONArray) {
            onSuccess((JSONArray) responseData, actionId);
        } else {
            // A null response also lands here, since instanceof is false for null.
            onSuccess(responseData, actionId);
        }
    }

}
