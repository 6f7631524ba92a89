/*
 * Fetches a list of users from the server and shows them in a pull-to-refresh list, where each tap
 * toggles that user's selection. It then posts the article ID from the launching intent, together
 * with the chosen user IDs, to a share endpoint. Each successful load replaces userItems and
 * picDomain, and every change to them or to selectedUserIds reaches the adapter through
 * refreshAdapter. Selection is keyed by each item's UserID string, and the right button's label
 * tracks whether the selection count equals the loaded count. Leaving and a successful share both
 * set result code 2000 before finishing.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.gardetix.yuer.yisheng.ui.adapter.WoDeFenSiListAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WoDeFenSiActivity extends BaseActivity {
    @BindView(R.id.pullListview)
    PullToRefreshListView pullListview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    Button rightBtn;
    @BindView(R.id.returnBtn)
    ImageButton returnBtn;

    private ListView listView;
    private WoDeFenSiListAdapter listAdapter;
    private TextView emptyTxt;
    private String picDomain;
    /**
     * Starts as an empty array so the click handlers and count comparisons work before the first
     * response arrives; each successful load replaces it wholesale.
     */
    private JSONArray userItems = new JSONArray();
    /**
     * Holds UserID strings, not row positions. A reload does not clear it, and its size is
     * compared with userItems.length() to pick the right button's label.
     */
    private List<String> selectedUserIds = new ArrayList<>();
    private String articleId;
    /**
     * Passed as the final argument of each list request and set to false after the first
     * successful response, so only requests made before then pass true.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.topbar_layout, R.layout.wode_fensi_activity);
        UIHelper.createDefaultSystemBarTintManager(this);

        // Sent as ArticleID with the share request; it is null if the launching intent carries no
        // such extra.
        articleId = getIntent().getStringExtra("ArticleID");

        initViews();

        loadingDialog.show(null, "加载中...");
        loadFans();
    }

    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        title.setText("我的粉丝");
        rightBtn.setText("全选");

        listView = pullListview.getRefreshableView();
        listAdapter = new WoDeFenSiListAdapter(this);
        // The header holds the empty-state text so that message shows inside the list area; it
        // also shifts every row position by one, which the click handler undoes.
        listView.addHeaderView(createHeaderView());
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the header, so subtracting the header count maps the first data
                // row to index 0; a tap on the header gives -1 and fails the range check.
                position -= listView.getHeaderViewsCount();
                if (userItems.length() > 0 && position >= 0 && position < userItems.length()) {
                    JSONObject userItem = ModelUtil.getJSONObjectAt(userItems, position);
                    if (selectedUserIds.contains(ModelUtil.getStringByPath(userItem, "UserID"))) {
                        selectedUserIds.remove(ModelUtil.getStringByPath(userItem, "UserID"));
                    } else {
                        selectedUserIds.add(ModelUtil.getStringByPath(userItem, "UserID"));
                    }
                    // Example: with 3 users and 2 selected, tapping the third makes size 3 equal
                    // length 3, so the label switches to "取消"; tapping it again drops the size to
                    // 2 and restores "全选".
                    if (selectedUserIds.size() == userItems.length()) {
                        rightBtn.setText("取消");
                    } else {
                        rightBtn.setText("全选");
                    }
                    refreshAdapter();
                }
            }
        });

        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFans();
            }
        });
    }

    private View createHeaderView() {
        View header = getLayoutInflater().inflate(R.layout.tanchuang_list_header_layout, null);
        emptyTxt = ButterKnife.findById(header, R.id.emptyTxt);
        emptyTxt.setText("( >﹏<。) \n没有相关信息");
        emptyTxt.setVisibility(View.GONE);
        return header;
    }

    @OnClick({R.id.returnBtn, R.id.rightBtn, R.id.shareBtn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn:
                // The caller gets result code 2000 both here and after a successful share, so the
                // two exits look the same to it.
                setResult(2000);
                finish();
                break;
            case R.id.shareBtn:
                shareArticle();
                break;
            case R.id.rightBtn:
                // When all are selected, including an empty list where 0 equals 0, this clears the
                // selection. Otherwise it clears and then adds every loaded UserID, so no ID
                // appears twice.
                if (selectedUserIds.size() == userItems.length()) {
                    rightBtn.setText("全选");
                    selectedUserIds.clear();
                    refreshAdapter();
                } else {
                    rightBtn.setText("取消");
                    selectedUserIds.clear();
                    for (int i = 0; i < userItems.length(); i++) {
                        selectedUserIds.add(ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(userItems, i), "UserID"));
                    }
                    refreshAdapter();
                }
                break;
            default:
                break;
        }
    }

    private void loadFans() {
        HttpParamModel hpm = new HttpParamModel();
        LogUtil.i("params", "url=" + Config.URL.dUserInfoDoctorUrl);
        // The response is read for UserItemList and PicDomain.
        httpUtil.requestParams(this, getClass().getName(), Config.URL.dUserInfoDoctorUrl, hpm, new HttpResponseHandler() {

            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onError(int code) {
                loadingDialog.dismiss();
                // Ends the pull-to-refresh animation when a request fails.
                pullListview.onRefreshComplete();
            }

            @Override
            public void onSuccess(JSONObject result) {
                JSONArray treatmentArr = ModelUtil.getJSONArrayByPath(result, "UserItemList");
                picDomain = ModelUtil.getStringByPath(result, "PicDomain");
                firstLoad = false;
                hideLoadingView();
                userItems = treatmentArr;

                // emptyTxt sits in the list header, so it is shown only while the loaded array has
                // no items.
                if (userItems.length() > 0) {
                    emptyTxt.setVisibility(View.GONE);
                } else {
                    emptyTxt.setVisibility(View.VISIBLE);
                }

                refreshAdapter();
            }
        }, firstLoad);
    }

    private void shareArticle() {
        // Joins the selected IDs with commas and no trailing separator, e.g. ["7","9","12"]
        // becomes "7,9,12". An empty selection leaves uids empty, and a prompt is shown instead of
        // a request being sent.
        String uids = "";
        for (int i = 0; i < selectedUserIds.size(); i++) {
            uids = uids + selectedUserIds.get(i);
            if (i != selectedUserIds.size() - 1) {
                uids += ",";
            }
        }
        if (!TextUtils.isEmpty(uids)) {
            loadingDialog.show(null, "分享中...");
            HttpParamModel hpm = new HttpParamModel();
            hpm.addParam("ArticleID", articleId);
            hpm.addParam("UserIDs", uids);
            LogUtil.i("params", "url=" + Config.URL.healthExperienceShareUrl);
            httpUtil.requestParams(this, getClass().getName(), Config.URL.healthExperienceShareUrl, hpm, new HttpResponseHandler() {

                @Override
                public void onError(int code) {
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(JSONObject result) {
                    // Uses the same result code as the return button, then closes the screen.
                    setResult(2000);
                    finish();
                }
            });
        } else {
            alertDialogUtil.showMessage("请选择您的粉丝");
        }
    }

    private void refreshAdapter() {
        // Passes the current array, picture domain and selection list together, so every change to
        // any of them is shown through this one call.
        listAdapter.setData(userItems, picDomain, selectedUserIds);
    }

    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadFans();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button so it sets result 2000 exactly as a tap would.
        // Focus and camera keys return true and are consumed, and all other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
