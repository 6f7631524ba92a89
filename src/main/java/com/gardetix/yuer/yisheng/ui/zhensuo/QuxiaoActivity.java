/*
 * Finishes with an activity result on every path except a submit with empty text, which keeps the
 * screen open and shows a toast instead. The outside area, the cancel button and the back key all
 * lead to the same cancel result, so the caller cannot tell them apart.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;

/**
 * 填写取消原因的浮层：确定返回2000和原因"data"，取消返回2001
 */
public class QuxiaoActivity extends BaseActivity implements View.OnClickListener {

    private EditText reasonEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(-1, R.layout.activity_quxiao);
        reasonEdit = (EditText) findViewById(R.id.quxiao_edit);
        findViewById(R.id.quxiao_outside).setOnClickListener(this);
        findViewById(R.id.quxiao_cancel_btn).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than submit_btn, meaning the outside area or the cancel button, falls to
        // the else branch.
        if (v.getId() == R.id.submit_btn) {
            String reason = reasonEdit.getText().toString();
            // TextUtils.isEmpty rejects only zero-length text, so a reason made of spaces passes
            // and is returned exactly as typed.
            if (TextUtils.isEmpty(reason)) {
                toastUtil.showToast("请输入取消原因");
                return;
            }
            Intent data = new Intent();
            data.putExtra("data", reason);
            setResult(2000, data);
        } else {
            setResult(2001);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handling back here ensures result 2001 is set before finish. Otherwise the default back
        // handling would leave the caller with RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2001);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
