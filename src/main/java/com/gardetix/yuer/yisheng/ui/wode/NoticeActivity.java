/*
 * Shows a paged, pull-to-refresh list of bulletin notices and opens a detail screen to view, edit,
 * add or delete one. setupViews wires up the list, its header and its footer, then loadNotices
 * posts a page request. The response handler either replaces the shared notices array (page 0) or
 * appends to it, then pushes the array into the adapter. pageIndex, noMoreData and notices are
 * shared by the refresh listener, the last-item listener and the response handler. When the detail
 * screen finishes with result 2000, onActivityResult refreshes the list and shows the message sent
 * back.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.gardetix.yuer.yisheng.ui.adapter.NoticeAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseFragmentActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeActivity extends BaseFragmentActivity {
    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.pull_listview)
    PullToRefreshListView pullListview;
    @BindView(R.id.add_btn)
    Button addBtn;

    private ListView listView;
    private TextView emptyTextView;
    private View loadingFooter;
    /**
     * Zero-based page to request; reset to 0 on pull-to-refresh and raised by one each time the
     * last row shows while more data may exist.
     */
    private int pageIndex = 0;

    /**
     * Both sizing values are computed once in setupViews and handed to the adapter together with
     * the data.
     */
    private float widthRatio;
    private float density;

    private void setupViews() {
        returnBtn.setVisibility(View.VISIBLE);
        addBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("公告栏");
        addBtn.setText("添加");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics((dm));
        // widthPixels is an int but density is a float, so the division is done in float; 1080 px
        // at density 3.0 gives 360 dp and a ratio of 1.0, while 1440 px at density 3.5 gives about
        // 411.4 dp and a ratio near 1.14.
        widthRatio = (float)(dm.widthPixels / dm.density) / 360;
        density = dm.density;

        listView = pullListview.getRefreshableView();
        // Header and footer are added before setAdapter; the header holds the empty-state text and
        // shifts every data row down by one position.
        listView.addHeaderView(createHeaderView());
        listView.addFooterView(createFooterView());
        adapter = new NoticeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the list position to a notices index; with one header the first notice
                // row is position 1, giving index 0, while the header gives -1 and the footer
                // gives notices.length(), both rejected by the bounds check below.
                int _position = position - listView.getHeaderViewsCount();
                if((notices.length() > 0) && (_position >= 0) && (_position < notices.length())) {
                    Intent intent = new Intent();
                    intent.setClass(NoticeActivity.this, NoticeDetailActivity.class);
                    // The detail screen receives the notice as a JSON string under "data"; request
                    // code 1031 is matched again in onActivityResult.
                    intent.putExtra("data", ModelUtil.getJSONObjectAt(notices, _position).toString());
                    startActivityForResult(intent, 1031);
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh always restarts at the first page, so the response replaces the
                // list rather than appending to it.
                pageIndex = 0;
                loadNotices();
            }
        });

        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Once a short page has been seen, the footer spinner is hidden and no request is
                // sent; otherwise the next page is requested.
                if(noMoreData) {
                    loadingFooter.setVisibility(View.GONE);
                } else {
                    loadingFooter.setVisibility(View.VISIBLE);
                    pageIndex++;
                    loadNotices();
                }
            }
        });
    }

    /**
     * Keeps the header's text view in emptyTextView; the response handler shows it only when the
     * first page comes back empty.
     */
    private View createHeaderView() {
        View v = getLayoutInflater().inflate(R.layout.head_list_view, null);
        emptyTextView = ButterKnife.findById(v, R.id.text);
        emptyTextView.setText("( >﹏<。) \n没有相关信息");
        return v;
    }

    /**
     * Keeps the footer's loading body, which is shown while a further page is being fetched.
     */
    private View createFooterView() {
        View v = getLayoutInflater().inflate(R.layout.list_footer_common, null);
        loadingFooter = ButterKnife.findById(v, R.id.more_loadingBody);
        return v;
    }

    /**
     * Passes the whole accumulated notices array, not just the latest page, along with the sizing
     * values from setupViews.
     */
    private void updateAdapter() {
        adapter.setData(notices, widthRatio, density);
    }

    private NoticeAdapter adapter;
    /**
     * Set when a page returns fewer than 20 items; cleared only by a successful first-page
     * response.
     */
    private boolean noMoreData = false;
    private JSONArray notices = new JSONArray();

    /**
     * Posts PageIndex and a PageSize of 20 to the bulletin list URL; firstLoad is passed along and
     * stays true until the first successful response.
     */
    private void loadNotices() {
        HttpParamModel params = new HttpParamModel();
        params.addParam("PageIndex", "" + pageIndex);
        params.addParam("PageSize", "20");
        httpUtil.postParams(NoticeActivity.this, this.getClass().getName(), Config.URL.doctorBulletinListUrl, params, new HttpResponseHandler() {
            @Override
            public void onStart() {
                hideLoadingView();
            }
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray array = ModelUtil.getJSONArrayByPath(response, "DoctorBullets");
                firstLoad = false;
                hideLoadingView();
                // The first page replaces the list and toggles the empty text; later pages append
                // each object to the existing array and leave the empty text as it is.
                if(pageIndex == 0) {
                    noMoreData = false;
                    notices = array;
                    if(notices.length() <= 0){
                        emptyTextView.setVisibility(View.VISIBLE);
                    }
                    else {
                        emptyTextView.setVisibility(View.GONE);
                    }
                    updateAdapter();
                } else {
                    // An empty later page changes nothing here, but it still sets noMoreData
                    // below.
                    if(array.length() > 0) {
                        for(int i = 0; i < array.length(); i ++) {
                            notices.put(ModelUtil.getJSONObjectAt(array, i));
                        }
                        updateAdapter();
                    }
                }
                // a page shorter than the page size is the last one
                if(array.length() < 20) {
                    // For 45 notices the pages hold 20, 20 and 5 items, so the third response sets
                    // this; with exactly 40 notices only an empty third page sets it.
                    noMoreData = true;
                }
            }

            @Override
            public void onError(int status) {
                // On error the loading dialog and the refresh spinner are closed, and the list
                // keeps whatever it already held.
                loadingDialog.dismiss();
                pullListview.onRefreshComplete();
            }

            @Override
            public void onSuccess(Object response, int status) {
                // step back so the same page is requested again next time
                if(pageIndex != 0) {
                    pageIndex--;
                }
            }
        }, firstLoad);
    }

    private boolean firstLoad = true;

    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadNotices();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each path through this switch calls super exactly once.
        switch(requestCode) {
            case 1031: {
                switch(resultCode) {
                    case 2000: {
                        // The detail screen returns 2000 after a successful save or delete; the
                        // list is put into its refreshing state, and the "msg" text is shown when
                        // an intent came back.
                        pullListview.setRefreshing();
                        if(data != null) {
                            String msg = data.getStringExtra("msg");
                            alertDialogUtil.showMessage(msg);
                        }
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    default: {
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views that setupViews uses come from this layout, so it is set first; the first page
        // is then loaded behind the loading dialog.
        setContentLayout(R.layout.main, R.layout.notice_activity);
        UIHelper.createDefaultSystemBarTintManager(this);

        setupViews();
        loadingDialog.show(null, "加载中...");
        loadNotices();
    }

    @OnClick({R.id.return_btn, R.id.add_btn})
    public void onclick(View v) {
        switch(v.getId()) {
            case R.id.return_btn: {
                // Result 2000 is handed back to whatever started this screen before it closes.
                this.setResult(2000);
                this.finish();
                break;
            }
            case R.id.add_btn: {
                Intent intent = new Intent();
                intent.setClass(NoticeActivity.this, NoticeDetailActivity.class);
                // Starts the detail screen with no "data" extra, so it opens as an empty
                // new-notice editor.
                startActivityForResult(intent, 1031);
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            ret = true;
        } else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
