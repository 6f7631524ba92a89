/*
 * Runs the forgot-password flow. The user enters a phone and requests a verification code, either
 * with the code button or by focusing the code field. The button then counts down 60 seconds in
 * its label. Submitting sends phone, code and the MD5 of the new password; on success the screen
 * sets result 2000 and finishes, which LoginActivity turns into a success message. The button's
 * idle label also serves as state: a code is requested only while the label equals it.
 */
package com.gardetix.yuer.yisheng.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONObject;

public class MimaZhaohuiActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.zhaohui_phone_edit)
    EditText phoneEdit;
    @BindView(R.id.zhaohui_phone_clear_btn)
    ImageButton phoneClearBtn;
    @BindView(R.id.zhaohui_pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.zhaohui_pwd_clear_btn)
    ImageButton pwdClearBtn;
    @BindView(R.id.yanzhengma_clear_btn)
    ImageButton yanzhengmaClearBtn;
    @BindView(R.id.yanzhengma_edit)
    EditText yanzhengmaEdit;
    @BindView(R.id.yanzhengma_btn)
    TextView yanzhengmaBtn;

    /**
     * Seconds left on the countdown. startCountdown resets it to 60, and each runnable tick lowers
     * it by one.
     */
    private int countdownSeconds = 60;

    /**
     * Cleared in onPause so the next tick neither updates the label nor re-posts. startCountdown
     * sets it again.
     */
    private boolean countdownRunning = true;

    /**
     * Each tick decrements, then either re-posts itself on the button one second later or, on
     * reaching 0, restores the idle colour and label. From 60 the label shows 60, then 59 and so
     * on. The sixtieth tick, about 60 seconds in, hits 0 and resets it.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownRunning) {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    yanzhengmaBtn.setTextColor(Color.parseColor("#3ec3ba"));
                    yanzhengmaBtn.setText("获取验证码");
                } else {
                    yanzhengmaBtn.setText(countdownSeconds + "秒后重试");
                    yanzhengmaBtn.postDelayed(countdownRunnable, 1000);
                }
            }
        }
    };

    /**
     * The first tick is posted one second out, so the starting label of 60 stays up for a full
     * second. It is called only after the code request succeeds.
     */
    private void startCountdown() {
        countdownRunning = true;
        countdownSeconds = 60;
        yanzhengmaBtn.setTextColor(Color.parseColor("#aaaaaa"));
        yanzhengmaBtn.setText(countdownSeconds + "秒后重试");
        yanzhengmaBtn.postDelayed(countdownRunnable, 1000);
    }

    private void setupViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("忘记密码");

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    phoneClearBtn.setVisibility(View.VISIBLE);
                } else {
                    phoneClearBtn.setVisibility(View.GONE);
                }
            }
        });
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(pwdEdit.getText().toString())) {
                    pwdClearBtn.setVisibility(View.VISIBLE);
                } else {
                    pwdClearBtn.setVisibility(View.GONE);
                }
            }
        });
        yanzhengmaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(yanzhengmaEdit.getText().toString())) {
                    yanzhengmaClearBtn.setVisibility(View.VISIBLE);
                } else {
                    yanzhengmaClearBtn.setVisibility(View.GONE);
                }
            }
        });
        // Focusing the code field requests a code automatically, but only while the button shows
        // the idle label, so refocusing during a countdown sends nothing.
        yanzhengmaEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (yanzhengmaBtn.getText().toString().equals("获取验证码")) {
                        sendValidateCode();
                    }
                }
            }
        });
    }

    private void restorePhone() {
        String phone = SPUtils.getUserPhone(this);
        phoneEdit.setText(phone);
    }

    /**
     * An empty phone only shows a prompt. Otherwise the phone is saved for LoginActivity to
     * re-read, and the countdown starts only once the server responds successfully.
     */
    private void sendValidateCode() {
        final String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            alertDialogUtil.showMessage("请输入手机号");
        } else {
            SPUtils.setUserPhone(this, phoneEdit.getText().toString());
            HttpParamModel param = new HttpParamModel();
            param.addParam("Phone", phone);
            loadingDialog.show(null, "发送中...");
            httpUtil.requestParams(this, getClass().getName(), Config.URL.forgetCodeUrl, param, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject resultVO) {
                    startCountdown();
                }

                @Override
                public void onError(int statusCode) {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Validates in order: phone, then code, then password, showing one prompt for the first one
     * missing. Like login, the password is sent as its MD5 digest.
     */
    private void submitReset() {
        final String phone = phoneEdit.getText().toString();
        final String pwd = pwdEdit.getText().toString();
        final String yanzhengma = yanzhengmaEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            alertDialogUtil.showMessage("请输入手机号");
        } else if (TextUtils.isEmpty(yanzhengma)) {
            alertDialogUtil.showMessage("请输入验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            alertDialogUtil.showMessage("请输入密码");
        } else {
            // The phone is saved before the request, so LoginActivity shows it when this screen
            // returns, whether or not the reset succeeds.
            SPUtils.setUserPhone(this, phoneEdit.getText().toString());
            HttpParamModel param = new HttpParamModel();
            param.addParam("Phone", phone);
            param.addParam("ValidateCode", yanzhengma);
            param.addParam("Password", MD5Transfer.MD5(pwd));
            loadingDialog.show(null, "提交中...");
            httpUtil.requestParams(this, getClass().getName(), Config.URL.forgetPasswordUrl, param, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject resultVO) {
                    // Result code 2000 is the value LoginActivity checks for request 1006 to show
                    // its success message.
                    MimaZhaohuiActivity.this.setResult(2000);
                    MimaZhaohuiActivity.this.finish();
                }

                @Override
                public void onError(int statusCode) {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296396, 2131296357);
        UIHelper.createDefaultSystemBarTintManager(this);
        setupViews();
        restorePhone();
    }

    /**
     * Same key handling as the login screen, except the return button here simply finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == 80 || keyCode == KeyEvent.KEYCODE_CAMERA) {

        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Stops the countdown and restores the idle label, so after returning the user can request a
     * new code at once.
     */
    @Override
    protected void onPause() {
        super.onPause();
        countdownRunning = false;
        yanzhengmaBtn.setTextColor(Color.parseColor("#3ec3ba"));
        yanzhengmaBtn.setText("获取验证码");
    }

    @OnClick({R.id.return_btn, R.id.zhaohui_phone_clear_btn, R.id.zhaohui_pwd_clear_btn, R.id.yanzhengma_clear_btn, R.id.yanzhengma_btn, R.id.reg_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.zhaohui_phone_clear_btn:
                phoneEdit.setText("");
                break;
            case R.id.zhaohui_pwd_clear_btn:
                pwdEdit.setText("");
                break;
            case R.id.zhaohui_yanzhengma_clear_btn:
                yanzhengmaEdit.setText("");
                break;
            case R.id.zhaohui_yanzhengma_btn:
                // Same idle-label guard as the focus listener: a click during the countdown does
                // nothing.
                if (yanzhengmaBtn.getText().toString().equals("获取验证码")) {
                    sendValidateCode();
                }
                break;
            case R.id.zhaohui_submit_btn:
                submitReset();
                break;
            case R.id.return_btn:
                finish();
                break;
        }
    }

}
