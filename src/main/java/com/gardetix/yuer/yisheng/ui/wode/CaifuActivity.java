/*
 * Fetches the user's balance breakdown from the wealth endpoint and shows it. It also links to a
 * detail list, the bank-card list and a transfer-out screen. The content stays hidden until a load
 * succeeds; onSuccess then stores the response in wealthModel, and showBalance fills the four
 * figures from it. A load starts in onCreate, in reload, and after the transfer-out screen returns
 * result 2000, each time with the loading dialog shown first.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.shezhi.YueZhuanchuActivity;
import com.gardetix.yuer.yisheng.utils.DoubleUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONObject;

public class CaifuActivity extends BaseActivity{

    /**
     * Passed as the last argument of each request and set false on the first success, so every
     * later reload passes false.
     */
    private boolean firstLoad = true;
    /**
     * Last successful response; null until then, and showBalance does nothing while it is null.
     */
    private JSONObject wealthModel;

    @BindView(R.id.returnBtn)      ImageButton returnBtn;
    @BindView(R.id.titleTxt)       TextView titleTxt;
    @BindView(R.id.yueTxt)         TextView yueTxt;
    @BindView(R.id.dongjietxt)     TextView dongjietxt;
    @BindView(R.id.beiyuetxt)      TextView beiyuetxt;
    @BindView(R.id.xiangmutxt)     TextView xiangmutxt;
    @BindView(R.id.scroll)         ScrollView scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.actionbar_top_layout, R.layout.activity_caifu_layout);
        UIHelper.createDefaultSystemBarTintManager(this);

        initView();
        loadingDialog.show(null, "加载中...");
        loadWealth();
    }

    /**
     * Override of the BaseActivity hook; repeats the initial load with the same dialog.
     */
    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadWealth();
    }

    private void initView(){
        returnBtn.setVisibility(View.VISIBLE);
        // Hidden so no empty figures show; showBalance makes it visible once data arrives.
        scroll.setVisibility(View.GONE);
        titleTxt.setText("积分");
    }

    @OnClick({R.id.returnBtn, R.id.detailBtn, R.id.yinhangkaBtn, R.id.zhuanchuBtn})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.returnBtn:
                // Finishes with 2001; the back key is routed here too.
                setResult(2001);
                finish();
                break;
            case R.id.detailBtn:
                Intent intent = new Intent();
                intent.setClass(CaifuActivity.this, CaifuDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.yinhangkaBtn:
                Intent intent2 = new Intent();
                intent2.setClass(this, WodeYinhangkaActivity.class);
                startActivity(intent2);
                break;
            case R.id.zhuanchuBtn:
                Intent intent3 = new Intent();
                intent3.setClass(CaifuActivity.this, YueZhuanchuActivity.class);
                // Request code 1018 is matched in onActivityResult to refresh the balance after a
                // successful transfer-out.
                startActivityForResult(intent3, 1018);
                break;
        }
    }

    /**
     * 加载财富
     */
    private void loadWealth(){
        HttpParamModel paramModel = new HttpParamModel();
        httpUtil.requestParams(this, getClass().getName(), Config.URL.GET_CAIFU, paramModel, new HttpResponseHandler() {

            // onStart shows the base loading view; onSuccess hides it again.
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
                // firstLoad flips before showBalance runs, so any request made after this one
                // passes false.
                firstLoad = false;
                hideLoadingView();
                wealthModel = result;
                showBalance();
            }
        }, firstLoad);
    }

    /**
     * Only AllMoney gets mixed text sizes; the other three figures are set as plain formatted
     * text.
     */
    private void showBalance(){
        if(wealthModel!=null){
            scroll.setVisibility(View.VISIBLE);
            String totalText = DoubleUtil.formatDouble(ModelUtil.getDoubleByPath(wealthModel, "AllMoney"));
            SpannableStringBuilder leftSps = new SpannableStringBuilder(totalText);
            // Digits before the first dot stay full size, and the dot and decimals are drawn at
            // half size. E.g. "123.45" has its dot at index 3, so 0–3 is full size and 3–6 is
            // half. With no dot, or a dot at index 0, the split point is the text length, so the
            // whole text stays full size and the second span is empty.
            leftSps.setSpan(new RelativeSizeSpan(1), 0,
                    totalText.indexOf(".")>0?totalText.indexOf("."):totalText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            leftSps.setSpan(new RelativeSizeSpan((float) 0.5), totalText.indexOf(".")>0?totalText.indexOf("."):totalText.length(),
                    totalText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            yueTxt.setText(leftSps);

            dongjietxt.setText(DoubleUtil.formatDouble(ModelUtil.getDoubleByPath(wealthModel, "ExpectedMoney")));
            beiyuetxt.setText(DoubleUtil.formatDouble(ModelUtil.getDoubleByPath(wealthModel, "WalletMoney")));
            xiangmutxt.setText(DoubleUtil.formatDouble(ModelUtil.getDoubleByPath(wealthModel, "OtherMoney")));
        }
    }

    /**
     * Back goes through returnBtn to finish with 2001. Key codes 80 and 27 are consumed with no
     * action, and any other key falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            returnBtn.performClick();
        }else if(keyCode == 80 || keyCode == 27){

        }else{
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Only a 2000 result from the transfer-out screen shows the toast and reloads the figures;
     * super runs on every path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1018:
                switch (resultCode) {
                    case 2000:
                        toastUtil.showToast("积分转出提交成功");
                        loadingDialog.show(null, "加载中...");
                        loadWealth();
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
}
