/*
 * Runs a two-level province-then-city picker as two instances of the same activity. The first,
 * with the "type" extra true or absent, loads provinces; tapping one starts a second instance for
 * result (request 1000) with type false and the chosen province, and that instance loads the
 * province's cities by its ProviceID. Tapping a city finishes the second instance with result 2000
 * and "shiModel"; the first then adds its own "shengModel" and finishes with 2000, so its caller
 * receives both. Back or the title button finishes with 2001.
 */
package com.gardetix.yuer.yisheng.ui.login;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.adapter.CitySelectAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class CitySelectActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pulllistview;

    private CitySelectAdapter adapter;
    private ListView listView;

    private JSONArray datas = new JSONArray();
    private boolean type = true;//true:省 false:市

    /**
     * Passed through from the caller to the city instance and to the adapter.
     */
    private JSONObject selectModel;
    /**
     * In the city instance this comes from the intent, and in the province instance from the
     * tapped row. onActivityResult reads it to build the combined result, so it must be set before
     * a city result arrives.
     */
    private JSONObject shengModel;
    private JSONObject shiModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.bind(this);
        type = getIntent().getBooleanExtra("type", true);
        selectModel = ModelUtil.parseObject(getIntent().getStringExtra("selectModel"));
        shengModel = ModelUtil.parseObject(getIntent().getStringExtra("shengModel"));
        // initUi must run before either request, because the response handlers call initData,
        // which uses the adapter created there.
        initUi();
        UIHelper.showProgress(this, null, "加载中...");
        if(type) {
            getShengDatas();
        }else{
            getShiDatas();
        }
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // 2001 marks a cancel; the province instance's onActivityResult ignores it, so
                // backing out of the city list returns to the province list.
                setResult(2001);
                finish();
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择区域");

        listView = pulllistview.getRefreshableView();
        adapter = new CitySelectAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are counted after any list headers: with one header, a tap at position 1 is
                // data index 0. Taps on headers or past the end are ignored.
                int index = position - listView.getHeaderViewsCount();
                if(datas.length() > 0 && index >= 0 && index < datas.length()) {
                    if (type) {
                        shengModel = ModelUtil.getJSONObjectAt(datas, index);
                        Intent data = new Intent();
                        // Opens another instance of this activity as the city list; its result
                        // comes back to onActivityResult under request 1000.
                        data.setClass(CitySelectActivity.this, CitySelectActivity.class);
                        data.putExtra("selectModel", selectModel == null ? "" : selectModel.toString());
                        data.putExtra("shengModel", shengModel.toString());
                        data.putExtra("type", false);
                        startActivityForResult(data, 1000);
                    } else {
                        shiModel = ModelUtil.getJSONObjectAt(datas, index);
                        Intent data = new Intent();
                        // Only the city travels back; the province instance that launched this one
                        // adds shengModel itself.
                        data.putExtra("shiModel", shiModel.toString());
                        setResult(2000, data);
                        finish();
                    }
                }
            }
        });
        pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh reloads whichever level this instance shows.
                if(type) {
                    getShengDatas();
                }else{
                    getShiDatas();
                }
            }
        });
    }

    private void initData() {
        // Pushes the whole current array, the level flag and selectModel to the adapter in one
        // call.
        adapter.notifyDataSetChanged(datas,type,selectModel);
    }

    private void getShengDatas() {
        HttpParamModel params = new HttpParamModel();

        LogUtil.i("params", "url=http://www.server.example/api/DRegApp/PostProvices");
        // The request tag joins the class name with "sheng" so the province and city requests are
        // told apart. A JSON array response replaces datas wholesale, and a JSON object response
        // is ignored.
        httpUtil.requestParams(this, this.getClass().getName()+"sheng", Config.getBaseUrl() + "/api/DRegApp/PostProvices", params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject model) {
                    }

                    @Override
                    public void onError(int errorCode) {
                        super.onError(errorCode);
                        // On failure only the pull-to-refresh indicator is stopped; datas and the
                        // list keep their previous contents.
                        pulllistview.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(JSONArray model) {
                        datas = model;
                        initData();
                    }
                });
    }

    private void getShiDatas() {
        HttpParamModel params = new HttpParamModel();
        // Cities are filtered by the province's ProviceID field, read from the shengModel extra
        // this instance was started with.
        params.addParam("PID", ModelUtil.getStringByPath(shengModel,"ProviceID"));

        LogUtil.i("params", "url=http://www.server.example/api/DRegApp/PostCity");
        httpUtil.requestParams(this, this.getClass().getName()+"shi", Config.getBaseUrl() + "/api/DRegApp/PostCity", params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject model) {
                    }

                    @Override
                    public void onError(int errorCode) {
                        super.onError(errorCode);
                        pulllistview.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(JSONArray model) {
                        datas = model;
                        initData();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back is routed through the title button so it also sets result 2001; focus and camera
        // keys are consumed with no action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //地址
            case 1000:
                switch (resultCode) {
                    // Wraps the child's city and this instance's province into one 2000 result for
                    // the original caller, then closes this province list too.
                    case 2000:
                        Intent temp = new Intent();
                        temp.putExtra("shengModel", shengModel.toString());
                        temp.putExtra("shiModel", data.getStringExtra("shiModel"));
                        setResult(2000, temp);
                        finish();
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
