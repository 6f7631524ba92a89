/*
 * Manages one on/off switch for phone consultation and the price text shown with it. onCreate
 * wires the switch in initViews and calls loadServiceInfo. The response is kept in serviceInfo and
 * rendered by showServiceInfo, which reads the price list, the chosen price id, the fan price and
 * the custom price, then sets the switch from TelephoneConsultation. Tapping the switch submits
 * the opposite state; on success phoneConsultState flips and the icon, colours and price text
 * follow. The price and time buttons act only while the state is 1, and a price screen result of
 * 2000 with data triggers a reload.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on BaseActivity members not declared here, such as httpUtil, loadingDialog and toastUtil.
 */
public class PhoneGuanliActivity extends BaseActivity{

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.main_scroll)
    ScrollView mainScroll;
    @BindView(R.id.phone_checkBox)
    ImageButton phoneCheckBox;
    @BindView(R.id.jiage_txt)
    TextView jiageTxt;
    @BindView(R.id.shijian_txt)
    TextView shijianTxt;

    /**
     * Each entry has a ServicePriceID and an SPrice. servicePriceId is the id the server reports
     * as chosen; 0 makes updatePriceText use customPrice instead of the list.
     */
    private JSONArray servicePrices = new JSONArray();
    private int servicePriceId = 0;

    /**
     * Null until the first successful load, and showServiceInfo draws nothing while it is null.
     */
    private JSONObject serviceInfo;
    private String fansPrice;
    private String customPrice;

    private int phoneConsultState = 1;// 1 开启  2 关闭


    /**
     * Passed to requestParams by loadServiceInfo and cleared after its first success.
     */
    private boolean firstLoad=true;

    /**
     * onSuccess flips phoneConsultState instead of reading state; the two agree because the switch
     * always passes the opposite of the current value.
     */
    private void submitPhoneConsult(int state){

        loadingDialog.show(null, "提交中...");

        HttpParamModel paramModel=new HttpParamModel();
        // The state is sent as text, for example 2 becomes "2".
        paramModel.addParam("TelephoneConsultation",""+state);
        httpUtil.requestParams(this, this.getClass().getName(), Config.URL.tsManagementPhoneSubmitUrl, paramModel, new HttpResponseHandler() {
            @Override
            public void onError(int statusCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject responseString) {
                // For example, going from 1 to 2 sets the jiesuo1 icon, turns both texts grey and
                // replaces the price text with a plain label.
                if(phoneConsultState==1){
                    phoneConsultState=2;
                    phoneCheckBox.setImageResource(R.drawable.jiesuo1);
                    jiageTxt.setTextColor(Color.parseColor("#aaaaaa"));
                    shijianTxt.setTextColor(Color.parseColor("#aaaaaa"));

                    jiageTxt.setText("服务价格");
                    toastUtil.showToast("很遗憾~您的诊所关张了");
                }else{
                    phoneConsultState=1;
                    phoneCheckBox.setImageResource(R.drawable.jiesuo2);
                    jiageTxt.setTextColor(Color.parseColor("#666666"));
                    shijianTxt.setTextColor(Color.parseColor("#666666"));

                    // Re-enabling rebuilds the price text from the cached price fields without
                    // another request.
                    updatePriceText();
                    toastUtil.showToast("恭喜！您的诊所开张啦");

                }
            }
        });
    }


    private void initViews(){
        returnBtn.setVisibility(View.VISIBLE);
        // The scroll view stays hidden until showServiceInfo has data to show.
        mainScroll.setVisibility(View.GONE);
        titleTxt.setText("电话问诊管理");

        phoneCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The submitted value is always the opposite of the current state.
                if(phoneConsultState==1){
                    submitPhoneConsult(2);
                }else{
                    submitPhoneConsult(1);
                }
            }
        });
    }

    private void showServiceInfo(){
        if(serviceInfo!=null){
            mainScroll.setVisibility(View.VISIBLE);

            servicePrices=ModelUtil.getJSONArrayByPath(serviceInfo,"ServicePriceR");
            // When the field is 0, updatePriceText uses the custom price branch.
            servicePriceId=ModelUtil.getIntByPath(serviceInfo,"ServicePriceID");
            fansPrice=ModelUtil.getStringByPath(serviceInfo,"TelFansPrice");
            customPrice=ModelUtil.getStringByPath(serviceInfo,"TelCoustomPrice");

            // Any value other than 1 is treated as off, setting the state to 2.
            if(ModelUtil.getIntByPath(serviceInfo,"TelephoneConsultation")==1){
                phoneConsultState=1;
                phoneCheckBox.setImageResource(R.drawable.jiesuo2);
                jiageTxt.setTextColor(Color.parseColor("#666666"));
                shijianTxt.setTextColor(Color.parseColor("#666666"));

                updatePriceText();
            }else{
                phoneConsultState=2;
                phoneCheckBox.setImageResource(R.drawable.jiesuo1);
                jiageTxt.setTextColor(Color.parseColor("#aaaaaa"));
                shijianTxt.setTextColor(Color.parseColor("#aaaaaa"));

                jiageTxt.setText("服务价格");
            }
        }
    }

    private void updatePriceText() {
        // Scans the list for the entry whose id matches. For example, with id 3, a matching SPrice
        // of 50 and fansPrice 30, the text becomes 常规：50      粉丝：30元. If nothing matches, the text
        // is left unchanged; if several match, the last one wins.
        if(servicePriceId!=0){
            for(int i=0;i<servicePrices.length();i++){
                JSONObject price=ModelUtil.getJSONObjectAt(servicePrices,i);

                if(servicePriceId==ModelUtil.getIntByPath(price,"ServicePriceID")){
                    if(!TextUtils.isEmpty(fansPrice)){
                        jiageTxt.setText(String.format("常规：%s      粉丝：%s元",ModelUtil.getStringByPath(price,"SPrice"),fansPrice));
                    }else{
                        jiageTxt.setText(String.format("常规：%s",ModelUtil.getStringByPath(price,"SPrice")));
                    }
                }
            }
        }else{
            // With no chosen id, customPrice is shown, and the fan price is added only when it is
            // non-empty.
            if(!TextUtils.isEmpty(fansPrice)){
                jiageTxt.setText(String.format("常规：%s元      粉丝：%s元",customPrice,fansPrice));
            }else{
                jiageTxt.setText(String.format("常规：%s元",customPrice));
            }
        }
    }

    private void loadServiceInfo(){

        HttpParamModel paramModel=new HttpParamModel();
        // The request carries no parameters. onSuccess replaces serviceInfo and redraws everything
        // from it.
        httpUtil.requestParams(this, this.getClass().getName(), Config.URL.tsManagementLoadUrl, paramModel, new HttpResponseHandler() {

            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onError(int statusCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject responseString) {
                firstLoad=false;
                hideLoadingView();
                serviceInfo=responseString;
                showServiceInfo();
            }
        },firstLoad);
    }

    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadServiceInfo();
    }

    @OnClick({R.id.return_btn,R.id.price_btn,R.id.time_btn})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.return_btn:
                // Result 2000 is returned to the calling screen.
                setResult(2000);
                finish();
                break;
            case R.id.price_btn:
                // While consultation is off, tapping price does nothing.
                if(phoneConsultState==1){
                    Intent intentForJiage=new Intent();
                    // The price list is sent as a JSON string, along with the chosen id, type 1,
                    // the fan price and the custom price.
                    intentForJiage.putExtra("datas",servicePrices.toString());
                    intentForJiage.putExtra("data",servicePriceId);
                    intentForJiage.putExtra("type",1);
                    intentForJiage.putExtra("jiage",fansPrice);
                    intentForJiage.putExtra("custonJiage",customPrice);

                    intentForJiage.setClass(PhoneGuanliActivity.this,JiageActivity.class);
                    startActivityForResult(intentForJiage,REQUEST_CODE_GO_JIAGE);
                }
                break;
            case R.id.time_btn:
                // The time screen likewise opens only while consultation is on.
                if(phoneConsultState==1){
                    Intent intent=new Intent();
                    intent.setClass(PhoneGuanliActivity.this,TimeGuanliActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * The request code this screen uses for the price screen, and the result code that counts as a
     * change.
     */
    private static final int REQUEST_CODE_GO_JIAGE = 1008;
    private static final int REQUEST_RESULT_GO_JIAGE = 2000;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_GO_JIAGE:
                switch (resultCode) {
                    case REQUEST_RESULT_GO_JIAGE:
                        // Without result data nothing happens. With data, a non-empty msg is
                        // toasted, fansPrice is set from the extra, and the screen is reloaded;
                        // that reload's showServiceInfo then sets fansPrice again from the server.
                        if(data!=null){
                            if(!TextUtils.isEmpty(data.getStringExtra("msg"))){
                                toastUtil.showToast(data.getStringExtra("msg"));
                            }
                            fansPrice=data.getStringExtra("jiage");

                            loadServiceInfo();
                        }


                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296396, 2131296429);
        UIHelper.createDefaultSystemBarTintManager(this);

        initViews();

        // The dialog is shown before the first request; onError dismisses it.
        loadingDialog.show(null, "加载中...");
        loadServiceInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // focus and camera keys are swallowed
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the return button, so it sets result 2000 and finishes like a
                // tap on that button.
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
                return true;
            case KeyEvent.KEYCODE_CAMERA:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
