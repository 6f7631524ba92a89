/*
 * Caches audio files on storage and plays them with one MediaPlayer kept per instance. Both cache
 * methods name the file by MD5Transfer.MD5 of the URL, inside FileUtil's audio folder. A file
 * written by cacheAudio is therefore found later by getCachedAudioFile for the same URL. The
 * player is created lazily by play or setOnCompletionListener and reused across plays. release or
 * a failed play drops it, after which the next call creates a fresh one.
 */
package com.gardetix.yuer.yisheng.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class AudioUtil {

    private MediaPlayer player;

    /**
     * 获取缓存音频
     *
     * @param url 音频URL
     * @return
     */
    public File getCachedAudioFile(String url) {
        File audioFile = null;
        // Returns null when no storage path is available or when the file does not exist yet.
        String md5 = MD5Transfer.MD5(url);
        try {
            String filePath = FileUtil.getAudioFilePath(md5);
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            audioFile = new File(filePath);
            if (!audioFile.exists()) {
                return null;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return audioFile;
    }

    /**
     * 缓存音频文件
     *
     * @param url         音频URL
     * @param inputStream 音频输入流
     * @return
     */
    public File cacheAudio(String url, InputStream inputStream) {
        File dest = null;
        BufferedSource source = null;
        BufferedSink sink = null;
        try {
            String md5 = MD5Transfer.MD5(url);
            String path = FileUtil.getAudioFilePath(md5);
            if (!TextUtils.isEmpty(path)) {
                dest = new File(path);
                // writeAll copies the whole stream into the file. The finally block then closes
                // the file and the source, and closing the source also closes inputStream.
                source = Okio.buffer(Okio.source(inputStream));
                sink = Okio.buffer(Okio.sink(dest));
                sink.writeAll(source);
            }
        } catch (IOException e) {
            // A failed copy deletes the partial file and returns null, so the partial file is not
            // returned as cached.
            if (dest != null) {
                dest.delete();
                dest = null;
            }
            e.printStackTrace();
        } finally {
            try {
                if (source != null) {
                    source.close();
                }
                if (sink != null) {
                    sink.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Also null when no audio path is available.
        return dest;
    }

    /**
     * 停止MediaPlayer
     */
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * 播放音频文件
     *
     * @param context
     * @param audioFile
     */

    public void play(Context context, File audioFile) {
        if (player == null) {
            player = new MediaPlayer();
        }
        if (audioFile != null) {
            // reset returns a reused player to its idle state so that a new data source can be
            // set.
            player.reset();
            try {
                player.setDataSource(context, Uri.fromFile(audioFile));
                player.setAudioStreamType(-1);
                // Preparation runs in the background, and playback starts from onPrepared.
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        player.start();
                    }
                });
            } catch (IllegalArgumentException e) {
                // On failure the player is dropped. The next play or setOnCompletionListener then
                // creates a new one without the earlier completion listener.
                player = null;
                e.printStackTrace();
            } catch (IllegalStateException e) {
                player = null;
                e.printStackTrace();
            } catch (IOException e) {
                player = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置播放状态监听器
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        // Creating the player here lets the listener be set before the first play. The listener is
        // attached to the current player only, so it must be set again after release or after a
        // failed play.
        if (player == null) {
            player = new MediaPlayer();
        }
        player.setOnCompletionListener(listener);
    }

    /**
     * 暂停播放音频
     */
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * 继续播放音频
     */
    public void resume() {
        if (player != null) {
            player.start();
        }
    }

    /**
     * 释放MediaPlayer资源
     */
    public void release() {
        // The player is stopped only if it is playing, then released. The next play builds a new
        // one.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }
}
