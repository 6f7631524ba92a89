/*
 * Shows a doctor's answer-service settings, lets the doctor switch the service on or off, and
 * opens the price picker. On create the content scroll is hidden, a loading dialog is shown and
 * fetchData asks the server for the settings. bindData then reads the price list, the chosen price
 * id and the open flag, reveals the scroll and sets the switch and price label. A switch tap posts
 * the opposite state and, on success, flips chartState and the UI locally without refetching. A
 * tap on the price row while the service is open starts FendaJiageActivity, and its result can
 * trigger a refetch.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Context;
import android.content.Intent;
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

public class FenDaGuanliActivity extends BaseActivity {
    @BindView(R.id.returnBtn)
    ImageButton returnBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.fendaCheckBox)
    ImageButton fendaCheckBox;
    @BindView(R.id.jiageTxt)
    TextView jiageTxt;
    private JSONObject serviceInfo;
    /**
     * Starts as an empty array so updatePriceLabel and the price-row click have a list to read
     * before the first load replaces it.
     */
    private JSONArray priceList = new JSONArray();
    /**
     * Zero means no price is chosen, and updatePriceLabel then leaves the label unchanged.
     */
    private int servicePriceId = 0;
    // 1: service open, 2: service closed
    private int chartState = 1;
    /**
     * Passed as the last argument of every fetch and cleared after the first successful load, so
     * reloads and refetches pass false.
     */
    private boolean firstLoad = true;

    /**
     * op is the state to request, 2 to close and 1 to open, sent as "OpenChart". onSuccess flips
     * chartState from its current value rather than reading op; this agrees because the switch
     * always sends the opposite state. For example, chartState 1 sends 2, and success sets 2,
     * shows switch_off and resets the label to "服务价格".
     */
    private void toggleService(int op) {
        loadingDialog.show(null, "提交中...");
        HttpParamModel requestParam = new HttpParamModel();
        requestParam.addParam("OpenChart", op + "");
        httpUtil.requestParams(this, getClass().getName(), Config.URL.submitAbranchManageUrl, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject model) {
                if (chartState == 1) {
                    chartState = 2;
                    fendaCheckBox.setImageResource(R.drawable.switch_off);
                    jiageTxt.setTextColor(UIHelper.getColor2((Context) FenDaGuanliActivity.this, R.color.color_a4));
                    jiageTxt.setText("服务价格");
                    toastUtil.showToast("很遗憾，您已经关闭了医生答服务");
                } else {
                    chartState = 1;
                    fendaCheckBox.setImageResource(R.drawable.switch_on);
                    jiageTxt.setTextColor(UIHelper.getColor2((Context) FenDaGuanliActivity.this, R.color.color_6));
                    // Uses priceList and servicePriceId from the last load, so reopening shows the
                    // price that was chosen before.
                    updatePriceLabel();
                    toastUtil.showToast("恭喜！您开通了医生答服务");
                }
            }

            @Override
            public void onError(int errorCode) {
                // On failure only the dialog is closed, so chartState and the switch keep their
                // old values.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296425, R.layout.activity_fendaguanli);
        UIHelper.createDefaultSystemBarTintManager(this);

        // Views are set up before the first fetch so the scroll stays hidden until bindData finds
        // data.
        initViews();
        loadingDialog.show(null, "加载中...");
        fetchData();
    }

    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        mainScroll.setVisibility(View.GONE);
        titleTxt.setText("医生答管理");
        fendaCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chartState == 1) {
                    toggleService(2);
                } else {
                    toggleService(1);
                }
            }
        });
    }


    /**
     * Does nothing while serviceInfo is null. Any "OpenChart" value other than 1 is shown as
     * closed.
     */
    private void bindData() {
        if (serviceInfo != null) {
            mainScroll.setVisibility(View.VISIBLE);
            priceList = ModelUtil.getJSONArrayByPath(serviceInfo, "ServicePriceR");
            servicePriceId = ModelUtil.getIntByPath(serviceInfo, "ServicePriceID");
            if (ModelUtil.getIntByPath(serviceInfo, "OpenChart") == 1) {
                chartState = 1;
                fendaCheckBox.setImageResource(R.drawable.switch_on);
                jiageTxt.setTextColor(UIHelper.getColor2((Context) this, R.color.color_6));
                updatePriceLabel();
            } else {
                chartState = 2;
                fendaCheckBox.setImageResource(R.drawable.switch_off);
                jiageTxt.setTextColor(UIHelper.getColor2((Context) this, R.color.color_a4));
                jiageTxt.setText("服务价格");
            }
        }
    }

    private void fetchData() {
        HttpParamModel requestParam = new HttpParamModel();
        httpUtil.requestParams(this, getClass().getName(), Config.URL.abranchManageLoadUrl, requestParam, new HttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onSuccess(JSONObject model) {
                // Set before binding so every later fetch, from reload or from the price screen's
                // result, passes false.
                firstLoad = false;
                hideLoadingView();
                serviceInfo = model;
                bindData();
            }

            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }
        }, firstLoad);
    }

    /**
     * Scans the whole list and writes the label for each entry whose id matches, so the last match
     * wins. If no entry matches, the label keeps its previous text.
     */
    private void updatePriceLabel() {
        if (servicePriceId != 0) {
            for (int i = 0; i < priceList.length(); i++) {
                JSONObject priceInfo = ModelUtil.getJSONObjectAt(priceList, i);
                if (servicePriceId == ModelUtil.getIntByPath(priceInfo, "ServicePriceID")) {
                    jiageTxt.setText(String.format("常规：%s", ModelUtil.getStringByPath(priceInfo, "SPrice")));
                }
            }
        }
    }

    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        fetchData();
    }

    /**
     * Back is routed through the return button's click, so it also sets result 2000 and finishes.
     * Focus and camera keys are consumed and ignored, and all other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                returnBtn.performClick();
                break;
            }
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA: {
                break;
            }
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    /**
     * The second id opens the price picker only while the service is open; taps while it is closed
     * do nothing.
     */
    @OnClick({R.id.returnBtn, 2131165435})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn:
                setResult(2000);
                finish();
                break;
            case 2131165435:
                if (chartState == 1) {
                    Intent i = new Intent();
                    // The list travels as its JSON text under "datas", and the current id goes
                    // under "data".
                    i.putExtra("datas", priceList.toString());
                    i.putExtra("data", servicePriceId);
                    i.setClass(FenDaGuanliActivity.this, FendaJiageActivity.class);
                    startActivityForResult(i, 1008);
                }
                break;
        }

    }

    /**
     * Only request 1008 answered with result 2000 and non-null data leads to a refetch. For
     * example, data with "msg" set shows that text as a toast and then reloads the settings. An
     * empty "msg" reloads the settings without a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1008: {
                switch (resultCode) {
                    case 2000: {
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.getStringExtra("msg"))) {
                                toastUtil.showToast(data.getStringExtra("msg"));
                            }
                            fetchData();
                        }
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    }
                    default: {
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    }
                }
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }
}
