/*
 * Lets the signed-in user type free text and submit it to the server. onCreate binds the views,
 * loads the stored User once and sets the title bar. After that, the submit button drives
 * commitData, which rejects empty text locally and otherwise shows a progress dialog and posts the
 * text with the user's ID and token. Both response callbacks hide that dialog, then report
 * success, the server's message or a generic error as a toast.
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
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.apache.http.Header;

public class YijianfankuiActivity extends BaseActivity {

	/**
	 * 标题返回按钮
	 */
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;

	/**
	 * 标题文本
	 */
	@BindView(R.id.title_txt)
	TextView titleTxt;

	/**
	 * 反馈意见
	 */
	@BindView(R.id.yijianfankui_edit)
	EditText contentEdit;

	/**
	 * Read from SPUtils in onCreate before any click can happen; commitData takes both the ID and
	 * the token from it.
	 */
	private User user;

	@OnClick({ R.id.title_return_btn, R.id.yijianfankui_submit_btn })
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.title_return_btn:
			finish();
			break;

		case R.id.yijianfankui_submit_btn: {
			commitData();
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yijianfankui);
		// Binding must come before initUi, which touches returnBtn and titleTxt; without it those
		// fields would still be null.
		ButterKnife.bind(this);
		user = SPUtils.getUserInfo(this);
		initUi();
		initData();
	}

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText(R.string.yijianfankui);
	}

	private void initData() {

	}

	private void commitData() {
		String content = contentEdit.getText().toString();
		// TextUtils.isEmpty treats both null and the empty string as empty; text made only of
		// spaces still passes and is sent.
		if (TextUtils.isEmpty(content)) {
			UIHelper.showToast(this, "请输入反馈意见");
			return;
		}
		UIHelper.showProgress(this, null, "提交中...");
		RequestParams params = new RequestParams();
		// The user ID goes out twice, as DoctorID and as ID, next to the token; TokenType is the
		// fixed string "2".
		params.put("DoctorID", user.getUserId());
		params.put("Content", content);
		params.put("Token", user.getToken());
		params.put("TokenType", "2");
		params.put("ID", user.getUserId());
		LogUtil.i("params", "url=http://www.service-host.example/api/DSetUp/PostFeedback");
		httpUtil.post(Config.getBaseUrl() + "/api/DSetUp/PostFeedback", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, String arg2) {
						LogUtil.i("result", "result=" + arg2);
						UIHelper.hideProgress();
						// Only a body that GsonUtil accepts as JSON is parsed; any other body
						// shows the generic server-error toast.
						boolean isVaild = GsonUtil.isValidJson(arg2);
						if (isVaild) {
							try {
								ResultModel result = GsonUtil.getParserData(arg2, ResultModel.class);
								if (result != null) {
									// Any code other than 1 shows the message text the server sent
									// back.
									if (result.getCode() == 1) {// 回执成功
										UIHelper.showToast(YijianfankuiActivity.this, "您的宝贵意见提交成功");
									} else {
										UIHelper.showToast(YijianfankuiActivity.this, result.getMessage());
									}
								} else {
									UIHelper.showToast(YijianfankuiActivity.this, "服务器异常,请稍后再试");
								}

							} catch (Exception e) {
								e.printStackTrace();
								// A parse exception ends here and is shown as a data error instead
								// of escaping the callback.
								UIHelper.showToast(YijianfankuiActivity.this, "数据异常");
							}
						} else {
							UIHelper.showToast(YijianfankuiActivity.this, "服务器异常,请稍后再试");
						}

					}

					@Override
					public void onFailure(int arg0, Header[] arg1, String arg2,
							Throwable arg3) {
						// The progress dialog opened in commitData is closed on failure as well as
						// on success.
						arg3.printStackTrace();
						UIHelper.hideProgress();
						UIHelper.showToast(YijianfankuiActivity.this, "网络异常,请稍后再试");
					}
				});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through the return button so it takes the same path as tapping it; focus
		// and camera keys are consumed by returning true, and every other key gets the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
