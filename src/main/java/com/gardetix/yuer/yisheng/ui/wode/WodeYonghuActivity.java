/*
 * Shows the logged-in doctor's followers as a paged list that loads more at the bottom and can be
 * pulled down to refresh. Each request posts the stored Token and DoctorID with the current page
 * index and a page size of 20. The response's UserItemList and PicDomain go to the adapter. Page 0
 * replaces the list and records TotalCount, while later pages are appended. The scroll listeners
 * and the response handler share pageIndex, datas and totalCount, so whatever changes the page
 * index also decides whether a response replaces or appends.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.adapter.WodeYonghuAdapter;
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

/**
 * 我的粉丝
 */
public class WodeYonghuActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;

    private WodeYonghuAdapter adapter;

    /**
     * Replaced wholesale by a page-0 response and appended to by later pages; its length is
     * compared with totalCount to decide whether another page exists.
     */
    private JSONArray datas = new JSONArray();
    private String picDomain = "http://img.clinic-service.example/";
    /**
     * Zero-based. It is raised before a next-page request and lowered again when that page comes
     * back empty or arrives through the other success callback.
     */
    private int pageIndex = 0;
    /**
     * Set only from a page-0 response. While it is still 0, reaching the last item never requests
     * more.
     */
    private int totalCount = 0;

    private TextView noDataTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_yonghu);
        ButterKnife.bind(this);
        UIHelper.createDefaultSystemBarTintManager(this);

        initUi();
        loadingDialog.show(null, "加载中...");
        // The first request runs only after initUi has created the adapter and header, because the
        // response handler uses both.
        getDatas();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn://返回
                // Result code 2000 tells the caller the list screen was left through back.
                setResult(2000);
                finish();
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("我的粉丝");

        ListView gridView = pullListview.getRefreshableView();
        adapter = new WodeYonghuAdapter(this);

        // The header carries the empty-state text. It is added before setAdapter, which older
        // ListView versions require.
        gridView.addHeaderView(getHeaderView());

        gridView.setAdapter(adapter);
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Example: with totalCount 45 and 40 items loaded, pageIndex goes from 1 to 2 and
                // the next page is fetched. With 45 items loaded, nothing is requested.
                if (totalCount > datas.length()) {
                    pageIndex++;
                    getDatas();
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 0 makes the response replace datas and refresh totalCount instead
                // of appending.
                pageIndex = 0;
                getDatas();
            }
        });
    }

    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        // Kept as a field so the response handler can show or hide the empty-state text.
        noDataTxt = ButterKnife.findById(view, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n没有相关信息");
        return view;
    }

    private void initData() {
        // The adapter is given the whole array and the latest image domain each time.
        adapter.notifyDataSetChanged(datas, picDomain);
    }

    /**
     * 获取数据
     */
    private void getDatas() {
        HttpParamModel httpParamModel = new HttpParamModel();
        httpParamModel.addParam("Token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "Token"));
        httpParamModel.addParam("DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID"));
        httpParamModel.addParam("PageIndex", "" + pageIndex);
        httpParamModel.addParam("PageSize", "20");

        final String url = Config.getBaseUrl() + "/api/DPersonalCenterApp/PostDUserInfotionDoctor";
        LogUtil.i("params", "url=" + url);
        httpUtil.postParams(this, getClass().getName(), url, httpParamModel, new HttpResponseHandler() {
            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
                // Ends the pull-to-refresh indicator so the list can be pulled again after a
                // failed request.
                pullListview.onRefreshComplete();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Overwritten by every response, so the adapter always uses the domain from the
                // latest page.
                picDomain = ModelUtil.getStringByPath(jsonObject, "PicDomain");
                JSONArray arr = ModelUtil.getJSONArrayByPath(jsonObject, "UserItemList");
                if (pageIndex == 0) {
                    totalCount = ModelUtil.getIntByPath(jsonObject, "TotalCount");
                    datas = arr;
                    initData();
                    if (datas.length() > 0) {
                        noDataTxt.setVisibility(View.GONE);
                    } else {
                        noDataTxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty later page means nothing more is left. Lowering pageIndex lets the
                    // next last-item event ask for the same index again.
                    if (arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            datas.put(ModelUtil.getJSONObjectAt(arr, i));
                        }
                        initData();
                    } else {
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onSuccess(Object result, int requestCode) {
                // In this callback a next-page request rolls back its increment, while page 0 is
                // left as it is.
                if (pageIndex != 0) {
                    pageIndex--;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the same click handler, so the caller still receives result 2000.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {// 焦点键和拍照键不处理
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
