/*
 * Downloads an app update package with the system DownloadManager, shows its progress in a dialog
 * and hands a verified package to the system installer. downloadApk works out the package URL and
 * file name, opens the progress dialog and enqueues the download on a worker thread.
 * enqueueDownload then registers DownloadChangeObserver, whose onChange reads the byte counts for
 * downloadId and updates the dialog. At 100 percent the observer calls installApk. installApk
 * accepts the file only if its package name and signatures match the running app, and then ends
 * this app's process.
 */
package com.gardetix.yuer.yisheng.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gardetix.yuer.yisheng.app.BaseApp;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApkDownloadUtil {

    private Context context;
    private MaterialDialog progressDialog;
    /**
     * Changes under this URI trigger onChange, and the query there narrows them to downloadId.
     */
    private static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");
    private DownloadChangeObserver downloadObserver;
    /**
     * Id returned by DownloadManager.enqueue. enqueueDownload and the observer both use it, and it
     * is 0 until a download is enqueued.
     */
    private long downloadId = 0;
    private String apkFileName;
    private String apkUrl;

    public ApkDownloadUtil(Context context) {
        this.context = context;
    }

    private void enqueueDownload(){
        DownloadManager manager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        // The destination is the apk folder from FileUtil plus apkFileName. installApk later
        // checks and opens this same path.
        request.setDestinationUri(Uri.fromFile(new File(FileUtil.getApkFilePath(apkFileName))));
        request.setTitle("育儿24小时");
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE| DownloadManager.Request.NETWORK_WIFI);
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        downloadId = manager.enqueue(request);
        SPUtils.setApkDownloadId(context, downloadId);
        downloadObserver =  new DownloadChangeObserver(null);
        context.getContentResolver().registerContentObserver(DOWNLOADS_URI, true,downloadObserver );
    }

    /**
     * Returns true only when the archive at apkPath parses, carries at least one signature,
     * declares this app's package name and has the same signature array as the installed app.
     * Every other case returns false, including a failed lookup of the installed package.
     */
    private boolean isSignedLikeThisApp(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            if (!context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(Context context,Uri uri){
        String apkPath = FileUtil.getApkFilePath(apkFileName);
        // A package that fails the check is deleted and nothing is installed, so the next attempt
        // must download it again.
        if (apkPath == null || !isSignedLikeThisApp(context, apkPath)) {
            if (apkPath != null) {
                new File(apkPath).delete();
            }
            return;
        }
        Intent intent  =  new Intent(Intent.ACTION_VIEW);
        // From Android 7.0 a file URI cannot be passed to another app. On those versions a
        // FileProvider content URI is used and the installer is granted read access. The uri
        // argument is used only on older versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(context, "com.gardetix.yuer.yisheng.file", new File(FileUtil.getApkFilePath(apkFileName)));
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        }else{
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The intent is started only when some activity can handle it, which avoids an
        // ActivityNotFoundException.
        if(context.getPackageManager().queryIntentActivities( intent,0).size()>0){
            context.startActivity(intent);
        }
        // The process is ended whether or not the installer was started.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            DownloadManager manager =  (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = manager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int columnIndex1 = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

                int total = cursor.getInt(columnIndex);
                int current = cursor.getInt(columnIndex1);

                // For example, 512 of 1024 bytes gives 50. A total of 0 with 0 done gives NaN,
                // which the int cast turns into 0.
                float percent = ((float) current / (float) total) * 100;
                int progress = (int) percent;
                progressDialog.setProgress(progress);
                // Install starts only at 100, reached once every byte has arrived.
                if(progress == 100) {
                    progressDialog.dismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                        BaseApp mApplication = (BaseApp) context.getApplicationContext();
                        mApplication.prepareForInstall();
                    }
                    File apkFile = new File(FileUtil.getApkFilePath(apkFileName));
                    Uri uri = Uri.fromFile(apkFile);
                    installApk(context, uri);
                }
            }
        }
    }

    private class DownLoadTask implements Runnable {

        @Override
        public void run() {
            enqueueDownload( );
        }
    }

    public void downloadApk( String url) {
        // A download parameter found in the URL's parameters takes priority. If it is empty, the
        // URL itself is used as the package location.
        this.apkUrl = ModelUtil.getStringByPath(UrlParamUtil.parseUrlParams(url), "download");
        if(TextUtils.isEmpty(this.apkUrl)){
            this.apkUrl = url;
        }
        // The file name is the text after the last slash. For a URL ending in /files/app.apk it is
        // app.apk, and a string with no slash is used whole.
        this.apkFileName = this.apkUrl.substring(this.apkUrl.lastIndexOf("/") + 1, this.apkUrl.length());
        // The progress dialog is created once per instance and cannot be cancelled, so it stays
        // open until onChange dismisses it at 100 percent.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(context).title("版本升级")
                    .content("正在下载安装包，请稍候...").progress(false, 100, false).cancelable(false).show();
        }
        // enqueueDownload runs on a pool thread rather than on the caller's thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute( new DownLoadTask());
    }

}
