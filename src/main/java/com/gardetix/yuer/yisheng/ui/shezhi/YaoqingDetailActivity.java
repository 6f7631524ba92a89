/*
 * Shows the signed-in doctor's list of invitations. onCreate binds the views, reads the stored
 * user, attaches an adapter to the list, shows a progress dialog and posts a request for the list.
 * The response handler closes the dialog, parses a JSON array into the shared datas list and hands
 * that list to the adapter. Any failure leaves the list untouched and shows a toast instead. The
 * back key is routed through the title-bar return button, so both paths end in finish().
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import com.gardetix.yuer.yisheng.app.Config;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.shezhi.YaoqingDetailItemModel;
import com.gardetix.yuer.yisheng.ui.adapter.YaoqingDetailAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class YaoqingDetailActivity extends BaseActivity {

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.listview)
	ListView listview;

	private User user;

	private YaoqingDetailAdapter adapter;

	/**
	 * Backing list for the adapter: each successful load clears it and refills it, so the same
	 * list object is kept.
	 */
	private List<YaoqingDetailItemModel> datas = new ArrayList<YaoqingDetailItemModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaoqing_detail);
		ButterKnife.bind(this);
		// getDatas reads the id and token from this user, so it must be loaded before the request
		// is sent.
		user = SPUtils.getUserInfo(this);
		// Must run before getDatas, because initData needs the adapter created here once a
		// response arrives.
		initUi();

		// Both onSuccess and onFailure call hideProgress, so the dialog closes whatever the
		// outcome.
		UIHelper.showProgress(this, null, "努力加载中...");
		getDatas();
	}

	@OnClick({ R.id.title_return_btn })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.title_return_btn:
			finish();
			break;
		default:
			break;
		}

	}

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("我的邀请");
		adapter = new YaoqingDetailAdapter(this);
		listview.setAdapter(adapter);

	}

	private void initData() {
		// Passes the refreshed list to the adapter's overload that takes a list.
		adapter.notifyDataSetChanged(datas);
	}

	private void getDatas() {
		RequestParams params = new RequestParams();
		// The user id is sent twice, as DoctorID and as ID, and TokenType is always "2".
		params.put("DoctorID", user.getUserId());
		params.put("Token", user.getToken());
		params.put("TokenType", "2");
		params.put("ID", user.getUserId());

		LogUtil.i("params", "url=http://www.service-host.example/api/DMy/PostMyInvitationList");
		httpUtil.post(Config.getBaseUrl() + "/api/DMy/PostMyInvitationList", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						LogUtil.i("result", "result=" + response);
						// The dialog is hidden before parsing, so it also closes when the body
						// turns out to be invalid.
						UIHelper.hideProgress();

						// If the body is not valid JSON, a server-error toast is shown and the
						// previous list stays on screen.
						boolean isVaild = GsonUtil.isValidJson(response);
						if (isVaild) {
							try {
								List<YaoqingDetailItemModel> result = GsonUtil.getParserList(response,
										YaoqingDetailItemModel.class);
								// A null parse result also keeps the previous list and shows the
								// server-error toast.
								if (result != null) {
									datas.clear();
									datas.addAll(result);
									initData();
								} else {
									UIHelper.showToast(getApplicationContext(),
											"服务器异常,请稍后再试");
								}
							} catch (Exception e) {
								e.printStackTrace();
								// A parse exception is reported as a data error, which is a
								// different toast from the server-error cases.
								UIHelper.showToast(getApplicationContext(),
										"数据异常");
							}

						} else {
							UIHelper.showToast(getApplicationContext(),
									"服务器异常,请稍后再试");
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						throwable.printStackTrace();
						UIHelper.hideProgress();// 取消等待对话框
						UIHelper.showToast(getApplicationContext(),
								"网络异常,请稍后再试");
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 拦截返回、对焦和拍照键
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The Back key clicks the return button, so it takes the same finish() path as a tap,
			// and the method then returns true.
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			// The Focus and Camera keys are consumed and do nothing.
			return true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
