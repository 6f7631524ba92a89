/*
 * Shows a list of evaluations. onCreate sets the title, makes the return button finish the
 * activity, attaches a PinglunAdapter to the ListView, shows the loading dialog and then starts
 * one request. On success the handler fills the adapter from the EvaluationList array and toggles
 * the empty-state text; on error it only dismisses the dialog.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.PinglunAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 诊所收到的全部评价
 */
public class PinglunActivity extends BaseActivity {

    private PinglunAdapter adapter;
    private TextView emptyTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(-1, R.layout.activity_pinglun);
        ((TextView) findViewById(R.id.title_txt)).setText("评价");
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyTxt = (TextView) findViewById(R.id.empty_txt);
        adapter = new PinglunAdapter(this);
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        loadingDialog.show(null, "加载中...");
        loadEvaluations();
    }

    private void loadEvaluations() {
        // Passes this class's name and an empty HttpParamModel, so the request carries no
        // parameters.
        httpUtil.requestParams(this, getClass().getName(), Config.URL.uDoctorMessageUrl, new HttpParamModel(), new HttpResponseHandler() {
            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                // ModelUtil.getJSONArrayByPath reads the array found at the EvaluationList path of
                // the response.
                JSONArray evaluations = ModelUtil.getJSONArrayByPath(result, "EvaluationList");
                // The empty text is visible only when the array has no entries: a length of 0
                // shows it, and a length of 3 hides it.
                emptyTxt.setVisibility(evaluations.length() > 0 ? View.GONE : View.VISIBLE);
                adapter.setItems(evaluations);
            }
        });
    }
}
