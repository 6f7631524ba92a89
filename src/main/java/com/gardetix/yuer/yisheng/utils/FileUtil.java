/*
 * Builds paths for temp, audio and apk files in a yuer folder on external storage, creating the
 * folders on the way. It also builds a camera capture intent and clears the audio cache. The three
 * public path getters all go through buildFilePath. That method prefers a mount point found by
 * parsing the output of the mount command, and otherwise falls back to the standard external
 * storage directory.
 */
package com.gardetix.yuer.yisheng.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 系统文件处理类
 */
public class FileUtil {

    /**
     * 获取临时文件路径
     *
     * @param fileName 文件名
     * @return 文件路径
     */
    public static String getTempFilePath(String fileName) {
        return buildFilePath(fileName, "temp");
    }

    /**
     * 获取音频文件存储路径
     *
     * @param fileName 文件名
     * @return 文件路径
     */
    public static String getAudioFilePath(String fileName) {
        return buildFilePath(fileName, "audio");
    }

    /**
     * 获取apk文件存储路径
     *
     * @param fileName 文件名
     * @return 文件路径
     */
    public static String getApkFilePath(String fileName) {
        return buildFilePath(fileName, "apk");
    }




    /**
     * Asks the camera to write its picture to imageFilePath. From Android 7.0 the path is wrapped
     * in a FileProvider content URI, with the same authority ApkDownloadUtil uses, and read access
     * is granted. Older versions get a file URI.
     */
    public static Intent getImageCaptureIntent(Context mContext, String imageFilePath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            Uri uriForFile = FileProvider.getUriForFile(mContext, "com.gardetix.yuer.yisheng.file", new File(imageFilePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,uriForFile);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imageFilePath)));
        }
        return intent;
    }


    /**
     * 获取文件存储路径
     *
     * @param fileName 文件名
     * @param folder   文件所属文件夹
     * @return 文件路径
     */
    private static String buildFilePath(String fileName, String folder) {
        String cacheDir = findExternalMountPoint();
        String sdcard = getExternalStoragePath();
        // findExternalMountPoint returns an empty string when no line matches. A path that does
        // not exist sends cacheDir to the standard storage path.
        if (!new File(cacheDir).exists()) {
            cacheDir = sdcard;
        }
        if (cacheDir != null) {
            File destDir = new File(cacheDir + "/yuer/");
            if (!destDir.exists()) {
                // mkdir makes one level only, so yuer is created before its subfolder. If yuer
                // still cannot be made, the standard storage path is tried instead.
                destDir.mkdir();
            }
            if (!destDir.exists()) {
                cacheDir = getExternalStoragePath();
                destDir = new File(cacheDir + "/yuer/");
                if (!destDir.exists()) {
                    destDir.mkdir();
                }
            }
            destDir = new File(cacheDir + "/yuer/" + folder + "/");
            if (!destDir.exists()) {
                destDir.mkdir();
            }
            // An empty fileName returns the folder itself with a trailing slash, which
            // clearAudioCache relies on. Otherwise, for folder audio and name x, the result is
            // cacheDir/yuer/audio/x.
            if (TextUtils.isEmpty(fileName)) {
                return cacheDir + "/yuer/" + folder + "/";
            } else {
                return cacheDir + "/yuer/" + folder + "/" + fileName;
            }
        } else {
            return null;
        }
    }

    /**
     * 清楚音频缓存文件
     */
    public static void clearAudioCache() {
        File file = new File(getAudioFilePath(""));
        if (file.exists() && file.isDirectory()) {
            clearDirFiles(file);
        }
    }

    /**
     * Deletes files recursively but leaves every directory in place, including dir.
     */
    private static void clearDirFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (item.isFile()) {
                item.delete();
            } else if (item.isDirectory()) {
                clearDirFiles(item);
            }
        }
    }

    /**
     * 获取外设安装路径
     *
     * @return
     */
    private static String findExternalMountPoint() {
        try {
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            String mountPoint = "";
            BufferedReader br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                // Lines containing secure or asec are skipped. A line containing fat contributes
                // its second space-separated field, appended to any earlier match.
                if (line.contains("secure")) continue;
                if (line.contains("asec")) continue;
                if (line.contains("fat")) {
                    String columns[] = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        mountPoint = mountPoint.concat(columns[1]);
                    }
                }
            }
            return mountPoint;
        } catch (FileNotFoundException e) {
            LogUtil.i("FileNotFoundException", e.getMessage());
        } catch (IOException e) {
            LogUtil.i("IOException", e.getMessage());
        }
        // null only when reading the command output fails.
        return null;
    }

    /**
     * 获取外设存储路径
     *
     * @return
     */
    private static String getExternalStoragePath() {
        // Empty when external storage is not mounted.
        String sdcardPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdcardPath = Environment.getExternalStorageDirectory().toString();
        }
        return sdcardPath;
    }


}
