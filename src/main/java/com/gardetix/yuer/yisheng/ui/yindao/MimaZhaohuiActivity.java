/*
 * Lets a user recover a password with a phone verification code. The user requests a code, which
 * posts the phone number to a server, and the reply decides whether a 60-second countdown replaces
 * the request button. Submitting a non-empty code saves the phone and opens MimaChongzhiActivity
 * with the phone and code, and this screen closes itself when that screen returns result 2000.
 * daojishiMiao and isRun are shared by daojishi, the run Runnable and onPause, which together
 * drive and stop the countdown.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.yindao.YanzhengmaModel;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.apache.http.Header;

public class MimaZhaohuiActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.mimazhaohui_yanzhengma_btn)
    Button yanzhengmaBtn;
    @BindView(R.id.mimazhaohui_daojishi_layout)
    LinearLayout daojishiLayout;
    @BindView(R.id.mimazhaohui_daojishi_txt)
    TextView daojishiTxt;
    @BindView(R.id.mima_zhaohui_phone)
    EditText phoneEdit;
    @BindView(R.id.mima_zhaohui_yanzhengma)
    EditText yanzhengmaEdit;
    /**
     * Seconds left in the countdown. daojishi resets it to 60 and the Runnable decrements it once
     * per tick.
     */
    private int daojishiMiao = 60;
    /**
     * Gates every countdown tick. When it is false, the next scheduled tick does nothing and
     * schedules no further ticks.
     */
    private boolean isRun = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mima_zhaohui);
        // Binding must come before initUi and initData, because both use the bound views.
        ButterKnife.bind(this);
        initUi();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing isRun and restoring the request button means a countdown interrupted by leaving
        // the screen does not resume, and the user can request a code again.
        isRun = false;
        yanzhengmaBtn.setVisibility(View.VISIBLE);
        daojishiLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.mimazhaohui_yanzhengma_btn, R.id.mima_zhaohui_submit_btn, R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.mimazhaohui_yanzhengma_btn:
                sendYanzhengma();
                break;
            case R.id.mima_zhaohui_submit_btn: {
                // Only the code is checked for emptiness here; the phone text is passed on as
                // typed.
                String yanzhengma = yanzhengmaEdit.getText().toString();
                if (TextUtils.isEmpty(yanzhengma)) {
                    UIHelper.showToast(getApplicationContext(), "请输入验证码");
                } else {
                    // Saving the phone lets initData prefill it the next time this screen opens.
                    SPUtils.setUserPhone(this, phoneEdit.getText().toString());
                    Intent szhaohui = new Intent();
                    szhaohui.putExtra("phone", phoneEdit.getText().toString());
                    szhaohui.putExtra("yanzhengma", yanzhengma);
                    szhaohui.setClass(this, MimaChongzhiActivity.class);
                    // Request code 1000 is the one onActivityResult checks for the close signal.
                    this.startActivityForResult(szhaohui, 1000);
                }
            }
            break;
            case R.id.title_return_btn:
                this.finish();
                break;

        }
    }

    private void daojishi() {
        // isRun is set back to true because onPause may have cleared it during an earlier
        // countdown.
        isRun = true;
        daojishiMiao = 60;
        yanzhengmaBtn.setVisibility(View.GONE);
        daojishiLayout.setVisibility(View.VISIBLE);
        daojishiTxt.setText("" + daojishiMiao);
        // The first tick runs one second later. Starting at 60, the text shows 60, 59 and so on
        // down to 1.
        daojishiTxt.postDelayed(run, 1000);
    }

    Runnable run = new Runnable() {
        @Override
        public void run() {
            if (isRun) {
                daojishiMiao--;
                // Example: a tick that finds 1 decrements it to 0, so it shows the request button
                // again instead of showing 0 and stops scheduling.
                if (daojishiMiao <= 0) {
                    yanzhengmaBtn.setVisibility(View.VISIBLE);
                    daojishiLayout.setVisibility(View.GONE);
                } else {
                    daojishiTxt.setText("" + daojishiMiao);
                    daojishiTxt.postDelayed(run, 1000);
                }
            }
        }
    };

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.wangjimima);
    }

    private void initData() {
        // Prefills the phone number last saved through SPUtils.
        phoneEdit.setText(SPUtils.getUserPhone(this));
    }

    private void sendYanzhengma() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UIHelper.showToast(getApplicationContext(), "请输入手机号");
        } else {
            SPUtils.setUserPhone(this, phoneEdit.getText().toString());
            // Hides the soft keyboard before the progress dialog appears.
            UIHelper.hideSoftInput(this, phoneEdit.getApplicationWindowToken());
            RequestParams params = new RequestParams();
            params.put("Phone", phone);
            // Type is sent as the fixed value "1" alongside the phone number.
            params.put("Type", "1");
            LogUtil.i("params", "data=" + params.toString());
            LogUtil.i("params", "url=http://www.clinic-service.example/api/Ready/PostVCode");
            UIHelper.showProgress(this, null, "努力发送中...");
            httpUtil.post("http://www.clinic-service.example/api/Ready/PostVCode", params, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    UIHelper.hideProgress();
                    // Parsing is attempted only on valid JSON. Any other body shows the
                    // server-error toast.
                    boolean isVaild = GsonUtil.isValidJson(response);
                    if (isVaild) {
                        try {
                            YanzhengmaModel result = GsonUtil.getParserData(response,
                                    YanzhengmaModel.class);
                            if (result != null) {
                                // Only code 1 starts the countdown. Any other code shows the
                                // failure toast and leaves the request button in place.
                                if (result.getCode() == 1) {
                                    daojishi();
                                } else {
                                    UIHelper.showToast(getApplicationContext(), "获取验证码失败");
                                }
                            } else {
                                UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse exception shows the data-error toast, and the progress
                            // dialog has already been hidden above.
                            UIHelper.showToast(getApplicationContext(), "数据异常");
                        }
                    } else {
                        UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody,
                                      Throwable error) {
                    // The progress dialog is hidden on failure too, so it does not stay on screen
                    // after a network error.
                    error.printStackTrace();
                    UIHelper.hideProgress();
                    UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key triggers the return button's click, so it finishes the screen the same
            // way a tap does.
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true consumes the back, focus and camera keys. Every other key goes to the
        // superclass.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000:
                switch (resultCode) {
                    // Result 2000 from the reset screen closes this screen as well. Any other
                    // result code leaves it open.
                    case 2000:
                        finish();
                        break;
                }
                // The superclass still receives every result, including those for request 1000.
                super.onActivityResult(requestCode, resultCode, data);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
