/*
 * Screen that is left only through its back button, which returns result 2001 with a zoom-out
 * transition; the hardware back key is ignored. The policy button calls a server endpoint and, on
 * success, opens a web view for the insurance URL filled with the stored user's DoctorID. The
 * activity finishes itself whenever it stops, so opening the web view also closes it.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONObject;

public class AgreementActivity extends BaseActivity {

    @OnClick({R.id.back_btn,R.id.policy_btn})
    public void onclick(View view)
    {
        switch (view.getId())
        {
            case R.id.back_btn:
                // 2001 is set before finish so the caller receives it.
                setResult(2001);
                finish();
                overridePendingTransition(R.anim.zoom_out,0);
                break;
            case R.id.policy_btn:
                openPolicy();
                break;
        }
    }

    /**
     * 打开保单
     */
    private void openPolicy()
    {
        // The request has no parameters and the response body is not read; success only triggers
        // building the URL from locally stored user info.
        HttpParamModel paramModel = new HttpParamModel();
        httpUtil.requestParams(AgreementActivity.this,
                getClass().getName(),
                Config.URL.doctorReceivePolicyUrl,
                paramModel, new HttpResponseHandler() {

            @Override
            public void onError(int statusCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject obj) {

                Intent intent = new Intent();
                // The DoctorID is substituted into myInsuranceUrl's format pattern.
                intent.putExtra("url",
                        String.format(Config.URL.myInsuranceUrl,ModelUtil.getStringByPath(SPUtils.getUserInfoJson(AgreementActivity.this),"DoctorID")));
                intent.putExtra("title", "保险单");
                intent.setClass(AgreementActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);

        // 设置状态栏为高亮
        UIHelper.createSystemBarTintManager(this, R.color.global_bg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Consuming back by returning true leaves back_btn as the only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回键
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 拦截对焦键和拍照键
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Closing on every stop means returning from the web view does not bring this screen back.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

}
