/*
 * Fetches the hospital list over HTTP and shows it, marking the selection passed in by the caller.
 * The incoming selection is parsed in onCreate and reaches the adapter together with the list once
 * the request succeeds. A row tap finishes with 2000 and that row's JSON. The return button and
 * the back key share one exit that finishes with 2001 and no data.
 */
package com.gardetix.yuer.yisheng.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.YiyuanAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择医院：传入已选的医院"selectModel"，选中后返回2000和"data"，返回键返回2001
 */
public class YiyuanActivity extends BaseActivity {

    private ListView listView;
    private YiyuanAdapter adapter;
    /**
     * Starts as an empty array and is replaced wholesale on success; row positions index into it.
     */
    private JSONArray hospitals = new JSONArray();
    private JSONObject selectedHospital;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(-1, R.layout.activity_yiyuan);
        // Read before loading starts, so it can be handed to the adapter together with the fetched
        // hospitals.
        selectedHospital = ModelUtil.parseObject(getIntent().getStringExtra("selectModel"));
        setupViews();
        loadHospitals();
    }

    private void setupViews() {
        ((TextView) findViewById(R.id.title_txt)).setText("选择医院");
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(2001);
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.listview);
        adapter = new YiyuanAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes hospitals directly, which lines up because the adapter was
                // given this same array.
                data.putExtra("data", ModelUtil.getJSONObjectAt(hospitals, position).toString());
                setResult(2000, data);
                finish();
            }
        });
    }

    private void loadHospitals() {
        loadingDialog.show(null, "加载中...");
        httpUtil.requestParams(this, getClass().getName(), Config.URL.hospitalListUrl, new HttpParamModel(), new HttpResponseHandler() {
            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                // Rows come from the response's "HospitalList" path. Assigning the field keeps
                // item clicks and the adapter on the same array.
                hospitals = ModelUtil.getJSONArrayByPath(result, "HospitalList");
                adapter.setHospitals(hospitals, selectedHospital);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routing back through performClick keeps a single exit path, so back also yields 2001.
        // Returning true stops the default finish, which would set no result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            findViewById(R.id.return_btn).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
