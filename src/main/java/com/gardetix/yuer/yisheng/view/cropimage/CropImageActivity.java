/*
 * Does all decoding, cutting and shrinking once in onCreate and keeps the bitmap until the done
 * button writes it out. It reads the extras that Crop puts in and returns the same output Uri it
 * received. A picture that cannot be read, or a missing output Uri, toasts and finishes cancelled
 * at once.
 */
package com.gardetix.yuer.yisheng.view.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardetix.yuer.yisheng.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cuts the largest centred piece of the requested aspect out of the picture, shrinks it to the
 * largest size asked for, and shows it; "确定" writes it as a JPEG to the output Uri and returns
 * RESULT_OK with that Uri, "取消" returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

    /**
     * Longest side in pixels the full decode may have; larger pictures are subsampled by powers of
     * two.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private Uri output;
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_crop_image);
        Intent intent = getIntent();
        output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            // Missing extras read as 0, which crop takes as no aspect and no size limit.
            cropped = crop(intent.getData(), intent.getIntExtra(Crop.EXTRA_ASPECT_X, 0), intent.getIntExtra(Crop.EXTRA_ASPECT_Y, 0),
                    intent.getIntExtra(Crop.EXTRA_MAX_X, 0), intent.getIntExtra(Crop.EXTRA_MAX_Y, 0));
        } catch (IOException e) {
            cropped = null;
        }
        // Checked before any listener is set, so neither button ever runs with a null bitmap or
        // output.
        if (cropped == null || output == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.view_crop_image)).setImageBitmap(cropped);
        findViewById(R.id.view_crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.view_crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOutput();
            }
        });
    }

    private Bitmap crop(Uri source, int aspectX, int aspectY, int maxX, int maxY) throws IOException {
        if (source == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass reads the size without allocating pixels, so the sample size is known
        // before the real decode.
        options.inJustDecodeBounds = true;
        decode(source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // Doubles until the longer side fits; for 5000 px, 5000/1 and 5000/2 = 2500 are too large,
        // 5000/4 = 1250 fits, so the decode is about 1250 px.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            // Cross-multiplying compares width/height with aspectX/aspectY without rounding, and
            // long keeps the products from overflowing. A picture wider than the aspect loses
            // width, otherwise height.
            if ((long) width * aspectY > (long) height * aspectX) {
                // E.g. 1250x1000 at 1:1 gives cropWidth 1000, cut from x = (1250 - 1000) / 2 =
                // 125; the max(1, ...) keeps a very flat aspect from asking createBitmap for a
                // zero size, which it rejects.
                cropWidth = Math.max(1, height * aspectX / aspectY);
            } else {
                cropHeight = Math.max(1, width * aspectY / aspectX);
            }
        }
        Bitmap result = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        // Only shrinks. The smaller ratio keeps both sides within the limit and the aspect intact;
        // 1000x1000 into 400x300 scales by 0.3 to 300x300.
        if (maxX > 0 && maxY > 0 && (cropWidth > maxX || cropHeight > maxY)) {
            float scale = Math.min(maxX / (float) cropWidth, maxY / (float) cropHeight);
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(cropWidth * scale)),
                    Math.max(1, Math.round(cropHeight * scale)), true);
        }
        return result;
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        // Each call opens a new stream, since the bounds pass has already consumed the previous
        // one.
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private void saveOutput() {
        OutputStream out = null;
        try {
            // file: Uris are written straight to their path; any other scheme goes through the
            // content resolver.
            if ("file".equals(output.getScheme())) {
                out = new FileOutputStream(output.getPath());
            } else {
                out = getContentResolver().openOutputStream(output);
            }
            // A null stream takes the same cancel path as a failed write.
            if (out == null) {
                throw new IOException("no output stream for " + output);
            }
            // Always JPEG at quality 90, whatever the source format.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after the write and flush succeed; a failure on close is just printed.
        setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        finish();
    }
}
