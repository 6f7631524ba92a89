/*
 * Records voice clips to AMR-NB files in the cache directory. Each startRecording makes a new
 * file, and stopRecording sets the whole-second duration that callers read with getDuration next
 * to getFilePath.
 */
package com.gardetix.yuer.yisheng.im.imutil;

import android.media.MediaRecorder;

/**
 * 录音
 */
public class RecorderUtil {

    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    /**
     * 录音时长，单位秒
     */
    private long duration;

    public void startRecording() {
        if (recorder != null) {
            // A recorder left from an earlier start is released first, so only one holds the
            // microphone.
            recorder.release();
        }
        filePath = FileUtil.getCacheFilePath("voice_" + System.currentTimeMillis() + ".amr");
        duration = 0;
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setOutputFile(filePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        startTime = System.currentTimeMillis();
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        // Integer division truncates, e.g. 1999 ms gives 1 and 999 ms gives 0.
        duration = (System.currentTimeMillis() - startTime) / 1000;
        try {
            // 不足1秒时录音器还没有数据，stop会抛出异常
            if (duration >= 1) {
                recorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
    }

    public long getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }
}
