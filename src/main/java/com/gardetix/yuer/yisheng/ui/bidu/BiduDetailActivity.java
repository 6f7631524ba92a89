/*
 * Shows one article's detail and offers to collect or share it. onCreate reads the stored user and
 * the article id from the intent, hides the content behind a progress dialog and posts to the
 * DailyRead detail endpoint. A parsed HomeDetailViewModel fills the title, author and WebView, and
 * also supplies the text the share methods send. A single ButterKnife click handler routes the
 * buttons: one posts a collection request, some show or hide the share panel, and others pass a
 * ShareParams to a ShareSDK platform. Until the detail load succeeds, model is null and the share
 * text fields are empty.
 */
package com.gardetix.yuer.yisheng.ui.bidu;

import com.gardetix.yuer.yisheng.app.Config;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.gardetix.yuer.yisheng.bean.home.HomeDetailViewModel;
import com.gardetix.yuer.yisheng.bean.home.ShoucangModel;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import java.util.HashMap;

import org.apache.http.Header;

/**阅读正文页面
 */
public class BiduDetailActivity extends BaseActivity {
    /**
     * Panel holding the share targets; one button shows it and a click on the panel itself hides
     * it.
     */
    @BindView(R.id.fenxiang_all_layout)
    RelativeLayout fenxiangLayout;
    /**
     * Stays GONE from onCreate until the detail request reaches onSuccess, so meanwhile only the
     * progress dialog is visible.
     */
    @BindView(R.id.bidu_main_scroll)
    ScrollView mainScroll;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.bidu_title_txt)
    TextView titleTxt1;
    @BindView(R.id.bidu_zuozhe_txt)
    TextView zuozheTxt;
    @BindView(R.id.bidu_content_txt)
    WebView contentTxt;
    /**
     * Read once in onCreate; both requests call its token and user id getters, so they assume a
     * stored user was found.
     */
    private User user;
    /**
     * Null until the detail response parses to a non-null object; initData runs only after this is
     * assigned.
     */
    private HomeDetailViewModel model;

    /**
     * Starts empty, so sharing before the article loads sends empty strings rather than null.
     */
    private String fenxiangTitle="";
    private String fenxiangContent="";
    /**
     * Taken from the intent extra "id" and sent as ArticleID by both requests.
     */
    private String id;
    

    /**
     * The order matters: bind views before initUi touches them, initialise ShareSDK before any
     * share call, and show the progress dialog before the request whose callbacks hide it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidu_detail);
        ButterKnife.bind(this);
        user= SPUtils.getUserInfo(this);
        id=getIntent().getStringExtra("id");
        ShareSDK.initSDK(this);
        initUi();
        mainScroll.setVisibility(View.GONE);
        UIHelper.showProgress(this, null, "努力加载中...");
        getDatas();
    }
    @OnClick({R.id.bidu_zan_btn,R.id.title_return_btn,R.id.fenxiang_layout,R.id.fenxiang_pengyouquan_btn,R.id.fenxiang_weixinhaoyou_btn,R.id.fenxiang_qqhaoyou_btn,R.id.fenxiang_qqkongjian_btn,R.id.fenxiang_sms_btn,R.id.fenxiang_weibo_btn,R.id.fenxiang_all_layout,R.id.bidu_fenxiang_btn})
    public void onclick(View view){
        switch (view.getId()){
            // The progress dialog shown here is hidden by whichever callback shoucang's request
            // reaches.
            case R.id.bidu_zan_btn://收藏
                UIHelper.showProgress(this, null, "收藏中...");
                shoucang();
                break;
            case R.id.bidu_fenxiang_btn://分享
                fenxiangLayout.setVisibility(View.VISIBLE);
                break;
            // A tap on the panel background closes it; the share buttons inside handle their own
            // clicks.
            case R.id.fenxiang_all_layout://关闭分享页面
                fenxiangLayout.setVisibility(View.GONE);
                break;
            case R.id.fenxiang_pengyouquan_btn://分享
                pengyouquanFenxiang();
                break;
            case R.id.fenxiang_weixinhaoyou_btn://分享
                weixinhaoyouFenxiang();
                break;
            case R.id.fenxiang_qqhaoyou_btn://分享
                qqFenxiang();
                break;
            case R.id.fenxiang_qqkongjian_btn://分享
                qqKongjianFenxiang();
                break;
            case R.id.fenxiang_sms_btn://分享
                smsFenxiang();
                break;
            case R.id.title_return_btn://返回
                finish();
                break;
        }
    }
    /**
     * Builds webpage-type params from the loaded title and content plus a fixed link and image,
     * then shares to WechatMoments; the outcome goes to paListener.
     */
    private void pengyouquanFenxiang(){
        Platform.ShareParams sp = new Platform.ShareParams();
        sp .setTitle(fenxiangTitle);
        sp.setTitleUrl("http://www.appsite.example");
        sp.setText(fenxiangContent);
        sp.setImageUrl("http://cdn.appsite.example/yishenglogo.jpg");
        sp.setUrl("http://www.appsite.example");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechatMoments = ShareSDK.getPlatform (WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(paListener); // 设置分享事件回调
        // 执行图文分享
        wechatMoments.share(sp);
    }
    /**
     * Same parameters as the moments share, sent to the Wechat platform instead.
     */
    private void weixinhaoyouFenxiang(){
        Platform.ShareParams sp = new Platform.ShareParams();
        sp .setTitle(fenxiangTitle);
        sp.setTitleUrl("http://www.appsite.example");
        sp.setText(fenxiangContent);
        sp.setImageUrl("http://cdn.appsite.example/yishenglogo.jpg");
        sp.setUrl("http://www.appsite.example");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform (Wechat.NAME);
        wechat.setPlatformActionListener(paListener); // 设置分享事件回调
        // 执行图文分享
        wechat.share(sp);
    }
    /**
     * Unlike the two Wechat shares this sets no setUrl, so the title URL is the only link in the
     * message.
     */
    private void qqFenxiang(){
        Platform.ShareParams sp = new Platform.ShareParams();
        sp .setTitle(fenxiangTitle);
        sp.setTitleUrl("http://www.appsite.example");  //网友点击该消息的时候回跳转到该url
        sp.setText(fenxiangContent);
        sp.setImageUrl("http://cdn.appsite.example/yishenglogo.jpg");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform qq = ShareSDK.getPlatform (QQ.NAME);
        qq.setPlatformActionListener(paListener); // 设置分享事件回调
        // 执行图文分享
        qq.share(sp);
    }
    /**
     * Uses a fixed title instead of the loaded article title, and adds a site name and site URL
     * for QZone.
     */
    private void qqKongjianFenxiang(){
        Platform.ShareParams sp = new Platform.ShareParams();
        sp .setTitle("育儿24H顾问");
        sp.setTitleUrl("http://www.appsite.example");  //网友点击该消息的时候回跳转到该url
        sp.setText(fenxiangContent);
        sp.setImageUrl("http://cdn.appsite.example/yishenglogo.jpg");
        sp .setSite("育儿24H顾问");
        sp.setSiteUrl("http://www.appsite.example");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform qzone = ShareSDK.getPlatform (QZone.NAME);
        qzone.setPlatformActionListener(paListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }
    /**
     * Text-only share: the link is appended directly to the title with no separator, so a title
     * "ABC" is sent as "ABC" immediately followed by the link.
     */
    private void smsFenxiang(){
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(fenxiangTitle+"http://www.appsite.example");
        sp.setShareType(Platform.SHARE_TEXT);
        Platform sms = ShareSDK.getPlatform (ShortMessage.NAME);
        sms.setPlatformActionListener(paListener); // 设置分享事件回调
        // 执行图文分享
        sms.share(sp);
    }
    /**
     * Sends the title with the appended link as text, plus the logo image, as a webpage share to
     * SinaWeibo.
     */
    private void sinaFenxiang(){
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(fenxiangTitle+"http://www.appsite.example");
        sp.setImageUrl("http://cdn.appsite.example/yishenglogo.jpg");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform sina = ShareSDK.getPlatform (SinaWeibo.NAME);
        sina.setPlatformActionListener(paListener); // 设置分享事件回调
        // 执行图文分享
        sina.share(sp);
    }
    /**
     * Sets up the shared title bar: shows the return button and a fixed heading.
     */
    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("文章正文");
    }
    /**
     * Requires model to be non-null; copies the share text into the fields first, then fills the
     * views.
     */
    private void initData(){
        fenxiangTitle=model.getShareTitle();
        fenxiangContent=model.getShareContent();
        titleTxt1.setText(model.getTitle());
        zuozheTxt.setText("作者:"+model.getAuthor());
        // The article HTML is prefixed with a viewport meta tag and a style block. The styles stop
        // text-size adjustment, wrap long words and cap images at the page width with auto height,
        // so the content fits the screen without zooming. The base URL is about:blank and the
        // history URL is null.
        contentTxt.loadDataWithBaseURL("about:blank","<meta name=\"viewport\" content =\"initial-scale=1.0, maximum-scale=1, minimum-scale=1, user-scalable=no\"><style type=\"text/css\">html{"+"-webkit-text-size-adjust: 100%;" +
                "-ms-text-size-adjust: 100%;"+
                "word-wrap: break-word;"+
                "word-break: normal;}"+
                "img {border: 0;page-break-inside: avoid;max-width: 100% !important;vertical-align: middle;height: auto;margin-right: auto;margin-left: auto;}"+
                "</style>" + model.getArticleDetail(), "text/html", "utf-8", null);
    }
    /**获取正文内容*/
    private void getDatas(){
        // TokenType is always "2", and ID repeats the user id next to the token.
        RequestParams params=new RequestParams();
        params.put("ArticleID",id);
        params.put("Token",user.getToken());
        params.put("TokenType","2");
        params.put("ID",user.getUserId());
        LogUtil.i("params","ArticleID"+"="+id);
        LogUtil.i("params","url="+Config.getBaseUrl() + "/api/DailyRead/PostADetitle");
        // httpUtil is inherited from BaseActivity; both callbacks hide the progress dialog shown
        // in onCreate.
        httpUtil.post(Config.getBaseUrl() + "/api/DailyRead/PostADetitle", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                LogUtil.i("result", "result=" + s);
                UIHelper.hideProgress();
                // The content is shown on any success response before validation, so invalid or
                // unparsable data leaves empty views plus a toast.
                mainScroll.setVisibility(View.VISIBLE);
                // Invalid JSON and a null parse result both give the server-error toast; an
                // exception while parsing or filling the views gives the data-error toast.
                boolean isVaild=GsonUtil.isValidJson(s);
                if(isVaild){
                    try {
                        HomeDetailViewModel result= GsonUtil.getParserData(s, HomeDetailViewModel.class);
                        if(result!=null){
                            model=result;
                            initData();
                        }
                        else{
                            UIHelper.showToast(BiduDetailActivity.this,"服务器异常,请稍后再试");
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        UIHelper.showToast(BiduDetailActivity.this,"数据异常");
                    }
                }
                else{
                    UIHelper.showToast(BiduDetailActivity.this,"服务器异常,请稍后再试");

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // The content stays hidden here, so a network failure leaves only the title bar
                // and the toast.
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(BiduDetailActivity.this, "网络异常,请稍后再试");
            }
        });
    }
    /**收藏*/
    private void shoucang(){
        // Same identifying parameters as the detail request, plus DoctorID carrying the user id
        // again.
        RequestParams params=new RequestParams();
        params.put("ArticleID",id);
        params.put("DoctorID",user.getUserId());
        params.put("Token",user.getToken());
        params.put("TokenType","2");
        params.put("ID",user.getUserId());
        LogUtil.i("params","ArticleID"+"="+id);
        LogUtil.i("params","url="+Config.getBaseUrl() + "/api/DailyRead/PostCollection");
        httpUtil.post(Config.getBaseUrl() + "/api/DailyRead/PostCollection", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                LogUtil.i("result", "result=" + s);
                UIHelper.hideProgress();
                boolean isVaild=GsonUtil.isValidJson(s);
                if(isVaild){
                    try {
                        ShoucangModel result= GsonUtil.getParserData(s, ShoucangModel.class);
                        if(result!=null){
                            // State "1" means collected and "2" means already collected; any other
                            // value shows the failure toast. A null state throws inside the try
                            // and ends in the data-error toast.
                            if(result.getState().equals("1")){
                                UIHelper.showToast(BiduDetailActivity.this,"收藏成功");
                            }
                            else if(result.getState().equals("2")){
                                UIHelper.showToast(BiduDetailActivity.this,"已经收藏");
                            }
                            else{
                                UIHelper.showToast(BiduDetailActivity.this,"收藏失败");

                            }
                        }
                        else{
                            UIHelper.showToast(BiduDetailActivity.this,"服务器异常,请稍后再试");
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        UIHelper.showToast(BiduDetailActivity.this,"数据异常");
                    }
                }
                else{
                    UIHelper.showToast(BiduDetailActivity.this,"服务器异常,请稍后再试");

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(BiduDetailActivity.this, "网络异常,请稍后再试");
            }
        });

    }
    /**第三方分享的回调*/
    PlatformActionListener paListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        }

        @Override
        public void onCancel(Platform arg0, int arg1) {
        }

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
        }
    };
    /**
     * The back key is routed through the title return button, so it behaves exactly like that
     * button and finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            return true;
        }
        else if(keyCode==KeyEvent.KEYCODE_FOCUS || keyCode==KeyEvent.KEYCODE_CAMERA){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
