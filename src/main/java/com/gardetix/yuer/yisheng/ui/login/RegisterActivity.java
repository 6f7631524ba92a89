/*
 * Runs the first registration step: it collects phone number, verification code, password and an
 * optional invitation code, checks them locally and posts them to the registration URL. On success
 * it stores the account and opens the next activity with the returned DoctorID. The code button's
 * label also serves as its state. While the label reads "获取验证码", a tap or focusing the code field
 * requests a code. A successful request starts a self-reposting countdown, which onPause stops by
 * clearing countingDown.
 */
package com.gardetix.yuer.yisheng.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONObject;

/**
 * 注册 第一步
 */
public class RegisterActivity extends BaseActivity {

	/**
	 * These fields are filled by ButterKnife.bind in onCreate and must not be used before it runs.
	 */
	@BindView(R.id.return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.yanzhengma_btn)
	TextView yanzhengmaBtn;
	@BindView(R.id.phone_edit)
	EditText phoneEdit;
	@BindView(R.id.phone_clear_btn)
	ImageButton phoneClearBtn;
	@BindView(R.id.pwd_edit)
	EditText pwdEdit;
	@BindView(R.id.pwd_clear_btn)
	ImageButton pwdClearBtn;
	@BindView(R.id.yanzhengma_edit)
	EditText yanzhengmaEdit;
	@BindView(R.id.yanzhengma_clear_btn)
	ImageButton yanzhengmaClearBtn;
	@BindView(R.id.yaoqingma_edit)
	EditText yaoqingmaEdit;
	@BindView(R.id.yaoqingma_clear_btn)
	ImageButton yaoqingmaClearBtn;
	@BindView(R.id.check)
	CheckBox check;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content must be set before binding, because binding looks the ids up in the inflated
		// layout.
		setContentLayout(R.layout.title_layout, R.layout.activity_register);
		ButterKnife.bind(this);
		UIHelper.createDefaultSystemBarTintManager(this);
		setupListeners();
		// This runs after setupListeners, so the phone watcher already exists and shows the phone
		// clear button when a saved number is filled in.
		fillSavedPhone();
	}

	/**
	 * Seconds left before another code may be requested. startCountdown resets it to 60.
	 */
	private int countdown = 60;
	/**
	 * When false, a pending countdownTask does nothing and does not repost itself, which ends the
	 * chain.
	 */
	private boolean countingDown = true;
	/**
	 * Ticks once a second by reposting itself on the button. From 60 the label shows 59, 58 and so
	 * on down to 1. On the 60th tick countdown reaches 0 and the label returns to "获取验证码", which
	 * re-enables requesting a code.
	 */
	Runnable countdownTask = new Runnable() {
		@Override
		public void run() {
			if (countingDown) {
				countdown--;
				if (countdown <= 0) {
					yanzhengmaBtn.setTextColor(Color.parseColor("#3ec3ba"));
					yanzhengmaBtn.setText("获取验证码");
				} else {
					yanzhengmaBtn.setText(String.format("%s", countdown));
					yanzhengmaBtn.postDelayed(countdownTask, 1000);
				}
			}
		}
	};

	// 开始倒数计时
	private void startCountdown() {
		// Setting the flag back to true lets a new countdown run after onPause had stopped an
		// earlier one.
		countingDown = true;
		countdown = 60;
		yanzhengmaBtn.setTextColor(UIHelper.getColor2((Context) this, R.color.bg_lightgray));
		yanzhengmaBtn.setText(String.format("%s", countdown));
		yanzhengmaBtn.postDelayed(countdownTask, 1000);
	}

	private void setupListeners() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("欢迎加入我们");
		
		// Each watcher shows its field's clear button while the field has text and hides it once
		// the field is empty, including after a clear button empties it.
		phoneEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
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
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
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
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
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

		yaoqingmaEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(yaoqingmaEdit.getText().toString())) {
					yaoqingmaClearBtn.setVisibility(View.VISIBLE);
				} else {
					yaoqingmaClearBtn.setVisibility(View.GONE);
				}
			}
		});

		// Focusing the code field requests a code automatically, but only while the label is idle;
		// during a countdown the label holds a number, so nothing is sent.
		yanzhengmaEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (yanzhengmaBtn.getText().toString().equals("获取验证码")) {
						sendValidateCode();
					}
				}
			}
		});
	}

	// 发送验证码
	private void sendValidateCode() {
		String phone = phoneEdit.getText().toString();
		// An empty phone number stops the request with a toast.
		if (TextUtils.isEmpty(phone)) {
            toastUtil.showToast("请输入手机号");
			return;
		}
		// The phone is saved before the request and even if the request fails.
		SPUtils.setUserPhone(this, phoneEdit.getText().toString()); // app记录当前输入的手机号，用于下次使用
		HttpParamModel params = new HttpParamModel();
		params.addParam("Phone", phone);

		loadingDialog.show(null, "发送中...");
		httpUtil.postParams(this, this.getClass().getName(), Config.URL.regCodeUrl,
				params, new HttpResponseHandler() {
					@Override
					public void onError(int code) {
						loadingDialog.dismiss();
					}

					@Override
					public void onSuccess(JSONObject obj) {
						// The countdown starts only after the server accepts the request. On error
						// the label stays "获取验证码" and the user can retry.
						startCountdown();
					}
				});

	}

	// 提交注册
	private void submitRegistration() {
		// These values are final because the success handler captures phone and pwd.
		final String phone = phoneEdit.getText().toString();
		final String pwd = pwdEdit.getText().toString();
		final String yanzhengma = yanzhengmaEdit.getText().toString();
		final String yaoqingma = yaoqingmaEdit.getText().toString();
		// Fields are checked in a fixed order: phone, code, password, then the agreement checkbox.
		// Only the first missing item produces a toast.
		if (TextUtils.isEmpty(phone)) {
            toastUtil.showToast("请输入手机号");
			return;
		} else if (TextUtils.isEmpty(yanzhengma)) {
            toastUtil.showToast("请输入验证码");
			return;
		} else if (TextUtils.isEmpty(pwd)) {
            toastUtil.showToast("请输入密码");
			return;
		} else if (!check.isChecked()) {
            toastUtil.showToast("请阅读并确认用户协议");
			return;
		}
		SPUtils.setUserPhone(this, phoneEdit.getText().toString()); // app记录当前输入的手机号，用于下次使用
		HttpParamModel params = new HttpParamModel();
		params.addParam("Phone", phone);
		params.addParam("ValidateCode", yanzhengma);
		// The password goes through MD5Transfer.MD5 before sending. The success handler stores the
		// same transformed value, not the typed text.
		params.addParam("Password", MD5Transfer.MD5(pwd));
		// An empty invitation code is left out of the request entirely rather than sent blank.
		if (!TextUtils.isEmpty(yaoqingma)) {
			params.addParam("InvitationCode", yaoqingma);
		}

		loadingDialog.show(null, "提交中...");
		httpUtil.postParams(this, this.getClass().getName(), Config.URL.regOneUrl,
				params, new HttpResponseHandler() {
					@Override
					public void onError(int code) {
						loadingDialog.dismiss();
					}

					@Override
					public void onSuccess(JSONObject obj) {
						// The DoctorID read from the response is both stored here and passed to
						// RenzhengJibenActivity below.
						SPUtils.saveUserInfo(RegisterActivity.this, phone,
								MD5Transfer.MD5(pwd),
								ModelUtil.getStringByPath(obj, "DoctorID"), "");
						Intent intent = new Intent();
						intent.setClass(RegisterActivity.this,
								RenzhengJibenActivity.class);
						intent.putExtra("DoctorID",
								ModelUtil.getStringByPath(obj, "DoctorID"));
						startActivity(intent);
						// The activity is finished so that going back from the next step does not
						// return to this form.
						finish();
					}
				});
	}

	// 填出用户最近一次使用的手机号
	private void fillSavedPhone() {
		phoneEdit.setText(SPUtils.getUserPhone(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is routed through the return button's click, so it ends with the same
			// setResult(2001) and finish as tapping that button.
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
			// 屏蔽对焦键和拍照键
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning true consumes back, focus and camera keys so the default handling does not
		// run.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the flag makes the next pending tick a no-op. The label is reset at once, so
		// after resuming the button can request a new code.
		countingDown = false;
		yanzhengmaBtn.setTextColor(Color.parseColor("#3ec3ba"));
		yanzhengmaBtn.setText("获取验证码");
	}

	@OnClick({R.id.return_btn, R.id.yanzhengma_btn, R.id.phone_clear_btn, R.id.pwd_clear_btn, R.id.yanzhengma_clear_btn, R.id.yaoqingma_clear_btn, R.id.check, R.id.submit_btn, R.id.user_agreement_link})
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.return_btn:
			// The caller receives result code 2001 when the user leaves through the return button
			// or the back key.
			setResult(2001);
			finish();
			break;
		case R.id.phone_clear_btn:
			phoneEdit.setText("");
			break;
		case R.id.yanzhengma_clear_btn:
			yanzhengmaEdit.setText("");
			break;
		case R.id.pwd_clear_btn:
			pwdEdit.setText("");
			break;
		case R.id.yaoqingma_clear_btn:
			yaoqingmaEdit.setText("");
			break;
		case R.id.yanzhengma_btn:
			// While a countdown is showing, a tap on the label is ignored.
			if (yanzhengmaBtn.getText().toString().equals("获取验证码")) {
				sendValidateCode();
			}
			break;
		case R.id.submit_btn:
			submitRegistration();
			break;
		// The agreement page opens in WebViewActivity with its URL and title passed as extras.
		// R.id.check is bound to this method but has no case, so a click on it only toggles the
		// box.
		case R.id.user_agreement_link:
			Intent intent = new Intent();
			intent.putExtra("url", Config.URL.doctorAgreementUrl);
			intent.putExtra("title", "用户协议");
			intent.setClass(this, WebViewActivity.class);
			startActivity(intent);
			break;
		}
	}
}
