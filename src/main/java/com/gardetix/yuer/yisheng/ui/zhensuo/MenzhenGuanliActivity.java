/*
 * Manages the doctor's in-person consultation service: an on/off switch plus links to the address,
 * price and schedule screens, all driven by one settings object fetched from the server. onCreate
 * hides the content and calls getDatas. When getDatas succeeds it stores the response in model,
 * and initData then reveals the screen and applies the switch state. Tapping the switch posts the
 * opposite state through submitData, and the view is flipped only after the server accepts it.
 * phoneCheck holds the current state (1 open, 2 closed) and controls whether the three setting
 * rows respond.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenzhenGuanliActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.main_scroll)
    ScrollView mainScroll;
    @BindView(R.id.phone_checkbox)
    ImageButton phoneCheckBox;
    @BindView(R.id.jiage_txt)
    TextView jiageTxt;
    @BindView(R.id.shijian_txt)
    TextView shijianTxt;
    @BindView(R.id.address_txt)
    TextView addressTxt;

    /**
     * Price options from "ServicePriceR"; the array is sent to JiageActivity and searched to find
     * the label for jiageId.
     */
    private JSONArray jiageArray = new JSONArray();
    /**
     * ID of the chosen price from "ServicePriceID". It may be null after a load, so comparisons
     * guard against null.
     */
    private String jiageId = "";
    /**
     * Last server response. It is null until getDatas succeeds, and initData does nothing while it
     * is null.
     */
    private JSONObject model;

    /**
     * 1 when the service is open, 2 when closed; this matches the OpenOutpatient value sent to the
     * server and read back from it.
     */
    private int phoneCheck = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhensuo_menzhen_guanli);
        ButterKnife.bind(this);
        UIHelper.createDefaultSystemBarTintManager(this);

        initUi();
        // The content stays hidden until initData has a model, so the switch and rows never show
        // defaults before real data arrives. If loading fails, it stays hidden.
        mainScroll.setVisibility(View.GONE);
        loadingDialog.show(null, "加载中...");
        getDatas();
    }

    @OnClick({R.id.title_return_btn, R.id.address_layout, R.id.jiage_layout, R.id.shijian_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                setResult(2000);
                finish();
                break;
            case R.id.address_layout:
                // The address, price and time rows respond only while the service is open. The
                // address list opens with type 2, so tapping an address there edits it instead of
                // returning it.
                if (phoneCheck == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    intent.setClass(MenzhenGuanliActivity.this, MenzhenAddressActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.jiage_layout:
                if (phoneCheck == 1) {
                    Intent intent = new Intent();
                    // JiageActivity gets all options plus the current ID, and its result comes
                    // back under request 1008.
                    intent.putExtra("datas", jiageArray.toString());
                    intent.putExtra("data", jiageId);
                    intent.putExtra("type", 2);
                    intent.setClass(MenzhenGuanliActivity.this, JiageActivity.class);
                    startActivityForResult(intent, 1008);
                }
                break;
            case R.id.shijian_layout:
                if (phoneCheck == 1) {
                    Intent intent = new Intent();
                    intent.setClass(MenzhenGuanliActivity.this, MenzhenTimeGuanliActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("见诊管理");

        phoneCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite state: when open (1) it submits 2 to close, and when closed
                // (2) it submits 1 to open.
                if (phoneCheck == 1) {
                    submitData(2);
                } else {
                    submitData(1);
                }
            }
        });
    }

    private void initData() {
        if (model != null) {
            mainScroll.setVisibility(View.VISIBLE);

            jiageArray = ModelUtil.getJSONArrayByPath(model, "ServicePriceR");
            jiageId = ModelUtil.getStringByPath(model, "ServicePriceID");

            // Any OpenOutpatient value other than 1 counts as closed. Closed rows turn #aaaaaa
            // grey and the price shows a placeholder.
            if (ModelUtil.getIntByPath(model, "OpenOutpatient") == 1) {
                phoneCheck = 1;
                phoneCheckBox.setImageResource(R.drawable.switch_select);
                jiageTxt.setTextColor(Color.parseColor("#666666"));
                shijianTxt.setTextColor(Color.parseColor("#666666"));
                addressTxt.setTextColor(Color.parseColor("#666666"));

                // Finds the option whose ServicePriceID equals jiageId and shows its SPrice. For
                // example, jiageId "3" among IDs "1" and "3" shows the second entry's price.
                // Without a match, the price text is left as it was.
                for (int i = 0; i < jiageArray.length(); i++) {
                    JSONObject selectModel = ModelUtil.getJSONObjectAt(jiageArray, i);
                    if (jiageId != null) {
                        if (jiageId.equals(ModelUtil.getStringByPath(selectModel, "ServicePriceID"))) {
                            jiageTxt.setText(ModelUtil.getStringByPath(selectModel, "SPrice"));
                        }
                    }
                }

            } else {
                phoneCheck = 2;
                phoneCheckBox.setImageResource(R.drawable.switch_no_select);
                jiageTxt.setTextColor(Color.parseColor("#aaaaaa"));
                shijianTxt.setTextColor(Color.parseColor("#aaaaaa"));
                addressTxt.setTextColor(Color.parseColor("#aaaaaa"));
                jiageTxt.setText("服务价格");
            }
        }
    }

    /**
     * type is the state to request (1 open, 2 closed). On error nothing changes on screen, so the
     * switch keeps showing the last known state.
     */
    private void submitData(final int type) {
        loadingDialog.show(null, "提交中...");
        HttpParamModel model = new HttpParamModel();
        model.addParam("Token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(MenzhenGuanliActivity.this), "Token"));
        model.addParam("DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(MenzhenGuanliActivity.this), "DoctorID"));
        model.addParam("OpenOutpatient", type + "");

        String url = Config.getBaseUrl() + "/api/OutpatientServiceManagementApp/PostOutpatientOpenSubmit";
        LogUtil.i("params", "url=" + url);

        httpUtil.postParams(this, this.getClass().getName(), url, model, new HttpResponseHandler() {
            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject responseObject) {
                // The response body is not read. The view flips from phoneCheck, the state before
                // the request, rather than from anything the server returned.
                if (phoneCheck == 1) {
                    phoneCheck = 2;
                    phoneCheckBox.setImageResource(R.drawable.switch_no_select);
                    jiageTxt.setTextColor(Color.parseColor("#aaaaaa"));
                    shijianTxt.setTextColor(Color.parseColor("#aaaaaa"));
                    addressTxt.setTextColor(Color.parseColor("#aaaaaa"));
                    jiageTxt.setText("服务价格");

                    UIHelper.showDialog(MenzhenGuanliActivity.this, "很遗憾，您已经关闭了见面问诊服务", null);

                } else {
                    phoneCheck = 1;
                    phoneCheckBox.setImageResource(R.drawable.switch_select);
                    jiageTxt.setTextColor(Color.parseColor("#666666"));
                    shijianTxt.setTextColor(Color.parseColor("#666666"));
                    addressTxt.setTextColor(Color.parseColor("#666666"));

                    // Same lookup as in initData, restoring the chosen price's label once the
                    // service reopens.
                    for (int i = 0; i < jiageArray.length(); i++) {
                        JSONObject selectModel = ModelUtil.getJSONObjectAt(jiageArray, i);
                        if (jiageId != null) {
                            if (jiageId.equals(ModelUtil.getStringByPath(selectModel, "ServicePriceID"))) {
                                jiageTxt.setText(ModelUtil.getStringByPath(selectModel, "SPrice"));
                            }
                        }
                    }

                    UIHelper.showDialog(MenzhenGuanliActivity.this, "恭喜，您开通了见面问诊服务", null);
                }
            }
        });
    }

    /**
     * Fetches the full settings object. It runs on start and again after a price change, so the
     * option list and chosen ID are current.
     */
    private void getDatas() {
        HttpParamModel model = new HttpParamModel();
        model.addParam("Token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(MenzhenGuanliActivity.this), "Token"));
        model.addParam("DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(MenzhenGuanliActivity.this), "DoctorID"));

        String url = Config.getBaseUrl() + "/api/OutpatientServiceManagementApp/PostOutpatientServiceManagement";
        LogUtil.i("params", "url=" + url);

        httpUtil.postParams(this, this.getClass().getName(), url, model, new HttpResponseHandler() {
            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject responseObject) {
                // Stored before initData is called, because initData reads everything from this
                // field.
                MenzhenGuanliActivity.this.model = responseObject;

                initData();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button so result 2000 is set before finishing. Focus
        // and camera keys are consumed and do nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 2000 result from the price screen is handled; other codes pass straight to the
        // superclass.
        switch (requestCode) {
            case 1008:
                switch (resultCode) {
                    case 2000:
                        // The price screen returns the typed price as "jiage" (none for a listed
                        // price); the reload then shows the listed price that the server keeps.
                        if (data != null) {
                            UIHelper.showDialog(this, "价格修改成功", null);
                            jiageTxt.setText(data.getStringExtra("jiage"));
                            getDatas();
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
