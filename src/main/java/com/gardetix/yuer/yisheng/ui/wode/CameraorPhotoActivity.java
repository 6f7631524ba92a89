/*
 * Ends as soon as any choice is made: each button and the back key set a result code, finish the
 * activity, and play the top_out exit animation.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.UIHelper;

/**
 * A picker screen that returns its choice as the result code: 2000 for camera, 2003 for album,
 * 2001 for cancel.
 */
public class CameraorPhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cameraorphoto_activity);
        ButterKnife.bind(this);
        // Tints the system bar with transparent_40.
        UIHelper.createSystemBarTintManager(this, R.color.transparent_40);
    }

    /**
     * Back returns 2001 like the cancel button, while focus and camera keys are consumed by
     * returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2001);
            finish();
            // Called after finish, so the closing uses no enter animation and top_out as the exit
            // animation.
            overridePendingTransition(0, R.anim.top_out);
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 忽略
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_set_head_imgs1, R.id.engin_photo_tem_save_bt, R.id.tv_set_return, R.id.iv_set_head_imgs2})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_set_head_imgs1: // 从手机相册选择
                setResult(2003);
                finish();
                overridePendingTransition(0, R.anim.top_out);
                break;
            case R.id.tv_set_return: // 取消
                setResult(2001);
                finish();
                overridePendingTransition(0, R.anim.top_out);
                break;
            case R.id.engin_photo_tem_save_bt: // 拍照
                setResult(2000);
                finish();
                overridePendingTransition(0, R.anim.top_out);
                break;
            // This view also returns 2001, the same code as cancel.
            case R.id.iv_set_head_imgs2:
                setResult(2001);
                finish();
                overridePendingTransition(0, R.anim.top_out);
                break;
        }
    }
}
