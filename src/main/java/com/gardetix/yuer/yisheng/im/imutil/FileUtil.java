/*
 * File helpers for chat media: new picture files in the shared Pictures directory, cache paths
 * delegated to the app's general file utility, a stream copy, and turning a file or content Uri
 * into a filesystem path. Failures come back as null or false rather than exceptions, except that
 * getPathFromUri can throw when the query result lacks the data column.
 */
package com.gardetix.yuer.yisheng.im.imutil;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 聊天文件处理类
 */
public class FileUtil {

    public enum FileType {
        IMG
    }

    /**
     * 在系统图片目录下新建一个文件
     *
     * @return 新文件，失败时为null
     */
    public static File createFile(FileType type) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The directory is created if it is missing; null is returned only when it is absent and
        // cannot be made.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try {
            // createTempFile makes a new empty file with a unique name between "IMG_" and ".jpg",
            // so repeated saves never overwrite each other.
            return File.createTempFile("IMG_", ".jpg", dir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 缓存文件路径
     */
    public static String getCacheFilePath(String fileName) {
        return com.gardetix.yuer.yisheng.utils.FileUtil.getTempFilePath(fileName);
    }

    public static boolean isCacheFileExist(String fileName) {
        String path = getCacheFilePath(fileName);
        // A null cache path counts as not existing.
        return path != null && new File(path).exists();
    }

    /**
     * 复制文件
     *
     * @return 是否成功
     */
    public static boolean copyFile(String from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at end of file; each write uses only the
            // n bytes actually read.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据Uri取得文件路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds the path; any other scheme is looked up through the content
        // resolver's DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        String path = null;
        // The result is null when the query matches no row, and the cursor is closed in both
        // cases.
        if (cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
        cursor.close();
        return path;
    }
}
