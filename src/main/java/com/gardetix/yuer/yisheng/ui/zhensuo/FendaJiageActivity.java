/*
 * Shows a list of prices that the caller passes in as a JSON string, and submits the one the user
 * taps. onCreate reads the "datas" extra into priceArray and the "data" extra into position,
 * builds the list in initViews, then hands both values to the adapter in loadPriceList. A tap
 * sends that entry's ServicePriceID to the server with OpenChart set to "1". On success the
 * activity finishes with result code 2000 and a "msg" extra. The return button and the back key
 * finish it with 2001 and no data.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.JiageAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class FendaJiageActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;
    
    private JiageAdapter adapter;
    /**
     * Index read from the "data" extra, defaulting to 0, and passed to the adapter together with
     * the array. The click listener's parameter of the same name shadows this field.
     */
    private int position;
    /**
     * Replaced in onCreate by the array parsed from "datas". Indexes derived from clicks are
     * range-checked against its length before use.
     */
    private JSONArray priceArray = new JSONArray();

    @OnClick({R.id.return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                // 2001 with no data marks a return without submitting, as opposed to 2000 from a
                // successful submit.
                setResult(2001);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The activity finishes only in onSuccess, so after an error the dialog is dismissed and the
     * list stays open for another tap.
     */
    private void submitPrice(final int position) {
        final JSONObject data = ModelUtil.getJSONObjectAt(priceArray, position);
        loadingDialog.show(null, "提交中...");
        HttpParamModel params = new HttpParamModel();
        params.addParam("ServicePriceID", ModelUtil.getStringByPath(data, "ServicePriceID"));
        params.addParam("OpenChart", "1");

        httpUtil.requestParams(this, getClass().getName(), Config.URL.submitAbranchManageUrl,
                params, new HttpResponseHandler() {
                    @Override
                    public void onError(int postion) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // This Intent shadows the outer JSONObject named data inside the callback.
                        Intent data = new Intent();
                        data.putExtra("msg", "价格修改成功");
                        setResult(2000, data);
                        finish();
                    }
                });
    }

    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择价格");

        adapter = new JiageAdapter(this);
        listView.addFooterView(createFooterView());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The raw position counts header rows, so they are subtracted before indexing
                // priceArray. The footer row yields an index equal to the length and is rejected:
                // with no headers and 3 prices, a footer tap gives 3, which fails position < 3.
                position = position - listView.getHeaderViewsCount();
                if (priceArray.length() > 0 && position >= 0 && position < priceArray.length()) {
                    submitPrice(position);
                }
            }
        });
    }

    private View createFooterView() {
        return getLayoutInflater().inflate(2131296324, null);
    }

    private void loadPriceList() {
        adapter.updateData(priceArray, position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296396, 2131296322);
        UIHelper.createDefaultSystemBarTintManager(FendaJiageActivity.this);
        // A missing extra gives 0, so the first entry is the one passed to the adapter.
        position = this.getIntent().getIntExtra("data", 0);
        String datas = this.getIntent().getStringExtra("datas");
        priceArray = ModelUtil.parseArray(datas);
        initViews();
        loadPriceList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button so it yields the same 2001 result. Focus and camera
        // keys are swallowed, and every key but those three goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
