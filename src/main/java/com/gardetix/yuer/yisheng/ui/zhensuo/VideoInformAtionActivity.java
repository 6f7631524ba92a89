package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.gardetix.yuer.yisheng.ui.wode.FenxiangFenSiActivity;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.JsInterface;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.ShareUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;
import com.gardetix.yuer.yisheng.view.videoplayer.JCVideoPlayer;
import com.gardetix.yuer.yisheng.view.videoplayer.JCVideoPlayerStandard;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 描述：视频资讯详情
 */
public class VideoInformAtionActivity extends BaseActivity {
    /**
     * Created in code rather than bound, so it is added to shopMore by initWebView and must be
     * detached and destroyed by hand in onDestroy.
     */
    private WebView webView;
    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.shoucang_btn)
    ImageButton shouCangBtn;

    @BindView(R.id.shop_more)
    LinearLayout shopMore;

    @BindView(R.id.scroll)
    ScrollView scroll;

    private SystemBarTintManager tintManager;

    @BindView(R.id.video_player)
    JCVideoPlayerStandard videoPlayer;

    private JCVideoPlayer.JCAutoFullscreenListener autoFullscreenListener;
    private SensorManager sensorManager;

    @BindView(R.id.title_txt)
    TextView titleText;
    @BindView(R.id.time_txt)
    TextView timeTxt;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    /**
     * Last article detail response, set just before bindData reads every display and share field
     * from it.
     */
    private JSONObject videoInfo;

    private String articleId;
    private String videoTitle;
    /**
     * Share fields stay at these defaults until bindData overwrites them from the response, so a
     * share picked before the load finishes uses the defaults.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareLink = "http://www.videoapp.example";
    private String sharePic = "";
    /**
     * Image host prefix from the response's PicDomain, used with the relative VideoPic path when
     * loading the thumbnail.
     */
    private String picDomain;

    private JsInterface jsInterface = new JsInterface();
    /**
     * Mirrors the server's Collection flag (1 means collected); toggleCollect sends State 2 when
     * true and 1 when false, then flips it on success.
     */
    private boolean isCollected = false;

    /**
     * From the "type" extra, default 1; the value 2 makes a successful favorite toggle finish the
     * screen with result 2000 instead of updating the icon.
     */
    private int openType = 1;
    /**
     * From the "showBtn" extra, default 1; 1 shows the favorite button and opens FenxiangActivity
     * for sharing, any other value hides it and opens FenxiangFenSiActivity.
     */
    private int showCollectBtn = 1;
    /**
     * Passed to every request as its last argument and cleared after the first successful load, so
     * later reloads go out with false.
     */
    private boolean isFirstLoad = true;


    /**
     * Fetches the article by articleId. onStart shows the loading view, and onSuccess stores the
     * image domain and response, hides the loading view and calls bindData.
     */
    private void loadData() {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.addParam("ID", articleId);
        httpUtil.requestParams(this, this.getClass().getName(), Config.URL.articleDetailsUrl, paramModel, new HttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onSuccess(JSONObject result) {
                picDomain = ModelUtil.getStringByPath(result, "PicDomain");
                isFirstLoad = false;
                hideLoadingView();
                videoInfo = result;
                bindData();
            }

            @Override
            public void onError(int statusCode) {

            }
        }, isFirstLoad);
    }


    /**
     * Stops loading before clearing state and calls destroy last, because the WebView cannot be
     * used after destroy.
     */
    @SuppressWarnings("deprecation")
    private void destroyWebView() {
        if (webView != null) {
            webView.stopLoading();
            webView.clearFormData();
            webView.clearAnimation();
            webView.clearDisappearingChildren();
            webView.clearHistory();
            webView.destroyDrawingCache();
            webView.destroy();
        }
    }


    /**
     * Must run before loadData, since bindData loads HTML into the webView created here.
     */
    @SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
    private void initWebView() {
        // Resets the shared static flag that the JS fullscreen callback sets to false, so the
        // inline player shows its fullscreen button again.
        JCVideoPlayer.isShowfullscreenButton = true;

        title.setText(videoTitle);
        returnBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        // The scroll view and player stay hidden until onPageFinished reveals them, which avoids
        // showing a half-filled layout.
        scroll.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.GONE);
        if (showCollectBtn == 1) {
            shouCangBtn.setVisibility(View.VISIBLE);
        } else {
            shouCangBtn.setVisibility(View.GONE);
        }
        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


        webView = new WebView(this);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Fully transparent background, so the layout behind the WebView shows through.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        webView.setWebViewClient(new XZWebViewClient());


        jsInterface.setListener(new JsInterface.wvClientClickListener() {
            @Override
            public void onMessage(final String message) {
                // startFullscreen works on views, so the call is posted to the UI thread. The
                // message from the page is used as the video URL, and the fullscreen player gets
                // the tint manager and no fullscreen button.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JCVideoPlayer.isShowfullscreenButton = false;
                        JCVideoPlayer.isShowfulltintManager = tintManager;
                        JCVideoPlayerStandard.startFullscreen(VideoInformAtionActivity.this, JCVideoPlayerStandard.class, message, "");

                    }
                });

            }
        });
        webView.addJavascriptInterface(jsInterface, "JSInterface");


        WebSettings webSetting = webView.getSettings();
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(true);
        // The cache is skipped, so each page load fetches its resources again.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用JS
        webSetting.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSetting.setSupportZoom(false);
        // 设置出现缩放工具
        webSetting.setBuiltInZoomControls(false);
        // 让JavaScript可以自动打开windows
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用DOM存储
        webSetting.setDomStorageEnabled(true);
        // 设置编码格式
        webSetting.setDefaultTextEncodingName("UTF-8");

        shopMore.addView(webView);
    }

    /**
     * A lighter cleanup than destroyWebView that leaves the WebView usable; it runs after each
     * page finishes.
     */
    private void clearWebView() {
        if (webView != null) {
            webView.clearAnimation();
            webView.clearDisappearingChildren();
            webView.clearHistory();
            webView.destroyDrawingCache();
        }
    }

    /**
     * Requires videoInfo and webView to be set. Example: Collection 1 shows the collected icon and
     * sets isCollected to true, and any other value, including a missing one, shows the other
     * icon.
     */
    private void bindData() {

        videoPlayer.setUp(ModelUtil.getStringByPath(videoInfo, "VideoUrl"), 0, "");
        ImageLoad.loadImg(this, picDomain, ModelUtil.getStringByPath(videoInfo, "VideoPic"), videoPlayer.thumbImageView);
        titleText.setText(ModelUtil.getStringByPath(videoInfo, "Title"));
        timeTxt.setText(ModelUtil.getStringByPath(videoInfo, "FitAge"));

        shareTitle = ModelUtil.getStringByPath(videoInfo, "ShareTitle");
        shareContent = ModelUtil.getStringByPath(videoInfo, "ShareContent");
        shareLink = ModelUtil.getStringByPath(videoInfo, "ShareLink");
        sharePic = ModelUtil.getStringByPath(videoInfo, "SharePic");

        // Inserts the article's Content into a string-resource HTML template by replacing every
        // "%s" in it.
        String webHTML = getString(2131427368).replace("%s", ModelUtil.getStringByPath(videoInfo, "Content"));
        webView.loadDataWithBaseURL("", webHTML, "text/html", "utf-8", "");

        if (ModelUtil.getIntByPath(videoInfo, "Collection") == 1) {
            shouCangBtn.setImageResource(2131100001);
            isCollected = true;
        } else {
            shouCangBtn.setImageResource(2131100000);
            isCollected = false;
        }


    }

    /**
     * Sends the opposite of the current favorite state. The icon and flag change only after the
     * server succeeds, so a failed request leaves them as they were.
     */
    private void toggleCollect() {
        loadingDialog.show(null, "提交中...");
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.addParam("ArticleID", articleId);
        if (isCollected) {
            paramModel.addParam("State", "2");
        } else {
            paramModel.addParam("State", "1");
        }
        LogUtil.i("params", "url=" + Config.URL.doctorCollectionUrl);

        httpUtil.requestParams(this, this.getClass().getName(), Config.URL.doctorCollectionUrl, paramModel, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject result) {
                // Example: opened with type 2, a successful toggle returns result 2000 to the
                // caller and closes, without updating the icon.
                if (openType == 2) {
                    setResult(2000);
                    finish();
                } else {
                    if (isCollected) {
                        shouCangBtn.setImageResource(2131100000);
                        isCollected = false;
                    } else {
                        shouCangBtn.setImageResource(2131100001);
                        isCollected = true;
                    }
                }
            }

            @Override
            public void onError(int statusCode) {

                loadingDialog.dismiss();
            }
        });

    }

    /**
     * Opens the fans screen for this article by passing the same ArticleID extra this screen
     * received.
     */
    private void openFansPage() {
        Intent it = new Intent();
        it.putExtra("ArticleID", articleId);
        it.setClass(this, WoDeFenSiActivity.class);
        startActivity(it);
    }


    /**
     * Retry hook from BaseActivity; it repeats the detail request behind a loading dialog.
     */
    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadData();


    }

    /**
     * Handles the chooser opened by the share button with request 1032. Only result 2000 with a
     * "type" extra counts: 1 shares to WeChat, 2 to Moments and 3 opens the fans page, while -1
     * (missing) or other values do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1032:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // This local variable hides the openType field; it holds only the
                            // chooser's choice.
                            int openType = data.getIntExtra("type", -1);
                            if (openType == 1 || openType == 2) {
                                //分享
                                switch (openType) {

                                    case 1:
                                        shareUtil.shareToWechat(shareLink, shareTitle, shareContent, sharePic, new ShareUtil.ShareResultInterface() {
                                            @Override
                                            public void onSuccess() {
                                                // A successful share is recorded with this class's
                                                // simple name and the share link; failures are
                                                // ignored.
                                                recordShare(VideoInformAtionActivity.this.getClass().getSimpleName(), VideoInformAtionActivity.this.shareLink);
                                            }

                                            @Override
                                            public void onFailure() {
                                            }
                                        });

                                        break;
                                    case 2:
                                        shareUtil.shareToMoments(shareLink, shareTitle, shareContent, sharePic, new ShareUtil.ShareResultInterface() {
                                            @Override
                                            public void onSuccess() {
                                                recordShare(VideoInformAtionActivity.this.getClass().getSimpleName(), VideoInformAtionActivity.this.shareLink);
                                            }

                                            @Override
                                            public void onFailure() {
                                            }
                                        });
                                        break;
                                    default:
                                        break;
                                }
                            } else if (openType == 3) {
                                //粉丝
                                openFansPage();
                            }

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs this screen's layouts through BaseActivity; the bound views used by initWebView
        // must exist after this call.
        super.setContentLayout(2131296396, 2131296401);

        ShareSDK.initSDK(this);

        tintManager = UIHelper.createDefaultSystemBarTintManager(this);
        // The sensor manager and listener are created once here and registered and unregistered in
        // onResume and onPause.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        autoFullscreenListener = new JCVideoPlayer.JCAutoFullscreenListener();

        Intent intent = getIntent();
        articleId = intent.getStringExtra("ArticleID");
        videoTitle = intent.getStringExtra("title");
        openType = intent.getIntExtra("type", 1);
        showCollectBtn = intent.getIntExtra("showBtn", 1);

        initWebView();

        loadingDialog.show(null, "加载中...");
        loadData();


    }

    @Override
    protected void onDestroy() {

        // The WebView is removed from its parent before it is destroyed, then the field is nulled
        // so later callbacks see no WebView.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            destroyWebView();
            webView = null;
            super.onDestroy();
            System.gc();

        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first lets the player leave fullscreen. Otherwise it clicks the return button,
        // which sets result 2000 and finishes. Focus and camera keys are consumed and ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback and stops listening to the sensor while paused, matching the registration
        // in onResume.
        JCVideoPlayer.releaseAllVideos();
        sensorManager.unregisterListener(autoFullscreenListener);
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Feeds accelerometer readings to the player's auto-fullscreen listener only while the
        // screen is in the foreground.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(autoFullscreenListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleLayout.setVisibility(View.VISIBLE);
            tintManager.setStatusBarTintColor(UIHelper.getColor2((Context) this, 2130968659));
            JCVideoPlayerStandard.backPress();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleLayout.setVisibility(View.GONE);
            tintManager.setStatusBarTintColor(UIHelper.getColor2((Context) this, 2130968721));
        }

    }

    /**
     * Intercepts links from the article page and reveals the player once the page has loaded.
     */
    class XZWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // If decoding fails, the raw URL is kept and matched as it is.
            String decodeURLStr = url;
            try {
                decodeURLStr = URLDecoder.decode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogUtil.i("webview_url", decodeURLStr);

            boolean result = false;
            if (decodeURLStr.startsWith("yuer24hgoto://")) {
                JSONObject task = ModelUtil.parseObject(decodeURLStr.substring("yuer24hgoto://".length()));
                if (task != null) {
                    handleJump(task);
                }
                result = true;
            } else {
                super.shouldOverrideUrlLoading(view, url);
            }

            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {// 网页开始加载的时候
            super.onPageStarted(view, url, favicon);

        }

        /**
         * Runs after the HTML from bindData has loaded. It reveals the content hidden in
         * initWebView and closes the dialog shown in onCreate or reload.
         */
        @Override
        public void onPageFinished(WebView view, String url) {// 网页加载结束的时候
            clearWebView();
            videoPlayer.setVisibility(View.VISIBLE);
            scroll.setVisibility(View.VISIBLE);
            loadingDialog.dismiss();
            System.gc();

            super.onPageFinished(view, url);
        }
    }

    /**
     * Every click on the three bound buttons arrives here through the generated binding.
     */
    @OnClick({R.id.return_btn, R.id.right_btn, R.id.shoucang_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                // Result 2000 tells the calling screen that this one closed normally.
                setResult(2000);
                finish();
                break;
            case R.id.right_btn:
                // Both choosers share request code 1032, so onActivityResult handles either one.
                // Only an enter animation is set, with 0 meaning no exit animation.
                if (showCollectBtn == 1) {
                    Intent it = new Intent();
                    it.setClass(this, FenxiangActivity.class);
                    startActivityForResult(it, 1032);
                    overridePendingTransition(2130771978, 0);
                } else {
                    Intent it = new Intent();
                    it.setClass(this, FenxiangFenSiActivity.class);
                    startActivityForResult(it, 1032);
                    overridePendingTransition(2130771978, 0);
                }

                break;
            case R.id.shoucang_btn:
                toggleCollect();
                break;
        }
    }
}
