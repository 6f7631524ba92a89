// Stand-in for the Tencent IM SDK (not served by any registry): one part of a message.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class TIMElem {

    public abstract TIMElemType getType();

    /**
     * Called when the message is sent; elements that carry a file take their uuid here.
     */
    void onSend(String uuid) {
    }

    /**
     * "Downloads" a file of a message: nothing is stored remotely, so the sender's file is copied.
     */
    static void copyFile(String from, String to, final TIMCallBack callBack) {
        int code = 0;
        String desc = "";
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            code = 6004;
            desc = e.getMessage();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                code = 6004;
                desc = e.getMessage();
            }
        }
        final int resultCode = code;
        final String resultDesc = desc;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (resultCode == 0) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(resultCode, resultDesc);
                }
            }
        });
    }
}
