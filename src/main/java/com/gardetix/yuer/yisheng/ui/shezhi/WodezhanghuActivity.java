/*
 * Shows the signed-in doctor's wallet: a balance header with three filter buttons sits above a
 * pull-to-refresh list of records. onCreate binds the views, builds the header through initUi and
 * getHeaderView, then calls getDatas, which posts the user id, token and current filter to the
 * wallet endpoint. Each response replaces one of three per-filter cached lists, and initData then
 * pushes the balance and the selected filter's list to the adapter. The shared type field decides
 * both which filter is requested and which cache is shown, and a filter tap only refetches when
 * that filter's cache is empty. A transfer screen opened from the header can start a refresh when
 * it returns.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.shezhi.WodeQianbaoItemModel;
import com.gardetix.yuer.yisheng.bean.shezhi.WodeQianbaoViewModel;
import com.gardetix.yuer.yisheng.ui.adapter.WodezhanghuAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class WodezhanghuActivity extends BaseActivity {

    /**
     * ButterKnife fills these three views during the bind call in onCreate; they are null before
     * it, so initUi must run after binding.
     */
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pulllistview;

    /**
     * Inner ListView taken from pulllistview; getHeaderView's balance header is added to it, so
     * item positions are shifted by one header row.
     */
    private ListView listview;
    private WodezhanghuAdapter adapter;
    /**
     * Header widgets, assigned only in getHeaderView, so the filter handlers and initData depend
     * on initUi having run first.
     */
    private TextView amountTxt;
    private Button quanbuBtn;
    private Button shouruBtn;
    private Button zhichuBtn;
    private User user;
    /**
     * Last parsed response, set only from a non-null parse; initData reads its wallet balance, so
     * initData must not run before the first successful load.
     */
    private WodeQianbaoViewModel model;
    /**
     * Per-filter caches, each cleared and refilled only by a response to a request sent with the
     * matching type; an empty cache is what makes a filter tap fetch again.
     */
    private List<WodeQianbaoItemModel> quanbudatas = new ArrayList<WodeQianbaoItemModel>();
    private List<WodeQianbaoItemModel> shourudatas = new ArrayList<WodeQianbaoItemModel>();
    private List<WodeQianbaoItemModel> zhichudatas = new ArrayList<WodeQianbaoItemModel>();
    // 1 = all records, 2 = income, 3 = expenses
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodezhanghu);
        ButterKnife.bind(this);
        // Stored user info supplies the id and token that every request in getDatas sends.
        user = SPUtils.getUserInfo(this);
        initUi();
        // The progress dialog stays up and the list stays hidden until the first response from
        // getDatas, success or failure, reverses both.
        UIHelper.showProgress(this, null, "努力加载中...");
        pulllistview.setVisibility(View.GONE);
        getDatas();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            default:
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.wodezhanghu);

        listview = pulllistview.getRefreshableView();
        adapter = new WodezhanghuAdapter(this);
        // The header is added before setAdapter, which older Android versions require for header
        // views.
        listview.addHeaderView(getHeaderView());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Positions include the header row, so subtracting the header count gives the data
                // index; a tap on the header itself yields -1.
                position = position - listview.getHeaderViewsCount();
            }
        });
        pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only a refresh without the footer showing reloads; it refetches the current
                // filter and replaces that filter's cache.
                if (!refreshView.isFooterShown()) {
                    getDatas();
                }
            }
        });

    }

    private View getHeaderView() {
        View v = getLayoutInflater().inflate(R.layout.activity_wodezhanghu_header, null);

        amountTxt = (TextView) v.findViewById(R.id.yuerqianbao_header_amount);
        quanbuBtn = (Button) v.findViewById(R.id.yuerqianbao_header_quanbu_btn);
        shouruBtn = (Button) v.findViewById(R.id.yuerqianbao_header_shouru_btn);
        zhichuBtn = (Button) v.findViewById(R.id.yuerqianbao_header_zhichu_btn);

        quanbuBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the filter that is already selected does nothing. Otherwise the
                // highlight moves to this button and the cached list is shown, or, when the cache
                // is empty, a fetch for type 1 starts.
                if (type != 1) {
                    type = 1;
                    quanbuBtn.setBackgroundResource(R.drawable.wodezhanghu_type_btn_select);
                    quanbuBtn.setTextColor(Color.parseColor("#ffffff"));
                    shouruBtn.setBackgroundResource(R.drawable.wodezhanghu_type_btn_unselect);
                    shouruBtn.setTextColor(Color.parseColor("#5d5d5d"));
                    zhichuBtn.setBackgroundResource(R.drawable.wodezhanghu_type_btn_unselect);
                    zhichuBtn.setTextColor(Color.parseColor("#5d5d5d"));

                    if (quanbudatas.size() < 1) {
                        UIHelper.showProgress(WodezhanghuActivity.this, null, "努力加载中...");
                        getDatas();
                    } else {
                        adapter.notifyDataSetChanged(quanbudatas);
                    }
                }

            }
        });
        shouruBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same pattern for income: the first tap finds shourudatas empty, sets type to 2
                // and fetches; a later tap back after another filter reuses the cache with no
                // request.
                if (type != 2) {
                    type = 2;
                    quanbuBtn.setBackgroundResource(R.drawable.wodezhanghu_type_btn_unselect);
                    quanbuBtn.setTextColor(Color.parseColor("#5d5d5d"));
                    shouruBtn.setBackgroundResource(R.drawable.wodezhanghu_type_btn_select);
                    shouruBtn.setTextColor(Color.parseColor("#ffffff"));
                    zhichuBtn.setBackgroundResource(R.drawable.wodezhanghu_type_btn_unselect);
                    zhichuBtn.setTextColor(Color.parseColor("#5d5d5d"));

                    if (shourudatas.size() < 1) {
                        UIHelper.showProgress(WodezhanghuActivity.this, null, "努力加载中...");
                        getDatas();
                    } else {
                        adapter.notifyDataSetChanged(shourudatas);
                    }
                }

            }
        });
        zhichuBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same pattern for expenses with type 3; a reply with no records leaves
                // zhichudatas empty, so the next selection of this filter fetches again.
                if (type != 3) {
                    type = 3;
                    quanbuBtn.setBackgroundResource(R.drawable.wodezhanghu_type_btn_unselect);
                    quanbuBtn.setTextColor(Color.parseColor("#5d5d5d"));
                    shouruBtn.setBackgroundResource(R.drawable.wodezhanghu_type_btn_unselect);
                    shouruBtn.setTextColor(Color.parseColor("#5d5d5d"));
                    zhichuBtn.setBackgroundResource(R.drawable.wodezhanghu_type_btn_select);
                    zhichuBtn.setTextColor(Color.parseColor("#ffffff"));

                    if (zhichudatas.size() < 1) {
                        UIHelper.showProgress(WodezhanghuActivity.this, null, "努力加载中...");
                        getDatas();
                    } else {
                        adapter.notifyDataSetChanged(zhichudatas);
                    }
                }

            }
        });

        LinearLayout zhuanchuBtn = (LinearLayout) v.findViewById(R.id.wodezhanghu_header_btn);
        zhuanchuBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent zhuanchu = new Intent();
                zhuanchu.setClass(WodezhanghuActivity.this, YueZhuanchuActivity.class);
                // onActivityResult matches request code 1010 to decide whether to refresh once the
                // transfer screen closes.
                startActivityForResult(zhuanchu, 1010);

            }
        });
        return v;
    }

    /**
     * Called only after model is set; it shows the balance and hands the adapter the cache for the
     * filter selected now, which can differ from the filter the response was for.
     */
    private void initData() {
        amountTxt.setText(model.getWalletMoney());
        switch (type) {
            case 1:
                adapter.notifyDataSetChanged(quanbudatas);
                break;
            case 2:
                adapter.notifyDataSetChanged(shourudatas);
                break;
            case 3:
                adapter.notifyDataSetChanged(zhichudatas);
                break;

            default:
                break;
        }

    }

    private void getDatas() {
        RequestParams params = new RequestParams();
        // The filter is captured at send time so the response lands in the cache it was requested
        // for, even if the user switches filters before it arrives.
        final int reqType = type;

        params.put("DoctorID", user.getUserId());
        // TransFlow carries the filter value 1, 2 or 3 from type.
        params.put("TransFlow", type);
        params.put("Token", user.getToken());
        params.put("TokenType", "2");
        params.put("ID", user.getUserId());

        LogUtil.i("params", "url=http://www.service.example/api/DMy/PostDWallet");
        httpUtil.post(Config.getBaseUrl() + "/api/DMy/PostDWallet", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtil.i("result", "result=" + response);
                // The progress dialog, the refresh indicator and the hidden list are reset before
                // parsing, so the screen recovers whatever the outcome.
                UIHelper.hideProgress();
                pulllistview.onRefreshComplete();
                pulllistview.setVisibility(View.VISIBLE);
                boolean isVaild = GsonUtil.isValidJson(response);
                if (isVaild) {
                    try {
                        // A parse error throws into the catch below, which shows a data-error
                        // toast and leaves the caches and model as they were.
                        WodeQianbaoViewModel result = GsonUtil.getParserData(response, WodeQianbaoViewModel.class);
                        if (result != null) {
                            model = result;
                            switch (reqType) {
                                case 1:
                                    quanbudatas.clear();
                                    // Clearing before addAll means the cache holds exactly the
                                    // records of the latest response; nothing is appended across
                                    // refreshes.
                                    quanbudatas.addAll(model.getDatas());
                                    break;
                                case 2:
                                    shourudatas.clear();
                                    shourudatas.addAll(model.getDatas());
                                    break;
                                case 3:
                                    zhichudatas.clear();
                                    zhichudatas.addAll(model.getDatas());
                                    break;

                                default:
                                    break;
                            }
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
            public void onFailure(int statusCode, Header[] headers, String errorResponse,
                    Throwable throwable) {
                throwable.printStackTrace();
                // A network failure does the same screen reset as success but keeps the caches and
                // balance unchanged.
                UIHelper.hideProgress();
                pulllistview.onRefreshComplete();
                pulllistview.setVisibility(View.VISIBLE);
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed through the title button's click, which finishes the activity, so
            // both exits behave the same.
            returnBtn.performClick();
        }
        else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // consumed without any action
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true marks back, focus and camera keys as handled so the default key handling
        // does not run.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1010:
                switch (resultCode) {
                    case 2000:
                        // Result 2000 from the transfer screen starts a list refresh so the
                        // balance and records reload; every path still passes the result on to the
                        // superclass.
                        pulllistview.manualRefreshing();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
    }
}
