/*
 * Final step of a forgotten-password reset: the launching Intent supplies a phone number and a
 * verification code, and the user types a new password twice. Once both entries match, the phone,
 * an MD5 digest of the password and the code are posted to the PostForgetPwd endpoint. The
 * server's JSON reply decides the outcome: success sets result 2000 and closes the screen, while
 * the title return button and the back key set result 2001.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import com.gardetix.yuer.yisheng.app.Config;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.ResultModel;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.apache.http.Header;

public class MimaChongzhiActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.mima_chongzhi_new_password)
    EditText newPasswordEdit;
    @BindView(R.id.mima_chongzhi_new_password2)
    EditText newPasswordEdit2;
    /**
     * Both start empty, but onCreate replaces them with getStringExtra, which yields null when the
     * caller did not put that extra.
     */
    private String phone = "";
    private String yanzhengma = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mima_chongzhi);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        yanzhengma = getIntent().getStringExtra("yanzhengma");
        initUi();
        initData();
    }

    @OnClick({R.id.mima_chongzhi_submit_btn, R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.mima_chongzhi_submit_btn:
                submit();
                break;
            case R.id.title_return_btn:
                // Result 2001 marks a cancelled reset, so the caller can tell it apart from the
                // 2000 that is set on success.
                setResult(2001);
                this.finish();
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.wangjimima);
    }

    private void initData() {

    }

    private void submit() {
        String newPassword = newPasswordEdit.getText().toString();
        String newPassword2 = newPasswordEdit2.getText().toString();
        // Checks run in order: an empty first entry gives one prompt, and a blank or differing
        // second entry gives the mismatch prompt. For example, "abc" and "abd" fail the equals
        // check. Only the first entry is ever sent.
        if (TextUtils.isEmpty(newPassword)) {
            UIHelper.showToast(getApplicationContext(), "请输入重置密码");
        } else if (TextUtils.isEmpty(newPassword2) || !newPassword.equals(newPassword2)) {
            UIHelper.showToast(getApplicationContext(), "请确保密码一致");
        } else {
            RequestParams params = new RequestParams();
            params.put("Phone", phone);
            // The server receives the MD5 digest from MD5Transfer rather than the typed text.
            params.put("Password", MD5Transfer.MD5(newPassword));
            params.put("ValidateCode", yanzhengma);
            LogUtil.i("params", "url=http://www.clinic-service.example/api/DMy/PostForgetPwd");
            // The progress dialog stays up until a callback runs, and both onSuccess and onFailure
            // hide it before showing any toast.
            UIHelper.showProgress(this, null, "努力提交中...");
            httpUtil.post(Config.getBaseUrl() + "/api/DMy/PostForgetPwd", params, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    LogUtil.i("result", "result=" + response);
                    UIHelper.hideProgress();
                    // A body that is not valid JSON is never parsed and gets the server-error
                    // toast, while a parse that throws gets the data-error toast instead.
                    boolean isVaild = GsonUtil.isValidJson(response);
                    if (isVaild) {
                        try {
                            ResultModel result = GsonUtil.getParserData(response, ResultModel.class);
                            if (result != null) {
                                // Only code 1 counts as success. Any other code shows the message
                                // the server returned.
                                if (result.getCode() == 1) {
                                    UIHelper.showToast(getApplicationContext(), "重置密码成功");
                                    setResult(2000);
                                    finish();
                                } else {
                                    UIHelper.showToast(getApplicationContext(), result.getMessage());
                                }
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
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    // The async HTTP library routes transport failures and non-2xx status codes
                    // here, so all of them share one network-error toast.
                    error.printStackTrace();
                    UIHelper.hideProgress();
                    UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent through the title button's click so it takes the same path, setting 2001
        // and finishing. Focus and camera keys return true without acting, and every other key
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
