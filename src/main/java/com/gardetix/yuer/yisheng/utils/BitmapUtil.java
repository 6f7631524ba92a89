/*
 * Resolves image file paths and moves bitmaps between the network, a file cache and memory.
 * saveBitmapToFile writes a bitmap to the cache and getFileImage reads it back. Both go through
 * getCacheFilePath, so a given url always maps to the same cache file, named by its MD5 hex.
 * getPathFromUri turns a file or content Uri into a filesystem path, and getUserFileUrl hands out
 * temp paths from FileUtil. No state is kept between calls.
 */
package com.gardetix.yuer.yisheng.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片文件：临时路径、Uri转路径、网络图片下载与文件缓存
 */
public class BitmapUtil {

    /**
     * 临时图片路径（不含扩展名），如拍照、裁剪的输出文件
     */
    public String getUserFileUrl(String name) {
        return FileUtil.getTempFilePath(name);
    }

    public String getPathFromUri(Context context, Uri uri) {
        // A file Uri already carries its path, so only other schemes are looked up through the
        // content resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        // The result stays null when the provider returns no cursor or an empty one.
        // getColumnIndexOrThrow throws IllegalArgumentException if the DATA column is absent.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    public Bitmap getURLMyBitmap(Context context, String url) {
        HttpURLConnection conn = null;
        InputStream input = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Waits at most 10 s to connect and 30 s between reads. A timeout is an IOException
            // and yields null, and data that BitmapFactory cannot decode also yields null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            input = conn.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 读取url对应的缓存图片，没有时返回null
     */
    public Bitmap getFileImage(String url) {
        // Null or empty urls are rejected before any hashing or file lookup.
        if (url == null || url.equals("")) {
            return null;
        }
        File file = new File(getCacheFilePath(url));
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public void saveBitmapToFile(Bitmap bitmap, String url) {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(getCacheFilePath(url));
            // PNG is lossless, so the quality argument of 100 has no effect. Saving the same url
            // again truncates and overwrites the earlier file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hashing gives a fixed-length name with no path separators: any url becomes 32 lowercase hex
     * characters.
     */
    private String getCacheFilePath(String url) {
        return FileUtil.getTempFilePath(MD5Transfer.MD5(url));
    }
}
