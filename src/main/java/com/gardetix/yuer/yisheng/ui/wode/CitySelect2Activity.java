/*
 * Runs a three-step region picker (province, then city, then district) by starting this same
 * activity again one level deeper for each step. The "type" extra sets the level. The models
 * picked so far travel down as JSON strings in the extras. Each level loads its rows over HTTP
 * into items, shows them through the adapter, and reloads them on pull-to-refresh. A pick at level
 * 3 returns all three models with result 2000, and each parent level forwards that result and
 * finishes, so the chain unwinds to the first caller. The return button or back key yields 2001
 * and only closes the current level.
 */
package com.gardetix.yuer.yisheng.ui.wode;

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
import com.gardetix.yuer.yisheng.ui.adapter.CitySelect2Adapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class CitySelect2Activity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.pulllistview)
    PullToRefreshListView pulllistview;

    private CitySelect2Adapter adapter;
    /**当前级别 1：省 2：市 3：区县*/
    private int level = 1;
    /**
     * Rows of the current level; each successful response replaces it wholesale, and taps index
     * straight into it.
     */
    private JSONArray items = new JSONArray();
    /**
     * Comes from the "shengModel" extra or from a tap at level 1; its ProviceID is sent as PID
     * when loading cities.
     */
    private JSONObject provinceModel;
    private JSONObject cityModel;
    private JSONObject areaModel;
    /**
     * Read once from the intent, handed unchanged to every deeper level and to the adapter with
     * each refresh.
     */
    private JSONObject selectModel;

    private ListView listView;
    /**
     * Passed to every request and cleared on the first success, so reloads and pull refreshes
     * after that pass false.
     */
    private boolean firstLoad = true;

    /**
     * 初始化
     */
    private void initViews(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择开户地区");

        // Taps are read from the inner ListView, which may contain header rows the adapter does
        // not own.
        listView = pulllistview.getRefreshableView();
        adapter = new CitySelect2Adapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts a list position into an items index: with one header row, tapping
                // position 3 gives index 2; a header tap goes negative and the bounds check below
                // ignores it, as it does taps past the end.
                position = position - listView.getHeaderViewsCount();
                if(items.length() > 0 && position >=0 && position < items.length()) {
                    switch (level) {
                        // Levels 1 and 2 push a deeper level with request code 1000, carrying
                        // every model picked so far so the child can build its own request.
                        case 1:
                            provinceModel = ModelUtil.getJSONObjectAt(items, position);
                            Intent intent1 = new Intent();
                            intent1.setClass(CitySelect2Activity.this, CitySelect2Activity.class);
                            intent1.putExtra("selectModel", selectModel==null?"":selectModel.toString());
                            intent1.putExtra("shengModel", provinceModel.toString());
                            intent1.putExtra("type", 2);
                            startActivityForResult(intent1, 1000);
                            break;
                        case 2:
                            cityModel = ModelUtil.getJSONObjectAt(items, position);
                            Intent intent2 = new Intent();
                            intent2.setClass(CitySelect2Activity.this, CitySelect2Activity.class);
                            intent2.putExtra("selectModel", selectModel==null?"":selectModel.toString());
                            intent2.putExtra("shengModel", provinceModel.toString());
                            intent2.putExtra("shiModel", cityModel.toString());
                            intent2.putExtra("type", 3);
                            startActivityForResult(intent2, 1000);
                            break;
                        // The last level ends the chain: all three models go back to the parent
                        // with result 2000.
                        case 3:
                            areaModel = ModelUtil.getJSONObjectAt(items, position);
                            Intent intent3 = new Intent();
                            intent3.putExtra("shengModel", provinceModel.toString());
                            intent3.putExtra("shiModel", cityModel.toString());
                            intent3.putExtra("areaModel", areaModel.toString());
                            setResult(2000, intent3);
                            finish();
                            break;
                    }
                }
            }
        });
        // A pull refresh repeats only the current level's load, using whichever parent model that
        // level depends on.
        pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                switch (level){
                    case 1:
                        loadProvinces();
                        break;
                    case 2:
                        loadCities();
                        break;
                    case 3:
                        loadAreas();
                        break;
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshAdapter(){
        adapter.setData(items,level,selectModel);
    }

    /**
     * 取得省级
     */
    private void loadProvinces(){
        HttpParamModel params = new HttpParamModel();
        // The request tag gets a per-level suffix, so the three loads are distinguished by tag.
        httpUtil.requestParams(CitySelect2Activity.this, getClass().getName() + "sheng", Config.URL.provincesUrl, params, new HttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onError(int statusCode) {
                // On failure the dialog and refresh indicator are stopped and items keeps its
                // previous rows.
                loadingDialog.dismiss();
                pulllistview.onRefreshComplete();
            }

            @Override
            public void onSuccess(JSONArray model) {
                firstLoad = false;
                hideLoadingView();
                items = model;
                refreshAdapter();
            }
        },firstLoad);
    }

    /**
     * 获取市级
     */
    private void loadCities(){
        HttpParamModel params = new HttpParamModel();
        // Cities are filtered by the province's ProviceID, so a level-2 launch needs a valid
        // shengModel extra.
        params.addParam("PID",ModelUtil.getStringByPath(provinceModel,"ProviceID"));
        httpUtil.requestParams(CitySelect2Activity.this, getClass().getName() + "shi", Config.URL.cityUrl, params, new HttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onError(int statusCode) {
                loadingDialog.dismiss();
                pulllistview.onRefreshComplete();
            }

            @Override
            public void onSuccess(JSONArray model) {
                firstLoad = false;
                hideLoadingView();
                items = model;
                refreshAdapter();
            }
        },firstLoad);
    }

    /**
     * 取得区县级
     */
    private void loadAreas(){
        HttpParamModel params = new HttpParamModel();
        // Districts are filtered by the city's CityID taken from the "shiModel" extra.
        params.addParam("CID",ModelUtil.getStringByPath(cityModel,"CityID"));
        httpUtil.requestParams(CitySelect2Activity.this, getClass().getName() + "area", Config.URL.districtsUrl, params, new HttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onError(int statusCode) {
                loadingDialog.dismiss();
                pulllistview.onRefreshComplete();
            }

            @Override
            public void onSuccess(JSONArray model) {
                firstLoad = false;
                hideLoadingView();
                items = model;
                refreshAdapter();
            }
        },firstLoad);
    }

    @Override
    protected void reload() {
        // Same dispatch as onCreate: dialog first, then the load for the current level.
        loadingDialog.show(null, "加载中...");
        switch (level){
            case 1:
                loadProvinces();
                break;
            case 2:
                loadCities();
                break;
            case 3:
                loadAreas();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 2000 from request 1000 is acted on: the child's three extras are copied into
        // this level's result and it finishes too. A 2001 from the child matches no case, so this
        // level stays open with its list.
        switch (requestCode){
            case 1000:
                switch (resultCode){
                    case 2000:
                        Intent intent = new Intent();
                        intent.putExtra("shengModel", data.getStringExtra("shengModel"));
                        intent.putExtra("shiModel", data.getStringExtra("shiModel"));
                        intent.putExtra("areaModel", data.getStringExtra("areaModel"));
                        setResult(2000, intent);
                        finish();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296396,2131296300);
        UIHelper.createDefaultSystemBarTintManager(this);

        // A launch without "type" starts at provinces.
        level = getIntent().getIntExtra("type",1);
        // Each extra is JSON text written by the previous level; the first level normally has none
        // of the parent models.
        selectModel = ModelUtil.parseObject(getIntent().getStringExtra("selectModel"));
        provinceModel = ModelUtil.parseObject(getIntent().getStringExtra("shengModel"));
        cityModel = ModelUtil.parseObject(getIntent().getStringExtra("shiModel"));
        areaModel = ModelUtil.parseObject(getIntent().getStringExtra("areaModel"));

        // Views and the adapter must exist before the first load, because its callbacks fill the
        // adapter and stop the list's refresh.
        initViews();

        loadingDialog.show(null, "加载中...");
        switch (level){
            case 1:
                loadProvinces();
                break;
            case 2:
                loadCities();
                break;
            case 3:
                loadAreas();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button, so both exits give the same 2001 result; focus and
        // camera keys are swallowed.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 忽略此按键
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @OnClick(R.id.return_btn)
    public void onclick(View view){
        switch (view.getId()){
            case R.id.return_btn:
                // 2001 makes the parent level skip forwarding and stay on its own list.
                setResult(2001);
                finish();
                break;
        }
    }
}
