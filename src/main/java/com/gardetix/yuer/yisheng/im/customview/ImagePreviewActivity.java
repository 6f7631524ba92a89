/*
 * Screen that previews a picked image at reduced size before sending and lets the user choose to
 * send the original. The path arrives in the "path" extra. The send button returns that path with
 * the checkbox state, while the return button finishes without setting a result.
 */
package com.gardetix.yuer.yisheng.im.customview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;

import java.io.File;

/**
 * 发送前预览图片，可选择发送原图；发送返回RESULT_OK和"path"、"isOri"
 */
public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener {

    private String path;
    private CheckBox oriCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(-1, R.layout.activity_image_preview);
        path = getIntent().getStringExtra("path");
        oriCheck = (CheckBox) findViewById(R.id.image_preview_ori);
        // The size label uses whole kilobytes, e.g. 150000 bytes gives "原图(146K)"; a missing file
        // has length 0 and shows 0K.
        oriCheck.setText(String.format("原图(%sK)", new File(path).length() / 1024));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 按屏幕宽度缩小读取，避免大图占满内存
        int width = getResources().getDisplayMetrics().widthPixels;
        options.inSampleSize = 1;
        // The sample size doubles until the decoded width fits the screen, e.g. 4000px wide on a
        // 1080px screen goes 1, 2, 4 and stops at 4 (1000px); a width of 0 or less keeps it at 1.
        while (width > 0 && options.outWidth / options.inSampleSize > width) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        ((ImageView) findViewById(R.id.image_preview_img)).setImageBitmap(BitmapFactory.decodeFile(path, options));

        findViewById(R.id.image_preview_send).setOnClickListener(this);
        findViewById(R.id.return_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_preview_send) {
            Intent data = new Intent();
            data.putExtra("path", path);
            data.putExtra("isOri", oriCheck.isChecked());
            setResult(Activity.RESULT_OK, data);
        }
        // Both buttons finish, but only send sets RESULT_OK, so return leaves the default
        // cancelled result.
        finish();
    }
}
