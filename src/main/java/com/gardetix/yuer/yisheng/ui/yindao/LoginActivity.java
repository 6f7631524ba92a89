/*
 * Login screen for a doctor account. It prefills the last stored phone number, checks that both
 * fields are filled, then posts the phone, the MD5 of the password and stored channel and user
 * ids, and acts on the server's code. Code 1 stores a User and the logged-in flag through SPUtils
 * and opens MainActivity. Codes 4 and 5 open ShenheActivity with a flag for review failed or
 * review pending, and code 6 opens RenzhengJibenActivity. Any other code shows the server's
 * message, and the back key leads to an exit confirmation.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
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
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.yindao.LoginModel;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.ImeiUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.apache.http.Header;

public class LoginActivity extends BaseActivity {

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.login_phone)
	EditText phoneEdit;
	@BindView(R.id.login_password)
	EditText pwdEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		initUi();
		initData();
	}

	@OnClick({ R.id.title_return_btn, R.id.login_wangjimima_btn, R.id.login_zhuce_btn, R.id.login_submit_btn })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.title_return_btn:
			showDialog();
			break;
		case R.id.login_wangjimima_btn:
			// The typed phone is stored before leaving, and initData reads this same stored value
			// to prefill the field.
			SPUtils.setUserPhone(this, phoneEdit.getText().toString());
			Intent mimazhaohui = new Intent();
			mimazhaohui.setClass(LoginActivity.this, MimaZhaohuiActivity.class);
			startActivity(mimazhaohui);
			break;
		case R.id.login_zhuce_btn:
			SPUtils.setUserPhone(this, phoneEdit.getText().toString());
			Intent zhuce = new Intent();
			zhuce.setClass(LoginActivity.this, RegisterActivity.class);
			// Request code 1001. onActivityResult only passes results to the superclass, so
			// nothing here acts on this result.
			startActivityForResult(zhuce, 1001);
			break;
		case R.id.login_submit_btn:
			submit();
			break;
		}
	}

	private void initUi() {
		// The return button is hidden, yet onKeyDown still calls performClick on it, which runs
		// the click handler and shows the exit dialog.
		returnBtn.setVisibility(View.GONE);
		titleTxt.setText(R.string.denglu);
	}

	private void initData() {
		phoneEdit.setText(SPUtils.getUserPhone(this));
	}

	private void submit() {
		final String phone = phoneEdit.getText().toString();
		final String pwd = pwdEdit.getText().toString();

		// Empty fields stop the request early with a toast. No other check is made on the phone's
		// format.
		if (TextUtils.isEmpty(phone)) {
			UIHelper.showToast(getApplicationContext(), "请输入手机号");
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			UIHelper.showToast(getApplicationContext(), "请输入密码");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("Phone", phone);
		// The request sends the MD5 of the password, not the typed text. The same hash is kept in
		// User on success.
		params.put("Password", MD5Transfer.MD5(pwd));
		// The Identification fields come from stored channel and user ids, and IdentificationType
		// is always the string "1".
		params.put("Identification", SPUtils.getChannelId(this));
		params.put("IdentificationUserID", SPUtils.getUserid(this));
		params.put("IdentificationType", "1");
		params.put("VerNumber", ImeiUtil.getVersionName(this));
		LogUtil.i("params", "url=https://api.clinic.example/api/DReady/PostLog");
		// The progress dialog is hidden first in both onSuccess and onFailure, so every response
		// closes it.
		UIHelper.showProgress(this, null, "努力提交中...");
		httpUtil.post("https://api.clinic.example/api/DReady/PostLog", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				UIHelper.hideProgress();
				// A body that is not valid JSON is never parsed and shows a server error toast.
				// Exceptions while parsing or routing are caught and shown as a data error.
				boolean isVaild = GsonUtil.isValidJson(response);
				if (isVaild) {
					try {
						LoginModel result = GsonUtil.getParserData(response, LoginModel.class);
						if (result != null) {
							// Code 1 means logged in: the token and DoctorID from the response
							// become the stored user.
							if (result.getCode() == 1) {	// 登录成功
								User user = new User();
								user.setPhone(phone);
								user.setToken(result.getToken());
								user.setUserId(result.getDoctorID());
								user.setPassword(MD5Transfer.MD5(pwd));
								
								SPUtils.setUserInfo(getApplicationContext(), user);
								SPUtils.setLogin(LoginActivity.this, true);
								
								Intent main = new Intent();
								main.setClass(LoginActivity.this, MainActivity.class);
								startActivity(main);
								// finish removes the login screen after MainActivity is started.
								finish();
							} else if(result.getCode() == 4) { // 审核失败
								Intent shenheshibai = new Intent();
								shenheshibai.setClass(LoginActivity.this, ShenheActivity.class);
								shenheshibai.putExtra("shenhe", false);
								shenheshibai.putExtra("shenhe_msg", result.getExamineFailure());
								// The whole LoginModel is passed along with the review failure
								// message.
								shenheshibai.putExtra("model", result);
								startActivity(shenheshibai);
							} else if(result.getCode() == 5) { // 审核中
								Intent shenhezhong = new Intent();
								shenhezhong.setClass(LoginActivity.this, ShenheActivity.class);
								shenhezhong.putExtra("shenhe", true);
								startActivity(shenhezhong);
							} else if(result.getCode() == 6) { // 跳转到完善基本信息界面
								Intent intent = new Intent();
								intent.setClass(LoginActivity.this, RenzhengJibenActivity.class);
								intent.putExtra("DoctorID", result.getDoctorID());
								// Request code 1002, passing the DoctorID from the response.
								startActivityForResult(intent, 1002);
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
			public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
				throwable.printStackTrace();
				UIHelper.hideProgress();
				UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
			}
		});
	}

	@SuppressLint("NewApi")
	private void showDialog() {
		AlertDialog.Builder builder;
		// The Builder constructor that takes a theme exists only from API 11, hence the SDK check
		// and the lint suppression.
		if (Build.VERSION.SDK_INT >= 11)
			builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
		else
			builder = new AlertDialog.Builder(this);

		Dialog dialog = builder.setTitle("退出").setMessage("您是否退出程序?").setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).setNegativeButton("取消", null).setCancelable(false).create();
		dialog.show();
	}

	/**
	 * 返回、对焦、拍照键响应
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the exit dialog through the return button's handler. Focus and camera keys
		// are consumed, and other keys use default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only delegates, so results for request codes 1001 and 1002 are not handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
