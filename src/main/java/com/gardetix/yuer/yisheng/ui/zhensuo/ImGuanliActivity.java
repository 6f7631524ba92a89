/*
 * Shows the doctor's consultation price and opens the price editor and the quick-reply list.
 * loadServiceInfo fetches into fields the preset price list, the chosen preset id, a custom price
 * and a fans price. updatePriceText turns these into one label, and the price button passes them
 * on to JiageActivity. When that editor returns 2000, the screen shows any "msg" it sent and
 * reloads from the server, so the label is rebuilt from the server's answer rather than from the
 * editor's data. Every exit sets result 2000.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图文咨询管理：服务价格（价格页type 2）和快捷回复管理，返回时结果2000
 */
public class ImGuanliActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult so that only the price editor's reply triggers a
     * reload.
     */
    private static final int REQUEST_CODE_GO_JIAGE = 1008;

    private TextView jiageTxt;

    /**
     * Starts as an empty array, so the price button can serialise it even before the first load
     * returns.
     */
    private JSONArray servicePrices = new JSONArray();
    /**
     * A value of 0 means no preset is chosen; updatePriceText then keeps the custom price.
     */
    private int doctorPriceId;
    private String customPrice;
    private String fansPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(-1, R.layout.activity_im_guanli);
        ((TextView) findViewById(R.id.title_txt)).setText("图文咨询管理");
        jiageTxt = (TextView) findViewById(R.id.jiage_txt);
        findViewById(R.id.return_btn).setOnClickListener(this);
        findViewById(R.id.price_btn).setOnClickListener(this);
        findViewById(R.id.kuaijie_btn).setOnClickListener(this);
        loadingDialog.show(null, "加载中...");
        loadServiceInfo();
    }

    private void loadServiceInfo() {
        httpUtil.requestParams(this, getClass().getName(), Config.URL.tsManagementLoadUrl, new HttpParamModel(), new HttpResponseHandler() {
            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                servicePrices = ModelUtil.getJSONArrayByPath(result, "ImServicePriceR");
                doctorPriceId = ModelUtil.getIntByPath(result, "DoctorPriceId");
                customPrice = ModelUtil.getStringByPath(result, "CustomPrice");
                fansPrice = ModelUtil.getStringByPath(result, "FansPrice");
                updatePriceText();
            }
        });
    }

    /**
     * 选了预设价格时显示该价格，否则显示自定义价格；有粉丝价时一并显示
     */
    private void updatePriceText() {
        // The custom price with the unit appended is the default, and a matching preset's SPrice
        // replaces it as it is, without the unit. Example: customPrice "30" with doctorPriceId 0
        // gives "常规：30元"; doctorPriceId 5 with an item whose ServicePriceID is 5 and SPrice is
        // "50" gives "常规：50".
        String price = customPrice + "元";
        // The loop does not stop at a match, so if several items share the id the last one wins.
        for (int i = 0; i < servicePrices.length(); i++) {
            JSONObject item = ModelUtil.getJSONObjectAt(servicePrices, i);
            if (doctorPriceId != 0 && doctorPriceId == ModelUtil.getIntByPath(item, "ServicePriceID")) {
                price = ModelUtil.getStringByPath(item, "SPrice");
            }
        }
        // An empty or missing fans price drops the second half of the label.
        if (TextUtils.isEmpty(fansPrice)) {
            jiageTxt.setText(String.format("常规：%s", price));
        } else {
            jiageTxt.setText(String.format("常规：%s      粉丝：%s元", price, fansPrice));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.return_btn:
                // Result 2000 is set on every exit, back key included, whether or not the price
                // was edited.
                setResult(2000);
                finish();
                break;
            case R.id.price_btn:
                intent = new Intent(this, JiageActivity.class);
                // The editor gets everything it needs to start from the current state: the preset
                // list as a JSON string, the chosen id, the fans price and the custom price.
                intent.putExtra("datas", servicePrices.toString());
                intent.putExtra("data", doctorPriceId);
                intent.putExtra("type", 2);
                intent.putExtra("jiage", fansPrice);
                intent.putExtra("custonJiage", customPrice);
                startActivityForResult(intent, REQUEST_CODE_GO_JIAGE);
                break;
            case R.id.kuaijie_btn:
                intent = new Intent(this, ImKuaijieActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GO_JIAGE && resultCode == 2000) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("msg"))) {
                toastUtil.showToast(data.getStringExtra("msg"));
            }
            // Shown again here because loadServiceInfo does not show the dialog itself.
            loadingDialog.show(null, "加载中...");
            loadServiceInfo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            findViewById(R.id.return_btn).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
