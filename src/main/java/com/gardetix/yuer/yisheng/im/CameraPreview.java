/*
 * Shows a live camera preview on a SurfaceView for a Camera supplied by the caller. The view
 * registers itself as its holder's callback, so surface lifecycle events drive the preview. On
 * creation the preview is attached and started. On each surface change it is stopped, reconfigured
 * for portrait with continuous-picture focus where offered, and restarted. surfaceDestroyed leaves
 * the camera untouched.
 */
package com.gardetix.yuer.yisheng.im;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder surfaceHolder;
    private Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        this.surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            }
        } catch (IOException e) {
            Log.d("CameraPreview", "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // Does nothing until both a camera and a live surface exist.
        if (camera == null || this.surfaceHolder.getSurface() == null) {
            return;
        }
        try {
            // Settings are changed with the preview stopped. A failure here is ignored because the
            // preview may not be running yet.
            camera.stopPreview();
        } catch (Exception ignored) {
        }
        try {
            camera.setPreviewDisplay(this.surfaceHolder);
            // Rotates the displayed preview by 90 degrees so landscape sensor frames appear
            // upright in portrait.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            parameters.set("orientation", "portrait");
            // The focus mode is set only when the device lists it, so setParameters is not given
            // an unsupported mode.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (Exception e) {
            Log.d("CameraPreview", "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
