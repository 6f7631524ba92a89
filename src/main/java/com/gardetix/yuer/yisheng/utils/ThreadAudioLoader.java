/*
 * Downloads one audio url on a background thread and hands the response stream to
 * AudioUtil.cacheAudio. It then notifies the listener on the main thread whether or not the
 * download worked.
 */
package com.gardetix.yuer.yisheng.utils;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载音频到 AudioUtil 的缓存文件，完成后在主线程回调
 */
public class ThreadAudioLoader extends AsyncTask<String, Void, File> {

    private String url;
    private AudioComplete audioComplete;

    public ThreadAudioLoader(String url, AudioComplete audioComplete) {
        this.url = url;
        this.audioComplete = audioComplete;
    }

    public void loadAudio() {
        // An AsyncTask can be executed only once. A second loadAudio on the same instance throws
        // IllegalStateException, so create a new loader for each download.
        execute(url);
    }

    @Override
    protected File doInBackground(String... params) {
        HttpURLConnection conn = null;
        try {
            // Uses a 10 s connect timeout and a 30 s read timeout. Any IOException, including a
            // timeout, yields null.
            conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            return new AudioUtil().cacheAudio(params[0], conn.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                // Runs only after cacheAudio has returned or thrown.
                conn.disconnect();
            }
        }
    }

    /**
     * 下载失败时同样回调，缓存文件不存在，AudioUtil.getCachedAudioFile 返回null
     */
    @Override
    protected void onPostExecute(File file) {
        if (audioComplete != null) {
            audioComplete.onComplete();
        }
    }

    public interface AudioComplete {
        void onComplete();
    }
}
