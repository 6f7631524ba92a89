/*
 * Shows the stored user's bank cards in a pull-to-refresh swipe list and lets the user delete a
 * card or open a screen to add one. onCreate binds the views, reads the user and wires the list in
 * initUi. It then hides the list behind a progress dialog until getDatas answers. getDatas refills
 * the shared datas list from the server. removeYinhang deletes the card at a list index on the
 * server and then drops that entry locally. Coming back from the add screen with result code 2000
 * starts a refresh.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.ResultModel;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.shezhi.YinhangkaItemModel;
import com.gardetix.yuer.yisheng.ui.adapter.WodeYinhangkaAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshSwipeListView;
import com.gardetix.yuer.yisheng.view.swipelistview.BaseSwipeListViewListener;
import com.gardetix.yuer.yisheng.view.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class WodeYinhangkaActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.swipelistview)
    PullToRefreshSwipeListView pullSwipelistview;
    /**
     * The inner list taken from pullSwipelistview; the header, the adapter and the swipe listener
     * are attached to it, not to the wrapper.
     */
    private SwipeListView swipelistview;
    private User user; // 用户对象
    /**
     * Shared by getDatas and removeYinhang; delete buttons refer to entries by their index in this
     * list, so its order must match what the adapter shows.
     */
    private List<YinhangkaItemModel> datas = new ArrayList<>();
    private WodeYinhangkaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodeyinhangka);
        ButterKnife.bind(this);
        // Both requests read the user's id and token, so user must be non-null before getDatas
        // runs.
        user = SPUtils.getUserInfo(this);
        initUi();
        // Only a successful load makes the list visible again; after a failure it stays hidden.
        pullSwipelistview.setVisibility(View.GONE);
        UIHelper.showProgress(this, null, "努力加载中...");
        getDatas();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.wodeyinhangka);

        swipelistview = pullSwipelistview.getRefreshableView();
        adapter = new WodeYinhangkaAdapter(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cast assumes the clicked view's tag holds an Integer index into datas.
                int index = (int) v.getTag();
                UIHelper.showProgress(WodeYinhangkaActivity.this, null, "删除中...");
                removeYinhang(index);
            }
        });
        // 添加header
        swipelistview.addHeaderView(getHeaderView());
        // The header is added before setAdapter, and it shifts list positions by the header count.
        swipelistview.setAdapter(adapter);
        /* 监听事件 */
        swipelistview.setSwipeListViewListener(new BaseSwipeListViewListener() {

            @Override
            public void onClickFrontView(int position) {
                // Turns a list position into a data index; with one header, position 1 gives index
                // 0.
                int index = position - swipelistview.getHeaderViewsCount();
            }
        });

        pullSwipelistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeListView> refreshView) {
                // Only pulls that show the header side reload the data; pulls that show the footer
                // do nothing.
                boolean footshow = refreshView.isFooterShown();
                if (!footshow) {
                    getDatas();
                }

            }
        });
        // Scroll events go to the swipe list's own listener, so the swipe list sees scrolling even
        // though the wrapper receives it.
        pullSwipelistview.setOnScrollListener(swipelistview.swipeListViewOnScroll);
    }

    private View getHeaderView() {
        View v = getLayoutInflater().inflate(R.layout.activity_wodeyinhangka_header, null);
        LinearLayout headerBtn = (LinearLayout) v.findViewById(R.id.wodeyinhangka_header_btn);
        headerBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent add = new Intent();
                add.setClass(WodeYinhangkaActivity.this, AddYinhangkaActivity.class);
                // Request code 1009 is the one onActivityResult checks for this screen.
                startActivityForResult(add, 1009);

            }
        });
        return v;
    }


    private void initData() {
        // The adapter is handed the same datas list that the requests fill.
        adapter.notifyDataSetChanged(datas);
    }

    // 删除item
    private void removeYinhang(final int index) {
        // Sends the card id of datas[index] with the user's id and token. Index is captured at
        // click time, so it is only correct if datas has not been reloaded before the reply
        // arrives.
        RequestParams params = new RequestParams();
        params.put("DoctorID", user.getUserId());// 用户编号
        params.put("BankCardID", datas.get(index).getBankCardID());
        params.put("Token", user.getToken());
        params.put("TokenType", "2");
        params.put("ID", user.getUserId());// 医生ID
        LogUtil.i("params", "url=http://www.app-host.example/api/DMy/PostDeleBankCard");
        httpUtil.post("http://www.app-host.example/api/DMy/PostDeleBankCard", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] arg1, String result) {
                LogUtil.i("result", "result=" + result);
                UIHelper.hideProgress();
                boolean isVaild = GsonUtil.isValidJson(result);
                if (isVaild) {
                    try {
                        ResultModel r = GsonUtil.getParserData(result, ResultModel.class);
                        if (r != null) {
                            // Code 1 means the server deleted the card; any other code shows the
                            // server's message and leaves the list unchanged.
                            if (r.getCode() == 1) {
                                UIHelper.showToast(getApplicationContext(), "删除成功");
                                // Removes the entry locally instead of reloading. For example,
                                // deleting index 2 of 4 entries leaves 3, and closeOpenedItems
                                // then shuts the row that was swiped open to reach the delete
                                // button.
                                datas.remove(index);
                                adapter.notifyDataSetChanged(datas);
                                swipelistview.closeOpenedItems();
                            } else {
                                UIHelper.showToast(getApplicationContext(), r.getMessage());
                            }
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A reply that fails to parse shows a data error and leaves the list
                        // unchanged.
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2,
                                  Throwable error) {
                error.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }

    private void getDatas() {
        RequestParams params = new RequestParams();
        params.put("DoctorID", user.getUserId());// 用户编号
        params.put("Token", user.getToken());
        params.put("TokenType", "2");
        params.put("ID", user.getUserId());// 医生ID
        LogUtil.i("params", "url=http://www.app-host.example/api/DMy/PostMyBankCards");
        // Posts the user's id and token, and parses the reply as a JSON list of cards.
        httpUtil.post("http://www.app-host.example/api/DMy/PostMyBankCards", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] arg1, String result) {
                LogUtil.i("result", "result=" + result);
                UIHelper.hideProgress();
                // Shows the list and ends the refresh animation before parsing, so a bad reply
                // still stops the spinner.
                pullSwipelistview.setVisibility(View.VISIBLE);
                pullSwipelistview.onRefreshComplete();
                boolean isVaild = GsonUtil.isValidJson(result);
                if (isVaild) {
                    try {
                        List<YinhangkaItemModel> r = GsonUtil.getParserList(result, YinhangkaItemModel.class);
                        if (r != null) {
                            // Clears and refills the same list object in place rather than
                            // assigning a new one, because the adapter and removeYinhang keep
                            // using the datas reference.
                            datas.clear();
                            datas.addAll(r);
                            initData();
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2,
                                  Throwable error) {
                error.printStackTrace();
                UIHelper.hideProgress();
                // Ends the pull animation so a failed reload does not leave the list spinning.
                pullSwipelistview.onRefreshComplete();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent through the title button, so it finishes the activity the same way that
        // button does. Focus and camera keys are consumed with no action, and all other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1009:
                switch (resultCode) {
                    case 2000:
                        // Only result code 2000 from the add screen refreshes the list; every
                        // other result goes straight to super.
                        pullSwipelistview.manualRefreshing();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                }
        }
        // Request codes other than 1009 are passed straight to super.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
