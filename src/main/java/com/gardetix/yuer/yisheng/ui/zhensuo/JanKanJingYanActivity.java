/*
 * Lists the doctor's health-experience articles 20 at a time and opens each one according to its
 * review state. onCreate builds the list in setupList and loads page 0. Pull-down resets pageIndex
 * to 0 and reaching the last row loads the next page, with each response replacing or extending
 * dataArray and a short page setting noMoreData. Reviewed articles open in a video or detail
 * viewer; unreviewed ones and the add button open JingYanTextActivity under request code 1045,
 * whose result 2000 refreshes the list.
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
import com.gardetix.yuer.yisheng.ui.adapter.JinYanListAdapter;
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
 * 健康经验列表
 */
public class JanKanJingYanActivity extends BaseActivity {
    @BindView(R.id.btn_return)
    ImageButton returnBtn;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.title_txt)
    TextView title;
    @BindView(R.id.pulllist_view)
    PullToRefreshListView pullListview;
    private TextView emptyText;
    private JSONArray dataArray = new JSONArray();
    /**
     * Image base path taken from the latest response and handed to the adapter together with the
     * rows.
     */
    private String picDomain;
    private ListView listView;
    private JinYanListAdapter adapter;
    private View loadingFooter;

    /**
     * Zero-based page sent by loadData; incremented before a next-page load and reset to 0 on
     * refresh.
     */
    private int pageIndex = 0;
    /**
     * Set once a page returns fewer than 20 rows so further end-of-list events only hide the
     * footer; cleared by a page-0 response.
     */
    private boolean noMoreData = false;
    /**
     * True until the first successful response; passed as the last argument of every request.
     */
    private boolean firstLoad = true;

    /**
     * Must run before loadData, since the response handler uses adapter and emptyText created
     * here.
     */
    private void setupList() {
        returnBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);

        title.setText("健康经验");
        rightBtn.setText("添加");
        listView = pullListview.getRefreshableView();
        adapter = new JinYanListAdapter(this);
        listView.addHeaderView(createHeaderView());
        listView.addFooterView(createFooterView());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header row occupies position 0, so position 1 maps to idx 0; header and
                // footer taps fall outside the range checked below and do nothing.
                int idx = position - listView.getHeaderViewsCount();

                if (dataArray.length() > 0 && idx >= 0 && idx < dataArray.length()) {
                    JSONObject obj = ModelUtil.getJSONObjectAt(dataArray, idx);
                    // Examine equal to 1 picks a read-only viewer: IsNewVedio equal to 1 opens the
                    // video screen with a fixed title and showBtn 2, anything else the detail
                    // screen; neither result is awaited.
                    if (ModelUtil.getIntByPath(obj, "Examine") == 1) {
                        if (ModelUtil.getIntByPath(obj, "IsNewVedio") == 1) {
                            Intent intent = new Intent();
                            intent.setClass(JanKanJingYanActivity.this, VideoInformAtionActivity.class);
                            intent.putExtra("title", "健康经验");
                            intent.putExtra("showBtn", 2);
                            intent.putExtra("ArticleID", ModelUtil.getStringByPath(obj, "ArticleID"));
                            startActivity(intent);
                        } else {

                            Intent intent = new Intent();
                            intent.setClass(JanKanJingYanActivity.this, JinYanDetailActivity.class);
                            intent.putExtra("ArticleID", ModelUtil.getStringByPath(obj, "ArticleID"));
                            startActivity(intent);
                        }
                    } else {
                        // Any other Examine value opens the article in the edit screen for a
                        // result, so a save there can refresh this list.
                        Intent intent = new Intent();
                        intent.setClass(JanKanJingYanActivity.this, JingYanTextActivity.class);
                        intent.putExtra("ArticleID", ModelUtil.getStringByPath(obj, "ArticleID"));
                        startActivityForResult(intent, 1045);
                    }
                }
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Example: pages 0 and 1 return 20 rows each, page 2 returns 3; the list ends with
                // 43 rows and noMoreData set, so the end of the list stops triggering requests.
                if (noMoreData) {
                    loadingFooter.setVisibility(View.GONE);
                } else {
                    loadingFooter.setVisibility(View.VISIBLE);
                    pageIndex++;
                    loadData();
                }
            }
        });

        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh starts over from page 0, so its response replaces the list instead of
                // appending.
                pageIndex = 0;
                loadData();
            }
        });
    }

    private View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.pulldown_loading_view, null);
        emptyText = ButterKnife.findById(headerView, R.id.empty_txt);
        emptyText.setText("( >﹏<。) \n还没有添加健康经验呢");
        // Hidden at first, so the message appears only after page 0 comes back empty.
        emptyText.setVisibility(View.GONE);
        return headerView;
    }

    private View createFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.pullup_loading_view, null);
        loadingFooter = ButterKnife.findById(footerView, R.id.loading_footer);
        return footerView;
    }

    private void loadData() {
        // 分页获取健康经验列表
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.addParam("PageIndex", String.format("%s", pageIndex));
        // PageSize must match the 20 that onSuccess uses to detect the last page.
        paramModel.addParam("PageSize", String.format("%s", 20));

        LogUtil.i("params", "url=" + Config.URL.healthExperienceListUrl);
        httpUtil.requestParams(this, this.getClass().getName(), Config.URL.healthExperienceListUrl,
                paramModel, new HttpResponseHandler() {
                    @Override
                    public void onStart() {
                        showLoadingView();
                    }

                    @Override
                    public void onSuccess(JSONObject obj) {
                        JSONArray moodArray = ModelUtil.getJSONArrayByPath(obj, "DoctorArts");
                        // Overwritten by every successful page, and the latest value is passed on
                        // with the merged rows.
                        picDomain = ModelUtil.getStringByPath(obj, "PicDomain");
                        firstLoad = false;
                        hideLoadingView();
                        // Page 0 replaces the data and clears noMoreData; an empty page shows the
                        // header's empty message.
                        if (pageIndex == 0) {
                            noMoreData = false;
                            dataArray = moodArray;
                            adapter.setData(dataArray, picDomain);
                            if (moodArray.length() > 0) {
                                emptyText.setVisibility(View.GONE);
                            } else {
                                emptyText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Later pages are appended entry by entry; an empty page leaves the
                            // adapter untouched.
                            if (moodArray.length() > 0) {
                                for (int i = 0; i < moodArray.length(); i++) {
                                    dataArray.put(ModelUtil.getJSONObjectAt(moodArray, i));
                                }
                                adapter.setData(dataArray, picDomain);
                            }
                        }
                        // A page shorter than 20 counts as the last; if the data ends on a full
                        // page, one more request is made and comes back empty.
                        if (moodArray.length() < 20) {
                            noMoreData = true;
                        }
                    }

                    @Override
                    public void onSuccess(Object object, int statusCode) {
                        // 回退页码
                        if (pageIndex != 0) {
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
        loadingDialog.show(null, "加载中...");
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 2000 under 1045, shared by the add button and the edit screen, refreshes the
        // list; other results leave it as is.
        switch (requestCode) {
            case 1045:
                switch (resultCode) {
                    case 2000:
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
        setContentLayout(R.layout.linearlayout, R.layout.patient_layout_v3);
        UIHelper.createDefaultSystemBarTintManager(this);
        setupList();
        loadingDialog.show(null, "加载中...");
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button so it also sets result 2000; focus and camera keys
        // are consumed and other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 拦截焦点键和相机键
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @OnClick({R.id.btn_return, R.id.right_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                setResult(2000);
                finish();
                break;
            case R.id.right_btn:
                Intent intent = new Intent();
                // Opened without an ArticleID, unlike the row tap, and answered under the same
                // request code 1045.
                intent.setClass(this, JingYanTextActivity.class);
                startActivityForResult(intent, 1045);
                break;
            default:
                break;
        }
    }

}
