/*
 * Runs a doctor registration form: it takes a phone number, a password with its confirmation, an
 * SMS verification code, an invitation code and agreement consent, then posts to two endpoints
 * through the inherited httpUtil. The send-code request starts a 60-second countdown. daojishi,
 * the run Runnable and onPause share the daojishiMiao and isRun fields to drive that countdown. A
 * successful registration stores the user through SPUtils and opens RenzhengJibenActivity with
 * request code 1002. This screen finishes with result 2000 only when that step returns 2000. The
 * phone number is saved on each request and filled back into the form by initData.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.yindao.RegisterModel;
import com.gardetix.yuer.yisheng.bean.yindao.YanzhengmaModel;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.apache.http.Header;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.register_yanzhengma_btn)
    Button yanzhengmaBtn;
    @BindView(R.id.register_daojishi_layout)
    LinearLayout daojishiLayout;
    @BindView(R.id.register_daojishi_txt)
    TextView daojishiTxt;
    @BindView(R.id.register_phone)
    EditText phoneEdit;
    @BindView(R.id.register_password)
    EditText pwdEdit;
    @BindView(R.id.register_password_queren)
    EditText pwdQuerenEdit;
    @BindView(R.id.register_yanzhengma)
    EditText yanzhengmaEdit;
    @BindView(R.id.register_yaoqingma)
    EditText yaoqingmaEdit;
    @BindView(R.id.xieyi_checkbox)
    CheckBox check;

    /**
     * Seconds left in the verification-code countdown. daojishi sets it back to 60 and each tick
     * of run takes one off.
     */
    private int daojishiMiao = 60;
    /**
     * Read by run on every tick. onPause clears it so a pending tick does not post the next one,
     * and daojishi sets it again when a new countdown starts.
     */
    private boolean isRun = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding has to happen before initUi and initData, because both use the bound views.
        ButterKnife.bind(this);
        initUi();
        initData();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown and brings the send button back, so the user can ask for a new code
        // after returning. daojishiMiao is left as it is because daojishi resets it.
        isRun = false;
        yanzhengmaBtn.setVisibility(View.VISIBLE);
        daojishiLayout.setVisibility(View.GONE);
    }
    @OnClick({R.id.title_return_btn,R.id.xieyi_link_webview_btn,R.id.register_submit_btn,R.id.register_yanzhengma_btn, R.id.xieyi_checkbox})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.title_return_btn:
                // The caller receives 2001 when the user leaves without registering. The back key
                // reaches this branch too, through onKeyDown.
                setResult(2001);
                finish();
                break;
            case R.id.xieyi_link_webview_btn:
                Intent guanyuwomen = new Intent();
                guanyuwomen.putExtra("url", "http://www.clinic-portal.example/HelperPage/Doctor/DRegAgreement.html");
                guanyuwomen.putExtra("title", "服务协议");
                guanyuwomen.setClass(this, WebViewActivity.class);
                startActivity(guanyuwomen);
                break;
            // Nothing happens on click; submit reads the checked state at submission time.
            case R.id.xieyi_checkbox:
                break;
            case R.id.register_yanzhengma_btn:
                sendYanzhengma();
                break;
            case R.id.register_submit_btn:
                submit();
                break;
        }
    }
    /**
     * Called only after the send-code response has code 1. It shows 60 and posts the first tick
     * one second later; run then posts each following tick itself.
     */
    private void daojishi() {
        isRun = true;
        daojishiMiao = 60;
        yanzhengmaBtn.setVisibility(View.GONE);
        daojishiLayout.setVisibility(View.VISIBLE);
        daojishiTxt.setText(""+daojishiMiao);
        daojishiTxt.postDelayed(run,1000);

    }
    Runnable run = new Runnable() {
        @Override
        public void run() {
            // When isRun is false this tick does nothing and posts no further tick, which ends the
            // chain.
            if(isRun){
                daojishiMiao--;
                // Starting from 60, ticks 1 to 59 show 59 down to 1. The 60th tick, about 60
                // seconds in, reaches 0, swaps the send button back in and posts nothing more.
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
        titleTxt.setText("医生入驻");

    }
    private void sendYanzhengma() {
        final String phone = phoneEdit.getText().toString();
        // The phone number is checked only for being empty, not for its format.
        if (TextUtils.isEmpty(phone)) {
            UIHelper.showToast(getApplicationContext(), "请输入手机号");
            return;
        }
        // Saved before the request is sent, so initData fills it in next time even if sending
        // fails.
        SPUtils.setUserPhone(this, phoneEdit.getText().toString());
        RequestParams params = new RequestParams();
        params.put("Phone", phone);
        params.put("Type", "1");
        LogUtil.i("params", "data=" + params.toString());
        LogUtil.i("params", "url=http://www.clinic-portal.example/api/Ready/PostRegCode");
        // Each callback below hides this progress dialog before doing anything else.
        UIHelper.showProgress(this, null, "努力发送中...");
        httpUtil.post("http://www.clinic-portal.example/api/Ready/PostRegCode", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtil.i("result", "result=" + response);
                UIHelper.hideProgress();
                // Non-JSON responses are not parsed and show the generic server-error toast. A
                // null parse result gets the same toast.
                boolean isVaild = GsonUtil.isValidJson(response);
                if (isVaild) {
                    try {
                        YanzhengmaModel result = GsonUtil.getParserData(response, YanzhengmaModel.class);
                        if (result != null) {
                            // Code 1 starts the countdown. Any other code shows the server's own
                            // message and leaves the send button visible.
                            if (result.getCode() == 1) {
                                daojishi();
                            } else {
                                UIHelper.showToast(getApplicationContext(), result.getMessage());
                            }
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e) {
                        // Any exception from parsing or from the model getters is caught here and
                        // shown as a data-error toast.
                        e.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }
    private void submit(){
        final String phone = phoneEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        String querenPwd = pwdQuerenEdit.getText().toString();
        String yanzhengma = yanzhengmaEdit.getText().toString();
        String yaoqingma = yaoqingmaEdit.getText().toString();
        // Checks run in order: phone, password, matching confirmation, verification code,
        // agreement. The first one that fails shows its toast and returns. The invitation code is
        // not checked and is sent even when empty.
        if( TextUtils.isEmpty(phone)){
            UIHelper.showToast(getApplicationContext(), "请输入手机号");
            return;
        }
        if( TextUtils.isEmpty(pwd)){
            UIHelper.showToast(getApplicationContext(), "请输入密码");
            return;
        }
        if( TextUtils.isEmpty(querenPwd) || !pwd.equals(querenPwd) ){
            UIHelper.showToast(getApplicationContext(), "请确保密码一致");
            return;
        }
        if( TextUtils.isEmpty(yanzhengma)){
            UIHelper.showToast(getApplicationContext(), "请输入验证码");
            return;
        }
        if( !check.isChecked() ){
            UIHelper.showToast(getApplicationContext(), "请阅读并确认服务协议");
            return;
        }
        SPUtils.setUserPhone(this, phoneEdit.getText().toString());
        RequestParams params = new RequestParams();
        params.put("Phone",phone);
        params.put("ValidateCode",yanzhengma);
        params.put("InvitationCode",yaoqingma);
        // Only the MD5Transfer.MD5 result of the password goes into the request, never the typed
        // text. The confirmation field is used only in the equality check above.
        params.put("Password", MD5Transfer.MD5(pwd));
        // The identification values come from SPUtils, the channel id and the stored user id, and
        // the type is fixed at "1".
        params.put("Identification",SPUtils.getChannelId(this));
        params.put("IdentificationUserID",SPUtils.getUserid(this));
        params.put("IdentificationType", "1");
        LogUtil.i("params","url=http://www.clinic-portal.example/api/DReady/PostReg");
        UIHelper.showProgress(this,null,"努力提交中...");
        httpUtil.post("http://www.clinic-portal.example/api/DReady/PostReg",params,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtil.i("result", "result=" + response);
                UIHelper.hideProgress();
                boolean isVaild = GsonUtil.isValidJson(response);
                if (isVaild) {
                    try {
                        RegisterModel result = GsonUtil.getParserData(response, RegisterModel.class);
                        if (result != null) {
                            // phone is the final local captured before the request, so the saved
                            // User has the number that was submitted even if the field has changed
                            // since. The user info is stored before the next step starts, and that
                            // step also receives the DoctorID.
                            if (result.getCode() == 1) {//注册成功
                                //保存用户信息
                                User user = new User();
                                user.setPhone(phone);
                                user.setUserId(result.getDoctorID());
                                user.setToken(result.getToken());
                                SPUtils.setUserInfo(getApplicationContext(), user);
                                Intent intent = new Intent();
                                intent.setClass(RegisterActivity.this, RenzhengJibenActivity.class);
                                intent.putExtra("DoctorID", result.getDoctorID());
                                startActivityForResult(intent, 1002);
                            } else {
                                UIHelper.showToast(getApplicationContext(), result.getMessage());
                            }
                            // Ends handling once a non-null result has been dealt with, whether it
                            // succeeded or not. Only a null result falls through to the toast
                            // below.
                            return;
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }
    private void initData() {
        // Reads back the number that sendYanzhengma or submit saved.
        phoneEdit.setText(SPUtils.getUserPhone(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // The back key is sent through the title button's click so that it returns 2001 in the
        // same way. Focus and camera keys are consumed with no action, and every other key gets
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            b = true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1002 with result 2000 closes this screen, and it passes 2000 on to its own
        // caller. Any other result keeps the form open so the user can try again, and super is
        // called in every case.
        switch (requestCode) {
            case 1002://注册基本信息
                 switch (resultCode) {
                     case 2000://注册成功
                         setResult(2000);
                         finish();
                         break;
                     default:
                         break;
                 }
                 break;
            default:
                 break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
