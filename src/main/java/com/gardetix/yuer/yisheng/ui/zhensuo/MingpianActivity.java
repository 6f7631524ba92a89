/*
 * Shows the doctor's invitation card (photo, name, hospital, invitation code and QR code), all
 * taken from one server response. onCreate initialises sharing, hides the card and calls loadCard;
 * on success the response is stored in shareInfo and bindData fills and reveals the card and
 * copies the share fields. The right button opens FenxiangActivity with request code 1032, and
 * when it returns 2000 with type 1 or 2 the share fields go through shareUtil to WeChat chat or
 * Moments. A reported successful share is logged with recordShare.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.gardetix.yuer.yisheng.ui.wode.FenxiangActivity;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.ShareUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONObject;

/**
 * 名片
 */
public class MingpianActivity extends BaseActivity {

    @BindView(R.id.returnBtn)
    ImageButton returnBtn;
    @BindView(R.id.rightbtn)
    ImageButton rightbtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.usernameTxt)
    TextView usernameTxt;
    @BindView(R.id.yiyuanTxt)
    TextView yiyuanTxt;
    @BindView(R.id.yaoqingmaTxt)
    TextView yaoqingmaTxt;
    @BindView(R.id.qrcodeImg)
    ImageView qrcodeImg;
    @BindView(R.id.msgTxt)
    TextView msgTxt;
    @BindView(R.id.fensiLayout)
    LinearLayout fensiLayout;
    @BindView(R.id.lineLayout)
    View lineLayout;

    private boolean firstLoad = true;
    /**
     * The share fields start with defaults and are overwritten by bindData, so a share made before
     * the card loads uses these defaults.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareLink = "http://www.clinic-share.example";
    private String sharePic = "";
    /**
     * Last successful card response; null until then, and bindData does nothing while it is null.
     */
    JSONObject shareInfo;

    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        rightbtn.setVisibility(View.VISIBLE);

        // The card stays hidden until bindData has data to show.
        mainScroll.setVisibility(View.GONE);

        titleTxt.setText("邀请粉丝");
    }

    private void bindData() {
        if (this.shareInfo != null) {
            this.shareTitle = ModelUtil.getStringByPath(this.shareInfo, "ShareTitle");
            this.shareContent = ModelUtil.getStringByPath(this.shareInfo, "ShareContent");
            this.shareLink = ModelUtil.getStringByPath(this.shareInfo, "ShareLink");
            this.sharePic = ModelUtil.getStringByPath(this.shareInfo, "SharePic");

            mainScroll.setVisibility(View.VISIBLE);

            // DoctorChannel 5 hides the fans section and shows the line view; any other value does
            // the reverse.
            final int docChannel = ModelUtil.getIntByPath(this.shareInfo, "DoctorChannel");
            if (docChannel == 5) {
                fensiLayout.setVisibility(View.GONE);
                lineLayout.setVisibility(View.VISIBLE);
            } else {
                fensiLayout.setVisibility(View.VISIBLE);
                lineLayout.setVisibility(View.GONE);
            }

            ImageLoad.loadImg(this, ModelUtil.getStringByPath(this.shareInfo, "HeadPic"), R.drawable.defaultpicture, userImg);

            String username = ModelUtil.getStringByPath(this.shareInfo, "Name");
            // The name is split at its first space: the part up to and including the space keeps
            // full size and the rest is drawn at 80%. For "AB CD" the space is at 2, so 0 to 3
            // stays at 1.0 and 3 to 5 becomes 0.8.
            SpannableStringBuilder style = new SpannableStringBuilder(String.format("%s", username));
            int moveIndex = username.indexOf(" ");
            if (moveIndex < 0) {
                //无空格
                style.setSpan(new RelativeSizeSpan(1.f), 0, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                //有空格
                style.setSpan(new RelativeSizeSpan(1.f), 0, moveIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Step past the space so the smaller span starts at the first character after it.
                moveIndex++;
                style.setSpan(new RelativeSizeSpan(0.8f), moveIndex, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            usernameTxt.setText(style);
            yiyuanTxt.setText(ModelUtil.getStringByPath(this.shareInfo, "HospitalName"));
            yaoqingmaTxt.setText(String.format("邀请码：%s", ModelUtil.getStringByPath(this.shareInfo, "InvitationCode")));
            // The QR image is loaded without a placeholder, unlike the photo above.
            ImageLoad.loadImg(this, ModelUtil.getStringByPath(this.shareInfo, "QRCodeReg"), qrcodeImg);
            msgTxt.setText(ModelUtil.getStringByPath(this.shareInfo, "QRCodeMsg"));
        }
    }

    /**
     * 加载名片信息
     */
    private void loadCard() {
        HttpParamModel paramModel = new HttpParamModel();
        LogUtil.i("params", "url=" + Config.URL.qrCodeUrl);
        httpUtil.requestParams(this, getClass().getName(), Config.URL.qrCodeUrl, paramModel, new HttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onError(int statusCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject object) {
                // Cleared on first success, so later requests pass false as their last argument.
                firstLoad = false;
                hideLoadingView();

                shareInfo = object;
                bindData();
            }
        }, firstLoad);
    }

    @Override
    protected void reload() {
        this.loadingDialog.show(null, "加载中...");
        loadCard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.title_bar, R.layout.activity_mingpian);
        UIHelper.createDefaultSystemBarTintManager(this);
        // ShareSDK is initialised here, before any share can be started from onActivityResult.
        ShareSDK.initSDK(this);

        initViews();
        this.loadingDialog.show(null, "加载中...");
        loadCard();
    }

    @OnClick({R.id.returnBtn, R.id.rightbtn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.returnBtn:
                // Leaving always returns 2001.
                setResult(2001);
                finish();
                break;
            case R.id.rightbtn:
                Intent intent = new Intent();
                intent.setClass(this, FenxiangActivity.class);
                // Request code 1032 is matched in onActivityResult to read which share target was
                // chosen.
                startActivityForResult(intent, 1032);
                // The picker slides in from the bottom, with no exit animation for this screen.
                overridePendingTransition(R.anim.slide_in_from_bottom, 0);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1032:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // A missing type reads as -1, which falls to default and shares
                            // nothing.
                            int type = data.getIntExtra("type", -1);
                            switch (type) {
                                case 1:
                                    shareUtil.shareToWechat(shareLink, shareTitle, shareContent, sharePic, new ShareUtil.ShareResultInterface() {
                                        @Override
                                        public void onSuccess() {
                                            // Only a reported success is recorded; onFailure does
                                            // nothing.
                                            recordShare("MingpianActivity", shareLink);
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
                                            recordShare("MingpianActivity", shareLink);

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
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The loading dialog is dismissed here and in onStop, so it does not stay up once the screen
     * is no longer in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.loadingDialog.dismiss();
    }
}
