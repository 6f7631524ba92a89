/*
 * Lets the user set a new password: a text watcher shows the clear button only while the field has
 * text, and the submit button hashes the entry with MD5Transfer.MD5 and sends it as NewPwd to the
 * password-update URL. After a successful response a confirm dialog finishes the activity with
 * result code 2000; leaving by the return button or back key finishes without setting a result.
 */
package com.gardetix.yuer.yisheng.ui.wode;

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
import com.gardetix.yuer.yisheng.utils.AlertDialogUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONObject;

public class MimaXiugaiActivity extends BaseActivity{

    @BindView(R.id.returnBtn)
    ImageButton returnBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.pwdEdit)
    EditText pwdEdit;
    @BindView(R.id.pwdClearBtn)
    ImageButton pwdClearBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296396,R.layout.activity_mima_xiugai);
        UIHelper.createDefaultSystemBarTintManager(this);

        initViews();
    }

    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("修改密码");

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s; both hold the same text after a change, so
                // setText("") from the clear button hides the button again.
                if (!TextUtils.isEmpty(pwdEdit.getText().toString())) {
                    pwdClearBtn.setVisibility(View.VISIBLE);
                } else {
                    pwdClearBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({ R.id.returnBtn, R.id.pwdClearBtn, R.id.submitBtn})
    public void onclick(View v) {
        switch(v.getId()){
            case R.id.returnBtn :
                finish();
                break;
            case R.id.pwdClearBtn :
                pwdEdit.setText("");
                break;
            case R.id.submitBtn :
                submitNewPassword();
                break;
        }
    }

    private void submitNewPassword(){
        String pwd = pwdEdit.getText().toString();
        // An empty entry shows a prompt and sends no request; whitespace-only input is not empty
        // and passes this check.
        if (TextUtils.isEmpty(pwd)) {
            alertDialogUtil.showMessage("请输入新密码");
            return ;
        }
        HttpParamModel p = new HttpParamModel();
        // The parameter carries the hash, not the plain text typed into pwdEdit.
        p.addParam("NewPwd", MD5Transfer.MD5(pwd));

        loadingDialog.show(null, "提交中...");
        httpUtil.requestParams(this, getClass().getName(), Config.URL.updatePwdUrl, p, new HttpResponseHandler() {

            @Override
            public void onError(int statusCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject responseResult) {
                alertDialogUtil.showDialog4("修改成功，请重新登录", "确定", new AlertDialogUtil.AlertDialogCallBack() {

                    @Override
                    public void onConfirm() {
                        // Only this path sets result 2000, so the caller can tell a completed
                        // change from a plain return.
                        setResult(2000);
                        finish();

                    }
                });

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back behaves exactly like the return button, so it finishes without setting a
            // result.
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed without action
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
