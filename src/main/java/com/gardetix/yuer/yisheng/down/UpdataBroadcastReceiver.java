/*
 * Checks for a finished APK download and, when the download manager broadcasts that this download
 * is complete, opens the system package installer on the file. The download id is read from
 * SPUtils, and both methods use it. getDownloadedFile asks DownloadManager for that id, keeping
 * only successful rows, and turns the row's local_uri into a File. onReceive acts only when the
 * broadcast id equals the stored id and the device is below API 24.
 */
package com.gardetix.yuer.yisheng.down;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.gardetix.yuer.yisheng.utils.SPUtils;

import java.io.File;

public class UpdataBroadcastReceiver extends BroadcastReceiver {

    /**
     * Returns null when no id is stored (-1), when the query cursor is null, when no successful
     * row matches, or when local_uri is empty. The cursor is closed before the non-null-cursor
     * return.
     */
    public static File getDownloadedFile(Context context) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = SPUtils.getApkDownloadId(context);
        if (downloadId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloadManager.query(query);
            if (cur != null) {
                File file = null;
                if (cur.moveToFirst()) {
                    String file_url = cur.getString(cur.getColumnIndex("local_uri"));
                    if (!TextUtils.isEmpty(file_url)) {
                        file = new File(Uri.parse(file_url).getPath());
                    }
                }
                cur.close();
                return file;
            }
        }
        return null;
    }

    @SuppressLint("NewApi")
    @Override
    public void onReceive(final Context context, Intent intent) {
        // 下载完成的广播，通知系统安装
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        long downloadApkId = SPUtils.getApkDownloadId(context);
        //如果是同一个下载的id
        if (downloadApkId == downloadId && Build.VERSION.SDK_INT<24) {
            File apkFile = getDownloadedFile(context);
            // 下载未成功时没有可安装的文件
            if (apkFile == null) {
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            Uri downloadFileUri = Uri.fromFile(apkFile);
            install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            // NEW_TASK is required because a receiver's Context is not an Activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        }
    }
}
