/*
 * Short video recorder: the camera opens on create and is shown through a CameraPreview, and the
 * record button toggles a MediaRecorder on and off. The recorder field doubles as the recording
 * flag, with null meaning idle. A successful stop returns the file in the "path" extra. A failed
 * start or stop releases the recorder and keeps the screen open for another try.
 */
package com.gardetix.yuer.yisheng.im.customview;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.im.CameraPreview;
import com.gardetix.yuer.yisheng.im.imutil.FileUtil;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;

import java.io.IOException;

/**
 * 录制短视频：显示相机预览，点一次开始录制，再点一次结束；返回RESULT_OK和"path"
 */
public class VideoRecordActivity extends BaseActivity implements View.OnClickListener {

    private Camera camera;
    private CameraPreview preview;
    private MediaRecorder recorder;
    private Button recordBtn;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(-1, R.layout.activity_video_record);
        camera = Camera.open();
        preview = new CameraPreview(this, camera);
        ((FrameLayout) findViewById(R.id.video_record_preview)).addView(preview);
        recordBtn = (Button) findViewById(R.id.video_record_btn);
        recordBtn.setOnClickListener(this);
        findViewById(R.id.return_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other click, i.e. the return button, just finishes; if a recording is running,
        // onDestroy then releases the recorder.
        if (v.getId() != R.id.video_record_btn) {
            finish();
        } else if (recorder == null) {
            startRecording();
        } else {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded,
                // such as stopping right after starting; the partial file is then not returned.
                recorder.stop();
            } catch (RuntimeException e) {
                releaseRecorder();
                recordBtn.setText("录制");
                toastUtil.showToast("录制失败，请重试");
                return;
            }
            releaseRecorder();
            setResult(Activity.RESULT_OK, new Intent().putExtra("path", path));
            finish();
        }
    }

    private void startRecording() {
        path = FileUtil.getCacheFilePath("VIDEO_" + System.currentTimeMillis() + ".mp4");
        // 相机交给录制器使用，录完再收回
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // Sources are set before the output format, and encoders and the output file after it, as
        // MediaRecorder's setup order requires; prepare and start come last.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // The orientation hint only tags the file so players rotate it 90 degrees; the recorded
        // frames themselves are not rotated.
        recorder.setOrientationHint(90);
        recorder.setOutputFile(path);
        recorder.setPreviewDisplay(preview.getHolder().getSurface());
        try {
            recorder.prepare();
            recorder.start();
            recordBtn.setText("停止");
        } catch (IOException e) {
            releaseRecorder();
            toastUtil.showToast("录制失败，请重试");
        }
    }

    /**
     * Does nothing when no recorder exists, so onDestroy can call it whether or not a recording is
     * running; after release it relocks the camera for this activity's own use.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
            camera.lock();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recorder is released and the camera relocked before the camera itself is released.
        releaseRecorder();
        camera.release();
    }
}
