/*
 * One page of the income pager: a pull-to-refresh list of income records for one consultation
 * type, loaded 20 rows at a time. The type comes from typeInfo, which newInstance sets and the
 * pager adapter resets. Its Type value is sent as ClinicType, with TransFlow fixed to 2.
 * onCreateView fetches HttpUtil and builds the list before onActivityCreated starts the first
 * load; loadData depends on that order because it uses httpUtil. Requests are tagged with the
 * class name plus position so that onDestroyView can cancel this page's request.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.CaifuDetailAdapter;
import com.gardetix.yuer.yisheng.ui.base.BasePageFragment;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.HttpUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class CaifuDetailPageFragment extends BasePageFragment {

    @BindView(R.id.pull_listview)
    PullToRefreshListView pullListview;

    /**
     * Public so the pager adapter can replace it on a reused fragment. It is read on every
     * loadData call, so a change applies from the next load on.
     */
    public JSONObject typeInfo;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private int pageIndex = 0;
    private boolean reachedEnd = false;
    private JSONArray items = new JSONArray();
    private CaifuDetailAdapter adapter;
    private TextView emptyText;
    /**
     * Makes the request tag unique per page; for example, the second tab's tag is
     * "CaifuDetailPageFragment1".
     */
    private int position;
    private View footerView;

    protected HttpUtil httpUtil;

    /**
     * Stores the type and the tab position directly on the new fragment's fields.
     */
    public static CaifuDetailPageFragment newInstance(JSONObject info, int position) {
        CaifuDetailPageFragment f = new CaifuDetailPageFragment();
        f.typeInfo = info;
        f.position = position;
        return f;
    }

    private void initViews() {

        // ListView
        ListView refreshableView = pullListview.getRefreshableView();
        adapter = new CaifuDetailAdapter(getActivity());
        refreshableView.addHeaderView(createHeaderView());
        refreshableView.addFooterView(createFooterView());
        refreshableView.setAdapter(adapter);
        // Paging works as in the activity: the footer shows and the next page loads until a short
        // page sets reachedEnd.
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (reachedEnd) {
                    // 已经到底了
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    pageIndex++;
                    loadData();
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 0;
                loadData();
            }
        });
    }

    private View createHeaderView() {
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.list_emptyview, null);
        emptyText = ButterKnife.findById(headerView, R.id.empty_text);
        emptyText.setText("( >﹏<。) \n暂无数据");
        return headerView;
    }

    private View createFooterView() {
        View footer = getActivity().getLayoutInflater().inflate(R.layout.list_loadmore, null);
        footerView = ButterKnife.findById(footer, R.id.loading_layout);
        return footer;
    }

    /**
     * Asks for income rows (TransFlow 2) of this page's Type, at the current pageIndex with
     * PageSize 20.
     */
    private void loadData() {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.addParam("TransFlow", "2");
        paramModel.addParam("ClinicType", ModelUtil.getStringByPath(typeInfo, "Type"));
        paramModel.addParam("PageIndex", "" + pageIndex);
        paramModel.addParam("PageSize", "" + 20);

        httpUtil.postParams(CaifuDetailPageFragment.this.getActivity(), getClass().getSimpleName() + position, Config.URL.incomeStatementUrl, paramModel,
                new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {

                // This local shadows the field; the field is reached through
                // CaifuDetailPageFragment.this.items.
                JSONArray items = ModelUtil.getJSONArrayByPath(response, "IncomeStatement");

                // Page 0 replaces the list and sets the empty message; later pages append each
                // object, and an empty later page adds nothing.
                if (pageIndex == 0) {
                    reachedEnd = false;
                    CaifuDetailPageFragment.this.items = items;
                    if (CaifuDetailPageFragment.this.items.length() <= 0) {
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                    }
                } else if (items.length() > 0) {
                    for (int i = 0; i < items.length(); i++) {
                        CaifuDetailPageFragment.this.items.put(ModelUtil.getJSONObjectAt(items, i));
                    }
                }

                updateAdapter();

                // Example: 20 rows leave paging open, while 12 rows set reachedEnd so the footer
                // hides on the next bottom scroll.
                if (items.length() < 20) { // 已经到底部
                    reachedEnd = true;
                }
            }

            // Ends the refresh indicator and hides this page's progress bar.
            @Override
            public void onError(int errorCode) {
                pullListview.onRefreshComplete();
                hideProgress();
            }

            // Steps the page back by one when this overload is called; page 0 is kept, so
            // pageIndex stays non-negative.
            @Override
            public void onSuccess(Object response, int statusCode) {
                // 出错，回退一页
                if (pageIndex != 0) {
                    pageIndex--;
                }
            }
        });

    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void updateAdapter() {
        adapter.setData(items);
    }

    /**
     * Shows the progress bar and fetches the current pageIndex again.
     */
    public void reload() {
        showProgress();
        loadData();
    }

    /**
     * The first load starts here, after onCreateView has set httpUtil and built the list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        reload();
    }

    /**
     * pageIndex is reset so that a re-created view starts again from page 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflateContentView(inflater, container, -1, R.layout.hongbao_page);

        httpUtil = HttpUtil.getInstance();
        initViews();
        pageIndex = 0;
        showProgress();
        return view;
    }

    /**
     * Cancels this page's request using the same class-name-plus-position tag that loadData sets.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        httpUtil.cancelRequest(getClass().getSimpleName() + position);
    }
}
