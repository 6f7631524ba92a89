/*
 * Shows one prescription product, fetched by the ProductID extra of the starting intent. onCreate
 * builds the views and a WebView, loadProduct requests the detail, and showProduct fills the
 * banner, texts, price and HTML description from the returned JSON. The scroll area stays hidden
 * until the WebView finishes its page, which also dismisses the loading dialog. Pull-to-refresh
 * and reload repeat the request. The share button opens a picker activity, and its result,
 * together with the share fields stored by showProduct, drives a WeChat or Moments share.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.gardetix.yuer.yisheng.utils.DoubleUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.JsInterface;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.ShareUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.bannerview.CircleBannerView;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshScrollView;
import com.gardetix.yuer.yisheng.view.videoplayer.JCVideoPlayer;
import com.gardetix.yuer.yisheng.view.videoplayer.JCVideoPlayerStandard;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 处方详情
 **/

public class ChuFangDetailActivity extends BaseActivity {
    @BindView(R.id.returnBtn)
    ImageButton returnBtn;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.bannerView)
    CircleBannerView bannerView;
    @BindView(R.id.detailTitleTxt)
    TextView detailTitleTxt;
    @BindView(R.id.detailTxt)
    TextView detailTxt;
    @BindView(R.id.jiageTxt)
    TextView jiageTxt;
    @BindView(R.id.detail_tab_body)
    LinearLayout detailTabBody;
    @BindView(R.id.scroll)
    PullToRefreshScrollView scroll;
    @BindView(R.id.shopcount)
    TextView shopcount;
    @BindView(R.id.arrt_txt)
    TextView arrtTxt;

    /**
     * Created in code by initViews and added to detailTabBody instead of being bound from the
     * layout; onDestroy detaches and destroys it.
     */
    private WebView webView;
    /**
     * Both start empty and are replaced on each successful load; showProduct reads them.
     */
    private JSONArray productImgs = new JSONArray();
    private SystemBarTintManager tintManager;
    private String productId;
    /**
     * These stay empty until the first successful load, so a share picked before then sends empty
     * strings.
     */
    private String shareTitle = "";//分享的标题
    private String shareContent = "";//分享内容
    private String sharePic = "";//分享的图片
    private String shareLink = "";//分享链接
    /**
     * Its listener is set in initViews, and the page reaches it under the name JSInterface.
     */
    private JsInterface jsInterface = new JsInterface();
    private JSONObject product = new JSONObject();

    /**
     * loading turns false once the WebView finishes a page, and onStop dismisses the dialog only
     * after that. firstLoad is passed to every request and turns false after the first success.
     */
    private boolean loading = true;
    private boolean firstLoad = true;

    /**
     * Full teardown for onDestroy: after destroy() the WebView cannot be used again, unlike
     * cleanWebView, which keeps it alive.
     */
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

    private void loadProduct() {
        HttpParamModel httpParam = new HttpParamModel();
        httpParam.addParam("ProductID", productId);

        // The final firstLoad argument is true only for requests made before any success, so a
        // pull-to-refresh after a good load passes false.
        httpUtil.requestParams(
                ChuFangDetailActivity.this,
                getClass().getName(),
                Config.URL.prescriptionProductDetailUrl,
                httpParam,
                new HttpResponseHandler() {
                    @Override
                    public void onStart() {
                        showLoadingView();
                    }

                    @Override
                    public void onSuccess(JSONObject jsonRet) {
                        firstLoad = false;
                        hideLoadingView();
                        // The whole response object becomes the product. showProduct checks the
                        // image array for null and for being empty.
                        product = jsonRet;
                        productImgs = ModelUtil.getJSONArrayByPath(product, "ProductImgs");
                        showProduct();
                    }

                    @Override
                    public void onSuccess(Object headers, int statusCode) {
                        hideLoading();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // On failure the pull-to-refresh indicator is stopped and the share button
                        // is made visible.
                        scroll.onRefreshComplete();
                        rightBtn.setVisibility(View.VISIBLE);
                    }
                },
                firstLoad
        );
    }

    private void showProduct() {
        // product starts as an empty object, so this guard fires only if a response replaced it
        // with null.
        if (product == null) {
            return;
        }
        arrtTxt.setText(ModelUtil.getStringByPath(product, "AttrName"));
        shopcount.setText(String.format("数量：%s", "1"));
        // Without images the banner keeps its previous content and is not started.
        if (productImgs != null && productImgs.length() > 0) {
            bannerView.notifyDataSetChanged(productImgs, "");
            bannerView.startAd();
        }
        String productName = ModelUtil.getStringByPath(product, "ProductName");
        detailTitleTxt.setText(productName);
        detailTxt.setText(ModelUtil.getStringByPath(product, "Intro"));

        String price = DoubleUtil.formatDouble(ModelUtil.getDoubleByPath(product, "DiscountPrice"));
        // Example: price "12.50" gives "¥ 12.50" (length 7); "¥ " (0..2) and ".50" (4..7) are
        // drawn at 0.65 size, and "12" (2..4) at full size, because dianIndex is 2.
        SpannableStringBuilder ssb = new SpannableStringBuilder("¥ " + price);
        ssb.setSpan(new RelativeSizeSpan(0.65f), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        int dianIndex = price.indexOf(".");
        // A dianIndex of -1 (no dot) or 0 leaves the whole number after the symbol at full size.
        if (dianIndex <= 0) {
            ssb.setSpan(new RelativeSizeSpan(1.0f), 2, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            ssb.setSpan(new RelativeSizeSpan(1.0f), 2, dianIndex + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new RelativeSizeSpan(0.65f), dianIndex + 2, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        jiageTxt.setText(ssb);

        // Every "%s" in the template is replaced with the Description HTML. It loads with an empty
        // base URL, and its page-finish callback is what reveals the scroll area.
        String detailShowTxt = getString(R.string.product_d_showtxt);
        detailShowTxt = detailShowTxt.replace("%s", ModelUtil.getStringByPath(product, "Description"));
        webView.loadDataWithBaseURL("", detailShowTxt, "text/html", "utf-8", "");

        shareTitle = ModelUtil.getStringByPath(product, "ShareTitle");//分享的标题
        shareContent = ModelUtil.getStringByPath(product, "ShareContent");//分享内容
        sharePic = ModelUtil.getStringByPath(product, "SharePic");//分享的图片
        shareLink = ModelUtil.getStringByPath(product, "ShareLink");//分享链接
    }

    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("产品详情");
        // Stays hidden until XZWebViewClient.onPageFinished shows it, so the page appears only
        // once the description HTML has loaded.
        scroll.setVisibility(View.GONE);
        UIHelper.adjustViewLayout(bannerView, 240, 0, this, 1);
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadProduct();
            }
        });

        bannerView.initUI(getSupportFragmentManager(), false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                },
                "Img");

        // Must exist before showProduct runs, because that method loads HTML into it; onCreate
        // calls initViews before loadProduct for this reason.
        webView = new WebView(this);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new ChuFangDetailActivity.XZWebChromeClient());
        webView.setWebViewClient(new ChuFangDetailActivity.XZWebViewClient());
        jsInterface.setListener(new JsInterface.wvClientClickListener() {
            @Override
            public void onMessage(final String uri) {
                // JavaScript bridge calls arrive off the main thread, so the full-screen player is
                // started on the UI thread with the uri passed by the page.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // These are static, so they are set before each start and stay set for
                        // later players.
                        JCVideoPlayer.isShowfullscreenButton = false;
                        JCVideoPlayer.isShowfulltintManager = tintManager;
                        JCVideoPlayerStandard.startFullscreen(ChuFangDetailActivity.this, JCVideoPlayerStandard.class, uri, "");
                    }
                });

            }
        });
        webView.addJavascriptInterface(jsInterface, "JSInterface");
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setCacheMode(
                WebSettings.LOAD_NO_CACHE);//不使用缓存，只从网络获取数据.
        // JavaScript must be on for the page to call JSInterface.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setBuiltInZoomControls(false);//不启用内置缩放设备
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        detailTabBody.addView(webView);
    }

    @OnClick({
            R.id.returnBtn,
            R.id.rightBtn,
    })
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn:
                finish();
                break;
            case R.id.rightBtn:
                Intent fenxiangPic = new Intent();
                fenxiangPic.setClass(ChuFangDetailActivity.this, FenxiangActivity.class);
                // onActivityResult matches request code 1032 to read the share target the user
                // chose.
                startActivityForResult(fenxiangPic, 1032);
                ChuFangDetailActivity.this.overridePendingTransition(R.anim.push_up_in, 0);
                break;
        }
    }

    class XZWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Marks the page as done so onStop may dismiss the dialog, then reveals the content.
            // The WebView's animation, history and drawing cache are cleared after every finished
            // page.
            loading = false;
            hideLoading();
            scroll.setVisibility(View.VISIBLE);
            cleanWebView();
            System.gc();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                LogUtil.i("webview_url", URLDecoder.decode(url, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }
    }

    class XZWebChromeClient extends WebChromeClient {
    }

    private void cleanWebView() {
        if (webView != null) {
            webView.clearAnimation();
            webView.clearDisappearingChildren();
            webView.clearHistory();
            webView.destroyDrawingCache();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner autoplay stops while the activity is paused and restarts in onStart.
        bannerView.setIsRun(false);
        hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        bannerView.setIsRun(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While the page is still loading, the dialog is left up across a stop.
        if (!loading) {
            hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            destroyWebView();
            webView = null;
            super.onDestroy();
            System.gc();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews, which uses the bound views. tintManager is created
        // before the JS listener can read it.
        setContentLayout(-1, R.layout.activity_chufang_detail);
        ShareSDK.initSDK(this);
        tintManager = UIHelper.createDefaultSystemBarTintManager(this);
        // Sent unchanged as the ProductID request parameter, even if the extra is absent.
        productId = getIntent().getStringExtra("ProductID");
        initViews();
        loadingDialog.show(null, "加载中...");
        loadProduct();
    }

    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadProduct();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1032:
                switch (resultCode) {
                    // A result of 2000 whose type extra is 1 shares to WeChat and 2 shares to
                    // Moments; any other type does nothing. Only a successful share is recorded,
                    // under this class's name and the share link.
                    case 2000:
                        if (data != null) {
                            int stype = data.getIntExtra("type", -1);
                            switch (stype) {
                                case 1:
                                    shareUtil.shareToWechat(shareLink, shareTitle, shareContent, sharePic, new ShareUtil.ShareResultInterface() {
                                        @Override
                                        public void onFailure() {

                                        }

                                        @Override
                                        public void onSuccess() {
                                            recordShare("ChuFangDetailActivity", shareLink);
                                        }
                                    });
                                    break;
                                case 2:
                                    shareUtil.shareToMoments(shareLink, shareTitle, shareContent, sharePic, new ShareUtil.ShareResultInterface() {
                                        @Override
                                        public void onFailure() {

                                        }

                                        @Override
                                        public void onSuccess() {
                                            recordShare("ChuFangDetailActivity", shareLink);
                                        }
                                    });
                                    break;
                            }
                        }

                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The focus key and key code 27 (the platform's camera key) are swallowed. Back goes
        // through returnBtn so it acts like the on-screen button and finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == 27) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
