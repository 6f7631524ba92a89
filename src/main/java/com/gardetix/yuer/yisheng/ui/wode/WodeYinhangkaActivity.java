/*
 * Lists the user's bank cards in a pull-to-refresh list and opens screens for adding a card and
 * for viewing a card's details. onCreate wires the list in initViews and then fetches from
 * myBanksUrl with no paging parameters. Each pull-down, and each 2000 result from the add (1015)
 * or detail (1017) screen, fetches again and replaces bankCards. An empty response shows the hint
 * header.
 */
package com.gardetix.yuer.yisheng.ui.wode;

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
import com.gardetix.yuer.yisheng.ui.adapter.WodeYinhangkaAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class WodeYinhangkaActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    /**
     * The title bar's right button, used here as the add-card button.
     */
    @BindView(R.id.right_btn)
    Button addBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.pull_listview)
    PullToRefreshListView pullListview;

    private ListView listView;
    private WodeYinhangkaAdapter adapter;
    /**
     * Replaced on every successful load; it starts empty, so taps before the first response find
     * no rows.
     */
    private JSONArray bankCards = new JSONArray();
    private TextView emptyView;

    /**
     * Passed to requestParams as its last argument; it stays true until the first successful load.
     */
    private boolean firstLoad = true;

    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("我的银行卡");
        addBtn.setVisibility(View.VISIBLE);
        addBtn.setText("添加");

        listView = pullListview.getRefreshableView();
        adapter = new WodeYinhangkaAdapter(this);

        listView.addHeaderView(createEmptyHeader());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts the hint header and then checks the index against bankCards, so taps
                // on the header or on out-of-range positions do nothing. With one header, position
                // 1 opens card 0 under request 1017.
                int realPosition = position - listView.getHeaderViewsCount();
                if (bankCards.length() > 0 && realPosition >= 0 && realPosition < bankCards.length()) {
                    JSONObject bankCard = ModelUtil.getJSONObjectAt(bankCards, realPosition);

                    Intent intent = new Intent();
                    intent.setClass(WodeYinhangkaActivity.this, DetailYinhangkaActivity.class);
                    intent.putExtra("bankId", ModelUtil.getStringByPath(bankCard, "BankCardID"));
                    startActivityForResult(intent, 1017);
                }
            }
        });

        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull-down reloads the whole card list; no page state is kept.
                loadBankCards();
            }
        });
    }

    /**
     * The hint sits in a list header that stays in place; loads only change emptyView's
     * visibility.
     */
    private View createEmptyHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.empty_list_hint_layout, null);
        emptyView = ButterKnife.findById(headerView, R.id.hint_txt);
        emptyView.setText("( >﹏<。) \n请先添加银行卡");
        return headerView;
    }

    private void refreshList() {
        adapter.setCards(bankCards);
    }

    /***
     * 获取用户银行卡列表接口
     */
    private void loadBankCards() {
        // No parameters are added; firstLoad goes to requestParams as its last argument.
        HttpParamModel param = new HttpParamModel();
        httpUtil.requestParams(this, getClass().getName(), Config.URL.myBanksUrl, param, new HttpResponseHandler() {

            @Override
            public void onError(int statusCode) {
                // Closes both the progress dialog and the pull-to-refresh spinner, because a load
                // can start with either one showing.
                loadingDialog.dismiss();
                pullListview.onRefreshComplete();
            }

            @Override
            public void onStart() {
                showLoadingView();
            }


            @Override
            public void onSuccess(JSONObject response) {
                // Assigns the field directly, so the adapter always gets exactly what the latest
                // response returned.
                bankCards = ModelUtil.getJSONArrayByPath(response, "MyBanks");

                firstLoad = false;
                hideLoadingView();
                if (bankCards.length() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                refreshList();
            }

        }, firstLoad);
    }

    /**
     * Shows the progress dialog and fetches the card list again.
     */
    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadBankCards();
    }


    /**
     * Result 2000 from the add screen (1015) or the detail screen (1017) shows a matching toast
     * and starts a refresh. Any other combination only reaches the superclass, which every branch
     * also calls.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1015: {
                switch (resultCode) {
                    case 2000:
                        toastUtil.showToast("添加银行卡成功");
                        pullListview.setRefreshing();
                        super.onActivityResult(requestCode, resultCode, data);
                        break;

                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
            }
            break;
            case 1017: {
                switch (resultCode) {
                    case 2000:
                        toastUtil.showToast("删除银行卡成功");
                        pullListview.setRefreshing();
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
        setContentLayout(R.layout.activity_base, R.layout.wode_yinhangka);
        UIHelper.createDefaultSystemBarTintManager(this);

        initViews();
        loadingDialog.show(null, "加载中...");
        loadBankCards();
    }

    /**
     * Back goes through returnBtn's click to the same finish(); the focus and camera keys are
     * consumed.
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

    @OnClick({R.id.return_btn, R.id.right_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.right_btn: {
                // Opens the add screen under 1015, whose 2000 result triggers a reload in
                // onActivityResult.
                Intent intent = new Intent();
                intent.setClass(this, AddYinhangkaActivity.class);
                startActivityForResult(intent, 1015);
            }
            break;
            default:
                break;
        }
    }
}
