/*
 * Shows a paged list of quick replies, 20 per request, and either returns a tapped reply to the
 * caller (type 1, the default) or opens it for editing (any other type). onCreate reads the type
 * extra, builds the list in setupList and loads page 0. Pull-down refresh resets pageIndex to 0,
 * and reaching the last row increments it and loads again. Each response either replaces dataArray
 * (page 0) or is appended to it, and a short page sets noMoreData so later scrolls stop
 * requesting. Adding, editing and deleting happen in AddKuaijieActivity, whose result triggers a
 * refresh here.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.ImKuaijieAdapter;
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

/**
 * IM快捷答复
 */
public class ImKuaijieActivity extends BaseActivity {
    @BindView(R.id.btn_return)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.pulllist_view)
    PullToRefreshListView pullListview;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * Rows handed to the adapter: replaced by the response array on page 0 and extended by
     * appending on later pages.
     */
    private JSONArray dataArray = new JSONArray();
    private ListView listView;
    private ImKuaijieAdapter adapter;
    private View loadingFooter;

    /**
     * Read from the launching intent in onCreate; it decides what a row tap does and is also
     * passed to the adapter.
     */
    private int type = 1; //1:选择答复 其他:管理答复

    /**
     * Zero-based page sent by loadData; incremented before a next-page load and reset to 0 on
     * refresh.
     */
    private int pageIndex = 0;
    /**
     * Set once a page returns fewer than 20 rows, so the last-row listener only hides the footer;
     * cleared again by any page-0 response.
     */
    private boolean noMoreData = false;
    /**
     * True until the first successful response; passed as the last argument of every request.
     */
    private boolean firstLoad = true;

    /**
     * Must run before loadData, because the response handler uses adapter, emptyTxt and submitBtn,
     * which are set up here; the add button stays hidden until a first page arrives.
     */
    private void setupList() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("快捷回复");
        submitBtn.setVisibility(View.GONE);

        listView = pullListview.getRefreshableView();
        adapter = new ImKuaijieAdapter(this);
        // Header and footer are added before setAdapter, which ListView requires on older platform
        // versions; the header carries the empty message and the footer the loading indicator.
        listView.addHeaderView(createHeaderView());
        listView.addFooterView(createFooterView());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the header row, so it is shifted into an index of dataArray;
                // with one header, position 1 maps to idx 0, and taps on the header or footer fall
                // outside 0..length-1 and are ignored.
                int idx = position - listView.getHeaderViewsCount();

                if(dataArray.length() > 0&&idx >= 0 && idx < dataArray.length()) {
                    JSONObject obj = ModelUtil.getJSONObjectAt(dataArray, idx);
                    // In select mode the reply gets "type" set to "1", is sent back as JSON text
                    // under "msgContent" with result code 2000, and the screen closes.
                    if (ImKuaijieActivity.this.type == 1) {
                        Intent intent = new Intent();
                        ModelUtil.put(obj,"type","1");
                        intent.putExtra("msgContent",obj.toString());
                        setResult(2000,intent);
                        finish();
                        finish();
                    }else {//系统消息不支持操作
                        // Entries with IsSystem equal to 1 are not opened; others go to the editor
                        // with their JSON under "data", answered under request code 1035.
                        if (ModelUtil.getIntByPath(obj,"IsSystem") != 1) {
                            Intent intent = new Intent();
                            intent.setClass(ImKuaijieActivity.this, AddKuaijieActivity.class);
                            intent.putExtra("data", obj.toString());
                            startActivityForResult(intent, 1035);
                        }
                    }
                }
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Example: page 0 returns 20 rows, so noMoreData stays false; at the end page 1 is
                // requested, returns 7 rows, the list grows to 27 and noMoreData is set, so the
                // next time the end is reached the footer is only hidden.
                if(noMoreData) {
                    loadingFooter.setVisibility(View.GONE);
                } else {
                    loadingFooter.setVisibility(View.VISIBLE);
                    pageIndex ++;
                    loadData();
                }
            }
        });

        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh starts over from page 0, so its response replaces the list instead of
                // appending to it.
                pageIndex = 0;
                loadData();
            }
        });
    }

    private TextView emptyTxt;
    private View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.pulldown_loading_view, null);
        emptyTxt = ButterKnife.findById(headerView,R.id.empty_txt);
        emptyTxt.setText("( >﹏<。) \n没有相关信息");
        return headerView;
    }

    private View createFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.pullup_loading_view, null);
        loadingFooter = ButterKnife.findById(footerView,R.id.loading_footer);
        return footerView;
    }

    private void loadData() {
        // 分页获取快捷回复列表
        HttpParamModel paramModel = new HttpParamModel();
        // PageSize must stay in step with the 20 that onSuccess uses to detect the last page.
        paramModel.addParam("PageIndex", String.format("%s",pageIndex));
        paramModel.addParam("PageSize", String.format("%s",20));

        LogUtil.i("params", "url=" + Config.URL.quickReplyUrl);
        httpUtil.requestParams(this, this.getClass().getName(), Config.URL.quickReplyUrl,
                paramModel, new HttpResponseHandler() {
                    @Override
                    public void onStart() {
                        showLoadingView();
                    }
                    @Override
                    public void onSuccess(JSONObject obj) {
                        JSONArray moodArray = ModelUtil.getJSONArrayByPath(obj, "QuickReplyList");
                        firstLoad = false;
                        hideLoadingView();
                        // Page 0 replaces the data, clears noMoreData and shows the add button; an
                        // empty page shows the header's empty message.
                        if(pageIndex == 0) {
                            noMoreData = false;
                            dataArray = moodArray;
                            adapter.setData(dataArray,type);
                            submitBtn.setVisibility(View.VISIBLE);
                            if(moodArray.length() > 0) {
                                emptyTxt.setVisibility(View.GONE);
                            }else {
                                emptyTxt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Later pages are appended entry by entry; an empty page leaves the
                            // adapter untouched.
                            if (moodArray.length() > 0) {
                                for (int i = 0; i < moodArray.length(); i ++) {
                                    dataArray.put(ModelUtil.getJSONObjectAt(moodArray, i));
                                }
                                adapter.setData(dataArray,type);
                            }
                        }
                        // A page shorter than 20 counts as the last; if the data ends on a full
                        // page, one more request is made and comes back empty.
                        if(moodArray.length() < 20) {
                            noMoreData = true;
                        }
                    }

                    @Override
                    public void onSuccess(Object object, int statusCode) {
                        // 回退页码
                        if(pageIndex != 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Closes the dialog shown by onCreate or reload and stops the pull-down
                        // indicator.
                        loadingDialog.dismiss();
                        pullListview.onRefreshComplete();
                    }

                }, firstLoad);

    }

    @Override
    protected void reload() {
        loadingDialog.show(null,"加载中...");
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1034 is the add flow from the submit button and 1035 the edit flow from a row tap;
        // result 2000 means saved and 2003 deleted, and each success triggers setRefreshing so the
        // list reloads through the refresh listener.
        switch (requestCode) {
            case 1034:
                switch (resultCode) {
                    case 2000:
                        alertDialogUtil.showMessage("添加快捷回复成功");
                        pullListview.setRefreshing();
                        break;
                }
                break;
            case 1035:
                switch (resultCode) {
                    case 2000:
                        alertDialogUtil.showMessage("修改快捷回复成功");
                        pullListview.setRefreshing();
                        break;
                    case 2003:
                        alertDialogUtil.showMessage("删除快捷回复成功");
                        pullListview.setRefreshing();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.linearlayout, R.layout.imexpression_layout);
        UIHelper.createDefaultSystemBarTintManager(this);
        // Must be read before setupList and loadData, since the tap handler and adapter.setData
        // both use it.
        type = getIntent().getIntExtra("type",1);
        setupList();
        loadingDialog.show(null,"加载中...");
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button so it also sets result 2000 before finishing;
        // focus and camera keys are consumed and other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA ) {
            // 拦截焦点键和相机键
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @OnClick({R.id.btn_return, R.id.submit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                setResult(2000);
                finish();
                break;
            case R.id.submit_btn:
                Intent intent = new Intent();
                intent.setClass(this, AddKuaijieActivity.class);
                // Opened without a "data" extra, so the editor starts empty; its result comes back
                // under 1034.
                startActivityForResult(intent, 1034);
                break;
            default:
                break;
        }
    }
}
