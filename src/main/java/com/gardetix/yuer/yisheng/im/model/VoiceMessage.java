/*
 * Wraps a voice message, either around a received TIMMessage or as a new message holding one sound
 * element with a local recording path and a duration in seconds. The bubble shows a play mark and
 * the duration. A click plays the audio through the shared MediaUtil player. The audio comes from
 * one of three places, in this order: the sender's own recording, a cached copy keyed by the
 * element's UUID, or a download into that cache.
 */
package com.gardetix.yuer.yisheng.im.model;

import android.content.Context;
import android.view.View;

import com.gardetix.yuer.yisheng.im.imadapter.ChatAdapter;
import com.gardetix.yuer.yisheng.im.imutil.FileUtil;
import com.gardetix.yuer.yisheng.im.imutil.MediaUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;

/**
 * 语音消息
 */
public class VoiceMessage extends Message {

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param duration 时长，单位秒
     */
    public VoiceMessage(long duration, String filePath) {
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        final TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        // The duration goes into the label as it is, so a 5-second clip shows ▶ 5''.
        showText(viewHolder, context, String.format("▶ %s''", elem.getDuration())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(elem);
            }
        });
    }

    /**
     * 自己发的语音直接播放录音文件，收到的先下载到缓存
     */
    private void play(TIMSoundElem elem) {
        // This shortcut needs two things: the current user sent the message, and the recording
        // still exists on disk. Otherwise it falls through to the cache.
        if (message.isSelf() && new File(elem.getPath()).exists()) {
            MediaUtil.getInstance().play(elem.getPath());
            return;
        }
        final String path = FileUtil.getCacheFilePath(elem.getUuid());
        if (FileUtil.isCacheFileExist(elem.getUuid())) {
            MediaUtil.getInstance().play(path);
            return;
        }
        // Downloads to the same cache path checked above, so the next click plays from the cache.
        // Playback starts only on success; an error plays nothing.
        elem.getSoundToFile(path, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                MediaUtil.getInstance().play(path);
            }
        });
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }

    @Override
    public void save() {
    }
}
