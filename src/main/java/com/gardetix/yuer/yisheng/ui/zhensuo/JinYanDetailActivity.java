/*
 * Displays one reviewed health-experience article, read-only, picked by the "ArticleID" extra. A
 * single request fills the title and content views. It also hands the article's
 * service-orientation list and chosen orientation id to JinYanDetailAdapter, which feeds the list
 * view. The loading dialog is shown before the request and dismissed on error; the return button
 * just finishes.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.JinYanDetailAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONObject;

/**
 * 已审核的文字健康经验：标题、正文和所属服务方向
 */
public class JinYanDetailActivity extends BaseActivity {

    private TextView titleText;
    private TextView contentText;
    /**
     * Created and attached to the list before the request, so onSuccess only has to pass the data
     * in.
     */
    private JinYanDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(-1, R.layout.activity_jin_yan_detail);
        ((TextView) findViewById(R.id.title_txt)).setText("健康经验");
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText = (TextView) findViewById(R.id.jinyan_title_txt);
        contentText = (TextView) findViewById(R.id.jinyan_content_txt);
        adapter = new JinYanDetailAdapter(this);
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        loadingDialog.show(null, "加载中...");
        loadDetail();
    }

    private void loadDetail() {
        HttpParamModel param = new HttpParamModel();
        // The id is passed on as received; a missing extra is not checked before the request.
        param.addParam("ArticleID", getIntent().getStringExtra("ArticleID"));
        httpUtil.requestParams(this, getClass().getName(), Config.URL.articleDetailsUrl, param, new HttpResponseHandler() {
            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                titleText.setText(ModelUtil.getStringByPath(result, "Title"));
                contentText.setText(ModelUtil.getStringByPath(result, "Content"));
                // The adapter gets the full orientation list plus the chosen id, not a filtered
                // list; what it does with the id is up to the adapter.
                adapter.setData(ModelUtil.getJSONArrayByPath(result, "ServiceOrientation"),
                        ModelUtil.getStringByPath(result, "ServiceOrientationID"));
            }
        });
    }
}
