/*
 * Hands a local file to Qiniu's UploadManager through one lazily created shared instance; each
 * upload builds a fresh configuration from the current upload host and reports the outcome only
 * through the caller's handler.
 */
package com.gardetix.yuer.yisheng.utils;

import com.gardetix.yuer.yisheng.app.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

/**
 * 七牛表单上传，上传地址取自 Config.getUploadHost()
 */
public class UploadPicUtil {

    private static UploadPicUtil instance;

    public static synchronized UploadPicUtil getInstance() {
        if (instance == null) {
            instance = new UploadPicUtil();
        }
        return instance;
    }

    /**
     * key为null时由服务器生成，结果在handler中返回
     */
    public void uploadFile(File file, String key, String upToken, UpCompletionHandler handler) {
        // Rebuilt on every call, so a changed upload host applies to the next upload; transfers
        // use plain HTTP.
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{Config.getUploadHost()}))
                .useHttps(false)
                .build();
        new UploadManager(config).put(file, key, upToken, handler, null);
    }
}
