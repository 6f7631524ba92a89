/*
 * Lets the signed-in doctor change the account password. submit checks the three form fields,
 * MD5-hashes both passwords through MD5Transfer and posts them with the user id and token, and the
 * server's result code then picks the outcome. The activity reports back through its result code:
 * 2000 after a successful change, 2001 when the user leaves by the title button or the back key.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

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
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.apache.http.Header;

public class XiugaiMimaActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.mima_xiugai_old_password)
    EditText oldPasswordEdit;
    @BindView(R.id.mima_xiugai_new_password1)
    EditText newPasswordEdit1;
    @BindView(R.id.mima_xiugai_new_password2)
    EditText newPasswordEdit2;

    /**
     * Loaded from preferences in onCreate; submit reads its id and token, so it must be set before
     * any submit runs.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mima_xiugai);
        ButterKnife.bind(this);
        user = SPUtils.getUserInfo(this);
        initUi();
        initData();
    }

    @OnClick({R.id.title_return_btn, R.id.mima_xiugai_submit_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                // Result 2001 tells the caller the screen was left without a change; a successful
                // change sets 2000 instead.
                setResult(2001);
                finish();
                break;
            case R.id.mima_xiugai_submit_btn:
                submit();
                break;
            default:
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.zhanghaoanquan);
    }

    private void initData() {

    }

    private void submit() {
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword1 = newPasswordEdit1.getText().toString();
        String newPassword2 = newPasswordEdit2.getText().toString();

        // The checks run in order and stop at the first failure without sending anything. Example:
        // old "a", new "b" and confirm "c" pass the first two checks and fail the match check; an
        // empty confirmation fails that same check.
        if (TextUtils.isEmpty(oldPassword)) {
            UIHelper.showToast(getApplicationContext(), "请输入旧密码");
            return;
        }
        else if (TextUtils.isEmpty(newPassword1)) {
            UIHelper.showToast(getApplicationContext(), "请输入新密码");
            return;
        }
        else if (TextUtils.isEmpty(newPassword2) || !newPassword1.equals(newPassword2)) {
            UIHelper.showToast(getApplicationContext(), "请确保密码一致");
            return;
        }
        RequestParams params = new RequestParams();

        params.put("DoctorID", user.getUserId());
        // Only the MD5 hashes of the old and new passwords are posted, not the typed text.
        params.put("OldPassword", MD5Transfer.MD5(oldPassword));
        params.put("NewPassword", MD5Transfer.MD5(newPassword1));
        params.put("Token", user.getToken());
        params.put("TokenType", "2");
        params.put("ID", user.getUserId());

        LogUtil.i("params", "url=http://www.service.example/api/DMy/PostUpdatePwd");
        // Every failure path below hides this progress dialog; the success path finishes the
        // activity instead.
        UIHelper.showProgress(this, null, "努力提交中...");
        httpUtil.post(Config.getBaseUrl() + "/api/DMy/PostUpdatePwd", params,
                new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        LogUtil.i("result", "result=" + response);
                        boolean isVaild = GsonUtil.isValidJson(response);
                        if (isVaild) {
                            try {
                                // A parse error throws into the catch below, which hides the
                                // progress dialog and shows a data-error toast.
                                ResultModel result = GsonUtil.getParserData(response,
                                        ResultModel.class);
                                if (result != null) {
                                    // Code 1 closes the screen with result 2000; -1 shows the
                                    // server message and sends the user to login; -2 and any other
                                    // code keep the form open and show the message.
                                    switch (result.getCode()) {
                                        case 1:
                                            UIHelper.showToast(getApplicationContext(), "修改密码成功");
                                            setResult(2000);
                                            finish();
                                            break;
                                        case -1:
                                            UIHelper.showToast(getApplicationContext(),
                                                    result.getMessage());
                                            UIHelper.gotoLogin(XiugaiMimaActivity.this);
                                            break;
                                        case -2:
                                            UIHelper.hideProgress();
                                            UIHelper.showToast(getApplicationContext(),
                                                    result.getMessage());
                                            break;
                                        default:
                                            UIHelper.hideProgress();
                                            UIHelper.showToast(getApplicationContext(),
                                                    result.getMessage());
                                            break;
                                    }

                                } else {
                                    UIHelper.hideProgress();
                                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                UIHelper.hideProgress();
                                UIHelper.showToast(getApplicationContext(), "数据异常");
                            }
                        } else {
                            UIHelper.hideProgress();
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse,
                            Throwable throwable) {
                        // A transport failure only hides the progress dialog and shows a toast,
                        // leaving the form filled so the user can retry.
                        throwable.printStackTrace();
                        UIHelper.hideProgress();
                        UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the title button, so it also sets result 2001 before finishing.
            returnBtn.performClick();
        }
        else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // consumed without any action
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true marks back, focus and camera keys as handled so the default key handling
        // does not run.
        return true;
    }
}
