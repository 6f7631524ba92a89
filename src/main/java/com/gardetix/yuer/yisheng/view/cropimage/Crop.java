package com.gardetix.yuer.yisheng.view.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Builds the request for CropImageActivity: the picture to crop, where to write the result, the
 * aspect of the cut and the largest size of the result. The result comes back under
 * REQUEST_CROP with RESULT_OK and the output Uri.
 */
public class Crop {

    /**
     * Request code to match in onActivityResult.
     */
    public static final int REQUEST_CROP = 6709;

    /**
     * Read back by CropImageActivity. If left out, they read as 0, which means no aspect and no
     * size limit.
     */
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_MAX_X = "max_x";
    static final String EXTRA_MAX_Y = "max_y";

    private Intent cropIntent;

    public Crop(Uri source) {
        cropIntent = new Intent();
        cropIntent.setData(source);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source).output(destination);
    }

    public Crop output(Uri output) {
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return this;
    }

    public Crop withAspect(int x, int y) {
        cropIntent.putExtra(EXTRA_ASPECT_X, x);
        cropIntent.putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    public Crop asSquare() {
        return withAspect(1, 1);
    }

    public Crop withMaxSize(int width, int height) {
        cropIntent.putExtra(EXTRA_MAX_X, width);
        cropIntent.putExtra(EXTRA_MAX_Y, height);
        return this;
    }

    public void start(Activity activity) {
        // An explicit component, so the request always goes to CropImageActivity.
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        // The Uri CropImageActivity returns in its RESULT_OK intent, the same one given to
        // output().
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
