/*
 * Shows the saved-article collections in a pull-to-refresh swipe list, loaded 20 at a time. Rows
 * can be removed one by one, by a checked selection, or all at once. initViews wires the list
 * listeners, and then onCreate fetches page 0. A pull-down resets pageIndex to 0 and replaces the
 * collections array, while reaching the last item raises pageIndex and appends the next page. Each
 * delete path, and a 2000 result from the article detail screen, ends in
 * pullSwipelistview.setRefreshing(), which reloads the list the same way as a manual pull.
 * editMode is toggled by the right title button, passed to the adapter, and decides whether
 * tapping a row opens its article.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.WodeShoucangAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.wuwei.ZixunDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.VideoInformAtionActivity;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshSwipeListView;
import com.gardetix.yuer.yisheng.view.swipelistview.BaseSwipeListViewListener;
import com.gardetix.yuer.yisheng.view.swipelistview.SwipeListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses loadingDialog, httpUtil and toastUtil, which it does not declare itself, so they come from
 * BaseActivity; reload is BaseActivity's hook.
 */
public class WodeShoucangActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.pull_swipelistview)
    PullToRefreshSwipeListView pullSwipelistview;

    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    private SwipeListView swipeListView;
    private WodeShoucangAdapter adapter;
    /**
     * Holds every row loaded so far, in list order. It starts empty so adapter calls and index
     * lookups made before the first response still have an array, and it is replaced as a whole
     * whenever page 0 arrives.
     */
    private JSONArray collections = new JSONArray();

    private TextView emptyView;

    /**
     * Passed to the adapter on each setCollections call; onClickFrontView opens an article only
     * while it is 0.
     */
    private int editMode = 0;//0=正常模式,1=编辑模式
    /**
     * Page number sent as PageIndex; the refresh listener resets it to 0, and the last-item
     * listener raises it by one.
     */
    private int pageIndex = 0;
    /**
     * Set when a page returns fewer than 20 rows and cleared again whenever page 0 loads; while it
     * is set, reaching the last item only hides the footer and sends no request.
     */
    private boolean noMoreData = false;
    /**
     * Inner load_more_view of the footer layout, not the footer root added to the list; only its
     * visibility is changed.
     */
    private View footerView;
    /**
     * Passed to requestParams as its last argument; it stays true until the first successful load.
     */
    private boolean firstLoad = true;

    /**
     * Deletes the single row at index position of collections (the caller has already subtracted
     * the header) by sending its DoctorCollectionID. The row is not removed locally; it disappears
     * when page 0 is fetched again on success.
     */
    private void deleteItem(int position) {
        loadingDialog.show(null, "删除中...");
        JSONObject collection = ModelUtil.getJSONObjectAt(collections, position);
        HttpParamModel param = new HttpParamModel();
        param.addParam("DoctorCollectionID", ModelUtil.getStringByPath(collection, "DoctorCollectionID"));
        httpUtil.requestParams(this, getClass().getName(), Config.URL.deleteArticleCollectionUrl, param, new HttpResponseHandler() {

            @Override
            public void onError(int statusCode) {
                // On failure only the progress dialog is closed; the list is left as it was.
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                toastUtil.showToast("删除成功");
                pullSwipelistview.setRefreshing();
            }
        });
    }

    /**
     * Same request as deleteItem, but DoctorCollectionID carries the checked-ids string exactly as
     * the adapter built it, so several rows go out in one call.
     */
    private void deleteCollection(String doctorCollectionIds) {
        loadingDialog.show(null, "删除中...");
        HttpParamModel param = new HttpParamModel();
        param.addParam("DoctorCollectionID", doctorCollectionIds);
        httpUtil.requestParams(this, getClass().getName(), Config.URL.deleteArticleCollectionUrl, param, new HttpResponseHandler() {

            @Override
            public void onError(int statusCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                toastUtil.showToast("删除成功");
                pullSwipelistview.setRefreshing();
            }
        });

    }

    /**
     * Must run before the first loadCollections: it creates the adapter, the header whose
     * emptyView the load callback toggles, and the footer whose footerView the last-item listener
     * uses.
     */
    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("我的收藏");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("选择");


        swipeListView = pullSwipelistview.getRefreshableView();
        adapter = new WodeShoucangAdapter(this);

        // The empty hint is a list header, so it counts in list positions; both swipe handlers
        // below subtract getHeaderViewsCount to get an index into collections.
        swipeListView.addHeaderView(createEmptyHeader());
        swipeListView.addFooterView(createFooter());

        swipeListView.setAdapter(adapter);

        swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
            @Override
            public void onClickBackView(int position) {
                // With only the hint header, list position 1 becomes index 0; a negative index
                // means the header itself was hit and nothing is deleted.
                int realPosition = position - swipeListView.getHeaderViewsCount();
                if (realPosition >= 0) {
                    deleteItem(realPosition);
                    swipeListView.closeOpenedItems();
                }
            }

            @Override
            public void onClickFrontView(int position) {
                int realPosition = position - swipeListView.getHeaderViewsCount();
                JSONObject collection = ModelUtil.getJSONObjectAt(collections, realPosition);
                if (realPosition >= 0) {
                    // Taps open an article only in normal mode; in edit mode this handler does
                    // nothing.
                    if (editMode == 0) {
                        // IsNewVedio equal to 1 opens the video screen with an ArticleID extra and
                        // expects no result. Any other value opens ZixunDetailActivity with id and
                        // type 2 under request code 1020, whose 2000 result makes onActivityResult
                        // reload the list.
                        if (ModelUtil.getIntByPath(collection, "IsNewVedio")==1) {
                            Intent intent = new Intent();
                            intent.setClass(WodeShoucangActivity.this, VideoInformAtionActivity.class);
                            intent.putExtra("title", "医学资讯");
                            intent.putExtra("ArticleID", ModelUtil.getStringByPath(collection, "ArticleID"));
                            startActivity(intent);
                            swipeListView.closeOpenedItems();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(WodeShoucangActivity.this, ZixunDetailActivity.class);
                            intent.putExtra("title", "医学资讯");
                            intent.putExtra("id", ModelUtil.getStringByPath(collection, "ArticleID"));
                            intent.putExtra("type", 2);
                            startActivityForResult(intent, 1020);
                            swipeListView.closeOpenedItems();
                        }
                    }
                }
            }
        });

        pullSwipelistview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // After a short page the footer is hidden and no request is sent. Otherwise the
                // next page is requested: for example, if page 0 returned 20 rows, reaching the
                // end sets pageIndex to 1 and those rows are appended.
                if (noMoreData) {
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);

                    pageIndex++;
                    loadCollections();
                }
            }
        });

        pullSwipelistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeListView> refreshView) {
                // A pull-down always restarts from page 0, so the success callback replaces
                // collections instead of appending to it.
                pageIndex = 0;
                loadCollections();
            }
        });

        // Hands the pull view's scroll events to the SwipeListView's own scroll listener.
        pullSwipelistview.setOnScrollListener(swipeListView.swipeListViewOnScroll);
    }

    /**
     * Inflates the hint header without a parent and keeps its hint_txt as emptyView. The header
     * stays in the list, and loads only change emptyView's visibility.
     */
    private View createEmptyHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.empty_list_hint_layout, null);
        emptyView = ButterKnife.findById(headerView, R.id.hint_txt);
        emptyView.setText("( >﹏<。) \n没有相关信息");
        return headerView;
    }

    /**
     * Pushes the current collections and editMode to the adapter; the third argument is 1 in every
     * call in this class.
     */
    private void refreshList() {
        adapter.setCollections(collections, editMode, 1);
    }

    /**
     * Asks the server to drop every collection, sending no parameters. On success it also leaves
     * edit mode, restoring the button text and hiding the bottom action bar, besides starting the
     * reload.
     */
    private void deleteAll() {
        loadingDialog.show(null, "删除中...");
        HttpParamModel param = new HttpParamModel();
        httpUtil.requestParams(this, getClass().getName(), Config.URL.deleteAllArticleCollectionUrl, param, new HttpResponseHandler() {

            @Override
            public void onError(int error_code) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                toastUtil.showToast("删除成功");
                pullSwipelistview.setRefreshing();
                editMode = 0;
                adapter.setCollections(collections, editMode, 1);
                rightBtn.setText("选择");
                bottomLayout.setVisibility(View.GONE);
            }
        });

    }

    /***
     * 获取收藏列表接口
     */
    private void loadCollections() {
        // Requests page pageIndex with a page size of 20; this 20 must match the short-page test
        // at the end of onSuccess.
        HttpParamModel param = new HttpParamModel();
        param.addParam("PageIndex", pageIndex + "");
        param.addParam("PageSize", "20");
        httpUtil.requestParams(this, getClass().getName(), Config.URL.articleCollectionUrl, param, new HttpResponseHandler() {

            @Override
            public void onError(int statusCode) {
                // Closes both the progress dialog and the pull-to-refresh spinner, because a load
                // can be started with either one showing.
                loadingDialog.dismiss();
                pullSwipelistview.onRefreshComplete();
            }

            @Override
            public void onSuccess(Object response, int statusCode) {
                // This success overload receives a plain Object instead of JSON. It steps a
                // non-zero pageIndex back by one, so the next time the end is reached the same
                // page is requested again; page 0 is left as it is.
                if (pageIndex != 0) {
                    pageIndex--;
                }
            }

            @Override
            public void onStart() {
                showLoadingView();
            }


            @Override
            public void onSuccess(JSONObject response) {
                // This local array hides the field of the same name; the field is reached through
                // WodeShoucangActivity.this.
                JSONArray collections = ModelUtil.getJSONArrayByPath(response, "MyDoctorCollectionR");

                firstLoad = false;
                hideLoadingView();
                // Page 0 replaces the whole list and clears noMoreData. An empty result shows the
                // hint and hides the select button, since there is nothing to select.
                if (pageIndex == 0) {
                    noMoreData = false;

                    WodeShoucangActivity.this.collections = collections;

                    if (WodeShoucangActivity.this.collections.length() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        rightBtn.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        rightBtn.setVisibility(View.VISIBLE);
                    }
                    refreshList();

                } else {

                    // Later pages append each object to the field; an empty page leaves the
                    // adapter untouched.
                    if (collections.length() > 0) {
                        for (int i = 0; i < collections.length(); i++) {
                            WodeShoucangActivity.this.collections.put(ModelUtil.getJSONObjectAt(collections, i));
                        }
                        refreshList();
                    }
                }

                // A page shorter than 20 marks the end. For example, pages of 20, 20 and 7 rows
                // set noMoreData after the third page, and the next last-item event hides the
                // footer instead of loading.
                if (collections.length() < 20) {
                    noMoreData = true;
                }
            }

        }, firstLoad);
    }

    /**
     * Returns the inflated footer root for addFooterView and stores its inner load_more_view in
     * footerView; the local variable is named headerView but holds the footer.
     */
    private View createFooter() {
        View headerView = getLayoutInflater().inflate(R.layout.list_footer_more_layout, null);
        footerView = ButterKnife.findById(headerView, R.id.load_more_view);
        return headerView;
    }

    /**
     * Reloads at the current pageIndex behind the progress dialog; pageIndex is not reset to 0
     * here.
     */
    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadCollections();
    }


    /**
     * Only request 1020 (the article detail opened from a row) with result 2000 triggers a reload;
     * every branch still passes the result on to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1020: {
                switch (resultCode) {
                    case 2000:
                        pullSwipelistview.setRefreshing();
                        super.onActivityResult(requestCode, resultCode, data);
                        break;

                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
            }
            break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * initViews uses the bound view fields, so it follows setContentLayout; the first load then
     * runs behind the progress dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_base, R.layout.wode_shoucang);
        UIHelper.createDefaultSystemBarTintManager(this);

        initViews();
        loadingDialog.show(null, "加载中...");
        loadCollections();
    }

    /**
     * Back is routed through returnBtn's click, so it ends in the same finish() as the title
     * button; the focus and camera keys are consumed and do nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.return_btn, R.id.right_btn, R.id.delete_btn, R.id.delete_all_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.right_btn: {
                // Entering edit mode shows the bottom delete bar and sets swipe mode 0. Leaving it
                // restores swipe mode 3 and the button text and hides the bar. The adapter
                // receives the new editMode each time.
                if (editMode == 0) {
                    editMode = 1;
                    adapter.setCollections(collections, editMode, 1);
                    rightBtn.setText("取消");
                    bottomLayout.setVisibility(View.VISIBLE);
                    swipeListView.setSwipeMode(0);
                } else {
                    editMode = 0;
                    adapter.setCollections(collections, editMode, 1);
                    rightBtn.setText("选择");
                    bottomLayout.setVisibility(View.GONE);
                    swipeListView.setSwipeMode(3);
                }
            }
            break;
            case R.id.delete_btn: {
                // getCheckedIds returns a string; an empty one means nothing is checked, and no
                // request is sent.
                String selects = adapter.getCheckedIds();
                if (selects.length() > 0) {
                    deleteCollection(selects);
                }
            }
            break;
            case R.id.delete_all_btn: {
                deleteAll();
            }
            break;
            default:
                break;
        }
    }
}
