/*
 * Shows the doctor's invitation code and rewards, and lets them share an invitation link to
 * several platforms. onCreate reads the stored user, initialises ShareSDK, sets up the title bar,
 * shows a progress dialog and posts a request. On success the parsed model is stored, and initData
 * fills the text views and the share fields fenxiangTitle, fenxiangContent and fenxiangUrl. Every
 * share method reads those three fields. Each method builds its own Platform.ShareParams for one
 * platform and shares through paListener. A share made before the response arrives uses an empty
 * title and content and a URL without the code. The right title button opens
 * YaoqingDetailActivity.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.shezhi.YaoqingViewModel;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import java.util.HashMap;

import org.apache.http.Header;

/**
 * 个人中心：邀请同行
 */
public class YaoqingTonghangActivity extends BaseActivity {

	// 标题条
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.title_right)
	Button titleRightBtn;
	@BindView(R.id.wode_yaoqingtonghang_yaoqingma)
	TextView yaoqingmaTxt;
	@BindView(R.id.wode_yaoqingtonghang_jiangli1)
	TextView jiangliTxt1;
	@BindView(R.id.wode_yaoqingtonghang_jiangli2)
	TextView jiangliTxt2;
	@BindView(R.id.wode_yaoqingtonghang_fangfa)
	TextView fangfaTxt;

	/**
	 * Empty until initData copies the share title from the model.
	 */
	private String fenxiangTitle = "";
	private String fenxiangContent = "";
	/**
	 * Holds only the link prefix. initData appends the invitation code, so a code of "AB12" gives
	 * the prefix followed directly by AB12.
	 */
	private String fenxiangUrl = "http://www.service-host.example/HelperPage/UInvitationCode/share.html?ValidateCode=";

	private User user;
	/**
	 * Null until the first successful response. initData reads it, and it runs only after model
	 * has been set.
	 */
	private YaoqingViewModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaoqingtonghang);
		ButterKnife.bind(this);
		user = SPUtils.getUserInfo(this);
		// Initialised before any share button can call ShareSDK.getPlatform.
		ShareSDK.initSDK(this);
		initUi();

		UIHelper.showProgress(this, null, "努力加载中...");
		getDatas();
	}

	@OnClick({ R.id.title_return_btn, R.id.title_right,
			R.id.fenxiang_pengyouquan_btn, R.id.fenxiang_weixinhaoyou_btn,
			R.id.fenxiang_qqhaoyou_btn, R.id.fenxiang_qqkongjian_btn,
			R.id.fenxiang_sms_btn, R.id.fenxiang_weibo_btn })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.fenxiang_pengyouquan_btn:
			pengyouquanFenxiang();
			break;
		case R.id.fenxiang_weixinhaoyou_btn:
			weixinhaoyouFenxiang();
			break;
		case R.id.fenxiang_qqhaoyou_btn:
			qqFenxiang();
			break;
		case R.id.fenxiang_qqkongjian_btn:
			qqKongjianFenxiang();
			break;
		case R.id.fenxiang_sms_btn:
			smsFenxiang();
			break;
		// The right title button opens the invitation list screen.
		case R.id.title_right:
			Intent detail = new Intent();
			detail.setClass(this, YaoqingDetailActivity.class);
			startActivity(detail);
			break;
		case R.id.title_return_btn:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * WeChat Moments webpage share with title, text, a fixed logo image and the link. The link
	 * carries the code only after initData has run.
	 */
	private void pengyouquanFenxiang() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(fenxiangTitle);
		sp.setTitleUrl(fenxiangUrl);
		sp.setText(fenxiangContent);
		sp.setImageUrl("http://cdn.service-host.example/logo.jpg");
		sp.setUrl(fenxiangUrl);
		sp.setShareType(Platform.SHARE_WEBPAGE);

		Platform sina = ShareSDK.getPlatform(WechatMoments.NAME);
		sina.setPlatformActionListener(paListener);
		sina.share(sp);
	}

	/**
	 * WeChat friends share, using the same parameters as the Moments share.
	 */
	private void weixinhaoyouFenxiang() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(fenxiangTitle);
		sp.setTitleUrl(fenxiangUrl);
		sp.setText(fenxiangContent);
		sp.setImageUrl("http://cdn.service-host.example/logo.jpg");
		sp.setUrl(fenxiangUrl);
		sp.setShareType(Platform.SHARE_WEBPAGE);

		Platform sina = ShareSDK.getPlatform(Wechat.NAME);
		sina.setPlatformActionListener(paListener);
		sina.share(sp);
	}

	/**
	 * QQ friends share: no setUrl call, so the link is passed only through setTitleUrl.
	 */
	private void qqFenxiang() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(fenxiangTitle);
		sp.setTitleUrl(fenxiangUrl);
		sp.setText(fenxiangContent);
		sp.setImageUrl("http://cdn.service-host.example/logo.jpg");
		sp.setShareType(Platform.SHARE_WEBPAGE);

		Platform sina = ShareSDK.getPlatform(QQ.NAME);
		sina.setPlatformActionListener(paListener);
		sina.share(sp);
	}

	/**
	 * Qzone share: adds a site name, and the share link is also used as the site URL.
	 */
	private void qqKongjianFenxiang() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(fenxiangTitle);
		sp.setTitleUrl(fenxiangUrl);
		sp.setText(fenxiangContent);
		sp.setImageUrl("http://cdn.service-host.example/logo.jpg");
		sp.setSite("Example Site");
		sp.setSiteUrl(fenxiangUrl);
		sp.setShareType(Platform.SHARE_WEBPAGE);

		Platform sina = ShareSDK.getPlatform(QZone.NAME);
		sina.setPlatformActionListener(paListener);
		sina.share(sp);
	}

	/**
	 * SMS sends plain text made of the title followed directly by the link, with no separator.
	 */
	private void smsFenxiang() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText(fenxiangTitle + fenxiangUrl);
		sp.setShareType(Platform.SHARE_TEXT);

		Platform sina = ShareSDK.getPlatform(ShortMessage.NAME);
		sina.setPlatformActionListener(paListener);
		sina.share(sp);
	}

	/**
	 * Sina Weibo share: puts the title and link into the text and adds the logo image.
	 */
	private void sinaFenxiang() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText(fenxiangTitle + fenxiangUrl);
		sp.setImageUrl("http://cdn.service-host.example/logo.jpg");
		sp.setShareType(Platform.SHARE_WEBPAGE);

		Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
		sina.setPlatformActionListener(paListener);
		sina.share(sp);
	}

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleRightBtn.setVisibility(View.VISIBLE);
		// The title comes from a string resource, unlike the detail screen, which sets a literal.
		titleTxt.setText(R.string.yaoqingtonghang);
	}

	private void initData() {

		fenxiangTitle = model.getShareTitle();
		fenxiangContent = model.getShareContent();
		// Completes the share link by appending the code from this response to the current value.
		fenxiangUrl += model.getInvitationCode();

		yaoqingmaTxt.setText(model.getInvitationCode());
		// The money and reward values are shown exactly as the server returns them.
		jiangliTxt1.setText(model.getMoney());
		jiangliTxt2.setText(model.getReward());
		fangfaTxt.setText(model.getMethod());
	}

	private void getDatas() {
		RequestParams params = new RequestParams();
		// Same parameter set as the invitation-list request: the user id as DoctorID and ID, plus
		// the token.
		params.put("DoctorID", user.getUserId());
		params.put("Token", user.getToken());
		params.put("TokenType", "2");
		params.put("ID", user.getUserId());

		LogUtil.i("params", "url=http://www.service-host.example/api/DMy/PostInvitation");
		httpUtil.post(Config.getBaseUrl() + "/api/DMy/PostInvitation", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						LogUtil.i("result", "result=" + response);
						// The dialog is hidden before parsing, so it also closes on the
						// invalid-body paths.
						UIHelper.hideProgress();

						boolean isVaild = GsonUtil.isValidJson(response);
						if (isVaild) {
							try {
								// Parses a single object, unlike the list parser used on the
								// detail screen.
								YaoqingViewModel result = GsonUtil.getParserData(response,
										YaoqingViewModel.class);
								// A null result leaves model null and the share fields empty, and
								// shows a server-error toast.
								if (result != null) {
									model = result;
									initData();
								} else {
									UIHelper.showToast(getApplicationContext(),
											"服务器异常,请稍后再试");
								}
							} catch (Exception e) {
								e.printStackTrace();
								// A parse exception is reported as a data error instead of a
								// server error.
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
						// Network failures only log the error and show a toast. Nothing is
						// retried, and the share fields keep their defaults.
						throwable.printStackTrace();
						UIHelper.hideProgress();// 取消等待对话框
						UIHelper.showToast(getApplicationContext(),
								"网络异常,请稍后再试");
					}
				});
	}

	/**
	 * Shared by every share method. All three callbacks are empty, so a finished, failed or
	 * cancelled share gives the user no feedback.
	 */
	PlatformActionListener paListener = new PlatformActionListener() {

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {

		}

		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> result) {

		}

		@Override
		public void onCancel(Platform platform, int action) {

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 拦截返回、对焦和拍照键
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The Back key goes through the return button's onclick path to finish(), and the
			// method returns true.
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			// The Focus and Camera keys are swallowed here.
			return true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
