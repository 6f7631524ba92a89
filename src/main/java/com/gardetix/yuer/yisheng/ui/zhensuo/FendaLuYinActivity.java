/*
 * Records up to 120 seconds of 16 kHz mono 16-bit PCM from the microphone, encodes it to MP3, and
 * lets the user play, discard or send the result. One main button moves through three steps: start
 * recording, stop (allowed once at least 30 seconds are recorded), then play or pause after
 * encoding. While isRecording is true, a worker thread copies samples to a raw file. On stop,
 * LameTask joins that thread before converting the file, so the raw data is complete. The flags
 * isRecording, isEncoded, isPlaying and isPaused, together with remainingMillis, are shared by the
 * click handler, the countdown timer, the writer thread and the task.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.AudioUtil;
import com.gardetix.yuer.yisheng.utils.FileUtil;
import com.gardetix.yuer.yisheng.utils.LameUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.circularprogress.ArcProgressView;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * MP3录音界面
 */
public class FendaLuYinActivity extends BaseActivity {

    @BindView(R.id.fenda_daojishi)
    TextView fendaDaojishi;
    @BindView(R.id.fenda_img)
    ImageView fendaImg;
    @BindView(R.id.fenda_state)
    TextView fendaState;
    @BindView(R.id.quxiao_layout)
    LinearLayout quxiaoLayout;
    @BindView(R.id.fasong_layout)
    LinearLayout fasongLayout;
    @BindView(R.id.arcProgressView)
    ArcProgressView arcProgressView;
    @BindView(R.id.luyin_layout)
    RelativeLayout luyinLayout;
    @BindView(R.id.fenda_tishi)
    TextView fendaTishi;
    @BindView(R.id.sanshi_jishi)
    TextView sanshiJishi;

    private AudioRecord recorder;
    /**
     * The writer thread's loop condition: clearing it ends the capture loop.
     */
    private boolean isRecording = false;
    private LameUtil encoder;
    private AudioUtil audioPlayer;

    /**
     * Holds getMinBufferSize elements, and each read fills at most that many samples.
     */
    private short[] audioBuffer;
    private File rawFile;
    private File mp3File;
    /**
     * Set once MP3 encoding completes. It switches the main button from recording to playback and
     * stops onPause from discarding the audio.
     */
    private boolean isEncoded;

    /**
     * True while audio is sounding (on first play and on resume) and false after a pause or on
     * completion. togglePlayback branches on it.
     */
    private boolean isPaused;
    private boolean isPlaying;
    /**
     * Last value from the countdown. Recorded seconds are 120 - remainingMillis / 1000: 85,000 ms
     * left gives 35 s.
     */
    private long remainingMillis;
    private Thread writerThread;

    /**
     * 120 s budget with 1 s ticks. onFinish stops recording automatically when the limit is
     * reached.
     */
    CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {

        public void onTick(long millisUntilFinished) {
            remainingMillis = millisUntilFinished;
            // Digits appear only in the last ten seconds: 9,500 ms left displays 9.
            if (millisUntilFinished / 1000 <= 10) {
                fendaDaojishi.setVisibility(View.VISIBLE);
                fendaImg.setImageResource(2131099788);
                fendaDaojishi.setText(String.format("%s", millisUntilFinished / 1000));
            }
        }

        public void onFinish() {
            // Zero remaining makes the elapsed time compute as the full 120 s when the result is
            // sent.
            remainingMillis = 0;
            // Cleared before finishRecording so the writer loop exits and LameTask's join can
            // return.
            isRecording = false;
            finishRecording();
        }
    };

    @OnClick({R.id.fasong_layout, R.id.quxiao_layout,
            R.id.luyin_layout, R.id.close_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.luyin_layout:
                if (!isEncoded) {
                    if (!isRecording) {
                        isRecording = true;
                        startRecording();
                    } else {
                        isRecording = false;
                        // With 95,000 ms left this gives 25 s, below 30, so the flag is restored
                        // and capture continues with a toast. Otherwise recording ends.
                        int endSec = 120 - (int) (remainingMillis / 1000);
                        if (endSec < 30) {
                            isRecording = true;
                            UIHelper.showToast(this, "语音回复时间不足30秒,请继续完善你的回答");
                        } else {
                            finishRecording();
                        }
                    }
                } else {
                    togglePlayback();
                }
                break;

            case R.id.quxiao_layout:
                // Discards everything: playback, any capture, the timer, the UI state and the
                // cached audio files.
                resetState();
                break;

            case R.id.fasong_layout:
                // The result carries the MP3 path and the recorded seconds, computed as in the
                // record branch. If the file is absent, the click does nothing.
                if (mp3File.exists()) {
                    Intent data = new Intent();
                    data.putExtra("file", mp3File.toString());
                    int endSec = 120 - (int) (remainingMillis / 1000);
                    data.putExtra("time", endSec);
                    setResult(2000, data);
                    finish();
                    overridePendingTransition(0, 2130771979);
                }
                break;

            case R.id.close_layout:
                // Close clears the cached audio and finishes without setting a result.
                FileUtil.clearAudioCache();
                finish();
                overridePendingTransition(0, 2130771979);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns 2001 and finishes, then still falls through to super.onKeyDown.
            setResult(2001);
            finish();
            overridePendingTransition(0, 2130771979);
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen before encoding has finished discards the partial recording. An
        // encoded recording survives.
        if (!isEncoded)
            resetState();
    }

    /**
     * The caller must set isRecording before calling this, or the writer thread started at the end
     * exits at once. The recorder starts before the writer begins reading.
     */
    private void startRecording() {
        arcProgressView.start();
        countDownTimer.start();
        fendaImg.setImageResource(2131099793);
        fendaDaojishi.setVisibility(View.GONE);
        quxiaoLayout.setVisibility(View.GONE);
        fasongLayout.setVisibility(View.GONE);
        fendaState.setText("正在录音");
        recorder.startRecording();

        fendaTishi.setVisibility(View.VISIBLE);
        sanshiJishi.setVisibility(View.VISIBLE);

        // Raw PCM goes to the "oldaudiofile" path, and LameTask later reads it through rawFile.
        rawFile = new File(FileUtil.getAudioFilePath("oldaudiofile"));
        writeAudio(rawFile);
    }

    private void resetState() {
        remainingMillis = 0;
        isEncoded = false;
        isPaused = false;
        audioPlayer.stop();
        // Capture stops only if active. Clearing isRecording just after also ends the writer loop.
        if (isRecording)
            recorder.stop();
        isRecording = false;
        isPlaying = false;
        countDownTimer.cancel();
        arcProgressView.stop();
        arcProgressView.setMax(11500);

        fendaTishi.setVisibility(View.VISIBLE);
        sanshiJishi.setVisibility(View.VISIBLE);

        fendaImg.setImageResource(2131099792);
        fendaDaojishi.setVisibility(View.GONE);
        quxiaoLayout.setVisibility(View.GONE);
        fasongLayout.setVisibility(View.GONE);
        fendaState.setText("开始录音");
        FileUtil.clearAudioCache();
    }

    private void finishRecording() {
        // The main button stays disabled while encoding runs and is re-enabled in onEncoded.
        luyinLayout.setEnabled(false);
        arcProgressView.stop();
        recorder.stop();
        countDownTimer.cancel();
        // MP3 output goes to the "newaudiofile" path, the same file togglePlayback plays.
        mp3File = new File(FileUtil.getAudioFilePath("newaudiofile"));
        new LameTask().execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131296349);
        ButterKnife.bind(this);
        UIHelper.createSystemBarTintManager(this, 2130968614);
        this.encoder = new LameUtil();
        this.audioPlayer = new AudioUtil();

        initRecorder();
    }

    private void initRecorder() {
        int sampleRate = 16000;
        int audioRouce = MediaRecorder.AudioSource.MIC;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

        // AudioRecord's minimum buffer for these parameters. The same value sizes both the
        // recorder and audioBuffer.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        audioBuffer = new short[bufferSize];
        recorder = new AudioRecord(audioRouce, sampleRate, channelConfig, audioFormat, bufferSize);
    }

    @Override
    protected void onDestroy() {
        // Releases the player, timer, progress view, encoder and recorder before the base class
        // tears down.
        audioPlayer.release();
        countDownTimer.cancel();
        arcProgressView.stop();
        encoder.release();
        recorder.release();
        super.onDestroy();
    }

    // Writes raw PCM samples to the file on a background thread until recording stops
    private void writeAudio(final File file) {
        writerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                DataOutputStream output = null;
                try {
                    output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
                    while (isRecording) {
                        // read returns the number of samples filled. A negative error code gives
                        // no loop iterations, and the while loop simply tries again.
                        int readSize = recorder.read(audioBuffer, 0, audioBuffer.length);
                        for (int i = 0; i < readSize; i++) {
                            // DataOutputStream writes each sample as two bytes, high byte first.
                            output.writeShort(audioBuffer[i]);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is flushed and then closed, and close still runs if flush fails.
                    if (output != null) {
                        try {
                            output.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                output.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        writerThread.start();
    }

    private void togglePlayback() {
        // The progress maximum follows the recorded length: 60,000 ms remaining gives 12020 - 6000
        // = 6020.
        arcProgressView.setMax(12020 - remainingMillis / 10);

        if (isPlaying) {
            // A first click while sounding pauses. The next click resumes.
            if (isPaused) {
                isPaused = false;
                fendaState.setText("已经暂停");
                audioPlayer.pause();
                arcProgressView.setPasue(false);
                fendaImg.setImageResource(2131099791);
            } else {
                isPaused = true;
                fendaState.setText("正在播放");
                audioPlayer.resume();
                arcProgressView.setPasue(true);
                fendaImg.setImageResource(2131099794);
            }


        } else {
            // First playback of the encoded file. The completion listener clears both flags so the
            // next click starts from the beginning again.
            arcProgressView.start();

            isPaused = true;
            isPlaying = true;
            fendaState.setText("正在播放");
            fendaImg.setImageResource(2131099794);
            File file = new File(FileUtil.getAudioFilePath("newaudiofile"));
            audioPlayer.play(this, file);
            audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    arcProgressView.stop();
                    fendaState.setText("点击试听");
                    isPaused = false;
                    isPlaying = false;
                }
            });
        }
    }

    /**
     * Runs MP3 conversion off the UI thread between showing and dismissing the loading dialog.
     */
    private class LameTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show(null, "保存中...");
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return encodeAudio(params);
        }

        @Override
        protected void onPostExecute(Object object) {
            onEncoded((String) object);
        }

        protected String encodeAudio(Object[] params) {
            try {
                // Waits for the writer thread to flush and close the raw file before conversion
                // reads it. If interrupted, it restores the interrupt flag and converts anyway.
                writerThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            encoder.convertToMp3(rawFile.getAbsolutePath(), mp3File.getAbsolutePath(), null);
            return null;
        }

        protected void onEncoded(String result) {
            // Runs on the UI thread. Setting isEncoded makes the next main-button click play the
            // file instead of recording.
            isEncoded = true;
            loadingDialog.dismiss();
            luyinLayout.setEnabled(true);
            fendaState.setText("点击试听");
            fendaDaojishi.setVisibility(View.GONE);
            fendaImg.setImageResource(2131099791);
            quxiaoLayout.setVisibility(View.VISIBLE);
            fasongLayout.setVisibility(View.VISIBLE);

            fendaTishi.setVisibility(View.GONE);
            sanshiJishi.setVisibility(View.GONE);
        }
    }
}
