/*
 * Shows a paged list of evaluations for one product, fetched 20 at a time and rendered by
 * KouBeilistAdapter. onCreate reads the product id and a type flag from the intent, builds the
 * list with a permanent header (empty message) and footer (loading indicator), then sends the
 * first request. Pull-to-refresh resets pageIndex to 0 and reaching the last item advances it;
 * both call requestEvals(), whose success handler replaces or appends to evals and sets noMoreData
 * when a page comes back short. The return button and back key both finish with result code 2000.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.KouBeilistAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class KouBeilistActivity extends BaseActivity {

    @BindView(R.id.returnBtn)
    ImageButton returnBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;

    @BindView(R.id.pullListview)
    PullToRefreshListView pullListview;

    private TextView emptyView;

    private View loadingFooterView;
    /**
     * Zero-based page number sent as PageIndex; a page-0 response replaces the list, any higher
     * page is appended.
     */
    private int pageIndex = 0;
    /**
     * Set once a page returns fewer than 20 items and cleared only by a page-0 response.
     */
    private boolean noMoreData = false;

    private KouBeilistAdapter adapter;

    /**
     * All evaluations loaded since the last page-0 response, passed to the adapter together with
     * the picture domain and suffix.
     */
    private JSONArray evals = new JSONArray();

    private String picDomain;
    private String picSuffix;

    private String productId;

    private int type;//type=1试用报告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296396, R.layout.activity_koubei_list);
        UIHelper.createDefaultSystemBarTintManager(this);
        // Missing extras give type 0, which selects the fan-review title, and a null productId,
        // which is passed as the ProductID parameter.
        type = getIntent().getIntExtra("type", 0);
        productId = getIntent().getStringExtra("ProductID");

        initViews();

        loadingDialog.show(null, "加载中...");
        requestEvals();
    }

    /**
     * Stays true until the first successful response and is handed to every request as its final
     * argument.
     */
    private boolean isFirstLoad = true;
    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);

        if (type == 1) {
            titleTxt.setText("试用报告");
        }else {
            titleTxt.setText("粉丝口碑");
        }

        ListView listView = pullListview.getRefreshableView();
        // The header stays in the list for good; requestEvals only toggles its empty-message view.
        listView.addHeaderView(createHeaderView());
        listView.addFooterView(createFooterView());
        adapter = new KouBeilistAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 0;
                requestEvals();
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // After the last short page the footer is hidden and nothing is requested;
                // otherwise the page number advances before the call so PageIndex names the next
                // page.
                if (noMoreData) {
                    loadingFooterView.setVisibility(View.GONE);
                } else {
                    loadingFooterView.setVisibility(View.VISIBLE);
                    pageIndex++;
                    requestEvals();
                }
            }
        });
    }

    private View createHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.view_common_empty_header, null);
        emptyView = ButterKnife.findById(view, R.id.emptyTxt);
        emptyView.setText("( >﹏<。) \n没有相关信息");

        return view;
    }

    private View createFooterView() {
        View view = getLayoutInflater().inflate(R.layout.view_common_list_loading, null);
        loadingFooterView = ButterKnife.findById(view, R.id.bottomLoadingLayout);
        return view;
    }

    private void refreshAdapter() {
        adapter.setData(evals, picDomain, picSuffix);
    }

    private void requestEvals() {
        HttpParamModel params = new HttpParamModel();
        params.addParam("PageIndex", "" + pageIndex);
        params.addParam("PageSize", "20");
        params.addParam("ProductID", productId);

        httpUtil.requestParams(this, getClass().getName(), Config.URL.productEvalListUrl, params, new HttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onSuccess(JSONObject responseResult) {
                isFirstLoad = false;
                hideLoadingView();

                JSONArray infos = ModelUtil.getJSONArrayByPath(responseResult, "ProductEvals");
                picDomain = ModelUtil.getStringByPath(responseResult, "PicDomain");
                picSuffix = ModelUtil.getStringByPath(responseResult, "PicSuffix");

                // Example: a refresh returning 5 items makes evals those 5, hides the empty
                // message, and then sets noMoreData because 5 < 20.
                if (pageIndex == 0) {
                    noMoreData = false;

                    evals = infos;
                    if (evals.length() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    refreshAdapter();
                } else {
                    // An empty later page leaves the adapter untouched but still sets noMoreData
                    // below.
                    if (infos.length() > 0) {
                        for (int i = 0; i < infos.length(); i++) {
                            evals.put(ModelUtil.getJSONObjectAt(infos, i));
                        }
                        refreshAdapter();
                    }
                }

                // A page of exactly 20 keeps loading enabled, so when the total is a multiple of
                // 20 one more request returns an empty page before scrolling stops.
                if (infos.length() < 20) {
                    noMoreData = true;
                }
            }

            @Override
            public void onSuccess(Object result, int statusCode) {
                // Undoes the increment from onLastItemVisible so the next scroll asks for the same
                // page again; page 0 is left alone.
                if (pageIndex != 0) {
                    pageIndex--;
                }
            }

            @Override
            public void onError(int statusCode) {
                loadingDialog.dismiss();
                pullListview.onRefreshComplete();
            }
        }, isFirstLoad);
    }

    @OnClick({ R.id.returnBtn })
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn:
                setResult(2000);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed without action
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        requestEvals();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
