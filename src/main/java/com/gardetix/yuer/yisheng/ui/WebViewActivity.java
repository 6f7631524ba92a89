/*
 * Hosts a pull-to-refresh WebView that loads the URL passed in the launching intent, with a title,
 * an optional share button and a top progress bar. XZWebViewClient intercepts the custom
 * yuer24hgoto, yuer24hshare, yuer24hrefresh and yuer24hclose links so the page can jump elsewhere,
 * change the share data, flag a refresh or close itself. A file input on the page is served by
 * XZWebChromeClient keeping the callback and opening a camera-or-gallery chooser. onActivityResult
 * then routes the chosen image back through handleFileResult. Leaving the page sends needRefresh
 * back to the caller as isRefresh, with result code 2000.
 */
package com.gardetix.yuer.yisheng.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.wode.CameraorPhotoActivity;
import com.gardetix.yuer.yisheng.ui.wode.FenxiangActivity;
import com.gardetix.yuer.yisheng.utils.BitmapUtil;
import com.gardetix.yuer.yisheng.utils.FileUtil;
import com.gardetix.yuer.yisheng.utils.JsInterface;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.ShareUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshWebView;
import com.gardetix.yuer.yisheng.view.videoplayer.JCVideoPlayer;
import com.gardetix.yuer.yisheng.view.videoplayer.JCVideoPlayerStandard;

import java.io.File;
import java.net.URLDecoder;

import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

	@BindView(R.id.pullm_web)
	PullToRefreshWebView pullmWeb;
	@BindView(R.id.bar)
	ProgressBar bar;

	@BindView(R.id.titleTxt)
	TextView titleTxt;

	@BindView(R.id.rightBtn)
	ImageButton rightBtn;

	@BindView(R.id.returnBtn)
	ImageButton returnBtn;

	/**
	 * The inner WebView of pullmWeb, taken in onCreate; both client classes and onActivityResult
	 * act on it, and onDestroy nulls it after destroying it.
	 */
	private WebView webView;

	private BitmapUtil bitmapUtil;

	private String pageTitle = "";
	private String url = "";

	/**
	 * Share data, seeded from the intent extras and replaced whenever the page sends a
	 * yuer24hshare link; the share button is shown only while shareContent is non-empty.
	 */
	private String shareTitle = "";
	private String shareContent = "";
	private String shareIcon = "";
	private String shareLink = "";

	/**
	 * Set by a yuer24hrefresh link and returned as isRefresh when the user leaves through the
	 * return button or the back key.
	 */
	private boolean needRefresh = false;
	/**
	 * False only between a pull-to-refresh and the next onPageFinished, so the top progress bar
	 * stays hidden during that reload.
	 */
	private boolean progressEnabled = true;

	private ValueCallback<Uri> uriCallback;
	/**
	 * Pending file-chooser callback from the page; handleFileResult answers it once and then
	 * clears it.
	 */
	private ValueCallback<Uri[]> filePathsCallback;

	private JsInterface jsInterface = new JsInterface();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(2131296396, 2131296402);
		UIHelper.createDefaultSystemBarTintManager(this);

		ShareSDK.initSDK(this);

		bitmapUtil = new BitmapUtil();

		webView = pullmWeb.getRefreshableView();

		// A pull reloads the current page with the progress bar switched off; onPageFinished ends
		// the refresh animation.
		pullmWeb.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {

			@Override
			public void onRefresh(PullToRefreshBase<WebView> refreshView) {
				progressEnabled = false;
				webView.reload();
			}
		});

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		pageTitle = intent.getStringExtra("title");

		shareTitle = intent.getStringExtra("fenxiangTitle");
		shareContent = intent.getStringExtra("fenxiangContent");
		shareIcon = intent.getStringExtra("fenxiangIcon");
		shareLink = intent.getStringExtra("ShareLink");

		// Without a URL there is nothing to load, so the activity toasts and closes before
		// initWebView runs.
		if (url == null || url.equals("")) {
			toastUtil.showToast("加载内容失败");
			finish();
			return;
		}

		initWebView();

	}

	@Override
	protected void onDestroy() {
		// The WebView is removed from its parent before destroy(), as a destroyed WebView must no
		// longer be attached to the view tree.
		ViewGroup parent = (ViewGroup) webView.getParent();
		parent.removeView(webView);
		destroyWebView();
		webView = null;
		super.onDestroy();
		System.gc();
	}

	/**
	 * The share button opens the share-target picker with request code 1032, answered in
	 * onActivityResult; the return button passes needRefresh back with result code 2000 and
	 * finishes.
	 */
	@OnClick({ R.id.rightBtn, R.id.returnBtn })
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.rightBtn: {
			Intent intent = new Intent();
			intent.setClass(WebViewActivity.this, FenxiangActivity.class);
			startActivityForResult(intent, 1032);
			overridePendingTransition(2130771978, 0);
		}
			break;
		case R.id.returnBtn:

			Intent intent = new Intent();
			intent.putExtra("isRefresh", needRefresh);
			setResult(2000, intent);
			finish();

			break;
		}

	}

	/**
	 * 销毁WebView
	 */
	private void destroyWebView() {
		// Stops loading and clears form data, history and the drawing cache before destroy(); it
		// is called only from onDestroy, after the view is detached.
		webView.stopLoading();
		webView.clearFormData();
		webView.clearAnimation();
		webView.clearDisappearingChildren();
		// 清除历史数据
		webView.clearHistory();
		// 清除图像缓存
		webView.destroyDrawingCache();
		webView.destroy();
	}

	/**
	 * Lighter cleanup run after every page load; unlike destroyWebView it leaves the WebView
	 * usable. Clearing history here means the WebView keeps no back entries, which fits back being
	 * handled by returnBtn.
	 */
	private void clearWebViewCache() {
		webView.clearAnimation();
		webView.clearDisappearingChildren();
		// 清除历史数据
		webView.clearHistory();
		// 清除图像缓存
		webView.destroyDrawingCache();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initWebView() {

		titleTxt.setText(pageTitle);
		returnBtn.setVisibility(View.VISIBLE);

		if (!TextUtils.isEmpty(shareContent)) {
			rightBtn.setVisibility(View.VISIBLE);
		}

		webView.setWebViewClient(new XZWebViewClient());
		webView.setWebChromeClient(new XZWebChromeClient(bar));

		// setMediaPlaybackRequiresUserGesture exists from API 17 on, hence the guard; turning it
		// off lets page media start without a tap.
		if (Build.VERSION.SDK_INT > 16) {
			webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}

		// The page calls the JSInterface bridge with a video URL. Bridge calls arrive on a WebView
		// background thread, so playback is posted to the UI thread and opens a full-screen player
		// with its fullscreen button hidden.
		jsInterface.setListener(new JsInterface.wvClientClickListener() {
			@Override
			public void onMessage(final String videoUrl) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						JCVideoPlayer.isShowfullscreenButton = false;
						JCVideoPlayerStandard.startFullscreen(WebViewActivity.this,
								JCVideoPlayerStandard.class, videoUrl, "");
					}
				});
			}
		});
		webView.addJavascriptInterface(jsInterface, "JSInterface");

		WebSettings settings = webView.getSettings();

		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setAllowFileAccess(true);
		// LOAD_NO_CACHE makes every load, reloads included, fetch from the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");

		// Mixed-content settings exist from API 21; compatibility mode lets an https page load
		// some http resources.
		if (Build.VERSION.SDK_INT >= 21) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		webView.loadUrl(url);
	}

	class XZWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			String decodeUrl = url;
			try {
				decodeUrl = URLDecoder.decode(url, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			}

			LogUtil.i("webview_url", decodeUrl);

			// The text after the prefix is parsed as JSON; page audio is stopped through
			// window.stopAudio before handleJump acts on it. A payload that does not parse is
			// ignored, yet the navigation is still consumed.
			if (decodeUrl.startsWith("yuer24hgoto://")) {
				JSONObject json = ModelUtil
						.parseObject(decodeUrl.substring("yuer24hgoto://".length()));

				if (json != null) {
					webView.loadUrl("javascript:window.stopAudio()");
					handleJump(json);
				}

				return true;
			} else if (decodeUrl.startsWith("yuer24hshare://")) {
				JSONObject json = ModelUtil
						.parseObject(decodeUrl.substring("yuer24hshare://".length()));

				// The fields come from title, desc, imgUrl and link, and the share button follows
				// whether desc is empty.
				if (json != null) {
					shareTitle = ModelUtil.getStringByPath(json, "title");
					shareContent = ModelUtil.getStringByPath(json, "desc");
					shareIcon = ModelUtil.getStringByPath(json, "imgUrl");
					shareLink = ModelUtil.getStringByPath(json, "link");

					if (TextUtils.isEmpty(shareContent)) {
						rightBtn.setVisibility(View.GONE);
					} else {
						rightBtn.setVisibility(View.VISIBLE);
					}

				}

				return true;
			} else if (decodeUrl.startsWith("yuer24hrefresh://")) {
				needRefresh = true;
				return true;
			} else if (decodeUrl.startsWith("yuer24hclose://")) {

				Intent intent = new Intent();
				intent.putExtra("isRefresh", true);
				setResult(2000, intent);
				finish();
			}

			// Any other URL returns false, so the WebView loads it itself.
			super.shouldOverrideUrlLoading(view, url);
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Shows the WebView hidden in onPageStarted, turns the progress bar back on and ends
			// any pull-to-refresh animation.
			webView.setVisibility(View.VISIBLE);
			clearWebViewCache();
			progressEnabled = true;
			pullmWeb.onRefreshComplete();
			System.gc();

			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Hidden while a page loads so a half-drawn page is not shown; onPageFinished makes it
			// visible again.
			webView.setVisibility(View.GONE);
			super.onPageStarted(view, url, favicon);
		}

	}

	class XZWebChromeClient extends WebChromeClient {

		private ProgressBar progressBar;

		public XZWebChromeClient(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		/**
		 * The bar is hidden at 0 and at its maximum and shown in between. With a maximum of 100,
		 * progress 45 shows the bar at 45 and 100 hides it.
		 */
		public void updateProgress(int progress) {
			progressBar.setProgress(progress);

			if (progress == progressBar.getMax() || progress == 0) {
				progressBar.setVisibility(View.INVISIBLE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			if (progressEnabled) {
				updateProgress(newProgress);
			} else {
				progressBar.setVisibility(View.GONE);
			}
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
				FileChooserParams fileChooserParams) {

			// The callback is kept until onActivityResult answers it through handleFileResult;
			// returning true tells the WebView this class handles the chooser.
			filePathsCallback = filePathCallback;

			openCameraOrPhotoActivity();

			return true;
		}
	}

	/**
	 * Opens the chooser with request code 1046; in onActivityResult its result code 2000 leads to
	 * takePhoto and 2003 to pickFromGallery.
	 */
	public void openCameraOrPhotoActivity() {

		Intent intent = new Intent();
		intent.setClass(this, CameraorPhotoActivity.class);

		startActivityForResult(intent, 1046);
		overridePendingTransition(2130771978, 0);
	}

	/**
	 * 从相册中获取图片
	 */
	public void pickFromGallery() {
		// The picked image comes back under request code 3000.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 3000);
	}

	/**
	 * 拍照
	 */
	public void takePhoto() {
		// The camera writes to user_temp.jpg, and case 3001 rebuilds this same path to read the
		// photo, so the two must stay in step.
		String path = bitmapUtil.getUserFileUrl("user_temp") + ".jpg";

		Intent cameraIntent = FileUtil.getImageCaptureIntent(this, path);

		startActivityForResult(cameraIntent, 3001);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 选择拍照或相册
		case 1046: {
			switch (resultCode) {
			case 2000:
				// The photo is taken only if camera access is already granted; otherwise a request
				// is raised with code 1 and takePhoto is skipped.
				boolean isGrant = UIHelper.checkAndRequestPermission(WebViewActivity.this,
						Manifest.permission.CAMERA,
						"未授权育儿24小时访问您的相机",
						"可能导致无法正确显示图片，请在“设置-应用管理-育儿24小时-权限-相机“打开授权", 1);

				if (isGrant) {
					takePhoto();
				}
				break;
			case 2003:
				// From API 16 on, READ_EXTERNAL_STORAGE is checked first; on older versions the
				// gallery is opened directly.
				if (Build.VERSION.SDK_INT >= 16) {
					isGrant = UIHelper.checkAndRequestPermission(WebViewActivity.this,
							Manifest.permission.READ_EXTERNAL_STORAGE,
							"未授权育儿24小时访问您的相机",
							"可能导致无法正确显示图片，请在“设置-应用管理-育儿24小时-权限-相机“打开授权", 1);

					if (isGrant) {
						pickFromGallery();
					}
				} else {
					pickFromGallery();
				}
				break;
			// Any other result, such as the chooser being cancelled, answers the page with no
			// file, so its file input is not left waiting.
			default:
				handleFileResult(null);
				break;
			}
		}
			break;

		// 从相册中选择
		case 3000: {

			switch (resultCode) {
			case RESULT_OK:
				Uri selectedImage = data.getData();

				handleFileResult(selectedImage);

				break;

			default:
				handleFileResult(null);
				break;
			}
		}

			break;

		// 相机
		case 3001:

			switch (resultCode) {
			case RESULT_OK:
				// The photo is read from the same path takePhoto gave the camera.
				String path = bitmapUtil.getUserFileUrl("user_temp") + ".jpg";
				Uri uri = Uri.fromFile(new File(path));

				handleFileResult(uri);

				break;

			default:
				handleFileResult(null);
				break;
			}

			break;

		// 分享
		case 1032: {
			switch (resultCode) {
			case 2000:

				if (data != null) {
					// Type 1 shares to a WeChat chat and type 2 to Moments; only a successful
					// share is recorded through recordShare.
					int type = data.getIntExtra("type", -1);

					switch (type) {
					case 1:

						shareUtil.shareToWechat(shareLink, shareTitle, shareContent,
								shareIcon, new ShareUtil.ShareResultInterface() {

									@Override
									public void onSuccess() {
										recordShare("WebViewActivity", shareLink);
									}

									@Override
									public void onFailure() {
									}
								});
						break;
					case 2:
						shareUtil.shareToMoments(shareLink, shareTitle, shareContent,
								shareIcon, new ShareUtil.ShareResultInterface() {

									@Override
									public void onSuccess() {
										recordShare("WebViewActivity", shareLink);
									}

									@Override
									public void onFailure() {
									}
								});
						break;
					default:
						break;
					}

				}

				break;

			default:
				break;
			}
			break;

		}

		// 子页面返回，按需刷新
		case 1043:
			// A child page's result reloads this page only when it reports isRefresh.
			switch (resultCode) {
			case 2000:
				if (data != null) {
					boolean isRefresh = data.getBooleanExtra("isRefresh", false);

					if (isRefresh) {
						webView.reload();
					}
				}

				break;

			default:
				break;
			}
			break;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 处理上传文件回调
	 */
	private void handleFileResult(Uri result) {
		// uriCallback gets only a non-null result, while filePathsCallback always gets an answer
		// and is then cleared. Example: cancelling the gallery passes null, so the page receives
		// an empty Uri array.
		if (uriCallback != null) {
			if (result != null) {
				uriCallback.onReceiveValue(result);
				uriCallback = null;
			}
		} else if (filePathsCallback != null) {

			if (result != null) {
				filePathsCallback.onReceiveValue(new Uri[] { result });
				filePathsCallback = null;
			} else {
				filePathsCallback.onReceiveValue(new Uri[] {});
				filePathsCallback = null;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pending HTTP requests are cancelled whenever the page leaves the foreground.
		if (httpUtil != null) {
			httpUtil.cancelAll();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		httpUtil.cancelAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back acts like the return button, so the caller always gets the isRefresh result; focus
		// and camera keys are consumed and do nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
			// 拦截对焦键和相机键
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;

	}

}
