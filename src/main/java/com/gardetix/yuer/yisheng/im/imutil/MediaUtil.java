/*
 * Single app-wide player for voice messages: one MediaPlayer is created lazily and reused, so
 * starting a new clip cuts off whatever was playing.
 */
package com.gardetix.yuer.yisheng.im.imutil;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音消息播放
 */
public class MediaUtil {

    private static MediaUtil instance = new MediaUtil();

    private MediaPlayer player;

    private MediaUtil() {
    }

    public static MediaUtil getInstance() {
        return instance;
    }

    /**
     * 播放文件，正在播放的先停止
     */
    public void play(String path) {
        if (player == null) {
            player = new MediaPlayer();
        }
        try {
            // reset returns the player to idle and stops any current clip, which is needed before
            // setDataSource can be called again; prepare blocks until the file is ready.
            player.reset();
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }
}
