/*
 * Shows one article in a WebView and lets the user collect or share it. onCreate reads the id,
 * title and type extras, initWebView builds a WebView inside the webview container, and
 * loadArticle fetches the detail by ArticleID; on success fillArticle writes the title, author and
 * date, the HTML body, the share fields and the collect icon. toggleCollect sends State 2 when the
 * article is collected and 1 otherwise, then flips the icon or, in type 2 mode, closes with result
 * 2000. The share button opens FenxiangActivity for request 1032, and onActivityResult uses the
 * returned type to share the stored link.
 */
package com.gardetix.yuer.yisheng.ui.wuwei;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.wode.FenxiangActivity;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.JsInterface;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.ShareUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.videoplayer.JCVideoPlayer;
import com.gardetix.yuer.yisheng.view.videoplayer.JCVideoPlayerStandard;

import org.json.JSONObject;

/**
 * 	资讯详情
 */
public class ZixunDetailActivity extends BaseActivity {
	/**
	 * From the "id" extra; sent as ArticleID by both the detail and the collect requests.
	 */
	private String articleId;
	private String title;

	/**
	 * The share fields start with defaults and are overwritten by fillArticle from the loaded
	 * article; onActivityResult shares whatever they hold at that moment.
	 */
	private String shareTitle="";
	private String shareContent="";
	private String shareLink="http://www.share-home.example";
	private String sharePic="";
	
	@BindView(R.id.shoucang_btn) ImageButton shoucangBtn;
	@BindView(R.id.return_btn) ImageButton returnBtn;
	@BindView(R.id.img_btn) ImageButton imgBtn;
	@BindView(R.id.main_scroll) ScrollView mainScroll;
	@BindView(R.id.webview) LinearLayout webview;
	@BindView(R.id.title_txt) TextView titleTxt;
	@BindView(R.id.title_txt_1) TextView titleTxt1;
	@BindView(R.id.zuozhe_txt) TextView zuozheTxt;

	private JSONObject article;
	private WebView webView;
	private SystemBarTintManager tintManager;		//状态栏效果
	/**
	 * Mirrors the icon: set from the Collection field on load and flipped after each successful
	 * toggle; toggleCollect reads it to choose State.
	 */
	private boolean isCollected = false;			//是否已经收藏
	/**
	 * Read from the "type" extra, defaulting to 1.
	 */
	private int listType = 1;		//1、切换收藏状态		2、提交后直接返回
	/**
	 * Exposed to page scripts as JSInterface; initWebView gives it a listener that plays video
	 * URLs.
	 */
	private JsInterface jsInterface = new JsInterface();
	
	
	/**
	 * Passed to each detail request and cleared after the first success.
	 */
	private boolean firstLoad = true;
	
	/**-------------------------------------------------------------
	 * 销毁WebView
	 ---------------------------------------------------------------*/
	private void destroyWebView() {
		// Stops any load and clears state before destroy(), which comes last because the WebView
		// cannot be used after it.
		webView.stopLoading();
		webView.clearFormData();
		webView.clearAnimation();
		webView.clearDisappearingChildren();
		webView.clearHistory();
		webView.destroyDrawingCache();
		webView.destroy();
	}
	
	/**-------------------------------------------------------------
	 * 初始化webView
	 ---------------------------------------------------------------*/
	private void initWebView() {
		returnBtn.setVisibility(View.VISIBLE);
		imgBtn.setVisibility(View.VISIBLE);
		shoucangBtn.setVisibility(View.VISIBLE);
		// The scroll content stays hidden until fillArticle has filled it.
		mainScroll.setVisibility(View.GONE);
		titleTxt.setText(title);

		// Created in code and added to the webview container at the end, so onDestroy can detach
		// and destroy it.
		webView = new WebView(this);
		webView.setVerticalScrollBarEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Fully transparent, so the container's background shows through.
		webView.setBackgroundColor(Color.parseColor("#00000000"));
		jsInterface.setListener(new JsInterface.wvClientClickListener() {
			@Override
			public void onMessage(final String url) {
				// runOnUiThread makes the full-screen player start on the main thread, whatever
				// thread delivers the message. The static JCVideoPlayer fields are set first, so
				// the player hides its full-screen button and is handed this activity's tint
				// manager.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						JCVideoPlayer.isShowfullscreenButton = false;
						JCVideoPlayer.isShowfulltintManager = tintManager;
						JCVideoPlayerStandard.startFullscreen(ZixunDetailActivity.this, JCVideoPlayerStandard.class, url, "");
					}
				});
			}
		});
		// Page scripts reach jsInterface under the name JSInterface; JavaScript is enabled below
		// so they can run.
		webView.addJavascriptInterface(jsInterface, "JSInterface");
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true); //窗口方式
		webView.getSettings().setAllowFileAccess(true);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); 		//执行js脚本，视频经JSInterface播放
		webSettings.setSupportZoom(false); 				//不支持缩放
		webSettings.setBuiltInZoomControls(false); 		//不显示缩放按钮
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //允许JS弹窗

		webview.addView(webView);
	}

	/**
	 * Runs only after the detail response has been stored in article.
	 */
	private void fillArticle() {
		shareTitle = ModelUtil.getStringByPath(article, "ShareTitle");		//分享标题
		shareContent = ModelUtil.getStringByPath(article, "ShareContent");	//分享内容
		shareLink = ModelUtil.getStringByPath(article, "ShareLink");			//分享链接
		sharePic = ModelUtil.getStringByPath(article, "SharePic");			//分享图片

		titleTxt1.setText(ModelUtil.getStringByPath(article, "Title"));
		zuozheTxt.setText( String.format("%s    %s", ModelUtil.getStringByPath(article, "Author"), DateUtil.formatDate(ModelUtil.getLongByPath(article, "PublishedTime"))) );
		// The Content HTML is inserted into the table_style template wherever that template holds
		// "%s"; String.replace is literal, so a '%' inside the content is not read as a format
		// code.
		webView.loadDataWithBaseURL("", getString(R.string.table_style).replace("%s", ModelUtil.getStringByPath(article, "Content")), "text/html", "utf-8", "");

		// Collection equal to 1 means collected; any other value shows the uncollected icon.
		if( ModelUtil.getIntByPath(article, "Collection") == 1 ){		//已收藏
			shoucangBtn.setImageResource(R.mipmap.list_shoucang);
			isCollected = true;
		}else{												//未收藏
			shoucangBtn.setImageResource(R.mipmap.list_shoucang_default);
			isCollected = false;
		}

		mainScroll.setVisibility(View.VISIBLE);
	}

	/**-------------------------------------------------------------
	 * 加载资讯详情
	 ---------------------------------------------------------------*/
	private void loadArticle() {
		HttpParamModel httpParams = new HttpParamModel();
		httpParams.addParam("ArticleID", articleId);

		httpUtil.requestParams(ZixunDetailActivity.this, ZixunDetailActivity.this.getClass().getName(), Config.URL.articleDetailsUrl, httpParams, new HttpResponseHandler() {
			@Override
			public void onStart() {
				showLoadingView();
			}
			@Override
			public void onError(int resultId) {
				loadingDialog.dismiss();
			}

			@Override
			public void onSuccess(JSONObject result) {
				firstLoad = false;
				hideLoadingView();
				article = result;
				fillArticle();
			}
		}, firstLoad);
	}

	/**-------------------------------------------------------------
	 * 确认收藏或者取消收藏
	 ---------------------------------------------------------------*/
	private void toggleCollect() {
		loadingDialog.show(null, "提交中...");
		HttpParamModel httpParams = new HttpParamModel();
		httpParams.addParam("ArticleID", articleId);
		// State 2 asks to remove a collected article, and State 1 asks to collect it otherwise.
		if( isCollected ){
			httpParams.addParam("State", "2");
		}else{
			httpParams.addParam("State", "1");
		}

		httpUtil.requestParams(ZixunDetailActivity.this, ZixunDetailActivity.this.getClass().getName(), Config.URL.doctorCollectionUrl, httpParams, new HttpResponseHandler() {
			@Override
			public void onError(int resultId) {
				loadingDialog.dismiss();
			}

			@Override
			public void onSuccess(JSONObject result) {
				// In type 2 mode a successful submit closes with result 2000 instead of updating
				// the icon.
				if( listType == 2 ){
					setResult(2000);
					finish();
				}else if( isCollected ){
					shoucangBtn.setImageResource(R.mipmap.list_shoucang_default);
					isCollected = false;
				}else{
					shoucangBtn.setImageResource(R.mipmap.list_shoucang);
					isCollected = true;
				}
			}
	    });
	}

	/**-------------------------------------------------------------
	 * 加载文章
	 ---------------------------------------------------------------*/
	@Override
	protected void reload() {
		loadingDialog.show(null, "加载中...");
		loadArticle();
	}

	/**-------------------------------------------------------------
	 * 回调
	 ---------------------------------------------------------------*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1032 with result 2000 and non-null data is handled: "type" 1 calls
		// shareToWechat, 2 calls shareToMoments, and any other value, including the -1 default,
		// does nothing. A successful share is recorded with the current shareLink.
		switch (requestCode) {
		case 1032:
			switch (resultCode) {
			case 2000:
				if( data != null )
					switch ( data.getIntExtra( "type", -1 ) ) {
					case 1:					shareUtil.shareToWechat(shareLink, shareTitle, shareContent, sharePic, new ShareUtil.ShareResultInterface() {
							@Override
							public void onSuccess(){
								recordShare("ZixunDetailActivity", ZixunDetailActivity.this.shareLink);
							}
							@Override
							public void onFailure(){}
						});
						break;
					case 2:				shareUtil.shareToMoments(shareLink, shareTitle, shareContent, sharePic, new ShareUtil.ShareResultInterface() {
							@Override
							public void onSuccess(){
								recordShare("ZixunDetailActivity", ZixunDetailActivity.this.shareLink);
							}
							@Override
							public void onFailure(){}
						});
						break;
					default:																break;
					}
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**-------------------------------------------------------------
	 * 基本信息
	 ---------------------------------------------------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.title_bar, R.layout.activity_information_detail);
		ShareSDK.initSDK(this);
		tintManager = UIHelper.createDefaultSystemBarTintManager(this);

		articleId = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");
		// This lowercase "type" extra chooses the collect mode; 2 makes a successful collect close
		// the page.
		listType = getIntent().getIntExtra("type", 1);

		// initWebView must run before loadArticle, because fillArticle loads HTML into the WebView
		// it creates.
		initWebView();
		loadingDialog.show(null, "加载中...");
		loadArticle();
	}

	@OnClick({  R.id.return_btn, R.id.img_btn, R.id.shoucang_btn })
	/**-------------------------------------------------------------
	 * 按钮事件
	 ---------------------------------------------------------------*/
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.returnBtn:
			setResult(2000);
			finish();
			break;
		case R.id.imgBtn:
			Intent intent = new Intent();
			intent.setClass(ZixunDetailActivity.this, FenxiangActivity.class);
			// Request code 1032 is what onActivityResult matches to run the share.
			startActivityForResult(intent, 1032);
			overridePendingTransition(R.anim.push_down_in, 0);
			break;
		case R.id.shoucangBtn:
			toggleCollect();
			break;
		default:
			break;
		}
	}

	/**-------------------------------------------------------------
	 * 销毁
	 ---------------------------------------------------------------*/
	@Override
	protected void onDestroy()
	{
		// The WebView is detached from its parent before it is destroyed, and the field is nulled
		// so it is not used again.
		if (webView != null)
		{
			((ViewGroup) webView.getParent()).removeView(webView);
			destroyWebView();
			webView = null;
			super.onDestroy();
			System.gc();
		}
	}

	/**-------------------------------------------------------------
	 * 按键监听
	 ---------------------------------------------------------------*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean boo = true;
		// Back performs a click on the return button. Focus and camera keys are consumed with no
		// action, since boo stays true; every other key gets the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			returnBtn.performClick();//触发返回按钮的点击事件
		}else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
		}else {
			boo = super.onKeyDown(keyCode, event);
		}
		return boo;
	}

	/**-------------------------------------------------------------
	 * 暂停
	 ---------------------------------------------------------------*/
	@Override
	protected void onPause(){
		super.onPause();
		if( loadingDialog != null )
			loadingDialog.dismiss();
	}

	/**-------------------------------------------------------------
	 * 重新展现
	 ---------------------------------------------------------------*/
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**-------------------------------------------------------------
	 * 停止
	 ---------------------------------------------------------------*/
	@Override
	protected void onStop(){
		super.onStop();
		loadingDialog.dismiss();
	}
}
