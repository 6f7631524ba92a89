/*
 * Shows income and expense records and switches between them from a drop-down type panel under the
 * title. Income is shown as a ViewPager of CaifuDetailPageFragment pages, one per consultation
 * type that loadTypes builds locally. Expenses are one pull-to-refresh list that this activity
 * pages through itself. flowType, pageIndex, reachedEnd and items are shared by the click handler,
 * the list listeners and the HTTP callbacks in loadData. initViews must run before loadTypes,
 * because loadTypes hands the types to the pager adapter that initViews creates.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.CaifuDetailAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseFragmentActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pageindicator.TabPageIndicator;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收支明细
 */
public class CaifuDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.type_icon)
    ImageView typeIcon;
    @BindView(R.id.type_layout)
    RelativeLayout typeLayout;
    @BindView(R.id.item2_select)
    ImageView item2Select;
    // 支出
    @BindView(R.id.item3_select)
    ImageView item3Select;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;

    // 收入
    @BindView(R.id.shouru_layout)
    LinearLayout shouruLayout;
    @BindView(R.id.zhichu_layout)
    RelativeLayout zhichuLayout;
    @BindView(R.id.zhichu_list)
    PullToRefreshListView zhichuList;
    @BindView(R.id.zhichu_progress_bar)
    ProgressBar progressBar;
    /**
     * Lives in the list header, so an empty result shows the message as the list's only row;
     * assigned in createHeaderView.
     */
    private TextView emptyText;
    /**
     * The loading row inside the list footer; the last-item listener shows it while more pages are
     * expected and hides it once reachedEnd is set.
     */
    private View footerView;

    /**
     * Zero-based page number sent as PageIndex. The last-item listener increments it,
     * pull-to-refresh resets it to 0, and the rollback callback steps it back.
     */
    private int pageIndex = 0;
    /**
     * Set once a response holds fewer than 20 rows, which stops further paging; only a page-0
     * response clears it again.
     */
    private boolean reachedEnd = false;
    /**
     * Passed as the last argument of every request and cleared after the first successful
     * response.
     */
    private boolean firstLoad = true;

    /**
     * 交易流水：2=收入，3=支出
     */
    private int flowType = 2;
    /**
     * Accumulated expense rows. A page-0 response replaces the whole array, and later pages append
     * to it.
     */
    private JSONArray items = new JSONArray();
    private CaifuDetailAdapter listAdapter;
    private CaifuDetailPageFragmentAdapter pageAdapter;

    /**
     * Swaps the arrow to point up and slides the panel in; hideTypePanel mirrors this with the
     * down arrow and the top_out animation.
     */
    private void showTypePanel() {
        typeIcon.setImageResource(R.mipmap.icon_up);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.top_in);
        typeLayout.startAnimation(animation);
        typeLayout.setVisibility(View.VISIBLE);
    }

    private void hideTypePanel() {
        typeIcon.setImageResource(R.mipmap.icon_down);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.top_out);
        typeLayout.startAnimation(animation);
        typeLayout.setVisibility(View.GONE);
    }

    /**
     * The header and footer are added before setAdapter, which is the order older ListView
     * versions require for header and footer views.
     */
    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("收入");

        pageAdapter = new CaifuDetailPageFragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(pageAdapter);
        indicator.setViewPager(pager);

        // ListView
        ListView refreshableView = zhichuList.getRefreshableView();
        listAdapter = new CaifuDetailAdapter(this);
        refreshableView.addHeaderView(createHeaderView());
        refreshableView.addFooterView(createFooterView());
        refreshableView.setAdapter(listAdapter);
        zhichuList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Example: page 0 returned 20 rows, so reachedEnd is false and scrolling to the
                // bottom shows the footer and requests PageIndex 1.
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
        zhichuList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarting from page 0 makes onSuccess replace the list and clear reachedEnd,
                // instead of appending.
                pageIndex = 0;
                loadData();
            }
        });
    }

    private View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.list_emptyview, null);
        emptyText = ButterKnife.findById(headerView, R.id.empty_text);
        emptyText.setText("( >﹏<。) \n暂无数据");
        return headerView;
    }

    private View createFooterView() {
        View footer = getLayoutInflater().inflate(R.layout.list_loadmore, null);
        footerView = ButterKnife.findById(footer, R.id.loading_layout);
        return footer;
    }

    /**
     * Requests one page of PageSize 20 for the current flowType, tagged with the activity's class
     * name. The handler below merges the result into items.
     */
    private void loadData() {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.addParam("TransFlow", "" + flowType);
        paramModel.addParam("PageIndex", "" + pageIndex);
        paramModel.addParam("PageSize", "" + 20);

        httpUtil.postParams(this, getClass().getName(), Config.URL.incomeStatementUrl, paramModel, new HttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // This local shadows the field, so the field is reached through
                // CaifuDetailActivity.this.items.
                JSONArray items = ModelUtil.getJSONArrayByPath(response, "IncomeStatement");
                firstLoad = false;
                hideLoadingView();

                // Page 0 replaces the list and updates the empty message. A later page appends
                // each object in order, and an empty later page leaves the list unchanged.
                if (pageIndex == 0) {
                    reachedEnd = false;
                    CaifuDetailActivity.this.items = items;
                    if (CaifuDetailActivity.this.items.length() <= 0) {
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                    }
                } else if (items.length() > 0) {
                    for (int i = 0; i < items.length(); i++) {
                        CaifuDetailActivity.this.items.put(ModelUtil.getJSONObjectAt(items, i));
                    }
                }
                listAdapter.setData(CaifuDetailActivity.this.items);

                // Example: a page of 20 rows keeps paging open; a page of 7 sets reachedEnd, so
                // the next bottom scroll only hides the footer.
                if (items.length() < 20) { // 已经到底部
                    reachedEnd = true;
                }

            }

            @Override
            public void onError(int errorCode) {
                // Stops both the expense progress bar and the pull-to-refresh indicator.
                hideProgress();
                zhichuList.onRefreshComplete();
            }

            // Steps the page back by one when this overload is called; page 0 is left alone, so
            // pageIndex never goes below zero.
            @Override
            public void onSuccess(Object response, int statusCode) {
                // 出错，回退一页
                if (pageIndex != 0) {
                    pageIndex--;
                }
            }
        }, firstLoad);

    }

    /**
     * Builds four fixed types in tab order. Value becomes the tab title, and Type is what each
     * page fragment sends as ClinicType, e.g. 3 for the first tab.
     */
    private void loadTypes() {
        JSONArray types = new JSONArray();

        // 图文咨询
        JSONObject type = new JSONObject();
        ModelUtil.put(type, "Value", "图文");
        ModelUtil.put(type, "Type", 3);
        types.put(type);

        // 电话咨询
        type = new JSONObject();
        ModelUtil.put(type, "Value", "电话");
        ModelUtil.put(type, "Type", 1);
        types.put(type);

        // 医生答
        type = new JSONObject();
        ModelUtil.put(type, "Value", "医生答");
        ModelUtil.put(type, "Type", 5);
        types.put(type);

        // 其它
        type = new JSONObject();
        ModelUtil.put(type, "Value", "其它");
        ModelUtil.put(type, "Type", 4);
        types.put(type);

        if(types.length()>0){
            pageAdapter.setPages(types);
            // The indicator is refreshed after the adapter so the tab strip matches the new page
            // count.
            indicator.notifyDataSetChanged();
        }

    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the loading dialog and reloads the current flowType at the current pageIndex.
     */
    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The layout is set before initViews, which reads the views; loadTypes comes last because it
     * needs pageAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.statusbar, R.layout.caifu_detail_activity);
        UIHelper.createDefaultSystemBarTintManager(this);
        initViews();
        loadTypes();
    }

    /**
     * Back is routed through the return button, so it sets result 2001 and finishes the same way.
     * Focus and camera keys are consumed by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 忽略
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @OnClick({R.id.return_btn, R.id.type_layout, R.id.type_toggle, R.id.item2_layout, R.id.item3_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                // Result code 2001 is what the caller receives whether the user taps return or
                // presses back.
                setResult(2001);
                finish();
                break;
            case R.id.type_toggle:
                // When opening, the tick marks are set from flowType; any value other than 2 or 3
                // is reset to 2 first.
                if (typeLayout.getVisibility() == View.VISIBLE) {
                    hideTypePanel();
                } else {
                    // 显示当前所选项
                    switch (flowType) {
                        case 2:
                            item2Select.setVisibility(View.VISIBLE);
                            item3Select.setVisibility(View.GONE);
                            break;
                        case 3:
                            item2Select.setVisibility(View.GONE);
                            item3Select.setVisibility(View.VISIBLE);
                            break;
                        default:
                            flowType = 2;
                            item2Select.setVisibility(View.VISIBLE);
                            item3Select.setVisibility(View.GONE);
                            break;
                    }
                    showTypePanel();
                }
                break;
            // A tap on the panel area outside the items only closes it.
            case R.id.type_layout:
                hideTypePanel();
                break;
            // Income shows the pager, whose fragments load their own data, so no request is made
            // here.
            case R.id.item2_layout: // 收入
                hideTypePanel();
                flowType = 2;
                titleTxt.setText("收入");
                shouruLayout.setVisibility(View.VISIBLE);
                zhichuLayout.setVisibility(View.GONE);
                break;
            case R.id.item3_layout: // 支出
                hideTypePanel();
                flowType = 3;
                shouruLayout.setVisibility(View.GONE);
                zhichuLayout.setVisibility(View.VISIBLE);
                titleTxt.setText("支出");
                // The expense list is loaded only while it is empty, so switching back and forth
                // keeps the rows already fetched and the current page position.
                if (items == null || items.length() <= 0) {
                    showProgress();
                    loadData();
                }
                break;
        }
    }
}
