/*
 * Shows three tabbed, paged order lists (im, phone and fenda), each in a pull-to-refresh list with
 * an empty-message header and a progress footer. Clicking a tab stores its code in topType, shows
 * that tab's body, and loads page 0 only if the tab's list is still empty. Scrolling to the last
 * item requests the next page of 20, and pulling to refresh resets the page index to 0. Each
 * response replaces or extends the tab's JSONArray, which is handed to its adapter. Tapping a row
 * opens a detail screen for a result, and onActivityResult refreshes the matching list when that
 * screen returns result code 2000.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.FenDaAdapter;
import com.gardetix.yuer.yisheng.ui.adapter.WodeDingdanImAdapter;
import com.gardetix.yuer.yisheng.ui.adapter.WodeDingdanPhoneAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.zhensuo.FendaDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.TuwenYuyueDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.MenzhenYuyueDetailActivity;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each tab keeps the same state: bound views, an adapter, an accumulated JSONArray of orders, a
 * zero-based page index and an end flag. The im and phone tabs load from one endpoint told apart
 * by ClinicType, while fenda uses its own endpoint.
 */
public class WodeDingdanActivity extends BaseActivity {
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.returnBtn)
    ImageButton returnBtn;

    @BindView(R.id.imTab)
    RelativeLayout imTab;
    @BindView(R.id.imTxt)
    TextView imTxt;
    @BindView(R.id.imLine)
    View imLine;
    @BindView(R.id.imBody)
    RelativeLayout imBody;
    @BindView(R.id.pullImList)
    PullToRefreshListView pullImList;
    @BindView(R.id.imPro)
    ProgressBar imPro;
    /**
     * Im tab state: imOrders holds every page fetched so far, imPageIndex is the page to request
     * next, and imEnd turns true once a page returns fewer than 20 items.
     */
    private WodeDingdanImAdapter imAdapter;
    private JSONArray imOrders;
    private int imPageIndex;
    private boolean imEnd;

    @BindView(R.id.phoneTab)
    RelativeLayout phoneTab;
    @BindView(R.id.phoneTxt)
    TextView phoneTxt;
    @BindView(R.id.phoneLine)
    View phoneLine;
    @BindView(R.id.phoneBody)
    RelativeLayout phoneBody;
    @BindView(R.id.pullPhoneList)
    PullToRefreshListView pullPhoneList;
    @BindView(R.id.phonePro)
    ProgressBar phonePro;
    /**
     * Phone tab state, handled the same way as the im tab but filled from the response's
     * "Telephone" array.
     */
    private WodeDingdanPhoneAdapter phoneAdapter;
    private JSONArray phoneOrders;
    private int phonePageIndex;
    private boolean phoneEnd;

    @BindView(R.id.fendaBody)
    RelativeLayout fendaBody;
    @BindView(R.id.fendaTxt)
    TextView fendaTxt;
    @BindView(R.id.fendaLine)
    View fendaLine;
    @BindView(R.id.pullFendaList)
    PullToRefreshListView pullFendaList;
    @BindView(R.id.fendaPro)
    ProgressBar fendaPro;
    /**
     * Fenda tab state, handled the same way but filled from "DoctorHotProblemList" and shown with
     * picDomain.
     */
    private FenDaAdapter fendaAdapter;
    private JSONArray fendaOrders;
    /**
     * Read from "PicDomain" on every fenda response and passed to the fenda adapter along with the
     * orders.
     */
    private String picDomain;
    /**
     * Placeholder text views inside each list's header row, shown only when a page-0 response is
     * empty.
     */
    private TextView imEmptyTxt;
    private TextView phoneEmptyTxt;
    private TextView fendaEmptyTxt;
    /**
     * These hold the inner "pro" view of each footer, not the footer itself, so toggling them
     * hides the spinner while the footer row stays in the list.
     */
    private View imFooter;
    private View phoneFooter;
    private View fendaFooter;
    private int fendaPageIndex;
    private boolean fendaEnd;
    /**
     * Holds the selected tab code (3 im, 1 phone, 4 fenda) and is also sent as ClinicType. Before
     * any tab click it holds the intent's "topType" value, or 0.
     */
    private int topType;
    private ListView fendaListView;
    private ListView imListView;
    private ListView phoneListView;
    /**
     * Passed as the last argument of every request and cleared by the first JSON success on any
     * tab, so later requests from all three tabs pass false.
     */
    private boolean firstLoad = true;

    /**
     * Each list starts empty at page 0 with its end flag cleared, so the first tab click finds
     * length 0 and triggers a load.
     */
    public WodeDingdanActivity() {
        imOrders = new JSONArray();
        imPageIndex = 0;
        imEnd = false;
        phoneOrders = new JSONArray();
        phonePageIndex = 0;
        phoneEnd = false;
        fendaOrders = new JSONArray();
        fendaPageIndex = 0;
        fendaEnd = false;
        topType = 0;
    }

    /**
     * Requests one page of fenda orders. showProgress is true only for the first load from a tab
     * click; scroll and refresh loads rely on the footer or the pull indicator instead.
     */
    private void loadFendaOrders(boolean showProgress) {
        if (showProgress)
            fendaPro.setVisibility(View.VISIBLE);
        HttpParamModel params = new HttpParamModel();
        // SelectType is always "1" here; only the page index varies between calls.
        params.addParam("SelectType", "1");
        params.addParam("PageIndex", String.format("%s", fendaPageIndex));
        params.addParam("PageSize", String.format("%s", 20));
        // The endpoint, parameters and the firstLoad flag are all passed to httpUtil, which
        // reports back through the handler below.
        httpUtil.requestParams(this, this.getClass().getName(), Config.URL.doctorProblemListUrl, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(Object obj, int statusCode) {
                // Steps back the increment made by the last-item listener, so the next scroll asks
                // for the same page again. Page 0 is left as it is.
                if (fendaPageIndex != 0)
                    fendaPageIndex--;
            }

            @Override
            public void onSuccess(JSONObject obj) {
                picDomain = ModelUtil.getStringByPath(obj, "PicDomain");
                JSONArray items = ModelUtil.getJSONArrayByPath(obj, "DoctorHotProblemList");
                // Marks that some tab has received data, so later requests pass false for
                // firstLoad.
                WodeDingdanActivity.this.firstLoad = false;
                WodeDingdanActivity.this.hideLoadingView();
                // Page 0 comes from a first load or a refresh. It replaces the whole list, clears
                // the end flag and shows the empty message when nothing came back.
                if (fendaPageIndex == 0) {
                    fendaEnd = false;
                    fendaOrders = items;
                    fendaAdapter.setData(fendaOrders, picDomain);
                    if (fendaOrders.length() > 0) {
                        fendaEmptyTxt.setVisibility(View.GONE);
                    } else {
                        fendaEmptyTxt.setVisibility(View.VISIBLE);
                    }
                } else if (items.length() > 0) {
                    for (int i = 0; i < items.length(); i++) {
                        fendaOrders.put(ModelUtil.getJSONObjectAt(items, i));
                    }
                    fendaAdapter.setData(fendaOrders, picDomain);
                }
                // A short page means there is no more data. For example, if page 2 returns 7
                // items, they are appended and fendaEnd becomes true, so the next time the last
                // item is visible the footer is hidden and no request is made.
                if (items.length() < 20) {
                    fendaEnd = true;
                }
            }

            @Override
            public void onError(int statusCode) {
                // Hides the first-load spinner and ends the pull-to-refresh state.
                if (pullFendaList != null) {
                    fendaPro.setVisibility(View.GONE);
                    pullFendaList.onRefreshComplete();
                }
            }

            @Override
            public void onStart() {
                // Called when the request starts; the matching hideLoadingView happens only in the
                // JSON success path.
                WodeDingdanActivity.this.showLoadingView();
            }
        }, firstLoad);
    }

    /**
     * Sets the title and wires all three lists the same way: header, footer, adapter, row taps,
     * end-of-list paging and pull-to-refresh. It finishes by selecting the starting tab.
     */
    private void initLists() {
        titleTxt.setText("我的订单");
        returnBtn.setVisibility(View.VISIBLE);

        phoneListView = pullPhoneList.getRefreshableView();
        phoneAdapter = new WodeDingdanPhoneAdapter(this);
        // The header and footer are added before setAdapter, because older Android ListView
        // versions reject added header or footer views once an adapter is set.
        addPhoneHeader();
        phoneListView.addFooterView(createPhoneFooter());
        phoneListView.setAdapter(phoneAdapter);
        phoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The empty-text header takes position 0, so list positions are shifted by the
                // header count. With one header, tapping position 3 opens order index 2.
                int pos = position - phoneListView.getHeaderViewsCount();
                // Rejects taps on the header, on the footer (pos equal to the length), or on an
                // empty list.
                if ((phoneOrders.length() <= 0) || (pos < 0) || (pos >= phoneOrders.length()))
                    return;
                JSONObject order = ModelUtil.getJSONObjectAt(phoneOrders, pos);
                Intent it = new Intent();
                it.setClass(WodeDingdanActivity.this, MenzhenYuyueDetailActivity.class);
                it.putExtra("OrderID", ModelUtil.getStringByPath(order, "OrderID"));
                // The request code 1042 is matched in onActivityResult to refresh this list and
                // show the cancel dialog.
                startActivityForResult(it, 1042);
            }
        });
        pullPhoneList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // When no more pages remain, the footer spinner is hidden instead of starting
                // another request.
                if (phoneEnd) {
                    phoneFooter.setVisibility(View.GONE);
                } else {
                    phoneFooter.setVisibility(View.VISIBLE);
                    // The page index advances before the request. A failed request rolls it back
                    // in the handler's onSuccess(Object, int).
                    phonePageIndex++;
                    loadPhoneOrders(false);
                }
            }
        });
        pullPhoneList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh always restarts at page 0, so the response replaces the list and
                // clears phoneEnd.
                phonePageIndex = 0;
                loadPhoneOrders(false);
            }
        });

        fendaListView = pullFendaList.getRefreshableView();
        fendaAdapter = new FenDaAdapter(this);
        addFendaHeader();
        fendaListView.addFooterView(createFendaFooter());
        fendaListView.setAdapter(fendaAdapter);
        fendaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                int pos = position - fendaListView.getHeaderViewsCount();
                if ((fendaOrders.length() <= 0) || (pos < 0) || (pos >= fendaOrders.length()))
                    return;
                JSONObject order = ModelUtil.getJSONObjectAt(fendaOrders, pos);
                Intent it = new Intent();
                it.setClass(WodeDingdanActivity.this, FendaDetailActivity.class);
                it.putExtra("ProblemId", ModelUtil.getStringByPath(order, "ProblemId"));
                // Request code 1041 brings the user back to refresh the fenda list and show
                // "ResultMessage".
                startActivityForResult(it, 1041);
            }
        });
        pullFendaList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (fendaEnd) {
                    fendaFooter.setVisibility(View.GONE);
                } else {
                    fendaFooter.setVisibility(View.VISIBLE);
                    fendaPageIndex++;
                    loadFendaOrders(false);
                }
            }
        });
        pullFendaList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                fendaPageIndex = 0;
                loadFendaOrders(false);
            }
        });

        imListView = pullImList.getRefreshableView();
        imAdapter = new WodeDingdanImAdapter(this);
        addImHeader();
        imListView.addFooterView(createImFooter());
        imListView.setAdapter(imAdapter);
        imListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                int pos = position - imListView.getHeaderViewsCount();
                if ((imOrders.length() <= 0) || (pos < 0) || (pos >= imOrders.length()))
                    return;
                JSONObject order = ModelUtil.getJSONObjectAt(imOrders, pos);
                Intent it = new Intent();
                it.setClass(WodeDingdanActivity.this, TuwenYuyueDetailActivity.class);
                // Im orders carry the key "OrderId", yet the detail screen receives it under
                // "OrderID", the same extra name the phone tab uses.
                it.putExtra("OrderID", ModelUtil.getStringByPath(order, "OrderId"));
                startActivityForResult(it, 1063);
            }
        });
        pullImList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (imEnd) {
                    imFooter.setVisibility(View.GONE);
                } else {
                    imFooter.setVisibility(View.VISIBLE);
                    imPageIndex++;
                    loadImOrders(false);
                }
            }
        });
        pullImList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                imPageIndex = 0;
                loadImOrders(false);
            }
        });

        // A topType of -1 from the intent opens the phone tab, and any other value opens the im
        // tab. A click does nothing when topType already equals that tab's code.
        switch (topType) {
            case -1:
                phoneTab.performClick();
                break;
            default:
                imTab.performClick();
                break;
        }
    }

    /**
     * Requests one page of im orders, sending the current topType as ClinicType.
     */
    private void loadImOrders(boolean showProgress) {
        if (showProgress)
            imPro.setVisibility(View.VISIBLE);
        // Hidden before every request, so a stale empty message does not stay up while a page
        // loads.
        imEmptyTxt.setVisibility(View.GONE);

        HttpParamModel params = new HttpParamModel();
        // When this runs after an im tab click, topType is 3.
        params.addParam("ClinicType", String.format("%s", topType));
        params.addParam("PageIndex", String.format("%s", imPageIndex));
        params.addParam("PageSize", String.format("%s", 20));
        httpUtil.requestParams(this, this.getClass().getName(), Config.URL.clinicDetailResultUrl, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(Object obj, int statusCode) {
                if (imPageIndex != 0)
                    imPageIndex--;
            }

            @Override
            public void onSuccess(JSONObject obj) {
                // The im and phone loaders call the same endpoint, but this one reads the
                // "PictureText" array.
                JSONArray items = ModelUtil.getJSONArrayByPath(obj, "PictureText");

                WodeDingdanActivity.this.firstLoad = false;
                WodeDingdanActivity.this.hideLoadingView();
                if (imPageIndex == 0) {
                    imEnd = false;
                    imOrders = items;
                    imAdapter.setData(imOrders);
                    if (imOrders.length() > 0) {
                        imEmptyTxt.setVisibility(View.GONE);
                    } else {
                        imEmptyTxt.setVisibility(View.VISIBLE);
                    }
                } else if (items.length() > 0) {
                    for (int i = 0; i < items.length(); i++) {
                        imOrders.put(ModelUtil.getJSONObjectAt(items, i));
                    }
                    imAdapter.setData(imOrders);
                }
                // The same end rule as fenda: fewer than 20 items on any page, including page 0,
                // sets imEnd.
                if (items.length() < 20) {
                    imEnd = true;
                }
            }

            @Override
            public void onError(int statusCode) {
                // The null check guards the bound list before the spinner is hidden and the
                // refresh is completed.
                if (pullImList != null) {
                    imPro.setVisibility(View.GONE);
                    pullImList.onRefreshComplete();
                }
            }

            @Override
            public void onStart() {
                WodeDingdanActivity.this.showLoadingView();
            }
        }, firstLoad);
    }

    /**
     * Inflates the shared empty-text header, keeps its text view for the phone tab, and starts it
     * hidden.
     */
    private void addPhoneHeader() {
        View header = getLayoutInflater().inflate(R.layout.empty_txt_header, null);
        phoneEmptyTxt = ButterKnife.findById(header, R.id.emptyTxt);
        phoneEmptyTxt.setText("( >﹏<。) \n暂无电话订单");
        phoneListView.addHeaderView(header);
        phoneEmptyTxt.setVisibility(View.GONE);
    }

    /**
     * Returns the whole footer row for addFooterView but keeps only its spinner in phoneFooter.
     */
    private View createPhoneFooter() {
        View view = getLayoutInflater().inflate(R.layout.list_footer, null);
        phoneFooter = ButterKnife.findById(view, R.id.pro);
        return view;
    }

    /**
     * Same as addPhoneHeader, but for the fenda list's empty message.
     */
    private void addFendaHeader() {
        View header = getLayoutInflater().inflate(R.layout.empty_txt_header, null);
        fendaEmptyTxt = ButterKnife.findById(header, R.id.emptyTxt);
        fendaEmptyTxt.setText("( >﹏<。) \n暂无医生答订单");
        fendaListView.addHeaderView(header);
        fendaEmptyTxt.setVisibility(View.GONE);
    }

    /**
     * Same as createPhoneFooter, keeping the spinner in fendaFooter.
     */
    private View createFendaFooter() {
        View view = getLayoutInflater().inflate(R.layout.list_footer, null);
        fendaFooter = ButterKnife.findById(view, R.id.pro);
        return view;
    }

    /**
     * Same as addPhoneHeader, but for the im list's empty message.
     */
    private void addImHeader() {
        View header = getLayoutInflater().inflate(R.layout.empty_txt_header, null);
        imEmptyTxt = ButterKnife.findById(header, R.id.emptyTxt);
        imEmptyTxt.setText("( >﹏<。) \n暂无图文订单");
        imListView.addHeaderView(header);
        imEmptyTxt.setVisibility(View.GONE);
    }

    /**
     * Same as createPhoneFooter, keeping the spinner in imFooter.
     */
    private View createImFooter() {
        View view = getLayoutInflater().inflate(R.layout.list_footer, null);
        imFooter = ButterKnife.findById(view, R.id.pro);
        return view;
    }

    /**
     * Selects a tab again the same way as initLists. Tab clicks store 3, 1 or 4, so the -1 case
     * matches only while topType still holds the intent value.
     */
    @Override
    protected void reload() {
        switch (topType) {
            case -1:
                phoneTab.performClick();
                break;
            default:
                imTab.performClick();
                break;
        }
    }

    /**
     * Handles the request codes from this screen's detail launches. Each case asks the matching
     * list to refresh, and 2000 is the only result code acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1036 refreshes the im list whatever the result code is.
            case 1036:
                pullImList.setRefreshing();
                break;
            case 1063:
                switch (resultCode) {
                    case 2000:
                        pullImList.setRefreshing();
                        break;
                    default:
                        break;
                }
                break;
            case 1041:
                switch (resultCode) {
                    case 2000:
                        pullFendaList.setRefreshing();
                        // The message dialog is shown only when the detail screen returned an
                        // Intent.
                        if (data != null) {
                            String msg = data.getStringExtra("ResultMessage");
                            alertDialogUtil.showMessage(msg);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Returning from the phone order detail with 2000 refreshes the phone list, then shows
            // the cancel tips and copy text passed back in the Intent.
            case 1042:
                switch (resultCode) {
                    case 2000:
                        pullPhoneList.setRefreshing();
                        if (data != null) {
                            String cancelTips = data.getStringExtra("CancelTips");
                            String cancelCopy = data.getStringExtra("CancelCopy");
                            showCancelDialog(cancelTips, cancelCopy);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Passed on to BaseActivity after the cases here are handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes both strings unchanged to alertDialogUtil's showDialog5.
     */
    private void showCancelDialog(String cancelTips, String cancelCopy) {
        alertDialogUtil.showDialog5(cancelTips, cancelCopy);
    }

    /**
     * Requests one page of phone orders from the same endpoint as the im tab. After a phone tab
     * click, ClinicType is 1.
     */
    private void loadPhoneOrders(boolean showProgress) {
        if (showProgress)
            phonePro.setVisibility(View.VISIBLE);
        phoneEmptyTxt.setVisibility(View.GONE);

        HttpParamModel params = new HttpParamModel();
        params.addParam("ClinicType", String.format("%s", topType));
        params.addParam("PageIndex", String.format("%s", phonePageIndex));
        params.addParam("PageSize", String.format("%s", 20));
        httpUtil.requestParams(this, this.getClass().getName(), Config.URL.clinicDetailResultUrl, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(Object obj, int statusCode) {
                if (phonePageIndex != 0)
                    phonePageIndex--;
            }

            @Override
            public void onSuccess(JSONObject obj) {
                // Reads the "Telephone" array; the rest mirrors loadImOrders, except that orders
                // go in through setOrders instead of setData.
                JSONArray items = ModelUtil.getJSONArrayByPath(obj, "Telephone");
                WodeDingdanActivity.this.firstLoad = false;
                WodeDingdanActivity.this.hideLoadingView();
                // Page 0 replaces the list and clears phoneEnd; the empty message appears only
                // when this first page has no items.
                if (phonePageIndex == 0) {
                    phoneEnd = false;
                    phoneOrders = items;
                    phoneAdapter.setOrders(phoneOrders);
                    if (phoneOrders.length() > 0) {
                        phoneEmptyTxt.setVisibility(View.GONE);
                    } else {
                        phoneEmptyTxt.setVisibility(View.VISIBLE);
                    }
                } else if (items.length() > 0) {
                    for (int i = 0; i < items.length(); i++) {
                        phoneOrders.put(ModelUtil.getJSONObjectAt(items, i));
                    }
                    phoneAdapter.setOrders(phoneOrders);
                }
                if (items.length() < 20) {
                    phoneEnd = true;
                }
            }

            @Override
            public void onError(int statusCode) {
                if (pullPhoneList != null) {
                    phonePro.setVisibility(View.GONE);
                    pullPhoneList.onRefreshComplete();
                }
            }

            @Override
            public void onStart() {
                WodeDingdanActivity.this.showLoadingView();
            }
        }, firstLoad);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.base_top_tab, R.layout.activity_wodedingdan);
        UIHelper.createDefaultSystemBarTintManager(this);

        // Keeps the default of 0 when the extra is missing, which falls to the im tab in
        // initLists.
        this.topType = getIntent().getIntExtra("topType", this.topType);

        // initLists reads the view fields, so it must run after the content layout is set.
        initLists();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button, so it ends in the same finish() path as tapping it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed without action
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Back, focus and camera keys are reported as handled; every other key goes to the
        // superclass.
        return true;
    }

    /**
     * Handles the return button and the three tab headers. Each tab click recolours the three
     * labels, shows one body and one underline, and hides the other two.
     */
    @OnClick({R.id.returnBtn, R.id.imTab, R.id.phoneTab,R.id.fendaTab})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.returnBtn:
                finish();
                break;
            case R.id.imTab:
                // The guard makes a repeat click on the current tab do nothing, and topType then
                // carries this tab's ClinicType into loadImOrders.
                if (topType != 3) {
                    topType = 3;
                    imTxt.setTextColor(UIHelper.getColor2((Context) this, R.color.selectedTxtColor));
                    phoneTxt.setTextColor(UIHelper.getColor2((Context) this, R.color.unselectTxtColor));
                    fendaTxt.setTextColor(UIHelper.getColor2((Context) this, R.color.unselectTxtColor));
                    imBody.setVisibility(View.VISIBLE);
                    phoneBody.setVisibility(View.GONE);
                    fendaBody.setVisibility(View.GONE);
                    imLine.setVisibility(View.VISIBLE);
                    phoneLine.setVisibility(View.GONE);
                    fendaLine.setVisibility(View.GONE);
                    // Loads only when nothing has been fetched yet, so switching back to a tab
                    // keeps its earlier pages and scroll state.
                    if (imOrders.length() <= 0) {
                        loadImOrders(true);
                    }
                }
                break;
            case R.id.phoneTab:
                // Selecting the phone tab sets topType to 1, which loadPhoneOrders sends as
                // ClinicType.
                if (topType != 1) {
                    topType = 1;
                    imTxt.setTextColor(UIHelper.getColor2((Context) this, R.color.unselectTxtColor));
                    phoneTxt.setTextColor(UIHelper.getColor2((Context) this, R.color.selectedTxtColor));
                    fendaTxt.setTextColor(UIHelper.getColor2((Context) this, R.color.unselectTxtColor));
                    imBody.setVisibility(View.GONE);
                    phoneBody.setVisibility(View.VISIBLE);
                    fendaBody.setVisibility(View.GONE);
                    imLine.setVisibility(View.GONE);
                    phoneLine.setVisibility(View.VISIBLE);
                    fendaLine.setVisibility(View.GONE);
                    if (phoneOrders.length() <= 0) {
                        loadPhoneOrders(true);
                    }
                }
                break;
            case R.id.fendaTab:
                // The fenda tab uses code 4, which its loader does not send; it is used only to
                // track which tab is current.
                if (topType != 4) {
                    topType = 4;
                    imTxt.setTextColor(UIHelper.getColor2((Context) this, R.color.unselectTxtColor));
                    phoneTxt.setTextColor(UIHelper.getColor2((Context) this, R.color.unselectTxtColor));
                    fendaTxt.setTextColor(UIHelper.getColor2((Context) this, R.color.selectedTxtColor));
                    imBody.setVisibility(View.GONE);
                    phoneBody.setVisibility(View.GONE);
                    fendaBody.setVisibility(View.VISIBLE);
                    imLine.setVisibility(View.GONE);
                    phoneLine.setVisibility(View.GONE);
                    fendaLine.setVisibility(View.VISIBLE);
                    if (fendaOrders.length() <= 0) {
                        loadFendaOrders(true);
                    }
                }
                break;
            default:
                break;
        }
    }
}
