/*
 * Shows one system notice. onCreate reads the notice id and title from the launching Intent and
 * builds a WebView inside the bound container. loadDetail then requests the notice by id, and on
 * success the JSON is kept in detail. showDetail fills in the short title, the formatted creation
 * time, the HTML intro and four share fields. The share button opens FenxiangActivity for a
 * result, and onActivityResult uses the chosen type to share to WeChat or Moments with those
 * fields, recording the share when it succeeds. initWebView must run before showDetail, because
 * showDetail writes into the WebView it creates.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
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

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.ShareUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONObject;

public class TongzhiDetailActivity extends BaseActivity {
    /**
     * Page title from the "title" Intent extra, shown in titleTxt; it is null if the extra is
     * absent.
     */
    private String title;
    /**
     * Notice id from the "id" Intent extra, sent to the server as BulletinID.
     */
    private String bulletinId;


    @BindView(R.id.return_btn)
    ImageButton returnBtn;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_txt1)
    TextView titleTxt1;
    @BindView(R.id.zuozhe_txt)
    TextView zuozheTxt;
    @BindView(R.id.main_scroll)
    ScrollView mainScroll;
    /**
     * This is a LinearLayout container, not a WebView; initWebView adds the real WebView into it.
     */
    @BindView(R.id.webview)
    LinearLayout webview;
    private WebView webView;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;

    /**
     * Last successful response; showDetail reads every displayed and shared value from it by key
     * path.
     */
    private JSONObject detail;


    /**
     * These four fields are filled by showDetail from ShareTitle, ShareContent, SharePic and
     * ShareLink, and stay empty until the detail has loaded.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String sharePic = "";
    private String shareLink = "";

    /**
     * Stops, clears and then destroys the WebView. onDestroy removes it from its parent before
     * calling this, and nulls the field afterwards so it is not used again.
     */
    private void releaseWebView() {
        webView.stopLoading();
        webView.clearFormData();
        webView.clearAnimation();
        webView.clearDisappearingChildren();
        webView.clearHistory();
        webView.destroyDrawingCache();
        webView.destroy();
    }

    /**
     * 初始化webview,用于显示html内容
     */

    private void initWebView() {
        // The scroll area stays hidden until showDetail has content to put in it.
        returnBtn.setVisibility(View.VISIBLE);
        mainScroll.setVisibility(View.GONE);
        titleTxt.setText(title);
        rightBtn.setVisibility(View.VISIBLE);
        // Built in code and added to the container at the end of this method; onDestroy later
        // removes and destroys this same instance.
        webView = new WebView(this);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is disabled, so the loaded intro renders as static HTML only.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.addView(webView);
    }

    /**
     * 显示数据
     */
    private void showDetail(){
        titleTxt1.setText(ModelUtil.getStringByPath(detail,"ShortTitle"));
        // Created is read as a long and formatted by DateUtil for the author/date line.
        zuozheTxt.setText(DateUtil.formatDate(ModelUtil.getLongByPath(detail,"Created")));
        // The intro HTML replaces every "%s" in the webview_body string resource, and the result
        // is rendered as UTF-8 text/html.
        webView.loadDataWithBaseURL("", getString(R.string.webview_body).replace("%s",ModelUtil.getStringByPath(detail,"Intro")), "text/html", "utf-8", "");
        shareTitle = ModelUtil.getStringByPath(detail,"ShareTitle");
        shareContent = ModelUtil.getStringByPath(detail,"ShareContent");
        sharePic = ModelUtil.getStringByPath(detail,"SharePic");
        shareLink = ModelUtil.getStringByPath(detail,"ShareLink");
        // The content is revealed only after all fields and the share values are set.
        mainScroll.setVisibility(View.VISIBLE);
    }

    /**
     * 加载详情
     */
    private boolean loading = true;
    /**
     * Sends BulletinID to the notice-detail URL. The handler shows the loading view on start. On
     * success it stores the response and calls showDetail. On error it only closes the loading
     * dialog. The loading flag passed along is true only until the first success.
     */
    private void loadDetail(){
        HttpParamModel params = new HttpParamModel();
        params.addParam("BulletinID", bulletinId);
        HttpResponseHandler httpResponseHandler = new HttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject object) {
                // Cleared before showDetail, so any later reload passes false to requestParams.
                loading = false;
                hideLoadingView();
                detail = object;
                showDetail();
            }
        };
        httpUtil.requestParams(this, getClass().getName(),
                Config.URL.systemNoticeDetailUrl, params, httpResponseHandler, loading);
    }


    @Override
    protected void reload() {
        // Shows the dialog itself and reuses loadDetail; the handler's onError dismisses it if the
        // request fails.
        loadingDialog.show(null,"加载中...");
        loadDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(-1, R.layout.activity_tongzhi_detail);
        UIHelper.createDefaultSystemBarTintManager(TongzhiDetailActivity.this);
        // ShareSDK is initialised here, before any share flow in onActivityResult can run.
        ShareSDK.initSDK(TongzhiDetailActivity.this);
        bulletinId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        // initWebView runs before loadDetail so that the WebView exists by the time showDetail is
        // called.
        initWebView();
        loadingDialog.show(null,"加载中...");
        loadDetail();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        loadingDialog.dismiss();
    }

    @OnClick({R.id.return_btn, R.id.right_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                // Result code 2000 is returned on every back press, including the hardware back
                // key routed through onKeyDown.
                setResult(2000);
                finish();
                break;

            case R.id.right_btn:
                Intent intent = new Intent();
                intent.setClass(TongzhiDetailActivity.this,FenxiangActivity.class);
                // Request code 1032 is matched in onActivityResult; the chooser slides in from the
                // bottom.
                startActivityForResult(intent,1032);
                overridePendingTransition(R.anim.activity_in_from_bottom_2_top, 0);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //分享方式选择
            case 1032:
                switch (resultCode) {
                    // Only result 2000 with data carries a share choice. Type 1 shares to WeChat
                    // and type 2 to Moments; types 0, 3 and 4, or a missing type (-1), do nothing.
                    // For example, data with type=2 calls shareToMoments with the four share
                    // fields.
                    case 2000:
                        if(data!=null) {
                            switch (data.getIntExtra("type",-1)) {
                                case 0:
                                    break;
                                case 1:
                                    shareUtil.shareToWechat(shareLink, shareTitle, shareContent, sharePic, new ShareUtil.ShareResultInterface() {
                                        @Override
                                        public void onSuccess() {
                                            // Only a successful share is recorded, keyed by this
                                            // screen's name and the shared link.
                                            recordShare("TongzhiDetailActivity",shareLink);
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
                                            recordShare("TongzhiDetailActivity",shareLink);
                                        }

                                        @Override
                                        public void onFailure() {

                                        }
                                    });
                                    break;
                                case 3:
                                    break;
                                case 4:
                                    break;
                            }
                        }
                        // Every branch still hands the result on to the superclass.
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
        // The back key is routed through the return button, so it sets result 2000 and finishes.
        // Focus and camera keys are consumed without action.
        if((keyCode==KeyEvent.KEYCODE_BACK)){
            returnBtn.performClick();
        }else if((keyCode==KeyEvent.KEYCODE_FOCUS)||(keyCode==KeyEvent.KEYCODE_CAMERA)){
        }else{
            return super.onKeyDown(keyCode,event);
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        // The WebView is removed from its container before releaseWebView destroys it.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            releaseWebView();
            webView = null;
            super.onDestroy();
            System.gc();
        }
    }
}
