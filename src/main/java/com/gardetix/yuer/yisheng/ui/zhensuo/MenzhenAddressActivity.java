/*
 * Shows the doctor's clinic addresses in a pull-to-refresh list loaded from the server, and either
 * returns a tapped address to the caller or opens it for editing, depending on the "type" extra.
 * onCreate reads the extras, builds the list with an empty-state header and an add-address footer,
 * then calls getDatas. getDatas replaces datas and hands it to the adapter through initData. Adds,
 * edits and deletions made in AddAddressActivity come back through onActivityResult and start a
 * refresh.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.adapter.MenzhenAddressAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenzhenAddressActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;

    private ListView listView;
    private MenzhenAddressAdapter adapter;
    private TextView noDataTxt;

    /**
     * Replaced as a whole on each successful load; the click handler indexes into it, so it has to
     * match what the adapter was last given.
     */
    private JSONArray datas = new JSONArray();

    /**
     * Parsed from the "select" extra and passed unchanged to the adapter with every data update.
     */
    private JSONObject select = new JSONObject();
    private int type = 1;//新增门诊保存地址点击回调，1为选择地址，2为进入地址列表点击事件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menzhen_address);
        ButterKnife.bind(this);
        UIHelper.createDefaultSystemBarTintManager(this);
        select = ModelUtil.parseObject(getIntent().getStringExtra("select"));
        type = getIntent().getIntExtra("type", 1);

        initUi();
        loadingDialog.show(null, "加载中...");
        getDatas();
    }

    /**
     * Result code 2000 tells the caller the screen was left without picking an address; the back
     * key also comes here through onKeyDown.
     */
    @OnClick(R.id.title_return_btn)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                setResult(2000);
                finish();
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("接诊地址");

        // Header and footer are added before setAdapter, as older Android versions require, so the
        // ListView wraps the adapter to include them.
        listView = pullListview.getRefreshableView();
        adapter = new MenzhenAddressAdapter(this);
        listView.addHeaderView(getHeaderView());
        listView.addFooterView(getFooterView());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count header rows, including any the pull-to-refresh list adds itself,
                // so the header count is subtracted: with one header, tapping the first address
                // gives 1 - 1 = 0. Taps on the header or footer fall outside 0..datas.length()-1
                // and are ignored by the check below.
                position -= listView.getHeaderViewsCount();

                if (datas.length() > 0 && position >= 0 && position < datas.length()) {
                    JSONObject selectModel = ModelUtil.getJSONObjectAt(datas, position);
                    // Type 1 returns the address JSON to the caller with result 2003. Any other
                    // type opens the address in AddAddressActivity under request 1030, so edits
                    // and deletions come back to onActivityResult.
                    if (type == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("data", selectModel.toString());
                        setResult(2003, intent);
                        finish();

                    } else {
                        Intent intent = new Intent();
                        intent.setClass(MenzhenAddressActivity.this, AddAddressActivity.class);
                        intent.putExtra("data", selectModel.toString());
                        startActivityForResult(intent, 1030);
                    }
                }
            }
        });

        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getDatas();
            }
        });
    }

    /**
     * The empty-state text is kept in noDataTxt so getDatas can show or hide it after each load.
     */
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        noDataTxt = ButterKnife.findById(view, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n没有相关信息");

        return view;
    }

    /**
     * Request 1029 marks a new address, so onActivityResult can tell it apart from an edit, which
     * uses 1030.
     */
    private View getFooterView() {
        View view = getLayoutInflater().inflate(R.layout.activity_menzhen_address_footer, null);

        ButterKnife.findById(view, R.id.menzhen_address_add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MenzhenAddressActivity.this, AddAddressActivity.class);
                startActivityForResult(intent, 1029);
            }
        });

        return view;
    }

    private void initData() {
        adapter.notifyDataSetChanged(datas, select, type);
    }

    /**
     * Sends the stored Token and DoctorID. It is used for the first load and for every
     * pull-to-refresh.
     */
    private void getDatas() {
        HttpParamModel model = new HttpParamModel();
        model.addParam("Token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "Token"));
        model.addParam("DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID"));

        String url = Config.getBaseUrl() + "/api/DClinicAddressApp/PostDAddressList";
        LogUtil.i("params", "url=" + url);

        httpUtil.postParams(this, this.getClass().getName(), url, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject responseObject) {
                // The "DAddress" array replaces datas; an empty one shows the header's no-data
                // text instead of a blank list.
                datas = ModelUtil.getJSONArrayByPath(responseObject, "DAddress");
                if (datas.length() <= 0) {
                    noDataTxt.setVisibility(View.VISIBLE);
                } else {
                    noDataTxt.setVisibility(View.GONE);
                }
                initData();
            }

            @Override
            public void onError(int errorCode) {
                // On failure the previous datas stay in the list, and the dialog and refresh
                // indicator are closed.
                loadingDialog.dismiss();
                pullListview.onRefreshComplete();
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
        // Each handled result shows a message and calls setRefreshing, which starts the list's
        // refresh and, through the listener set in initUi, reloads via getDatas. Other request or
        // result codes only reach the superclass.
        switch (requestCode) {
            case 1029:
                switch (resultCode) {
                    case 2000:
                        UIHelper.showDialog(this, "添加接诊地址成功", null);
                        pullListview.setRefreshing();
                        break;
                }
                break;
            case 1030:
                switch (resultCode) {
                    case 2000:
                        UIHelper.showDialog(this, "修改接诊地址成功", null);
                        pullListview.setRefreshing();
                        break;
                    case 2003:
                        UIHelper.showDialog(this, "删除接诊地址成功", null);
                        pullListview.setRefreshing();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
