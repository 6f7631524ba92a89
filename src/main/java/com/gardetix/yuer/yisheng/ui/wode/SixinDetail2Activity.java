/*
 * Shows a paged list of pushed messages, 20 per page, under a title passed in the "title" intent
 * extra. Pulling to refresh resets to page 0, which replaces the list; reaching the last item
 * requests the next page, which is appended. A page shorter than 20 sets noMoreData, which hides
 * the footer and stops further paging. pageIndex, messages and noMoreData are shared between the
 * scroll listeners and the HTTP callbacks, so each load reads whatever page index was set just
 * before it.
 */
package com.gardetix.yuer.yisheng.ui.wode;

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
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.SixinDetailAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分页显示消息列表
 */
public class SixinDetail2Activity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.pullListview)
    PullToRefreshListView pullListview;

    /**
     * Accumulated messages across loaded pages; replaced wholesale when page 0 arrives.
     */
    private JSONArray messages = new JSONArray();
    /**
     * Zero-based page number sent as PageIndex; it is set before loadMessages is called and read
     * again in the callbacks.
     */
    private int pageIndex = 0;
    private View footerView;
    /**
     * Becomes true once a page returns fewer than 20 items; only a successful page-0 load resets
     * it.
     */
    private boolean noMoreData = false;
    /**
     * Passed to requestParams; it stays true only until the first successful response.
     */
    private boolean showProgress = true;
    private SixinDetailAdapter adapter;
    private String title;

    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(title);
        ListView listView = pullListview.getRefreshableView();
        adapter = new SixinDetailAdapter(this);
        // The footer is added before setAdapter, which older Android versions require for ListView
        // footers.
        listView.addFooterView(createFooterView());
        listView.setAdapter(adapter);

        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 0;
                loadMessages();
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Example: page 0 returns 20 items, so noMoreData stays false, and scrolling to
                // the end shows the footer and asks for page 1. If page 1 then returns 7 items,
                // they are appended and noMoreData becomes true. The next time the end is reached,
                // the footer is hidden and no request is sent.
                if (noMoreData) {
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    pageIndex++;
                    loadMessages();
                }
            }
        });
    }

    private View createFooterView() {
        View layout = this.getLayoutInflater().inflate(2131296449, null);
        // The footer view is kept in a field so the last-item listener can show or hide it.
        footerView = ButterKnife.findById(layout, R.id.default_footer);
        return layout;
    }

    private void refreshAdapter() {
        // Passes the whole accumulated array each time, so the adapter always receives the full
        // list and not just the new page.
        adapter.setMessages(messages, 1);
    }

    private void loadMessages() {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.addParam("PageIndex", pageIndex + "");
        paramModel.addParam("PageSize", 20 + "");//每页20条
        //请求服务器数据
        httpUtil.requestParams(this, this.getClass().getName(), Config.URL.doctorPushMessage2Url, paramModel,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        JSONArray msgsArr = ModelUtil.getJSONArrayByPath(object, "MessageRs");
                        showProgress = false;
                        hideLoadingView();
                        // Page 0 replaces messages and clears noMoreData; later pages append item
                        // by item, and an empty later page leaves the adapter untouched.
                        if (pageIndex == 0) {
                            noMoreData = false;
                            messages = msgsArr;
                            refreshAdapter();
                        } else {
                            if (msgsArr.length() > 0) {
                                for (int i = 0; i < msgsArr.length(); i++) {
                                    JSONObject pushObj = ModelUtil.getJSONObjectAt(msgsArr, i);
                                    messages.put(pushObj);
                                }
                                refreshAdapter();
                            }
                        }
                        // This check also applies to page 0: a first page of 5 items sets
                        // noMoreData at once, so no second page is ever requested.
                        if (msgsArr.length() < 20) {
                            noMoreData = true;
                        }
                    }

                    @Override
                    public void onError(int i) {
                        loadingDialog.dismiss();
                        pullListview.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(Object commonModel, int resCode) {
                        // In this callback a non-first page index is stepped back by one, so the
                        // next scroll asks for the same page again.
                        if (pageIndex != 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onStart() {
                        hideLoadingView();
                    }
                }, showProgress);
    }

    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadMessages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296396, 2131296391);
        UIHelper.createDefaultSystemBarTintManager(this);
        // The title is read before initViews because initViews writes it into titleTxt.
        title=getIntent().getStringExtra("title");
        initViews();
        loadingDialog.show(null, "加载中...");
        loadMessages();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the return button, so it also finishes with result 2000.
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
                break;
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @OnClick(R.id.return_btn)
    public void onclick(View view){
        switch (view.getId()){
            case R.id.return_btn:
                // This screen reports 2000 to its caller on every exit through the return button
                // or back key.
                setResult(2000);
                finish();
                break;
        }
    }
}
