/*
 * Loads the doctor's good-field and background texts from the server into two edit boxes when the
 * screen opens, and posts the edited texts back on submit. The loading dialog is shown before each
 * request and dismissed by the error callbacks. A save counts as successful only when the reply's
 * "ResultCode" is above zero; the screen then sets result 2000 and closes. Leaving without saving
 * just finishes, so the caller gets the default result.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONObject;

/**
 * 诊所信息：编辑擅长领域和医生背景，可预览诊所；保存成功返回2000
 */
public class GuanliActivity extends BaseActivity implements View.OnClickListener {

    private EditText shanchangEdit;
    private EditText beijingEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(-1, R.layout.activity_guanli);
        ((TextView) findViewById(R.id.title_txt)).setText("诊所信息");
        shanchangEdit = (EditText) findViewById(R.id.guanli_shanchang_edit);
        beijingEdit = (EditText) findViewById(R.id.guanli_beijing_edit);
        findViewById(R.id.return_btn).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        // Shown before the request starts, so the boxes are covered while their server values are
        // still on the way.
        loadingDialog.show(null, "加载中...");
        loadClinicInfo();
    }

    private void loadClinicInfo() {
        // Sent with no parameters; the boxes are filled only from the reply's "GoodField" and
        // "Background" keys.
        httpUtil.requestParams(this, getClass().getName(), Config.URL.uDoctorMessageUrl, new HttpParamModel(), new HttpResponseHandler() {
            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                shanchangEdit.setText(ModelUtil.getStringByPath(result, "GoodField"));
                beijingEdit.setText(ModelUtil.getStringByPath(result, "Background"));
            }
        });
    }

    private void save() {
        HttpParamModel param = new HttpParamModel();
        // Both texts are sent as typed, empty strings included; nothing is checked before posting.
        param.addParam("GoodField", shanchangEdit.getText().toString());
        param.addParam("Background", beijingEdit.getText().toString());
        loadingDialog.show(null, "提交中...");
        httpUtil.postParams(this, getClass().getName(), Config.URL.DOCTOR_INFO_EDIT, param, new HttpResponseHandler() {
            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                // A ResultCode of 0 or less leaves the screen open with the typed text, so the
                // user can submit again.
                if (ModelUtil.getIntByPath(result, "ResultCode") > 0) {
                    setResult(2000);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_btn:
                // No setResult here, so the caller gets the activity's default result rather than
                // 2000.
                finish();
                break;
            case R.id.submit_btn:
                save();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the return button, so both exits behave the same.
            findViewById(R.id.return_btn).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
