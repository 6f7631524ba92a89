/*
 * Reads app and device facts from the package manager and secure settings. Every missing value or
 * failed lookup becomes an empty string, so callers never receive null.
 */
package com.gardetix.yuer.yisheng.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 设备与应用信息
 */
public class ImeiUtil {

    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is optional in the manifest and can be null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * AndroidManifest中application的meta-data值，如渠道号
     */
    public static String getMetaDataValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf turns non-string meta-data, such as an integer channel value,
                // into text: 1001 becomes "1001". A missing bundle or key falls through to "".
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceIdentifier(Context context) {
        // Settings.Secure.getString returns null when the setting is absent, and that case becomes
        // "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
