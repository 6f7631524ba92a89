/*
 * Lets the user move wallet balance out to one of their bank cards. onCreate hides the list and
 * fetches the account data; getDatas stores it in model, copies its cards into datas and calls
 * initData, which fills the header and footer and shows or hides the add-card row. Tapping a card
 * row sets selectIndex. The footer's submit button runs commitData, which checks the amount
 * against model and the agreement box before posting it with the selected card's ID. Returning
 * from the add-card screen with 2000 re-runs getDatas; a finished transfer ends with result 2000
 * and the return button with 2001.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.ResultModel;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.shezhi.YinhangkaItemModel;
import com.gardetix.yuer.yisheng.bean.shezhi.YuerZhuanchuViewModel;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.adapter.YuezhuanchuAdapter;
import com.gardetix.yuer.yisheng.ui.wode.AddYinhangkaActivity;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class YueZhuanchuActivity extends BaseActivity {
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

	@BindView(R.id.listview)
	ListView listview;

	/**
	 * These header and footer widgets are not bound by ButterKnife; getHeaderView and
	 * getFooterView find them in their own inflated layouts, so they are set only once initUi has
	 * run.
	 */
	private RelativeLayout addYinhangkaBtn;
	private TextView zongeTxt;// 提现总金额
	private EditText zhuanchuEdit;// 提现输入金额
	private TextView xianeTxt;// 限额信息
	private TextView daozhangValue;// 最快到账
	private TextView daozhangTitle;
	private CheckBox check;// 提现协议
	private TextView xieyiLink;// 提现协议
	private Button submitBtn;// 申请提现

	/**
	 * Null until the first successful getDatas response; initData and commitData read the limit,
	 * balance and arrival time from it.
	 */
	private YuerZhuanchuViewModel model;
	private User user;

	private YuezhuanchuAdapter adapter;

	/**
	 * The same list instance lives as long as the activity; getDatas clears and refills it, and it
	 * is handed to the adapter together with selectIndex.
	 */
	private List<YinhangkaItemModel> datas = new ArrayList<YinhangkaItemModel>();

	/**
	 * Index into datas, not a ListView position; it starts at the first card.
	 */
	private int selectIndex = 0;// 选中的银行卡

	@OnClick({ R.id.title_return_btn })
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.title_return_btn:
			// Result 2001 marks leaving through the return button or the back key; a successful
			// submit sets 2000 and finishes without passing here.
			setResult(2001);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yuezhuanchu);
		ButterKnife.bind(this);
		user = SPUtils.getUserInfo(this);
		initUi();
		// The list stays hidden until getDatas reaches onSuccess; on a network failure it stays
		// hidden.
		listview.setVisibility(View.GONE);
		UIHelper.showProgress(this, null, "努力加载中...");
		getDatas();
	}

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText(R.string.yuezhuanchu);
		adapter = new YuezhuanchuAdapter(this);
		// Header and footer are added before setAdapter, as older ListView versions require.
		listview.addHeaderView(getHeaderView());
		listview.addFooterView(getFooterView());
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// ListView positions count the header row, so subtracting the header count maps a
				// tap to an index in datas; with one header, position 3 becomes card 2, and a tap
				// on the header gives -1 and is ignored.
				int postion = position - listview.getHeaderViewsCount();
				if (postion >= 0) {
					selectIndex = postion;
					adapter.notifyDataSetChanged(datas, selectIndex);
				}
			}
		});
	}

	private View getHeaderView() {
		View v = (View) getLayoutInflater().inflate(
				R.layout.activity_yuezhuanchu_header, null);
		addYinhangkaBtn = (RelativeLayout) v
				.findViewById(R.id.yuezhuanchu_add_yinhangka);
		addYinhangkaBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent add = new Intent();
				add.setClass(YueZhuanchuActivity.this,
						AddYinhangkaActivity.class);
				// Request code 1011 is matched in onActivityResult, which reloads the data when
				// the child screen returns 2000.
				YueZhuanchuActivity.this.startActivityForResult(add, 1011);
			}
		});

		return v;
	}

	private View getFooterView() {
		View v = (View) getLayoutInflater().inflate(
				R.layout.activity_yuezhuanchu_fonter, null);

		zongeTxt = (TextView) v.findViewById(R.id.yuerzhuanchu_yue_txt);
		zhuanchuEdit = (EditText) v
				.findViewById(R.id.yuerzhuanchu_zhuanchu_edit);
		xianeTxt = (TextView) v.findViewById(R.id.yuerzhuanchu_xiane_txt);
		daozhangTitle = (TextView) v
				.findViewById(R.id.yuerzhuanchu_daozhang_title);
		daozhangValue = (TextView) v
				.findViewById(R.id.yuerzhuanchu_daozhang_value);
		check = (CheckBox) v.findViewById(R.id.xieyi_checkbox);
		xieyiLink = (TextView) v.findViewById(R.id.xieyi_link_webview_btn);
		xieyiLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent zhuanchu = new Intent();
				// WebViewActivity receives the page address and the title through the url and
				// title extras.
				zhuanchu.putExtra("url",
						Config.getBaseUrl() + "/HelperPage/Doctor/DBalanceOut.html");
				zhuanchu.putExtra("title", "转出协议");
				zhuanchu.setClass(YueZhuanchuActivity.this,
						WebViewActivity.class);
				startActivity(zhuanchu);
			}
		});
		submitBtn = (Button) v.findViewById(R.id.yuezhuanchu_submit_btn);
		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commitData();
			}
		});
		return v;
	}

	/**
	 * 根据银行卡是否为空及账户信息刷新界面
	 */
	private void initData() {
		// The add-card row is shown only while the user has no cards.
		if (datas.size() > 0) {
			addYinhangkaBtn.setVisibility(View.GONE);
		} else {
			addYinhangkaBtn.setVisibility(View.VISIBLE);
		}
		zongeTxt.setText(model.getWalletMoney() + getString(R.string.yuan));
		xianeTxt.setText("单笔限额" + model.getSinglepen()
				+ getString(R.string.yuan) + "；每笔扣除5%服务费");
		// A missing or zero arrival time hides both arrival views; otherwise the value is treated
		// as seconds and multiplied by 1000 for DateUtil, so 1,000,000 becomes 1,000,000,000 ms.
		if (model.getToAccount() == null || model.getToAccount() == 0) {
			daozhangValue.setVisibility(View.GONE);
			daozhangTitle.setVisibility(View.GONE);
		} else {
			daozhangValue.setVisibility(View.VISIBLE);
			daozhangTitle.setVisibility(View.VISIBLE);
			daozhangValue.setText("预计"
					+ DateUtil.formatDate((model.getToAccount() == null ? 0
							: model.getToAccount()) * 1000));
		}

		// Passes the refreshed list and the current selection so the adapter can mark the chosen
		// card.
		adapter.notifyDataSetChanged(datas, selectIndex);


	}

	private void commitData() {
		String number = zhuanchuEdit.getText().toString();

		// 1银行卡 2金额 3协议

		boolean isCommit = false;
		// The first check that fails shows its toast, and isCommit stays false so nothing is
		// posted.
		if (datas == null || datas.size() <= 0) {
			UIHelper.showToast(this, "请先添加您的银行卡");
		} else if (TextUtils.isEmpty(number)) {
			UIHelper.showToast(this, "请输入转出金额");
		} else {
			// The amount is compared as a whole number, first with the single-transfer limit and
			// then with the balance; with a limit of 500 and a balance of 300, an entry of 400
			// passes the limit but fails on the balance.
			int value = Integer.parseInt(number);
			if (value > model.getSinglepen()) {
				UIHelper.showToast(this, "转出金额不能大于单笔限额");
			} else if (value > model.getWalletMoney()) {
				UIHelper.showToast(this, "转出金额不能大于账户余额");
			} else if (!check.isChecked()) {
				UIHelper.showToast(this, "请阅读并接受转出协议");
			} else {
				isCommit = true;
			}
		}

		if (!isCommit) {
			return;
		}
		UIHelper.showProgress(YueZhuanchuActivity.this, null, "努力提交中...");
		// 提交转出信息

		RequestParams params = new RequestParams();
		params.put("DoctorID", user.getUserId());
		// The typed text is sent, not the parsed int.
		params.put("RollOutMoney", number);
		// selectIndex is set by row taps and otherwise stays 0, the first card.
		params.put("BankCardID", datas.get(selectIndex).getBankCardID());
		params.put("Token", user.getToken());
		params.put("TokenType", "2");
		params.put("ID", user.getUserId());
		LogUtil.i("params", "url=http://www.service-host.example/api/DMy/PostRollOut");

		httpUtil.post(Config.getBaseUrl() + "/api/DMy/PostRollOut", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, String arg2) {

						LogUtil.i("result", "result=" + arg2);
						UIHelper.hideProgress();
						boolean isVaild = GsonUtil.isValidJson(arg2);
						if (isVaild) {
							try {
								ResultModel result = GsonUtil.getParserData(arg2, ResultModel.class);

								if (result != null) {
									// Code 1 finishes with result 2000; -1 shows the message and
									// sends the user to login; any other code only shows the
									// server's message.
									if (result.getCode() == 1) {// 回执成功
										UIHelper.showToast(getApplicationContext(), "余额转出提交成功");
										setResult(2000);
										finish();
									} else if (result.getCode() == -1) {// 用户登录信息失效,转到登录界面
										UIHelper.showToast(getApplicationContext(), result.getMessage());
										UIHelper.gotoLogin(YueZhuanchuActivity.this);
									} else if (result.getCode() == -2) {
										UIHelper.showToast(getApplicationContext(), result.getMessage());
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
					public void onFailure(int arg0, Header[] arg1, String arg2,Throwable arg3) {
						// The dialog shown before the post is closed here too, so a network error
						// does not leave it open.
						arg3.printStackTrace();
						UIHelper.hideProgress();
						UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
					}
				});

	}

	/**
	 * 获取数据
	 */
	private void getDatas() {
		RequestParams params = new RequestParams();
		params.put("DoctorID", user.getUserId());
		params.put("Token", user.getToken());
		params.put("TokenType", "2");
		params.put("ID", user.getUserId());
		LogUtil.i("params", "url=http://www.service-host.example/api/DMy/PostBalanceOut");

		httpUtil.post(Config.getBaseUrl() + "/api/DMy/PostBalanceOut", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, String arg2) {
						LogUtil.i("result", "result=" + arg2);
						UIHelper.hideProgress();
						// The list is shown as soon as any response arrives, before the body is
						// checked.
						listview.setVisibility(View.VISIBLE);
						boolean isVaild = GsonUtil.isValidJson(arg2);
						if (isVaild) {
							try {
								YuerZhuanchuViewModel result = GsonUtil
										.getParserData(arg2, YuerZhuanchuViewModel.class);
								if (result != null) {
									// model is replaced and datas refilled before initData, which
									// reads both; clearing first stops cards from an earlier load
									// from piling up when the list is reloaded after a card is
									// added.
									model = result;
									datas.clear();
									// If the parsed model holds no card list, addAll throws and
									// the catch below reports a data error.
									datas.addAll(result.getDatas());
									initData();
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
					public void onFailure(int arg0, Header[] arg1, String arg2,Throwable arg3) {
						arg3.printStackTrace();
						UIHelper.hideProgress();
						UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
					}
				});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only request 1011 with result 2000 starts a reload; other results from that screen are
		// ignored.
		case 1011: {// 添加银行卡回执
			switch (resultCode) {
			case 2000:
				// 添加银行卡成功,刷新数据
				UIHelper.showProgress(this, null, "努力加载中...");
				getDatas();
				break;
			}
			break;
		}
		}

		// The base implementation still runs for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the return button, so it also sets result 2001 before finishing; focus
		// and camera keys are consumed, and all other keys get the default handling.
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
