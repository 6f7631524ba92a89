/*
 * Persists login state, user credentials, IM account data, the push token and small app markers in
 * one private SharedPreferences file. Every accessor opens that file through the application
 * context, so callers may pass any Context. Every write uses apply, which updates memory at once
 * and writes to disk in the background. The user record is one JSON string with the keys Phone,
 * Password, DoctorID and Token. saveUserInfo writes it, and it is read back as JSON, as a User, or
 * as the DoctorID alone. Missing strings read as "", never null.
 */
package com.gardetix.yuer.yisheng.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardetix.yuer.yisheng.bean.User;

import org.json.JSONObject;

/**
 * 本地存储：登录状态、用户信息、IM账号及推送标识
 */
public class SPUtils {

    private static final String FILE_NAME = "yisheng_config";

    /**
     * These key names are the stored format. Renaming one makes values saved under the old name
     * unreadable.
     */
    private static final String KEY_IS_LOGIN = "isLogin";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_USER_PHONE = "userPhone";
    private static final String KEY_CHANNEL_ID = "channelId";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_OPENIM_ID = "openimId";
    private static final String KEY_OPENIM_PWD = "openimPwd";
    private static final String KEY_OPENIM_USER = "openimUser";
    private static final String KEY_APK_DOWNLOAD_ID = "apkDownloadId";
    private static final String KEY_YINDAO_VERSION = "yindaoVersion";

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static String getValue(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    private static void setValue(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean isLogin(Context context) {
        return getPreferences(context).getBoolean(KEY_IS_LOGIN, false);
    }

    /**
     * Only the flag changes here. The stored user info survives a logout such as
     * UIHelper.gotoLogin.
     */
    public static void setLogin(Context context, boolean isLogin) {
        getPreferences(context).edit().putBoolean(KEY_IS_LOGIN, isLogin).apply();
    }

    /**
     * 保存登录用户信息
     */
    public static void saveUserInfo(Context context, String phone, String password, String doctorId, String token) {
        JSONObject userInfo = new JSONObject();
        ModelUtil.put(userInfo, "Phone", phone);
        ModelUtil.put(userInfo, "Password", password);
        ModelUtil.put(userInfo, "DoctorID", doctorId);
        ModelUtil.put(userInfo, "Token", token);
        // Each save replaces the whole record. A null field is removed from the JSON by put
        // instead of being stored.
        setValue(context, KEY_USER_INFO, userInfo.toString());
    }

    public static void setUserInfo(Context context, User user) {
        // User.getUserId is stored under DoctorID, the key that getUserid reads.
        saveUserInfo(context, user.getPhone(), user.getPassword(), user.getUserId(), user.getToken());
    }

    public static JSONObject getUserInfoJson(Context context) {
        JSONObject userInfo = ModelUtil.parseObject(getValue(context, KEY_USER_INFO));
        // A missing or unparseable record gives an empty object, so callers never receive null.
        return userInfo == null ? new JSONObject() : userInfo;
    }

    public static User getUserInfo(Context context) {
        User user = GsonUtil.getParserData(getUserInfoJson(context).toString(), User.class);
        // Passes the stored JSON text through GsonUtil. A failed parse gives a blank User rather
        // than null.
        return user == null ? new User() : user;
    }

    public static void setUserPhone(Context context, String phone) {
        setValue(context, KEY_USER_PHONE, phone);
    }

    public static String getUserPhone(Context context) {
        return getValue(context, KEY_USER_PHONE);
    }

    /**
     * 推送通道标识（信鸽token）
     */
    public static void setChannelId(Context context, String channelId) {
        setValue(context, KEY_CHANNEL_ID, channelId);
    }

    public static String getChannelId(Context context) {
        return getValue(context, KEY_CHANNEL_ID);
    }

    public static String getUserid(Context context) {
        // Reads the same record as getUserInfoJson, and returns "" until a user has been saved.
        return getUserInfoJson(context).optString("DoctorID", "");
    }

    public static void setOpenimId(Context context, String openimId) {
        setValue(context, KEY_OPENIM_ID, openimId);
    }

    public static String getOpenimId(Context context) {
        return getValue(context, KEY_OPENIM_ID);
    }

    public static void setOpenimPwd(Context context, String openimPwd) {
        setValue(context, KEY_OPENIM_PWD, openimPwd);
    }

    public static String getOpenimPwd(Context context) {
        return getValue(context, KEY_OPENIM_PWD);
    }

    public static void setOpenimUser(Context context, JSONObject openimUser) {
        // A null object is stored as "", the same value as never having been set.
        setValue(context, KEY_OPENIM_USER, openimUser == null ? "" : openimUser.toString());
    }

    public static void setApkDownloadId(Context context, long downloadId) {
        getPreferences(context).edit().putLong(KEY_APK_DOWNLOAD_ID, downloadId).apply();
    }

    public static long getApkDownloadId(Context context) {
        // -1 means no download id has been stored.
        return getPreferences(context).getLong(KEY_APK_DOWNLOAD_ID, -1L);
    }

    public static void saveYindaoVersion(Context context, String version) {
        setValue(context, KEY_YINDAO_VERSION, version);
    }

    /**
     * 看过引导页时的版本，没看过为""
     */
    public static String getYindaoVersion(Context context) {
        return getValue(context, KEY_YINDAO_VERSION);
    }
}
