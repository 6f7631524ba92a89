/*
 * Sends the app's HTTP requests and delivers their results to HttpResponseHandler callbacks on the
 * main thread. postParams, requestParams and postJson add login and device fields to a form body,
 * uploadFile builds a multipart body, and all four enqueue the call on one shared OkHttpClient.
 * Each OkHttp callback reads the reply on a background thread, then posts a Runnable through
 * mainHandler so handler methods and AlertDialogUtil dialogs run on the UI thread. Every enqueued
 * Call is stored under its tag so cancelRequest and cancelAll can stop it later. A separate loopj
 * client serves post() and is also stopped by cancelAll.
 */
package com.gardetix.yuer.yisheng.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.gardetix.yuer.yisheng.app.BaseApp;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Callers reach the request methods only through getInstance(), so every request shares the same
 * OkHttpClient, main-thread Handler, loopj client and calls map.
 */
public class HttpUtil {

    // 单例
    private volatile static HttpUtil instance;

    /**
     * Content type given to every file part that uploadFile builds, whatever the file's real
     * content or the .jpg part name.
     */
    private static final MediaType PNG
            = MediaType.parse("image/png");
    // 声明一个OKHTTP对象
    private OkHttpClient client;

    /**
     * Bound to the main Looper; OkHttp runs enqueue callbacks on its own threads, so every handler
     * call and dialog below is posted through this.
     */
    private Handler mainHandler;

    /**
     * Used only by post(), and stopped together with the OkHttp calls in cancelAll().
     */
    private AsyncHttpClient asyncClient = new AsyncHttpClient();

    /**
     * Private so that getInstance() is the only way to create the object.
     */
    private HttpUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置超时时间
        builder.connectTimeout(10, TimeUnit.SECONDS);
        // With a 10 s connect limit and 30 s write and read limits, a stalled call ends in
        // onFailure with an IOException instead of waiting forever.
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);

        // Built once per instance and reused by every request method, so all calls share one
        // client configuration.
        client = builder.build();

        mainHandler = new Handler(Looper.getMainLooper());
    }

    // 获取HttpUtil单例
    public static HttpUtil getInstance() {
        // 使用DCL来处理多线程
        if (instance == null) {
            // Lock taken only while instance is still null, so after the first creation
            // getInstance() never synchronizes.
            synchronized (HttpUtil.class) {
                // Checked again under the lock because two threads may both pass the outer check;
                // without this second test each would build its own HttpUtil.
                if (instance == null) {
                    // The field is volatile, so a thread that sees it non-null also sees the
                    // Handler and client set in the constructor.
                    instance = new HttpUtil();
                }
            }
        }

        return instance;
    }

    /**
     * 此方法为便作为POST请求 参数获取和传输
     *
     * @param url         POST请求地址
     * @param handler     回调函数
     * @param paramsModel POST请求参数
     */
    public void postParams(@NonNull final Context context, final String tag, String url, HttpParamModel paramsModel,
                           final HttpResponseHandler handler) {
        // Shortest form: shows dialogs, uses requestCode -1 and shows an alert instead of calling
        // onStart on failure.
        postParams(context, tag, url, paramsModel, handler, true, -1, false);
    }

    /**
     * 此方法为便作为POST请求 参数获取和传输
     *
     * @param url         POST请求地址
     * @param handler     回调函数
     * @param paramsModel POST请求参数
     */
    public void postParams(@NonNull final Context context, final String tag, String url, HttpParamModel paramsModel,
                           final HttpResponseHandler handler, boolean showRetry) {
        // Same defaults as the shorter overload except that showRetry comes from the caller.
        postParams(context, tag, url, paramsModel, handler, true, -1, showRetry);
    }

    /**
     * 此方法为便作为POST请求 参数获取和传输
     *
     * @param url         POST请求地址
     * @param handler     回调函数
     * @param paramsModel POST请求参数
     */
    public void postParams(@NonNull final Context context, final String tag, String url, HttpParamModel paramsModel,
                           final HttpResponseHandler handler, final boolean showDialog, final int requestCode,
                           final boolean showRetry) {

        // Null is allowed; an empty model is created so the common fields below still go out.
        if (paramsModel == null) {
            paramsModel = new HttpParamModel();
        }

        // Token and DoctorID go out only for a logged-in user and are read from the stored user
        // info JSON on each call.
        if (SPUtils.isLogin(context)) {
            paramsModel.addParam("Token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(context), "Token"));
            paramsModel.addParam("DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(context), "DoctorID"));
        }

        // Channel, device identifier, version name, market, Type "1" and location go out on every
        // call, logged in or not.
        paramsModel.addParam("Channel", SPUtils.getChannelId(context));
        paramsModel.addParam("MEI", ImeiUtil.getDeviceIdentifier(context));
        paramsModel.addParam("Version", ImeiUtil.getVersionName(context));
        paramsModel.addParam("Market", ImeiUtil.getMetaDataValue(context, "BaiduMobAd_CHANNEL"));
        paramsModel.addParam("Type", "1");
        // The cast requires the application object to be a BaseApp; the location fields are read
        // as they stand at call time.
        paramsModel.addParam("LocationCity", ((BaseApp) context.getApplicationContext()).locationCity);
        paramsModel.addParam("LocationProvince", ((BaseApp) context.getApplicationContext()).locationProvince);
        paramsModel.addParam("LocationStreetNumber", ((BaseApp) context.getApplicationContext()).locationStreetNumber);
        paramsModel.addParam("LocationStreetName", ((BaseApp) context.getApplicationContext()).locationStreetName);
        paramsModel.addParam("LocationDistrict", ((BaseApp) context.getApplicationContext()).locationDistrict);

        LogUtil.i("params", "url=" + url);

        // The tag is set on the Request and is also the key under which the Call is stored in
        // calls.
        final Request request = new Request.Builder()
                .url(url)
                .post(paramsModel.formBuilder.build()).tag(tag).build();
        Call call = client.newCall(request);
        // A second request with the same tag replaces the earlier entry, so cancelRequest(tag)
        // then reaches only the newest Call.
        calls.put(tag, call);
        // enqueue returns at once; OkHttp calls onFailure or onResponse later on one of its own
        // threads.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {

                e.printStackTrace();

                // With a null handler nothing is posted, so no alert and no onStart happen for
                // this failure either.
                if (handler != null) {

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            // Failure order: onError, then onSuccess(null), then either onStart
                            // when showRetry is set or the network-error alert; with showDialog
                            // false only the two callbacks run.
                            handler.onError(requestCode);
                            handler.onSuccess((Object) null, requestCode);
                            if (showDialog) {
                                if (showRetry) {
                                    handler.onStart();
                                } else {
                                    AlertDialogUtil.showAlert(context, "网络异常,请稍后再试");
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {

                if (handler != null) {
                    try {
                        // Only 2xx replies reach the JSON parsing; any other status takes the else
                        // branch further down.
                        if (response.isSuccessful()) {

                            // The body is read here, on the OkHttp thread, because string() does
                            // blocking I/O; the text is captured for the Runnable.
                            final String responseText = response.body().string();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        LogUtil.i("result", "result=" + responseText);

                                        // onError runs on every reply that reaches this point,
                                        // successful ones included, so it marks the end of the
                                        // request rather than a failure.
                                        handler.onError(requestCode);
                                        // A null result from parseObject leads to the null branch
                                        // below, which passes null to onSuccess and shows the
                                        // server-error alert.
                                        JSONObject jsonData = ModelUtil.parseObject(responseText);
                                        if (jsonData != null) {

                                            // ResultCode picks the branch: above 0 passes the JSON
                                            // to onSuccess, -100 asks the user to log in again,
                                            // -101 offers an update, and anything else, for
                                            // example 0 or -5, falls to the final else.
                                            if (ModelUtil.getIntByPath(jsonData, "ResultCode") > 0) {

                                                handler.onSuccess(jsonData, requestCode);
                                            } else if (ModelUtil.getIntByPath(jsonData, "ResultCode") == -100) {
                                                // 登录失效，提示重新登录
                                                AlertDialogUtil
                                                        .showAlert(context, ModelUtil.getStringByPath(jsonData,
                                                                        "ResultMessage"), "立即登录",
                                                                new AlertDialogUtil.AlertDialogCallBack() {

                                                                    // The -100 and -101 branches never call onSuccess,
                                                                    // so the caller's onSuccess does not run for such a
                                                                    // reply; only the confirm button acts.
                                                                    @Override
                                                                    public void onConfirm() {
                                                                        ((BaseApp) context.getApplicationContext()).logout();

                                                                        // Login flag cleared after BaseApp.logout();
                                                                        // LoginActivity is then started from the context
                                                                        // passed to postParams.
                                                                        SPUtils.setLogin(context, false);
                                                                        Intent intent = new Intent();
                                                                        // The Intent carries no FLAG_ACTIVITY_NEW_TASK, and
                                                                        // Android requires that flag when starting an
                                                                        // activity from a non-Activity context, so context
                                                                        // is expected to be an Activity here.
                                                                        intent.setClass(context, LoginActivity.class);
                                                                        context.startActivity(intent);
                                                                    }
                                                                });
                                            } else if (ModelUtil.getIntByPath(jsonData, "ResultCode") == -101) {
                                                // 需要更新版本
                                                final String downloadUrl = ModelUtil.getStringByPath(jsonData, "Url");
                                                // The Url is read before the dialog opens, and the
                                                // confirm callback downloads from it with
                                                // ApkDownloadUtil.
                                                AlertDialogUtil
                                                        .showAlert(context,
                                                                ModelUtil.getStringByPath(jsonData, "ResultMessage"),
                                                                "立即更新",
                                                                new AlertDialogUtil.AlertDialogCallBack() {

                                                                    @Override
                                                                    public void onConfirm() {

                                                                        new ApkDownloadUtil(context).downloadApk(downloadUrl);

                                                                    }
                                                                });
                                            } else {

                                                // Any other ResultCode still gives the caller the
                                                // full JSON, so the caller must inspect ResultCode
                                                // itself.
                                                handler.onSuccess(jsonData, requestCode);

                                                // showDialog gates only this message alert; the
                                                // -100, -101 and null-JSON dialogs in this Runnable
                                                // appear regardless of it.
                                                if (showDialog)
                                                    AlertDialogUtil.showAlert(context,
                                                            ModelUtil.getStringByPath(jsonData, "ResultMessage"));
                                            }

                                        } else {

                                            handler.onSuccess((Object) null, requestCode);
                                            AlertDialogUtil.showAlert(context, "服务器异常,请稍后再试");
                                        }
                                    } catch (Exception e) {
                                        // If the exception was thrown after the onError call at
                                        // the top, the handler receives onError twice for this
                                        // reply.
                                        handler.onError(requestCode);
                                        handler.onSuccess((Object) null, requestCode);
                                        e.printStackTrace();
                                        if (showDialog)
                                            AlertDialogUtil.showAlert(context, "数据异常");
                                    }

                                }
                            });

                        } else {
                            // A non-2xx status is handled like a network failure, but the alert
                            // reads "服务器异常,请稍后再试" (server error) instead.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    handler.onError(requestCode);
                                    handler.onSuccess((Object) null, requestCode);
                                    if (showDialog) {
                                        if (showRetry) {
                                            handler.onStart();
                                        } else {
                                            AlertDialogUtil.showAlert(context, "服务器异常,请稍后再试");
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Reached when reading the body throws, before anything was posted for
                        // this reply.
                        e.printStackTrace();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                handler.onError(requestCode);
                                handler.onSuccess((Object) null, requestCode);
                                if (showDialog) {
                                    if (showRetry) {
                                        handler.onStart();
                                    } else {
                                        AlertDialogUtil.showAlert(context, "数据异常");
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 此方法为便作为POST 文件和参数获取和传输
     *
     * @param url         POST请求地址
     * @param file        上传的文件
     * @param handler     回调函数
     * @param paramsModel POST请求参数
     */
    public void uploadFile(@NonNull final Context context, final String tag, String url, File file,
                           final HttpResponseHandler handler, final boolean showDialog,
                           final int requestCode, JSONObject paramsModel) {
        // Unlike the form methods, uploads add no Token, DoctorID or device fields; only what
        // paramsModel holds is sent.
        LogUtil.i("params", "url=" + url);

        MultipartBody requestBody = null;

        // With paramsModel, DoctorID, GroupByIDs, MsgContent, MsgType and UserId become text
        // parts; "data" is sent only when there is no file.
        if (paramsModel != null) {
            String DoctorID = ModelUtil.getStringByPath(paramsModel, "DoctorID");
            String GroupByIDs = ModelUtil.getStringByPath(paramsModel, "GroupByIDs");
            String MsgContent = ModelUtil.getStringByPath(paramsModel, "MsgContent");
            String MsgType = ModelUtil.getStringByPath(paramsModel, "MsgType");
            String data = ModelUtil.getStringByPath(paramsModel, "data");

            String userId = ModelUtil.getStringByPath(paramsModel, "UserId");
            if (file != null) {
                // File upload: the file goes in part "ImgFile" named "ImgFile.jpg", typed with the
                // PNG media type, next to the text parts.
                requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("ImgFile", "ImgFile.jpg",
                                RequestBody.create(PNG, file))
                        .addFormDataPart("DoctorID", DoctorID)
                        .addFormDataPart("GroupByIDs", GroupByIDs)
                        .addFormDataPart("MsgContent", MsgContent)
                        .addFormDataPart("MsgType", MsgType)
                        .addFormDataPart("UserId", userId)
                        .build();
            } else {
                // Text-only message: no file part, and "data" is included instead.
                requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("DoctorID", DoctorID)
                        .addFormDataPart("GroupByIDs", GroupByIDs)
                        .addFormDataPart("MsgContent", MsgContent)
                        .addFormDataPart("MsgType", MsgType)
                        .addFormDataPart("data", data)
                        .addFormDataPart("UserId", userId)
                        .build();
            }
        } else {
            // Without paramsModel only the file is sent, as part "PhotoFile"; this path expects a
            // non-null file.
            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("PhotoFile", "PhotoFile.jpg",
                            RequestBody.create(PNG, file))
                    .build();
        }

        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody).tag(tag).build();
        Call call = client.newCall(request);
        // Stored under the tag like the form requests, so cancelRequest and cancelAll reach
        // uploads too.
        calls.put(tag, call);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {

                // 异常返回null
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Here the null check is inside the Runnable, so the Runnable is posted
                        // even when there is no handler.
                        if (handler != null) {
                            handler.onError(requestCode);
                            handler.onSuccess((Object) null, requestCode);
                            if (showDialog)
                                AlertDialogUtil.showAlert(context, "网络异常,请稍后再试");
                        }
                    }
                });

            }

            @Override
            public void onResponse(final Call call, final Response response) {

                try {
                    if (response.isSuccessful()) {
                        final String responseText = response.body()
                                .string();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (handler != null) {
                                        LogUtil.i("result", "result=" + responseText);

                                        // As in postParams, onError is called first for every
                                        // reply that reaches this point.
                                        handler.onError(requestCode);

                                        JSONObject jsonData = ModelUtil.parseObject(responseText);

                                        // No ResultCode check: any reply that parses as a JSON
                                        // object, including one reporting an error, is passed to
                                        // onSuccess.
                                        if (jsonData != null) {
                                            handler.onSuccess(jsonData, requestCode);
                                        } else {
                                            handler.onSuccess((Object) null, requestCode);
                                            if (showDialog)
                                                AlertDialogUtil.showAlert(context, "服务器异常,请稍后再试");
                                        }
                                    }
                                } catch (Exception e) {
                                    // If the exception came after the onError call above, the
                                    // handler sees onError twice.
                                    handler.onError(requestCode);
                                    handler.onSuccess((Object) null, requestCode);
                                    e.printStackTrace();
                                    if (showDialog)
                                        AlertDialogUtil.showAlert(context, "数据异常");
                                }

                            }
                        });
                    } else {
                        // Non-2xx status: onError, onSuccess(null) and, with showDialog, the
                        // server-error alert; uploads have no retry option.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (handler != null) {
                                    handler.onError(requestCode);
                                    handler.onSuccess((Object) null, requestCode);
                                    if (showDialog)
                                        AlertDialogUtil.showAlert(context, "服务器异常,请稍后再试");
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    // Covers failures while reading the body; the handler gets the same pair of
                    // callbacks plus the "数据异常" (data error) alert.
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (handler != null) {
                                handler.onError(requestCode);
                                handler.onSuccess((Object) null, requestCode);
                                if (showDialog)
                                    AlertDialogUtil.showAlert(context, "数据异常");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends a form with an envelope: apiName goes in "method", the JSON object in "data" and
     * device details in "equipment"; the reply status is read from "error" instead of
     * "ResultCode".
     */
    public void postJson(@NonNull final Context context, final String tag, String apiName, JSONObject object,
                         final HttpResponseHandler handler, final boolean showDialog, final String title, String url,
                         final int requestCode, final boolean showRetry) {

        HttpParamModel params = new HttpParamModel();
        // appid and sign are passed null here; only timestamp and method carry values.
        params.addParam("appid", null);
        params.addParam("sign", null);
        params.addParam("timestamp", DateUtil.getTimestamp());
        params.addParam("method", apiName);

        // Null is allowed; an empty object is created so "data" is still sent.
        if (object == null) {
            object = new JSONObject();
        }
        // userid is put into the object before it is serialized on the next line; putting it after
        // toString() would leave it out of "data".
        if (SPUtils.isLogin(context)) {
            ModelUtil.put(object, "userid",
                    ModelUtil.getStringByPath(SPUtils.getUserInfoJson(context), "DoctorID"));
        }
        // "data" carries the JSON object as a string inside the form, not as a JSON request body.
        params.addParam("data", object.toString());

        // Same device and location details as postParams, but with lowercase keys and packed into
        // one JSON string.
        JSONObject equipment = new JSONObject();

        if (SPUtils.isLogin(context)) {
            ModelUtil.put(equipment, "token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(context), "Token"));
            ModelUtil.put(equipment, "userid",
                    ModelUtil.getStringByPath(SPUtils.getUserInfoJson(context), "DoctorID"));
        }
        ModelUtil.put(equipment, "channel", SPUtils.getChannelId(context));
        ModelUtil.put(equipment, "mei", ImeiUtil.getDeviceIdentifier(context));
        ModelUtil.put(equipment, "version", ImeiUtil.getVersionName(context));
        ModelUtil.put(equipment, "market", ImeiUtil.getMetaDataValue(context, "BaiduMobAd_CHANNEL"));
        ModelUtil.put(equipment, "type", "1");
        ModelUtil.put(equipment, "locationcity", ((BaseApp) context.getApplicationContext()).locationCity);
        ModelUtil.put(equipment, "locationprovince", ((BaseApp) context.getApplicationContext()).locationProvince);
        ModelUtil.put(equipment, "locationstreetnumber", ((BaseApp) context.getApplicationContext()).locationStreetNumber);
        ModelUtil.put(equipment, "locationstreetname", ((BaseApp) context.getApplicationContext()).locationStreetName);
        ModelUtil.put(equipment, "locationdistrict", ((BaseApp) context.getApplicationContext()).locationDistrict);
        params.addParam("equipment", equipment.toString());

        LogUtil.i("params", "url=" + url);
        LogUtil.i("params", "method=" + apiName);

        // Posted to url; apiName travels only inside the form as "method".
        final Request request = new Request.Builder()
                .url(url)
                .post(params.formBuilder.build()).tag(tag).build();
        Call call = client.newCall(request);
        calls.put(tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {

                e.printStackTrace();

                if (handler != null) {

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            handler.onError(requestCode);
                            handler.onSuccess((Object) null, requestCode);
                            if (showDialog) {
                                if (showRetry) {
                                    handler.onStart();
                                } else {
                                    AlertDialogUtil.showAlert(context, "网络异常,请稍后再试");
                                }
                            }
                        }
                    });
                }

            }

            @Override
            public void onResponse(final Call call, final Response response) {

                if (handler != null) {
                    try {
                        if (response.isSuccessful()) {

                            final String responseText = response.body()
                                    .string();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        LogUtil.i("result", "result=" + responseText);
                                        handler.onError(requestCode);

                                        JSONObject jsonData = ModelUtil.parseObject(responseText);

                                        if (jsonData != null) {

                                            // Same branch rules as postParams but keyed on
                                            // "error": above 0 passes the JSON to onSuccess, -100
                                            // asks for login, -101 offers an update, and any other
                                            // value falls to the final else.
                                            if (ModelUtil.getIntByPath(jsonData, "error") > 0) {
                                                handler.onSuccess(jsonData, requestCode);
                                            } else if (ModelUtil.getIntByPath(jsonData, "error") == -100) {
                                                // 登录失效，提示重新登录
                                                AlertDialogUtil
                                                        .showAlert(context, ModelUtil.getStringByPath(jsonData,
                                                                        "ResultMessage"), "立即登录",
                                                                new AlertDialogUtil.AlertDialogCallBack() {

                                                                    // Same relogin steps as in postParams:
                                                                    // BaseApp.logout(), login flag cleared,
                                                                    // LoginActivity started from context.
                                                                    @Override
                                                                    public void onConfirm() {
                                                                        ((BaseApp) context.getApplicationContext()).logout();
                                                                        SPUtils.setLogin(context, false);
                                                                        Intent intent = new Intent();
                                                                        intent.setClass(context, LoginActivity.class);
                                                                        context.startActivity(intent);
                                                                    }
                                                                });
                                            } else if (ModelUtil.getIntByPath(jsonData, "error") == -101) {
                                                // 需要更新版本
                                                final String downloadUrl = ModelUtil.getStringByPath(jsonData, "Url");
                                                // As in postParams, the -100 and -101 dialogs read
                                                // "ResultMessage" and never call onSuccess.
                                                AlertDialogUtil
                                                        .showAlert(context,
                                                                ModelUtil.getStringByPath(jsonData, "ResultMessage"),
                                                                "立即更新",
                                                                new AlertDialogUtil.AlertDialogCallBack() {

                                                                    @Override
                                                                    public void onConfirm() {

                                                                        new ApkDownloadUtil(context).downloadApk(downloadUrl);

                                                                    }
                                                                });

                                            } else {

                                                // The caller still receives the JSON for any other
                                                // error value.
                                                handler.onSuccess(jsonData, requestCode);

                                                if (showDialog) {

                                                    // This alert uses the caller's title, the reply's
                                                    // "message" field and a "知道了" (got it) button,
                                                    // unlike the "ResultMessage" alerts above.
                                                    AlertDialogUtil.showAlert(context, title,
                                                            ModelUtil.getStringByPath(jsonData, "message"), "知道了",
                                                            null);
                                                }
                                            }

                                        } else {
                                            // Unlike postParams, the server-error alert for
                                            // unparsable text here respects showDialog.
                                            handler.onSuccess((Object) null, requestCode);
                                            if (showDialog)
                                                AlertDialogUtil.showAlert(context, "服务器异常,请稍后再试");
                                        }
                                    } catch (Exception e) {
                                        // If the exception came after the onError call above, the
                                        // handler sees onError twice.
                                        handler.onError(requestCode);
                                        handler.onSuccess((Object) null, requestCode);
                                        e.printStackTrace();
                                        if (showDialog)
                                            AlertDialogUtil.showAlert(context, "数据异常");
                                    }
                                }
                            });
                        } else {
                            // Non-2xx status: same callbacks as a network failure, with onStart or
                            // the server-error alert when showDialog is set.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    handler.onError(requestCode);
                                    handler.onSuccess((Object) null, requestCode);
                                    if (showDialog) {
                                        if (showRetry) {
                                            handler.onStart();
                                        } else {
                                            AlertDialogUtil.showAlert(context, "服务器异常,请稍后再试");
                                        }

                                    }
                                }
                            });

                        }
                    } catch (Exception e) {
                        // Covers failures while reading the body; the alert reads "数据异常" when
                        // showRetry is off.
                        e.printStackTrace();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                handler.onError(requestCode);
                                handler.onSuccess((Object) null, requestCode);
                                if (showDialog) {
                                    if (showRetry) {
                                        handler.onStart();
                                    } else {
                                        AlertDialogUtil.showAlert(context, "数据异常");
                                    }

                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Keyed by request tag; every OkHttp request method puts its Call here, and entries leave only
     * through cancelAll().
     */
    private Map<String, Call> calls = new HashMap<String, Call>();

    /**
     * Cancels only the Call stored under tag and keeps its entry; a call still in flight then
     * reports through onFailure, so its handler still gets onError and onSuccess(null).
     */
    public void cancelRequest(String tag) {
        if (calls.containsKey(tag)) {
            Call call = calls.get(tag);
            // A Call already cancelled is skipped; a null stored value is tolerated.
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
    }

    /**
     * Cancels every stored OkHttp call, then empties the map so later requests start with no stale
     * entries.
     */
    public void cancelAll() {
        for (Call call : calls.values()) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();
        // true lets loopj interrupt requests that are already running, not just those still
        // waiting.
        asyncClient.cancelAllRequests(true);
    }

    /**
     * 旧页面的loopj请求
     */
    public void post(String url, RequestParams params, TextHttpResponseHandler handler) {
        // Passed straight to loopj: no login, device or location fields are added, and the
        // response goes to handler without dialogs.
        asyncClient.post(url, params, handler);
    }

    /**
     * 无登录异常拦截
     *
     * @param context
     * @param tag
     * @param url
     * @param paramsModel
     * @param handler
     */
    public void requestParams(@NonNull final Context context, final String tag, String url, HttpParamModel paramsModel,
                              final HttpResponseHandler handler) {

        // Unlike the matching postParams overload, this one passes showDialog false, so no alerts
        // and no onStart happen.
        requestParams(context, tag, url, paramsModel, handler, false, -1, false);
    }

    public void requestParams(@NonNull final Context context, final String tag, String url, HttpParamModel paramsModel,
                              final HttpResponseHandler handler, boolean showRetry) {

        // Here showDialog is true and showRetry comes from the caller.
        requestParams(context, tag, url, paramsModel, handler, true, -1, showRetry);
    }

    /**
     * Sends the same form fields as postParams but does no ResultCode or login-expiry handling:
     * any parsed reply goes to handler.dispatchResult.
     */
    public void requestParams(@NonNull final Context context, final String tag, String url, HttpParamModel paramsModel,
                              final HttpResponseHandler handler, final boolean showDialog, final int requestCode,
                              final boolean showRetry) {

        if (paramsModel == null) {
            paramsModel = new HttpParamModel();
        }

        if (SPUtils.isLogin(context)) {
            paramsModel.addParam("Token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(context), "Token"));
            paramsModel.addParam("DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(context), "DoctorID"));
        }

        paramsModel.addParam("Channel", SPUtils.getChannelId(context));
        paramsModel.addParam("MEI", ImeiUtil.getDeviceIdentifier(context));
        paramsModel.addParam("Version", ImeiUtil.getVersionName(context));
        paramsModel.addParam("Market", ImeiUtil.getMetaDataValue(context, "BaiduMobAd_CHANNEL"));
        paramsModel.addParam("Type", "1");
        paramsModel.addParam("LocationCity", ((BaseApp) context.getApplicationContext()).locationCity);
        paramsModel.addParam("LocationProvince", ((BaseApp) context.getApplicationContext()).locationProvince);
        paramsModel.addParam("LocationStreetNumber", ((BaseApp) context.getApplicationContext()).locationStreetNumber);
        paramsModel.addParam("LocationStreetName", ((BaseApp) context.getApplicationContext()).locationStreetName);
        paramsModel.addParam("LocationDistrict", ((BaseApp) context.getApplicationContext()).locationDistrict);

        LogUtil.i("params", "url=" + url);

        final Request request = new Request.Builder()
                .url(url)
                .post(paramsModel.formBuilder.build()).tag(tag).build();
        Call call = client.newCall(request);
        calls.put(tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {

                e.printStackTrace();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // In this method the dialog or onStart comes first, and onError and
                        // onSuccess(null) follow.
                        if (showDialog) {
                            if (showRetry) {
                                handler.onStart();
                            } else {
                                AlertDialogUtil.showAlert(context, "网络异常,请稍后再试");
                            }
                        }

                        if (handler != null) {
                            handler.onError(requestCode);
                            handler.onSuccess((Object) null, requestCode);
                        }
                    }
                });

            }

            @Override
            public void onResponse(final Call call, final Response response) {

                try {
                    if (response.isSuccessful()) {

                        final String responseText = response.body()
                                .string();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    if (handler != null) {
                                        LogUtil.i("result", "result=" + responseText);

                                        // onError again runs first for every reply that reaches
                                        // this point.
                                        handler.onError(requestCode);

                                        // 返回内容可能是数组或对象
                                        Object jsonData = null;
                                        // The trimmed text picks the parser: "  [1,2] " starts
                                        // with "[" and ends with "]" so it is parsed as an array,
                                        // while "{...}" or anything else goes to parseObject.
                                        if (responseText.trim().startsWith("[")
                                                && responseText.trim().endsWith("]")) {
                                            jsonData = ModelUtil.parseArray(responseText);
                                        } else {
                                            jsonData = ModelUtil.parseObject(responseText);
                                        }

                                        if (jsonData != null) {
                                            // dispatchResult receives whichever parsed form was
                                            // produced, array or object, with no status check.
                                            handler.dispatchResult(jsonData, requestCode);
                                        } else {

                                            // Unparsable text shows the network-error alert here,
                                            // not the server-error alert used by the other
                                            // methods.
                                            if (showDialog) {
                                                AlertDialogUtil.showAlert(context, "网络异常,请稍后再试");
                                            }

                                            handler.onSuccess((Object) null, requestCode);
                                        }
                                    }
                                } catch (Exception e) {
                                    if (showDialog) {
                                        AlertDialogUtil.showAlert(context, "数据异常");
                                    }

                                    // If the exception came after the onError call above, the
                                    // handler sees onError twice.
                                    handler.onError(requestCode);
                                    handler.onSuccess((Object) null, requestCode);
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        // Non-2xx status: onStart or the network-error alert when showDialog is
                        // set, then onError and onSuccess(null).
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (showDialog) {
                                    if (showRetry) {
                                        handler.onStart();
                                    } else {
                                        AlertDialogUtil.showAlert(context, "网络异常,请稍后再试");
                                    }
                                }

                                if (handler != null) {
                                    handler.onError(requestCode);
                                    handler.onSuccess((Object) null, requestCode);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Covers failures while reading the body; with showRetry off the alert reads
                    // "数据异常".
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (showDialog) {
                                if (showRetry) {
                                    handler.onStart();
                                } else {
                                    AlertDialogUtil.showAlert(context, "数据异常");
                                }
                            }

                            if (handler != null) {
                                handler.onError(requestCode);
                                handler.onSuccess((Object) null, requestCode);
                            }
                        }
                    });
                }
            }
        });
    }
}
