/*
 * Drives the doctor's home screen. It is a pull-to-refresh page that fetches one home-data JSON
 * object and spreads it into a banner, a profile header, a management pager, badges and three
 * order lists, of which only one is visible at a time. loadHomeData stores the response and the
 * arrays and flags taken from it in fields. refreshViews then paints the page from those fields,
 * so click handlers that read them see the latest load. refreshViews and the tab cases of onclick
 * share currentTab: while it is 0, refreshViews picks a tab by clicking it, and afterwards it
 * refills the chosen list in place. Child screens are started with request codes that
 * onActivityResult turns into a refresh, a logout or a message, and push payloads from onCreate or
 * onNewIntent are routed to an IM chat or to handleJump.
 */
package com.gardetix.yuer.yisheng.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.im.ChatActivity;
import com.gardetix.yuer.yisheng.ui.adapter.DianHuaAdapter;
import com.gardetix.yuer.yisheng.ui.adapter.FenDaAdapter;
import com.gardetix.yuer.yisheng.ui.adapter.TuwenAdapter;
import com.gardetix.yuer.yisheng.ui.adapter.ZhensuoGuanliFragmentAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.base.ImResponseHandler;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.ui.wode.CaifuActivity;
import com.gardetix.yuer.yisheng.ui.wode.GerenZiliaoActivity;
import com.gardetix.yuer.yisheng.ui.wode.NoticeActivity;
import com.gardetix.yuer.yisheng.ui.wode.ShezhiActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeDingdanActivity;
import com.gardetix.yuer.yisheng.ui.wode.XiaoxiActivity;
import com.gardetix.yuer.yisheng.ui.wuwei.WuweiActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.AgreementActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.FansSendMsgActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.FenDaGuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.FendaDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.GuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ImGuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.JanKanJingYanActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.MingpianActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.MyFansActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.PhoneGuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ShopListActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.TuwenYuyueDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.YishengMingpianActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.MenzhenYuyueDetailActivity;
import com.gardetix.yuer.yisheng.utils.AlertDialogUtil;
import com.gardetix.yuer.yisheng.utils.DoubleUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ImeiUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.bannerview.CircleBannerView;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;
import com.gardetix.yuer.yisheng.view.pageindicator.CirclePageIndicator;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshParallaxScrollView;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushServiceV3;
import com.tencent.imsdk.TIMConversationType;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

	@BindView(R.id.mainhome)
	LinearLayout mainhome;
	@BindView(R.id.scroll)
	PullToRefreshParallaxScrollView scroll;
	@BindView(R.id.parallax_top)
	ImageView parallax_top;
	/**
	 * Latest home-data response. It starts as an empty object so that openGuanliPage and
	 * refreshViews always have an object to read, and each successful load replaces it whole.
	 */
	private JSONObject homeData = new JSONObject();
	@BindView(R.id.bannerview)
	CircleBannerView bannerview;// 焦点图（广告）
	@BindView(R.id.xiaoimg)
	ImageView xiaoimg;
	@BindView(R.id.yishengimg)
	ImageView yishengimg;// 医生头像
	@BindView(R.id.nametxt)
	TextView nametxt;// 医生姓名
	@BindView(R.id.huanzhetxt)
	TextView huanzhetxt;// 患者数量
	@BindView(R.id.yuyuetxt)
	TextView yuyuetxt;// 预约数量
	@BindView(R.id.zhanghu)
	TextView zhanghu;// 账户
	@BindView(R.id.baoxianImg)
	ImageView baoxianImg;
	@BindView(R.id.baoxianJIantou)
	ImageView baoxianJiantou;
	@BindView(R.id.baoxianTxt)
	TextView baoxianTxt;

	@BindView(R.id.imTxt)
	TextView imTxt;
	@BindView(R.id.imline)
	View imLine;
	@BindView(R.id.tuwenlayout)
	RelativeLayout tuWenLayout;

	@BindView(R.id.phoneTxt)
	TextView phoneTxt;
	@BindView(R.id.phoneline)
	View phoneLine;
	@BindView(R.id.phonelayout)
	RelativeLayout phoneLayout;
	@BindView(R.id.fendaTxt)
	TextView fendaTxt;
	@BindView(R.id.fendaline)
	View fendaLine;
	@BindView(R.id.fendalayout)
	RelativeLayout fendaLayout;

	@BindView(R.id.tuwenlistview)
	ListView tuWenlistView;
	@BindView(R.id.dainhualistview)
	ListView dianHualistView;
	@BindView(R.id.zhuanjialistview)
	ListView fenDalistView;
	/**
	 * Adapters for the three order lists; refreshViews and the tab cases of onclick hand them the
	 * current arrays.
	 */
	private DianHuaAdapter dianhuaAdapter;
	private TuwenAdapter tuwenAdapter;
	private FenDaAdapter fendaAdapter;
	/**
	 * Display width in pixels, measured once in initViews and used each time a list is resized to
	 * its children.
	 */
	private int screenWidth;
	private ZhensuoGuanliFragmentAdapter guanliAdapter;
	@BindView(R.id.guanlipager)
	ViewPager guanlipager;
	@BindView(R.id.guanliindicator)
	CirclePageIndicator guanliindicator;
	@BindView(R.id.baoxianLayout)
	LinearLayout baoxianLayout;
	@BindView(R.id.newFans)
	TextView newFans;

	/**
	 * Banner entries from the last load. They are pushed into the banner only when non-null and
	 * non-empty, so an empty response leaves the previous banner showing.
	 */
	private JSONArray focusList = new JSONArray();// 广告

	/**
	 * These three flags come from the home data or from the message screen's result; a value of 1
	 * in any of them selects the xiaoxi_icon_none image for xiaoimg.
	 */
	private int systemState;// 系统消息
	private int privateState;
	private int feedbackState;
	public long msgCount;
	private String picDomain;
	/**
	 * Compared with SPUtils.isLogin when the message screen returns without code 2000; only a
	 * change triggers a refresh, and this field then takes the new value.
	 */
	protected boolean lastLoginState = false;

	/**
	 * True until the first successful load, and passed as the last argument of requestParams, so
	 * only requests made before that success carry true.
	 */
	private boolean firstLoad = true;

	/**
	 * Taken from DoctorChannel. A value of 1 shows the insurance row and opens phone management
	 * without checking telphoneIsOpen.
	 */
	private int doctorChannel;

	/**
	 * A value of 1 opens phone management for doctors whose channel is not 1.
	 */
	private int telphoneIsOpen;
	/**
	 * A value of 1 gives the insurance row the yibaoxian styling and makes it open the policy
	 * page; any other value makes it open AgreementActivity.
	 */
	private int isReceivePolicy;
	/**
	 * Text views inside each list's header row, set by the create*EmptyView methods and shown only
	 * while the matching array is empty.
	 */
	private TextView tuwenEmptyTxt;
	private TextView dianhuaEmptyTxt;
	private TextView fendaEmptyTxt;
	// 当前选中的订单标签：1 图文，2 电话，3 分答
	private int currentTab = 0;

	/**
	 * Opens the screen for a management pager item; pos is the Integer tag the pager adapter puts
	 * on the clicked view, and a position without a case does nothing. Screens started for a
	 * result use request codes that onActivityResult handles or deliberately ignores.
	 */
	private void openGuanliPage(int pos) {
		Intent intent;
		switch (pos) {
		case 0:
			intent = new Intent();
			intent.setClass(this, FenDaGuanliActivity.class);
			this.startActivityForResult(intent, 1027);
			break;
		case 1:
			// Phone management opens when doctorChannel is 1 or else when telphoneIsOpen is 1. For
			// example, doctorChannel 2 with telphoneIsOpen 0 only shows the "暂未开通" message.
			if (doctorChannel == 1) {// 可以接电话
				intent = new Intent();
				intent.setClass(this, PhoneGuanliActivity.class);
				this.startActivityForResult(intent, 1009);
			} else {
				if (telphoneIsOpen == 1) {
					intent = new Intent();
					intent.setClass(this, PhoneGuanliActivity.class);
					this.startActivityForResult(intent, 1009);
				} else {
					alertDialogUtil.showMessage("暂未开通");
				}
			}
			break;
		case 2:
			intent = new Intent();
			intent.setClass(this, ImGuanliActivity.class);
			this.startActivityForResult(intent, 1033);
			break;
		case 3:
			startActivity(new Intent(this, FansSendMsgActivity.class));
			break;
		case 4:
			intent = new Intent();
			intent.setClass(this, ShopListActivity.class);
			startActivity(intent);
			break;
		case 5:
			intent = new Intent();
			intent.setClass(this, NoticeActivity.class);
			startActivity(intent);
			break;
		case 6:// 医生名片
			intent = new Intent();
			intent.setClass(this, MingpianActivity.class);
			startActivity(intent);
			break;
		case 7:
			// An empty MicroClassUrl means the class page is not offered, and a message is shown
			// instead.
			String url = ModelUtil.getStringByPath(homeData, "MicroClassUrl");
			if (!TextUtils.isEmpty(url)) {
				intent = new Intent();
				// A "$$" placeholder has to be filled with the logged-in doctor's ID, so only this
				// branch needs a login; without one the user is sent to log in.
				if (url.contains("$$")) {
					if (SPUtils.isLogin(this)) {
						// The escaped regex matches the literal "$$". For example, "...?id=$$"
						// with DoctorID 42 becomes "...?id=42&isApp=1".
						url = url.replaceAll("\\$\\$", String.format("%s&isApp=1", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID")));
						intent.putExtra("url", url);
						intent.putExtra("title", "医生微课堂");
						intent.putExtra("fenxiangTitle", ModelUtil.getStringByPath(homeData, "ShareTitle"));
						intent.putExtra("fenxiangContent", ModelUtil.getStringByPath(homeData, "ShareContent"));
						intent.putExtra("fenxiangIcon", ModelUtil.getStringByPath(homeData, "SharePic"));
						intent.putExtra("ShareLink", ModelUtil.getStringByPath(homeData, "ShareLink"));
						intent.setClass(this, WebViewActivity.class);
						this.startActivityForResult(intent, 1043);
					} else {
						toLogin();
					}
				} else {
					intent.putExtra("url", url);
					intent.putExtra("title", "医生微课堂");
					intent.putExtra("fenxiangTitle", ModelUtil.getStringByPath(homeData, "ShareTitle"));
					intent.putExtra("fenxiangContent", ModelUtil.getStringByPath(homeData, "ShareContent"));
					intent.putExtra("fenxiangIcon", ModelUtil.getStringByPath(homeData, "SharePic"));
					intent.putExtra("ShareLink", ModelUtil.getStringByPath(homeData, "ShareLink"));
					intent.setClass(this, WebViewActivity.class);
					this.startActivityForResult(intent, 1043);
				}
			} else {
				alertDialogUtil.showMessage("抱歉，该功能即将开放");
			}
			break;
		case 8:
			intent = new Intent();
			intent.setClass(this, JanKanJingYanActivity.class);
			startActivity(intent);
			break;
		case 9:
			intent = new Intent();
			intent.setClass(this, WuweiActivity.class);
			this.startActivityForResult(intent, 1037);
			break;
		case 10:// 管理
			intent = new Intent();
			intent.setClass(this, GuanliActivity.class);
			this.startActivityForResult(intent, 1010);
			break;
		case 11:// 查看名片
			intent = new Intent();
			intent.setClass(this, YishengMingpianActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Asks the server whether the order is over, then makes sure IM is logged in and starts
	 * ChatActivity with the order, both avatars and the user ID. IsOver travels as 1 or 0. If the
	 * check fails, onError does nothing and no chat opens.
	 */
	private void openImChat(final String identify, final String title, final String orderId, final String userPic, final String doctorPic,
			final String userId) {
		HttpParamModel model = new HttpParamModel();
		model.addParam("OrderID", orderId);
		httpUtil.postParams(MainActivity.this, getClass().getName(), Config.URL.checkTxtOrderOverUrl, model, new HttpResponseHandler() {
			@Override
			public void onError(int responseCode) {

			}

			@Override
			public void onSuccess(final JSONObject body) {
				// ensureImLogin comes from BaseActivity, and the chat is started only from its
				// onFinish callback.
				ensureImLogin(new ImResponseHandler() {

					@Override
					public void onFinish() {
						Intent intent = new Intent(MainActivity.this, ChatActivity.class);
						intent.putExtra("identify", identify);
						intent.putExtra("type", TIMConversationType.C2C);
						intent.putExtra("title", title);
						intent.putExtra("orderId", orderId);
						intent.putExtra("doctorPic", doctorPic);
						intent.putExtra("userPic", userPic);
						intent.putExtra("UserId", userId);
						intent.putExtra("IsOver", ModelUtil.getBooleanByPath(body, "IsOver") ? 1 : 0);
						startActivityForResult(intent, 1036);
					}
				});
			}
		});
	}

	/**
	 * Routes a push payload carried as a JSON string in the "content" extra; when parsing gives
	 * null, nothing happens. Type 37 opens an IM chat built from the payload's fields and needs a
	 * login, and every other type is passed to handleJump.
	 */
	private void handleLaunchIntent() {
		JSONObject body = ModelUtil.parseObject(getIntent().getStringExtra("content"));
		if (body != null) {
			int type = ModelUtil.getIntByPath(body, "Type");
			if (type == 37) {
				if (SPUtils.isLogin(MainActivity.this)) {
					String identify = ModelUtil.getStringByPath(body, "UOpenIMUserID");
					String title = ModelUtil.getStringByPath(body, "DName");
					String orderId = ModelUtil.getStringByPath(body, "OpenIMOrderID");
					String userpic = ModelUtil.getStringByPath(body, "UserHeadpic");
					String doctorPic = ModelUtil.getStringByPath(body, "DoctorHeadpic");
					String userId = ModelUtil.getStringByPath(body, "Custom");
					openImChat(identify, title, orderId, userpic, doctorPic, userId);
				} else {
					toLogin();
				}
			} else {
				handleJump(body);
			}
		}
	}

	/**
	 * Posts one "open" tracking event keyed by the device identifier; both callbacks are empty, so
	 * the outcome is ignored.
	 */
	private void reportOpenTrack() {
		JSONObject report = new JSONObject();
		ModelUtil.put(report, "trackelement", "Android");
		ModelUtil.put(report, "trackevent", "open");
		ModelUtil.put(report, "tracktype", "app");
		ModelUtil.put(report, "trackcode", "doctorapp");
		ModelUtil.put(report, "trackvalue", ImeiUtil.getDeviceIdentifier(MainActivity.this));

		httpUtil.postJson(MainActivity.this, getClass().getName(), Config.URL.trackUrl, report, new HttpResponseHandler() {
			@Override
			public void onError(int responseCode) {

			}

			@Override
			public void onSuccess(JSONObject body) {

			}
		}, false, "失败", Config.URL.baseUrl, -1, false);
	}

	/**
	 * Measures the screen, wires the pull-to-refresh, the banner and the management pager, and
	 * gives each order list its adapter, header row and click handler. It has to run before
	 * loadHomeData, because refreshViews uses the adapters, the empty-text views and screenWidth
	 * set up here.
	 */
	private void initViews() {
		// Stays hidden until refreshViews first runs, so unfilled views are never shown.
		mainhome.setVisibility(View.GONE);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		UIHelper.adjustViewLayout(bannerview, 67, 0, MainActivity.this, 1);
		scroll.setImageView(parallax_top, getResources().getDimensionPixelOffset(R.dimen.bg_img_hight));
		// Every pull-down reloads the whole home data.
		scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				loadHomeData();
			}
		});

		// Each banner view carries its JSON entry as its tag, and a click passes that entry to
		// handleJump.
		bannerview.initUI(getSupportFragmentManager(), false, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject body = (JSONObject) v.getTag();
				handleJump(body);
			}
		}, "PicUrl");

		guanliAdapter = new ZhensuoGuanliFragmentAdapter(getSupportFragmentManager(), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openGuanliPage((Integer) v.getTag());
			}
		});

		guanlipager.setAdapter(guanliAdapter);
		guanliindicator.setViewPager(guanlipager);
		// On a move, the pager asks its parents not to intercept, so the enclosing scroll view
		// does not take a horizontal swipe; up or cancel hands interception back. Returning false
		// leaves the pager's own handling of the event in place.
		guanlipager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					guanlipager.requestDisallowInterceptTouchEvent(false);
					break;
				case MotionEvent.ACTION_MOVE:
					guanlipager.requestDisallowInterceptTouchEvent(true);
					break;
				}
				return false;
			}
		});

		tuwenAdapter = new TuwenAdapter(this);
		// The header row holds the empty-list text and shifts every item position by one, which
		// the click handler below subtracts.
		tuWenlistView.addHeaderView(createTuwenEmptyView());
		tuWenlistView.setAdapter(tuwenAdapter);
		tuWenlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// With one header, a tap on the first order arrives as pos 1 and becomes index 0.
				// A tap on the header itself gives -1, and the range check ignores it.
				pos -= tuWenlistView.getHeaderViewsCount();
				if (pictureTextList.length() > 0) {
					if (pos >= 0 && pos < pictureTextList.length()) {
						JSONObject model = ModelUtil.getJSONObjectAt(pictureTextList, pos);
						Intent intent = new Intent();
						intent.setClass(MainActivity.this, TuwenYuyueDetailActivity.class);
						intent.putExtra("OrderID", ModelUtil.getStringByPath(model, "OrderId"));
						startActivityForResult(intent, 1063);
					}
				}
			}

		});
		// Returns false, so long clicks are never consumed here.
		tuWenlistView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});

		dianhuaAdapter = new DianHuaAdapter(MainActivity.this);
		dianHualistView.addHeaderView(createDianhuaEmptyView());
		dianHualistView.setAdapter(dianhuaAdapter);
		dianHualistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				pos -= dianHualistView.getHeaderViewsCount();
				if (waitPhoneList.length() > 0) {
					if (pos >= 0 && pos < waitPhoneList.length()) {
						JSONObject model = ModelUtil.getJSONObjectAt(waitPhoneList, pos);
						Intent intent = new Intent();
						intent.setClass(MainActivity.this, MenzhenYuyueDetailActivity.class);
						intent.putExtra("OrderID", ModelUtil.getStringByPath(model, "OrderID"));
						startActivityForResult(intent, 1042);
					}
				}
			}

		});

		fendaAdapter = new FenDaAdapter(MainActivity.this);
		fenDalistView.addHeaderView(createFendaEmptyView());
		fenDalistView.setAdapter(fendaAdapter);
		fenDalistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// Uses the same header offset. Entries are keyed by ProblemId, and a 2000 result
				// from FendaDetailActivity refreshes the page and shows its ResultMessage.
				pos -= fenDalistView.getHeaderViewsCount();
				if (problemList.length() > 0) {
					if (pos >= 0 && pos < problemList.length()) {
						JSONObject model = ModelUtil.getJSONObjectAt(problemList, pos);
						Intent intent = new Intent();
						intent.setClass(MainActivity.this, FendaDetailActivity.class);
						intent.putExtra("ProblemId", ModelUtil.getStringByPath(model, "ProblemId"));
						startActivityForResult(intent, 1041);
					}
				}
			}

		});
	}

	/**
	 * Builds the header row for the picture-text list and keeps its text view in tuwenEmptyTxt,
	 * starting hidden. The two methods below do the same for the phone and answer lists.
	 */
	private View createTuwenEmptyView() {
		View v = getLayoutInflater().inflate(R.layout.listview_empty, null);
		tuwenEmptyTxt = ButterKnife.findById(v, R.id.empty_txt);
		tuwenEmptyTxt.setText("( >﹏<。) \n暂无图文订单");
		tuwenEmptyTxt.setVisibility(View.GONE);
		return v;
	}

	private View createDianhuaEmptyView() {
		View v = getLayoutInflater().inflate(R.layout.listview_empty, null);
		dianhuaEmptyTxt = ButterKnife.findById(v, R.id.empty_txt);
		dianhuaEmptyTxt.setText("( >﹏<。) \n暂无电话订单");
		dianhuaEmptyTxt.setVisibility(View.GONE);
		return v;
	}

	private View createFendaEmptyView() {
		View v = getLayoutInflater().inflate(R.layout.listview_empty, null);
		fendaEmptyTxt = ButterKnife.findById(v, R.id.empty_txt);
		fendaEmptyTxt.setText("( >﹏<。) \n暂无医生答订单");
		fendaEmptyTxt.setVisibility(View.GONE);
		return v;
	}

	/**
	 * Fetches page 1 of the home data. On success, the response and every value derived from it
	 * are stored before refreshViews runs, so the page is painted from one load. On error, the
	 * refresh indicator and the loading dialog are closed, and the fields keep their previous
	 * values.
	 */
	private void loadHomeData() {
		HttpParamModel param = new HttpParamModel();
		param.addParam("PageNew", "1");

		httpUtil.requestParams(MainActivity.this, getClass().getName(), Config.URL.myHomeUrl, param, new HttpResponseHandler() {
			@Override
			public void onStart() {
				showLoadingView();
			}

			@Override
			public void onError(int responseCode) {
				scroll.onRefreshComplete();
				loadingDialog.dismiss();
			}

			@Override
			public void onSuccess(JSONObject body) {
				// Cleared even when body is null, so every later request passes false.
				firstLoad = false;
				hideLoadingView();
				if (body != null) {
					homeData = body;
					systemState = ModelUtil.getIntByPath(body, "SystemState");
					privateState = ModelUtil.getIntByPath(body, "PrivateState");
					feedbackState = ModelUtil.getIntByPath(body, "FeedbackState");
					picDomain = ModelUtil.getStringByPath(body, "PicDomain");
					focusList = ModelUtil.getJSONArrayByPath(body, "FocusList");
					MainActivity.this.doctorChannel = ModelUtil.getIntByPath(body, "DoctorChannel");
					MainActivity.this.telphoneIsOpen = ModelUtil.getIntByPath(body, "TelphoneIsOpen");
					MainActivity.this.isReceivePolicy = ModelUtil.getIntByPath(body, "IsReceivePolicy");
					pictureTextList = ModelUtil.getJSONArrayByPath(body, "PictureTextList");
					waitPhoneList = ModelUtil.getJSONArrayByPath(body, "WaitPhoneList");
					// The answer list is read under the lowercase key "problemlist", unlike the
					// other keys.
					problemList = ModelUtil.getJSONArrayByPath(body, "problemlist");

					refreshViews();
				}
			}
		}, firstLoad);
	}

	/**
	 * Paints the page from the fields loadHomeData set. Once a tab is chosen, only that list is
	 * refilled here, because the tab cases in onclick do nothing when their tab is already
	 * current. With currentTab still 0, it clicks the first tab whose list has entries and falls
	 * back to the picture-text tab; for example, an empty picture-text list and two phone orders
	 * select tab 2. It then reveals the page, updates the banner, badges, profile and insurance
	 * row, saves the IM password and calls loginIm.
	 */
	private void refreshViews() {
		if (currentTab == 1) {
			// An empty list is disabled and shows its header text, so taps on it do nothing.
			if (pictureTextList.length() > 0) {
				tuWenlistView.setEnabled(true);
				tuwenEmptyTxt.setVisibility(View.GONE);
			} else {
				tuWenlistView.setEnabled(false);
				tuwenEmptyTxt.setVisibility(View.VISIBLE);
			}
			tuwenAdapter.setData(pictureTextList);
			// Resizes the list from its children, using screenWidth from initViews as the width.
			UIHelper.setListViewHeightByChildren(tuWenlistView, screenWidth);
		} else if (currentTab == 2) {
			if (waitPhoneList.length() > 0) {
				dianHualistView.setEnabled(true);
				dianhuaEmptyTxt.setVisibility(View.GONE);
			} else {
				dianHualistView.setEnabled(false);
				dianhuaEmptyTxt.setVisibility(View.VISIBLE);
			}
			dianhuaAdapter.setData(waitPhoneList);
			UIHelper.setListViewHeightByChildren(dianHualistView, screenWidth);
		} else if (currentTab == 3) {
			if (problemList.length() > 0) {
				fenDalistView.setEnabled(true);
				fendaEmptyTxt.setVisibility(View.GONE);
			} else {
				fenDalistView.setEnabled(false);
				fendaEmptyTxt.setVisibility(View.VISIBLE);
			}
			fendaAdapter.setData(problemList, picDomain);
			UIHelper.setListViewHeightByChildren(fenDalistView, screenWidth);
		} else {
			// performClick runs onclick, which sets currentTab and fills that list, so this branch
			// runs only on the first load of the activity.
			if (pictureTextList.length() > 0) {
				tuWenLayout.performClick();
			} else if (waitPhoneList.length() > 0) {
				phoneLayout.performClick();
			} else if (problemList.length() > 0) {
				fendaLayout.performClick();
			} else {
				tuWenLayout.performClick();
			}
		}

		mainhome.setVisibility(View.VISIBLE);
		if (focusList != null && focusList.length() > 0) {
			bannerview.notifyDataSetChanged(focusList, picDomain);
			bannerview.startAd();
		}

		// The message screen's result applies the same rule: any flag equal to 1 selects
		// xiaoxi_icon_none.
		if (systemState == 1 || privateState == 1 || feedbackState == 1) {
			xiaoimg.setImageResource(R.drawable.xiaoxi_icon_none);
		} else {
			xiaoimg.setImageResource(R.drawable.xiaoxi_icon);
		}

		if (ModelUtil.getIntByPath(homeData, "IsNewInvi") == 1) {
			newFans.setVisibility(View.VISIBLE);
		} else {
			newFans.setVisibility(View.GONE);
		}

		// The insurance row appears only for doctorChannel 1, and isReceivePolicy picks its icon,
		// arrow and text colour.
		if (MainActivity.this.doctorChannel == 1) {
			baoxianLayout.setVisibility(View.VISIBLE);
			if (MainActivity.this.isReceivePolicy == 1) {
				baoxianImg.setImageResource(R.drawable.yibaoxian);
				baoxianJiantou.setImageResource(R.drawable.jiantou);
				baoxianTxt.setTextColor(UIHelper.getColor2(this, R.color.color_st18));
			} else {
				baoxianImg.setImageResource(R.drawable.weibaoxian);
				baoxianJiantou.setImageResource(R.drawable.jiantou_hui);
				baoxianTxt.setTextColor(UIHelper.getColor2(this, R.color.color_st17));
			}
		} else {
			baoxianLayout.setVisibility(View.GONE);
		}

		// The pager adapter receives both URLs and the channel and phone flags on every successful
		// load.
		guanliAdapter.setFilters(ModelUtil.getStringByPath(homeData, "MicroClassUrl"), ModelUtil.getStringByPath(homeData, "LearningUrl"), doctorChannel, telphoneIsOpen);

		ImageLoad.loadImg(MainActivity.this, ModelUtil.getStringByPath(homeData, "DHeadPic"), R.drawable.logo, yishengimg);// 头像
		nametxt.setText(ModelUtil.getStringByPath(homeData, "DName"));// 姓名
		yiyuantxt.setText(ModelUtil.getStringByPath(homeData, "HospitalName"));// 医院
		huanzhetxt.setText(ModelUtil.getStringByPath(homeData, "PatientNum"));// 患者
		yuyuetxt.setText(ModelUtil.getStringByPath(homeData, "ReservationNum"));// 预约
		// AllMoney is read as a double and formatted by DoubleUtil before it is shown.
		zhanghu.setText(DoubleUtil.formatDouble(ModelUtil.getDoubleByPath(homeData, "AllMoney")));// 账户

		/**
		 * 把IM密码存入SPUtils
		 */
		SPUtils.setOpenimPwd(MainActivity.this, ModelUtil.getStringByPath(homeData, "OpemImMsg", "OpenIMPwd"));
		// The password is saved first and loginIm is called after it; both happen on every
		// successful load.
		loginIm();

		parallax_top.setVisibility(View.VISIBLE);
	}

	/**
	 * Calls ensureImLogin with an empty callback only to trigger the login.
	 */
	private void loginIm() {
		ensureImLogin(new ImResponseHandler() {

			@Override
			public void onFinish() {
			}
		});
	}

	/**
	 * Order arrays from the last load. They start empty so length() works before the first
	 * response, and each list's click handler indexes into them.
	 */
	private JSONArray pictureTextList = new JSONArray();// 图文
	private JSONArray waitPhoneList = new JSONArray();// 电话
	private JSONArray problemList = new JSONArray();// 分答

	@BindView(R.id.yiyuantxt)
	TextView yiyuantxt;

	/**
	 * Marks the user as logged out and closes this screen.
	 */
	public void out() {
		SPUtils.setLogin(MainActivity.this, false);
		finish();
	}

	/**
	 * Only the confirm button has an action, and it finishes the activity.
	 */
	private void showExitDialog() {
		alertDialogUtil.showDialog2("退出", "您是否退出程序?", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
			@Override
			public void onConfirm() {
				finish();
			}
		});
	}

	/**
	 * Shows the loading dialog and reloads the home data; BaseActivity calls it.
	 */
	@Override
	protected void reload() {
		loadingDialog.show(null, "加载中...");
		loadHomeData();
	}

	/**
	 * Reacts to child screens by request code. A 2000 result from GerenZiliaoActivity (1014) or
	 * ShezhiActivity (1012) logs the user out and replaces this screen with LoginActivity. Code
	 * 1026 refreshes whatever the result, 1025 updates the message icon, and the two detail
	 * screens refresh the page on 2000. Only 1025 and unlisted codes reach the superclass.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1014:
			switch (resultCode) {
			case 2000:
				SPUtils.setLogin(MainActivity.this, false);
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
				break;
			}
			break;
		case 1026:
			// AgreementActivity returns here, and the page refreshes whatever the result code.
			scroll.setRefreshing();
			break;
		case 1025:
			switch (resultCode) {
			case 2000:
				if (data != null) {
					// A missing extra defaults to 2, which is not 1, so it counts as nothing
					// unread.
					systemState = data.getIntExtra("systemState", 2);
					privateState = data.getIntExtra("privateState", 2);
					feedbackState = data.getIntExtra("feedbackState", 2);
					if (systemState == 1 || privateState == 1 || feedbackState == 1)
						xiaoimg.setImageResource(R.drawable.xiaoxi_icon_none);
					else
						xiaoimg.setImageResource(R.drawable.xiaoxi_icon);
				}
				break;
			default:
				// Any other result refreshes only when the login state changed while the message
				// screen was open.
				if (lastLoginState != SPUtils.isLogin(this)) {
					lastLoginState = SPUtils.isLogin(this);
					scroll.setRefreshing();
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
			break;
		case 1012:
			switch (resultCode) {
			case 2000:
				SPUtils.setLogin(MainActivity.this, false);
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
				break;
			}
			break;
		case 1009:// 电话管理页面
			switch (resultCode) {
			case 2000:

				break;
			}
			break;
		case 1010:// 管理页面
			switch (resultCode) {
			case 2000:
				alertDialogUtil.showMessage("保存成功");
				break;
			}
			break;
		case 1033:// im管理页面
			switch (resultCode) {
			case 2000:

				break;
			}
			break;
		case 1042:
			switch (resultCode) {
			case 2000:
				// The detail screen signals a change with 2000: the page refreshes, and a dialog
				// shows the CancelTips and CancelCopy extras.
				scroll.setRefreshing();
				if (data != null) {
					alertDialogUtil.showDialog5(data.getStringExtra("CancelTips"), data.getStringExtra("CancelCopy"));
				}
				break;
			}
			break;
		case 1041:
			switch (resultCode) {
			case 2000:
				scroll.setRefreshing();
				if (data != null) {
					alertDialogUtil.showMessage(data.getStringExtra("ResultMessage"));
				}
				break;
			}
			break;
		case 1037:

			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * Builds the views before the first load, because refreshViews needs what initViews creates.
	 * Push registration and the push service follow, and the launch intent is handled last, after
	 * everything it might use is ready.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(-1, R.layout.activity_main_home);
		reportOpenTrack();
		UIHelper.createDefaultSystemBarTintManager(this);
		// 判断sdk版本大于等于16，读取手机储存卡权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// Requested only from JELLY_BEAN on, the level where READ_EXTERNAL_STORAGE first
			// exists.
			UIHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, "未授权育儿24小时访问您的存储", "可能导致无法正确显示图片，请在“设置-应用管理-育儿24小时-权限-存储“打开授权", 001);
		}
		initViews();
		loadingDialog.show(null, "加载中...");
		loadHomeData();

		/**
		 * 注册推送
		 */
		XGPushManager.registerPush(getApplicationContext(), ImeiUtil.getDeviceIdentifier(this), new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {

			}

			@Override
			public void onFail(Object data, int errCode, String msg) {

			}
		});
		// The push service is started right after registration; the registration callbacks above
		// are empty, so a failure is not reported.
		Intent service = new Intent(getApplicationContext(), XGPushServiceV3.class);
		getApplicationContext().startService(service);
		/** 推送处理 **/
		handleLaunchIntent();
	}

	/**
	 * Returning false means no options menu is shown.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	/**
	 * Back and Menu both open the exit dialog and are consumed, so Back never closes the screen
	 * directly. Focus and camera keys are consumed and ignored, and every other key goes to the
	 * superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
			showExitDialog();
			break;
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			break;
		default:
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

	/**
	 * setIntent runs first so that handleLaunchIntent reads the new payload rather than the one
	 * the activity started with.
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleLaunchIntent();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Banner auto-scroll stops while paused and is turned back on in onStart.
		bannerview.setIsRun(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		bannerview.setIsRun(true);// 广告滚动
		// Puts the scroll view into refreshing on every start; the refresh listener set in
		// initViews is what calls loadHomeData.
		if (scroll != null) {
			scroll.setRefreshing();
		}
	}

	/**
	 * One handler serves every bound click. The three tab cases act only when their tab is not
	 * already current: they switch the highlighted label, the underline and the visible list, then
	 * refill that list the same way refreshViews does.
	 */
	@OnClick({R.id.xiaoimg, R.id.baoxianLayout, R.id.tuwenlayout, R.id.phonelayout, R.id.fendalayout, R.id.guanligengduolayout, R.id.store, R.id.gengduolayout, R.id.mineyuyue, R.id.yishengjieshao, R.id.yiyuan})
	public void onclick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.xiaoimg:
			// 消息
			intent = new Intent();
			intent.putExtra("systemState", systemState);
			intent.putExtra("privateState", privateState);
			intent.putExtra("feedbackState", feedbackState);
			intent.setClass(MainActivity.this, XiaoxiActivity.class);
			this.startActivityForResult(intent, 1025);
			break;
		case R.id.guanligengduolayout:
			intent = new Intent();
			intent.setClass(MainActivity.this, ShezhiActivity.class);
			this.startActivityForResult(intent, 1012);
			break;
		case R.id.fendalayout:
			if (currentTab != 3) {
				currentTab = 3;
				imTxt.setTextColor(UIHelper.getColor2(MainActivity.this, R.color.text_color));
				phoneTxt.setTextColor(UIHelper.getColor2(MainActivity.this, R.color.text_color));
				fendaTxt.setTextColor(UIHelper.getColor2(MainActivity.this, R.color.color_st2));
				imLine.setVisibility(View.GONE);
				phoneLine.setVisibility(View.GONE);
				fendaLine.setVisibility(View.VISIBLE);
				tuWenlistView.setVisibility(View.GONE);
				dianHualistView.setVisibility(View.GONE);
				fenDalistView.setVisibility(View.VISIBLE);

				if (problemList.length() > 0) {
					fenDalistView.setEnabled(true);
					fendaEmptyTxt.setVisibility(View.GONE);
				} else {
					fenDalistView.setEnabled(false);
					fendaEmptyTxt.setVisibility(View.VISIBLE);
				}
				fendaAdapter.setData(problemList, picDomain);
				UIHelper.setListViewHeightByChildren(fenDalistView, screenWidth);
			}
			break;
		case R.id.tuwenlayout:
			if (currentTab != 1) {
				currentTab = 1;
				// The picture-text tab is drawn with imTxt and imLine. Each tab case gives its own
				// label color_st2 and the other two text_color.
				imTxt.setTextColor(UIHelper.getColor2(MainActivity.this, R.color.color_st2));
				phoneTxt.setTextColor(UIHelper.getColor2(MainActivity.this, R.color.text_color));
				fendaTxt.setTextColor(UIHelper.getColor2(MainActivity.this, R.color.text_color));
				imLine.setVisibility(View.VISIBLE);
				phoneLine.setVisibility(View.GONE);
				fendaLine.setVisibility(View.GONE);
				tuWenlistView.setVisibility(View.VISIBLE);
				dianHualistView.setVisibility(View.GONE);
				fenDalistView.setVisibility(View.GONE);

				if (pictureTextList.length() > 0) {
					tuWenlistView.setEnabled(true);
					tuwenEmptyTxt.setVisibility(View.GONE);
				} else {
					tuWenlistView.setEnabled(false);
					tuwenEmptyTxt.setVisibility(View.VISIBLE);
				}
				tuwenAdapter.setData(pictureTextList);
				UIHelper.setListViewHeightByChildren(tuWenlistView, screenWidth);
			}
			break;
		case R.id.phonelayout:
			if (currentTab != 2) {
				currentTab = 2;
				imTxt.setTextColor(UIHelper.getColor2(MainActivity.this, R.color.text_color));
				phoneTxt.setTextColor(UIHelper.getColor2(MainActivity.this, R.color.color_st2));
				fendaTxt.setTextColor(UIHelper.getColor2(MainActivity.this, R.color.text_color));
				imLine.setVisibility(View.GONE);
				phoneLine.setVisibility(View.VISIBLE);
				fendaLine.setVisibility(View.GONE);
				tuWenlistView.setVisibility(View.GONE);
				dianHualistView.setVisibility(View.VISIBLE);
				fenDalistView.setVisibility(View.GONE);

				if (waitPhoneList.length() > 0) {
					dianHualistView.setEnabled(true);
					dianhuaEmptyTxt.setVisibility(View.GONE);
				} else {
					dianHualistView.setEnabled(false);
					dianhuaEmptyTxt.setVisibility(View.VISIBLE);
				}
				dianhuaAdapter.setData(waitPhoneList);
				UIHelper.setListViewHeightByChildren(dianHualistView, screenWidth);
			}
			break;
		case R.id.yiyuan:
			intent = new Intent();
			intent.setClass(this, MyFansActivity.class);
			startActivity(intent);
			// The new-fans badge is hidden locally on opening; the next load sets it again from
			// IsNewInvi.
			newFans.setVisibility(View.GONE);
			break;
		case R.id.mineyuyue:
			intent = new Intent();
			intent.setClass(MainActivity.this, WodeDingdanActivity.class);
			startActivity(intent);
			break;
		case R.id.gengduolayout:
			intent = new Intent();
			intent.setClass(MainActivity.this, WodeDingdanActivity.class);
			startActivity(intent);
			break;
		case R.id.store:
			intent = new Intent();
			intent.setClass(MainActivity.this, CaifuActivity.class);
			startActivity(intent);
			break;
		case R.id.yishengjieshao:
			intent = new Intent();
			intent.setClass(MainActivity.this, GerenZiliaoActivity.class);
			this.startActivityForResult(intent, 1014);
			break;
		case R.id.baoxianLayout:

			// With a received policy, the row opens the policy page, formatting myInsuranceUrl
			// with the stored DoctorID. Otherwise AgreementActivity opens with code 1026, and its
			// return refreshes the page.
			if (MainActivity.this.isReceivePolicy == 1) {
				intent = new Intent();
				intent.putExtra("url", String.format(Config.URL.myInsuranceUrl, ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID")));
				intent.putExtra("title", "保险单");
				intent.setClass(MainActivity.this, WebViewActivity.class);
				this.startActivity(intent);
			} else {
				intent = new Intent();
				intent.setClass(MainActivity.this, AgreementActivity.class);
				this.startActivityForResult(intent, 1026);
				this.overridePendingTransition(R.anim.popup_right_in, 0);
			}
			break;
		}
	}

}
