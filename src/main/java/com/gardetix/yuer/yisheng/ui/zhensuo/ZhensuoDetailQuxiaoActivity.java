/*
 * Shows a screen where the user picks or types a reason for declining a booked consultation, then
 * posts it to the server. onCreate binds the views and loads the saved user and the "OrderID"
 * intent extra. Each option button then sets the shared type field, which drives both the
 * highlight and the choice submitData makes: send a preset button's text, or send the text typed
 * in the edit box. A reply with code 1 sets result 2000 and closes the screen so the caller can
 * react. Any other outcome shows a toast and leaves the screen open for another try.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import com.gardetix.yuer.yisheng.app.Config;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.ResultModel;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.apache.http.Header;

/**
 * 本次问诊拒绝
 */
public class ZhensuoDetailQuxiaoActivity extends BaseActivity {

    /**
     * Loaded in onCreate; its token and id are sent with every cancel request, so submitData
     * depends on onCreate having run first.
     */
    private User user;
    private String orderID;
    /**
     * Selected reason: 0 before any choice, 1 and 2 for the preset buttons, 3 for free text;
     * submitData treats 0 the same as 3.
     */
    private int type=0;

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.zhensuo_detail_quxiao_btn1)
    Button typeBtn1;
    @BindView(R.id.zhensuo_detail_quxiao_btn2)
    Button typeBtn2;
    @BindView(R.id.zhensuo_detail_quxiao_btn3)
    Button typeBtn3;
    /**
     * typeLayout1 is visible for options 1 and 2, and typeLayout2 is visible for option 3; the
     * click handler keeps exactly one of them shown.
     */
    @BindView(R.id.zhensuo_detail_quxiao_type1)
    View typeLayout1;
    @BindView(R.id.zhensuo_detail_quxiao_type2)
    LinearLayout typeLayout2;
    @BindView(R.id.zhensuo_detail_bottom_edit)
    EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhensuo_detail_quxiao);
        // Binding must happen before initUi, because the @BindView fields stay null until this
        // call fills them.
        ButterKnife.bind(this);
        user = SPUtils.getUserInfo(this);
        // Stays null if the caller passed no "OrderID" extra; the value is sent as is, without any
        // check.
        orderID = getIntent().getStringExtra("OrderID");

        initUi();
        initData();
    }

    @OnClick({
            R.id.title_return_btn,
            R.id.zhensuo_detail_quxiao_btn1,
            R.id.zhensuo_detail_quxiao_btn2,
            R.id.zhensuo_detail_quxiao_btn3,
            R.id.zhensuo_detail_quxiao_submit_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn://返回
                finish();
                break;
            case R.id.zhensuo_detail_quxiao_btn1:
                // Tapping the already selected button again skips the restyling, because type
                // already matches.
                if(type!=1) {
                    type=1;
                    typeBtn1.setBackgroundResource(R.drawable.zhensuo_jujue_btn_select);
                    typeBtn1.setTextColor(Color.parseColor("#ffffff"));
                    typeBtn2.setBackgroundResource(R.drawable.zhensuo_jujue_btn_no_select);
                    typeBtn2.setTextColor(Color.parseColor("#5d5d5d"));
                    typeBtn3.setBackgroundResource(R.drawable.zhensuo_jujue_btn_no_select);
                    typeBtn3.setTextColor(Color.parseColor("#5d5d5d"));

                    // Options 1 and 2 leave the layouts in the same state; only option 3 swaps
                    // which layout is shown.
                    typeLayout1.setVisibility(View.VISIBLE);
                    typeLayout2.setVisibility(View.GONE);
                }
                break;
            case R.id.zhensuo_detail_quxiao_btn2:
                if(type!=2) {
                    type=2;
                    typeBtn1.setBackgroundResource(R.drawable.zhensuo_jujue_btn_no_select);
                    typeBtn1.setTextColor(Color.parseColor("#5d5d5d"));
                    typeBtn2.setBackgroundResource(R.drawable.zhensuo_jujue_btn_select);
                    typeBtn2.setTextColor(Color.parseColor("#ffffff"));
                    typeBtn3.setBackgroundResource(R.drawable.zhensuo_jujue_btn_no_select);
                    typeBtn3.setTextColor(Color.parseColor("#5d5d5d"));

                    typeLayout1.setVisibility(View.VISIBLE);
                    typeLayout2.setVisibility(View.GONE);
                }
                break;
            case R.id.zhensuo_detail_quxiao_btn3:
                if(type!=3) {
                    type=3;
                    typeBtn1.setBackgroundResource(R.drawable.zhensuo_jujue_btn_no_select);
                    typeBtn1.setTextColor(Color.parseColor("#5d5d5d"));
                    typeBtn2.setBackgroundResource(R.drawable.zhensuo_jujue_btn_no_select);
                    typeBtn2.setTextColor(Color.parseColor("#5d5d5d"));
                    typeBtn3.setBackgroundResource(R.drawable.zhensuo_jujue_btn_select);
                    typeBtn3.setTextColor(Color.parseColor("#ffffff"));

                    typeLayout1.setVisibility(View.GONE);
                    typeLayout2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.zhensuo_detail_quxiao_submit_btn:
                submitData();
                break;
            default:
                break;
        }
    }

    /**
     * 设置界面控件
     */
    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("拒绝本次预约");
    }
    /**
     * 初始化数据
     */
    private void initData(){

    }
    /**
     * 提交数据
     */
    private void submitData(){
        String content;
        // Picks the reason from type. For example, type 2 sends typeBtn2's label, while type 0 or
        // 3 reads the edit box.
        if(type==1)
            content=typeBtn1.getText().toString();
        else if(type==2)
            content=typeBtn2.getText().toString();
        else
            content=contentEdit.getText().toString();
        // An empty reason, such as nothing typed while type is 0 or 3, only shows a prompt and
        // sends no request.
        if(TextUtils.isEmpty(content)){
            UIHelper.showToast(getApplicationContext(),"请输入拒绝原因");
            return;
        }
        // The progress dialog opened here is hidden in both onSuccess and onFailure, so every
        // reply path closes it.
        UIHelper.showProgress(this,null,"取消预约中...");
        RequestParams params = new RequestParams();
        params.put("OrderID",orderID);
        params.put("Reason", content);
        params.put("Token", user.getToken());
        // TokenType is always sent as the fixed string "2", next to the user's own token and id.
        params.put("TokenType", "2");
        params.put("ID", user.getUserId());
        LogUtil.i("params", "OrderID=" + orderID);
        LogUtil.i("params", "url=https://clinic-service.example/api/ClinicD/PostCancel");
        httpUtil.post(Config.getBaseUrl() + "/api/ClinicD/PostCancel", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtil.i("result", "result=" + responseString);
                UIHelper.hideProgress();
                // The reply must parse as a JSON object or array before it is mapped; an empty
                // body fails this check and shows the server-error toast.
                boolean isVaild = GsonUtil.isValidJson(responseString);
                if (isVaild) {
                    try {
                        // getParserData returns null instead of throwing when mapping fails, which
                        // is why the null branch below exists.
                        ResultModel result = GsonUtil.getParserData(responseString, ResultModel.class);
                        if (result != null) {
                            if (result.getCode() == 1) {
                                UIHelper.showToast(getApplicationContext(), "取消预约成功");
                                // The result code is set before finish so the launching screen
                                // receives 2000 in its result callback.
                                setResult(2000);
                                finish();
                            }else{
                                UIHelper.showToast(getApplicationContext(), result.getMessage());
                            }
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }


    /**
     * Back is routed through returnBtn.performClick, so it reaches the same finish call as the
     * title button. Focus and camera keys are consumed and do nothing, and all other keys go to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//监听物理键盘的按键
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK://返回按钮
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
