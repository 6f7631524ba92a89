/*
 * Runs the doctor login screen. It checks the phone and password, posts them with the password
 * MD5-hashed, and routes on the returned ResultCode. Code 1 saves the session, logs into IM and
 * opens the main screen. Codes 4 and 5 open the qualification-review screen, and code 6 opens the
 * qualification form. The phone number is shared through SPUtils with the register and
 * forgot-password screens: it is saved before either is opened and re-read when the
 * forgot-password screen returns.
 */
package com.gardetix.yuer.yisheng.ui.login;

import android.content.Intent;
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
import com.gardetix.yuer.yisheng.im.business.LoginBusiness;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.yindao.ShenheActivity;
import com.gardetix.yuer.yisheng.utils.AlertDialogUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.tencent.imsdk.TIMCallBack;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.phone_clear_btn)
    ImageButton phoneClearBtn;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.pwd_clear_btn)
    ImageButton pwdClearBtn;

    /**
     * Every branch ends in goToMain, so missing IM credentials or a failed IM login never keep the
     * user off the main screen. A null data object also goes straight to main.
     */
    private void loginIm(JSONObject data) {
        if (data != null) {
            String openImId = ModelUtil.getStringByPath(data, "OpenIMAccount");
            String openImPwd = ModelUtil.getStringByPath(data, "OpenIMPwd");
            if (!TextUtils.isEmpty(openImId) && !TextUtils.isEmpty(openImPwd)) {
                //保存用户openIM的账号和密码
                SPUtils.setOpenimId(this, openImId);
                SPUtils.setOpenimPwd(this, openImPwd);
                //进行登录IM
                LoginBusiness.loginIm(openImId, openImPwd, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        goToMain();
                    }

                    @Override
                    public void onSuccess() {
                        goToMain();
                    }
                });
            } else {
                goToMain();
            }
        } else {
            goToMain();
        }
    }

    /**
     * Each clear button is visible only while its field holds text. afterTextChanged also fires on
     * programmatic setText, so clearing a field or restoring the phone updates the button too.
     */
    private void setupViews() {
        titleTxt.setText("登录");

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field's current text is read directly, not the Editable passed in; here both
                // hold the same content.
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
    }

    /**
     * Prefills the phone field from SPUtils. The register and forgot-password branches of onclick
     * write that value before leaving, and a successful login stores it through saveUserInfo.
     */
    private void restorePhone() {
        String phone = SPUtils.getUserPhone(this);
        phoneEdit.setText(phone);
    }

    /**
     * Dismisses the loading dialog shown by submitLogin, then finishes this activity so Back from
     * the main screen does not return to login.
     */
    private void goToMain() {
        loadingDialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        LoginActivity.this.finish();
    }

    /**
     * Validates in order, phone then password, so at most one prompt appears. The password is only
     * sent as its MD5 digest, never as typed.
     */
    private void submitLogin() {
        final String phone = phoneEdit.getText().toString();
        final String pwd = pwdEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            alertDialogUtil.showMessage("请输入手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            alertDialogUtil.showMessage("请输入密码");
        } else {
            HttpParamModel param = new HttpParamModel();
            param.addParam("Phone", phone);
            param.addParam("Password", MD5Transfer.MD5(pwd));
            // The dialog stays up until goToMain or onError dismisses it.
            loadingDialog.show(null, "提交中...");

            httpUtil.postParams(this, getClass().getName(), Config.URL.doctorLoginUrl, param,
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject resultVO) {
                            // Result codes other than 1, 4, 5 and 6 fall through the switch with
                            // no action here.
                            switch (ModelUtil.getIntByPath(resultVO, "ResultCode")) {
                                case 1:
//                                    登录成功
                                    SPUtils.saveUserInfo(LoginActivity.this, phone, MD5Transfer.MD5(pwd), ModelUtil.getStringByPath(resultVO, "DoctorID"), ModelUtil.getStringByPath(resultVO, "Token"));
                                    SPUtils.setLogin(LoginActivity.this, true);
                                    // The key "OpemImMsg" is used as spelled. Whatever object
                                    // comes back is passed on, and loginIm treats null as going
                                    // straight to main.
                                    loginIm(ModelUtil.getJSONObjectByPath(resultVO, "OpemImMsg"));
                                    break;
                                case 4:
//                                    资质审核被拒
                                    Intent intent = new Intent();
                                    intent.setClass(LoginActivity.this, ShenheActivity.class);
                                    // shenhe=false marks a rejected review. The rejection reason
                                    // and the whole response, as a JSON string, travel with it.
                                    intent.putExtra("shenhe", false);
                                    String msg = ModelUtil.getStringByPath(resultVO, "ExamineFailure");
                                    intent.putExtra("shenhe_msg", msg);
                                    intent.putExtra("data", resultVO.toString());
                                    startActivity(intent);
                                    break;
                                case 5:
//                                    资质审核中
                                    Intent intent2 = new Intent();
                                    intent2.setClass(LoginActivity.this, ShenheActivity.class);
                                    // shenhe=true marks a review still pending, so no further data
                                    // is passed.
                                    intent2.putExtra("shenhe", true);
                                    startActivity(intent2);
                                    break;
                                case 6:
//                                    未填资质
                                    Intent intent3 = new Intent();
                                    intent3.setClass(LoginActivity.this, RenzhengJibenActivity.class);
                                    // The qualification form receives DoctorID from the login
                                    // response so it can submit for this doctor.
                                    intent3.putExtra("DoctorID", ModelUtil.getStringByPath(resultVO, "DoctorID"));
                                    startActivity(intent3);
                                    break;
                            }
                        }

                        @Override
                        public void onError(int statusCode) {
                            loadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Cancel has a null callback and only closes the dialog. Confirm finishes the activity.
     */
    private void confirmExit() {
        alertDialogUtil.showDialog2("退出", "您是否退出程序?", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onConfirm() {
                LoginActivity.this.finish();
            }
        });
    }

    /**
     * Only request 1006, the forgot-password screen started in onclick, is handled here. Result
     * 2000 is what that screen sets after a successful reset. Request 1001 from registration goes
     * only to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1006:
                switch (resultCode) {
                    case 2000:
                        alertDialogUtil.showMessage("修改成功，请登录");
                        break;
                    default:

                        break;
                }
                // The phone is refreshed whatever the result, because the forgot-password screen
                // saves the phone it used through SPUtils.
                phoneEdit.setText(SPUtils.getUserPhone(this));
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296396, 2131296348);
        UIHelper.createDefaultSystemBarTintManager(this);
        // Callers can open this screen with a "msg" extra, which is shown once as a dialog.
        String msg = getIntent().getStringExtra("msg");
        if (!TextUtils.isEmpty(msg)) {
            alertDialogUtil.showMessage(msg);
        }
        // setupViews runs before restorePhone, so the phone watcher is already attached when the
        // saved number is filled in and the clear button shows.
        setupViews();
        restorePhone();
    }

    /**
     * Back is routed to the return button, which asks for exit confirmation. Key code 80 and the
     * camera key are swallowed by returning true. All other keys get default handling.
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
     * Register and forgot-password save the typed phone first, so the next screen can read it
     * back. For example, MimaZhaohuiActivity's restorePhone prefills from this value.
     */
    @OnClick({R.id.return_btn, R.id.phone_clear_btn, R.id.pwd_clear_btn, R.id.login_btn, R.id.forgot_pwd_btn, R.id.register_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.phone_clear_btn:
                phoneEdit.setText("");
                break;
            case R.id.pwd_clear_btn:
                pwdEdit.setText("");
                break;
            case R.id.login_btn:
                submitLogin();
                break;
            case R.id.register_btn:
                SPUtils.setUserPhone(this, phoneEdit.getText().toString());
                Intent intent = new Intent();
                intent.setClass(this, RegisterActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.forgot_pwd_btn:
                SPUtils.setUserPhone(this, phoneEdit.getText().toString());
                Intent intent2 = new Intent();
                intent2.setClass(this, MimaZhaohuiActivity.class);
                startActivityForResult(intent2, 1006);
                break;
            case R.id.return_btn:
                confirmExit();
                break;
        }
    }

}
