/*
 * Fetches a doctor's invitation card and fills in the photo, name, hospital, invitation code, QR
 * image and message, keeping the scroll area hidden until the data arrives. The same response
 * supplies the title, content, link and picture used for sharing. The right button opens
 * FenxiangActivity to choose a target, and onActivityResult reads the chosen type, calls one of
 * two ShareUtil methods and records the share on success. Data flows from loadCard into cardData
 * and then into fillCard, and a share made before the first response uses the field defaults.
 * Leaving sets result code 2001.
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

public class YishengMingpianActivity extends BaseActivity {
    @BindView(R.id.returnBtn)
    ImageButton returnBtn;
    @BindView(R.id.rightbtn)
    ImageButton rightbtn;
    @BindView(R.id.title)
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
    /**
     * Stays null until the first successful response, so fillCard does nothing before then.
     */
    private JSONObject cardData;
    private String shareTitle = "";
    private String shareContent = "";
    /**
     * These share fields keep their initial values until fillCard overwrites all four from the
     * response.
     */
    private String shareLink = "http://www.sharelink.example";
    private String sharePic = "";
    /**
     * Passed as the final argument of each card request and set to false after the first success.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.topbar_layout, R.layout.yisheng_mingpian_activity);
        UIHelper.createDefaultSystemBarTintManager(this);
        // The share SDK is initialised here, before any share can be started from the chooser's
        // result.
        ShareSDK.initSDK(this);

        initViews();

        loadingDialog.show(null, "加载中...");
        loadCard();
    }

    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        rightbtn.setVisibility(View.VISIBLE);
        // Content stays hidden until fillCard runs with data, so a failed load leaves only the top
        // bar showing.
        mainScroll.setVisibility(View.GONE);
        titleTxt.setText("邀请同行");
    }

    @OnClick({R.id.returnBtn, R.id.rightbtn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn:
                // Leaving reports result code 2001 to the caller.
                setResult(2001);
                finish();
                break;
            case R.id.rightbtn:
                Intent intent = new Intent();
                intent.setClass(this, FenxiangActivity.class);
                // onActivityResult matches request code 1032 to act on the chooser's answer; the
                // chooser slides in with share_in, and this screen gets no exit animation.
                startActivityForResult(intent, 1032);
                overridePendingTransition(R.anim.share_in, 0);
                break;
            default:
                break;
        }
    }

    private void fillCard() {
        if (cardData != null) {
            shareTitle = ModelUtil.getStringByPath(cardData, "ShareTitle");
            shareContent = ModelUtil.getStringByPath(cardData, "ShareContent");
            shareLink = ModelUtil.getStringByPath(cardData, "ShareLink");
            sharePic = ModelUtil.getStringByPath(cardData, "SharePic");
            mainScroll.setVisibility(View.VISIBLE);
            // A DoctorChannel of 5 hides fensiLayout and shows lineLayout; any other value does
            // the opposite.
            if (ModelUtil.getIntByPath(cardData, "DoctorChannel") == 5) {
                fensiLayout.setVisibility(View.GONE);
                lineLayout.setVisibility(View.VISIBLE);
            } else {
                fensiLayout.setVisibility(View.VISIBLE);
                lineLayout.setVisibility(View.GONE);
            }
            ImageLoad.loadImg(this, ModelUtil.getStringByPath(cardData, "HeadPic"), R.drawable.default_user_bg, userImg);
            String name = ModelUtil.getStringByPath(cardData, "Name");
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format("%s", name));
            // Example: for the name "AB CD" the space is at index 2, so "AB " (span 0 to 3) keeps
            // normal size and "CD" (span 3 to 5) is drawn at 80%. A name without a space stays
            // normal size throughout.
            int index = name.indexOf(" ");
            if (index < 0) {
                builder.setSpan(new RelativeSizeSpan(1f), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                builder.setSpan(new RelativeSizeSpan(1f), 0, index + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new RelativeSizeSpan(0.8f), index + 1, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            usernameTxt.setText(builder);
            yiyuanTxt.setText(ModelUtil.getStringByPath(cardData, "HospitalName"));
            // The invitation code is shown after a fixed label.
            yaoqingmaTxt.setText(String.format("邀请码：%s", ModelUtil.getStringByPath(cardData, "InvitationCode")));
            ImageLoad.loadImg(this, ModelUtil.getStringByPath(cardData, "QRCodeReg"), qrcodeImg);
            msgTxt.setText(ModelUtil.getStringByPath(cardData, "QRCodeMsg"));
        }
    }

    private void loadCard() {
        HttpParamModel hpm = new HttpParamModel();
        LogUtil.i("params", "url=" + Config.URL.qrCodeInviteDoctorUrl);
        httpUtil.requestParams(this, getClass().getName(), Config.URL.qrCodeInviteDoctorUrl, hpm, new HttpResponseHandler() {

            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onError(int code) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                firstLoad = false;
                hideLoadingView();
                cardData = result;

                // cardData holds the whole response, so fillCard reads every field from its top
                // level.
                fillCard();
            }
        }, firstLoad);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is dismissed on stop as well as on pause, so it does not stay over a screen
        // leaving the foreground.
        loadingDialog.dismiss();
    }

    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadCard();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Unlike onStop, this path checks for a null dialog before dismissing it.
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button so result 2001 is set. Focus and camera keys are
        // consumed, and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sharing happens only for result 2000 from request 1032 with non-null data. Type 1 calls
        // shareToWechat, type 2 calls shareToMoments, and any other type, including the -1 default
        // when the extra is absent, does nothing. Every path still reaches super.onActivityResult.
        switch (resultCode) {
            case 2000:
                switch (requestCode) {
                    case 1032: // 分享
                        if (data != null) {
                            switch (data.getIntExtra("type", -1)) {
                                case 1:
                                    shareUtil.shareToWechat(shareLink, shareTitle, shareContent, sharePic, new ShareUtil.ShareResultInterface() {

                                        @Override
                                        public void onSuccess() {
                                            // On success the share is recorded with this screen's
                                            // name and the link actually shared; failures are
                                            // ignored.
                                            recordShare("YishengMingpianActivity", shareLink);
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
                                            recordShare("YishengMingpianActivity", shareLink);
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
                super.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
