/*
 * Wraps a video message, either around a received TIMMessage or as a new message holding one video
 * element with a local file path. The chat bubble shows the fixed summary text. A click hands the
 * video file to an external player through a FileProvider content URI that carries temporary read
 * permission.
 */
package com.gardetix.yuer.yisheng.im.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.gardetix.yuer.yisheng.im.imadapter.ChatAdapter;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMVideoElem;

import java.io.File;

/**
 * 视频消息
 */
public class VideoMessage extends Message {

    public VideoMessage(TIMMessage message) {
        this.message = message;
    }

    public VideoMessage(String filePath) {
        message = new TIMMessage();
        TIMVideoElem elem = new TIMVideoElem();
        elem.setVideoPath(filePath);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context) {
        // Assumes the first element is the video element; the cast throws ClassCastException if it
        // is not.
        final TIMVideoElem elem = (TIMVideoElem) message.getElement(0);
        showText(viewHolder, context, getSummary()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String path = elem.getVideoPath();
                // A message with no local video path cannot be opened, so the click does nothing.
                if (path == null) {
                    return;
                }
                Uri uri;
                try {
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // paths configured for this provider authority, and the click is then dropped
                    // without any message.
                    uri = FileProvider.getUriForFile(context, "com.gardetix.yuer.yisheng.file", new File(path));
                } catch (IllegalArgumentException e) {
                    return;
                }
                intent.setDataAndType(uri, "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Starts the activity only when some app can handle the video type, which avoids
                // ActivityNotFoundException.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public String getSummary() {
        return "[视频]";
    }

    @Override
    public void save() {
    }
}
