/*
 * Shows fans fetched from the FANS_LIST endpoint, lets the user filter them by name and tick
 * entries, then posts the resulting user ids to SAVE_FANS_GROUP and returns them to the caller.
 * onCreate reads the group settings from the Intent, wires the views in initViews and starts the
 * first loadFans. Each successful reply stores its rows in allFans or searchResult, points
 * currentList at them and redraws through refreshList. Ticks are kept in selectedIds by UserID, so
 * they survive switching between the full list and search results. groupBtnType decides both which
 * fans are requested and how saveGroup reads the ticks.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.WodeFansAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//粉丝 粉丝搜索列表
public class WodeFansActivityList extends BaseActivity {

    @BindView(R.id.returnBtn)
    ImageButton returnBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightBtn)
    Button rightBtn;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.clearBtn)
    ImageButton clearBtn;
    @BindView(R.id.textBtn)
    Button textBtn;

    private String groupId;
    private String title;
    private String picDomain;
    private String keyword;
    /**
     * allFans holds the last unfiltered reply and searchResult the last filtered one. currentList
     * is assigned one of them, and it is what the adapter and item clicks index into.
     */
    private JSONArray allFans = new JSONArray();
    private JSONArray currentList = new JSONArray();
    private JSONArray searchResult = new JSONArray();
    /**
     * Set to true only when textBtn starts a non-empty search. It decides textBtn's label and what
     * the next textBtn press does.
     */
    private boolean searching = false;
    private String groupName;
    /**
     * Read from the "GroupBtn" extra, defaulting to 1 when the extra is absent.
     */
    private int groupBtnType;
    private WodeFansAdapter adapter;
    /**
     * UserIDs of ticked rows. Each row click toggles its id, and an id already present is removed,
     * so duplicates never build up.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Rows passed in through the "selectData" extra. saveGroup sends their UserIDs ahead of the
     * newly chosen ones and appends these rows to the data it returns.
     */
    private JSONArray selectedData;
    /**
     * Passed as the last argument of requestParams. It stays true until the first successful
     * reply.
     */
    private boolean firstLoad = true;

    /**
     * An empty keyword reloads all fans, and a non-empty keyword replaces searchResult. The
     * response branch is chosen by keyword at request time, not at reply time.
     */
    private void loadFans(boolean isShowProgress) {
        HttpParamModel model = new HttpParamModel();
        // groupBtnType 1为添加到分组，其他为移出分组
        if (groupBtnType == 1) {
            // In adding mode the request uses GroupByID "0" instead of the current groupId.
            model.addParam("GroupByID", "0");
        } else {
            model.addParam("GroupByID", groupId);
        }

        model.addParam("UName", keyword);

        if (isShowProgress) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }

        // Example: if the user searches "a" and clears the box before the reply arrives, the reply
        // still goes into searchResult.
        final String requestKeyword = keyword;
        httpUtil.requestParams(this, getClass().getName(), Config.URL.FANS_LIST, model, new HttpResponseHandler() {

            @Override
            public void onError(int status) {
                // Both the dialog and the inline progress bar are hidden, because either one may
                // have been shown depending on the caller.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Cleared only on success, so after a failed first load the next request still
                // passes true.
                firstLoad = false;

                hideLoadingView();
                picDomain = ModelUtil.getStringByPath(response, "PicDomain");

                JSONArray array = ModelUtil.getJSONArrayByPath(response, "UserItemList");

                if (TextUtils.isEmpty(requestKeyword)) {
                    allFans = array;
                    currentList = allFans;
                } else {
                    searchResult = array;
                    currentList = searchResult;
                }

                if (currentList.length() > 0) {
                    noDataTxt.setVisibility(View.GONE);
                    noDataTxt.setText("");
                } else {
                    // An empty reply also resets searching. The next textBtn press therefore
                    // starts a new search instead of returning to all fans.
                    searching = false;
                    noDataTxt.setVisibility(View.VISIBLE);
                    noDataTxt.setText("( >﹏<。) \n没有相关粉丝信息");
                }
                refreshList();
            }
        }, firstLoad);
    }

    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(title);

        adapter = new WodeFansAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position includes header views, so it is shifted to an index into
                // currentList and rejected if it falls outside the list. For example, tapping a
                // single header gives -1.
                position -= listView.getHeaderViewsCount();
                if (currentList.length() > 0 && position >= 0 && position < currentList.length()) {
                    String uid = ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(currentList, position), "UserID");

                    // Toggling by UserID rather than by position keeps a tick valid when the same
                    // fan appears in both allFans and searchResult.
                    if (selectedIds.contains(uid)) {
                        selectedIds.remove(uid);
                    } else {
                        selectedIds.add(uid);
                    }

                    adapter.setFans(currentList, picDomain, selectedIds);

                    // textBtn shows one label and colour while searching and the other otherwise,
                    // matching what the next press will do.
                    if (searching) {
                        textBtn.setText("完成");
                        textBtn.setTextColor(UIHelper.getColor2((Context) WodeFansActivityList.this, R.color.color_3));
                    } else {
                        textBtn.setText("搜索");
                        textBtn.setTextColor(UIHelper.getColor2((Context) WodeFansActivityList.this, R.color.title_top1));
                    }

                    // rightBtn is visible only while at least one fan is ticked, and it shows the
                    // count; three ticks put 3 in the brackets.
                    if (selectedIds.size() > 0) {
                        rightBtn.setVisibility(View.VISIBLE);
                        rightBtn.setText(String.format("确定(%s)", selectedIds.size()));
                    } else {
                        rightBtn.setVisibility(View.GONE);
                    }
                }
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword follows the box on every edit, but no request is made here. Emptying the
                // box only ends search mode and leaves the shown list unchanged.
                keyword = edit.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    searching = false;
                    textBtn.setText("搜索");
                    textBtn.setTextColor(UIHelper.getColor2((Context) WodeFansActivityList.this, R.color.title_top1));
                    clearBtn.setVisibility(View.GONE);
                }
            }
        });

        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of the four submit actions runs the search. Returning false lets the
                // editor's default handling of the action still run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    keyword = edit.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        toastUtil.showToast("请输入粉丝名字");
                    } else {
                        // Unlike the textBtn path, this path does not set searching to true.
                        loadFans(true);
                    }
                    UIHelper.hideSoftInput(WodeFansActivityList.this, edit.getApplicationWindowToken());
                }
                return false;
            }
        });
    }

    private void refreshList() {
        adapter.setFans(currentList, picDomain, selectedIds);
    }


    @Override
    protected void reload() {
        // loadFans reads the current keyword, so a reload while the box has text repeats that
        // search.
        loadingDialog.show(null, "加载中...");
        loadFans(false);
    }
    @OnClick({R.id.returnBtn, R.id.rightBtn, R.id.clearBtn, R.id.textBtn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn:
                // Result code 2001 is used when leaving without saving; saveGroup finishes with
                // 2000 and data instead.
                setResult(2001);
                finish();
                break;
            case R.id.clearBtn:
                // Setting empty text also triggers afterTextChanged, which sets keyword to empty
                // and hides clearBtn.
                edit.setText("");
                searching = false;
                textBtn.setText("搜索");
                textBtn.setTextColor(UIHelper.getColor2((Context) WodeFansActivityList.this, R.color.title_top1));
                break;
            case R.id.textBtn:

                // When not searching, a non-empty box starts a request. An empty box switches back
                // to allFans locally, without a request.
                if (!searching) {
                    keyword = edit.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        searching = true;
                        loadFans(true);
                    } else {
                        searching = false;
                        currentList = allFans;
                        if (currentList.length() > 0) {
                            noDataTxt.setVisibility(View.GONE);
                            noDataTxt.setText("");
                        } else {
                            searching = false;
                            noDataTxt.setVisibility(View.VISIBLE);
                            noDataTxt.setText("( >﹏<。) \n没有相关粉丝信息");
                        }
                        refreshList();
                    }
                } else {
                    searching = false;
                    textBtn.setText("搜索");
                    textBtn.setTextColor(UIHelper.getColor2((Context) WodeFansActivityList.this, R.color.title_top1));
                    // Ending a search shows the cached allFans from the last unfiltered reply,
                    // without a new request.
                    currentList = allFans;
                    if (currentList.length() > 0) {
                        noDataTxt.setVisibility(View.GONE);
                        noDataTxt.setText("");
                    } else {
                        noDataTxt.setVisibility(View.VISIBLE);
                        noDataTxt.setText("( >﹏<。) \n没有相关粉丝信息");
                    }
                    refreshList();
                }

                UIHelper.hideSoftInput(WodeFansActivityList.this, edit.getApplicationWindowToken());
                break;
            case R.id.rightBtn:
                saveGroup();
                break;
        }
    }

    public void saveGroup() {

        // groupName comes only from the Intent, so an empty name blocks saving for the whole
        // visit.
        if (TextUtils.isEmpty(groupName)) {
            toastUtil.showToast("请输入分组名称");
        } else {
            // When adding, the chosen rows of allFans are kept. When removing, the rows not
            // chosen are kept, meaning the ones that remain in the group. All loaded rows are
            // considered, whichever list is currently shown.
            final JSONArray selected = new JSONArray();
            for (int i = 0; i < allFans.length(); i++) {
                JSONObject obj = ModelUtil.getJSONObjectAt(allFans, i);
                String uid = ModelUtil.getStringByPath(obj, "UserID");

                if (groupBtnType == 1) {
                    if (selectedIds.contains(uid)) {
                        selected.put(obj);
                    }
                } else {
                    if (!selectedIds.contains(uid)) {
                        selected.put(obj);
                    }
                }
            }

            loadingDialog.show(null, "保存中...");

            HttpParamModel model = new HttpParamModel();
            String uids = "";

            // Ids from selectedData go first, each followed by a comma, and the chosen ids follow,
            // joined by commas. Example: selectData ids 7 and 8 with chosen id 3 give "7,8,3".
            if (selectedData != null) {
                for (int i = 0; i < selectedData.length(); i++) {
                    uids += ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(selectedData, i), "UserID");
                    uids += ",";
                }
            }

            for (int i = 0; i < selected.length(); i++) {
                uids += ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(selected, i), "UserID");
                if (selected.length() - 1 != i) {
                    uids += ",";
                }
            }
            model.addParam("UserId", uids);
            model.addParam("GroupByName", groupName);
            // GroupById is sent only when groupId is not "0". Either way, the group id from the
            // reply is what gets returned.
            if (!"0".equals(groupId)) {
                model.addParam("GroupById", groupId);
            }
            httpUtil.requestParams(this, getClass().getName(), Config.URL.SAVE_FANS_GROUP, model, new HttpResponseHandler() {
                @Override
                public void onError(int status) {
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    Intent it = new Intent();

                    // The returned data is the kept rows with the selectData rows appended after
                    // them. It is sent with result 2000 and the reply's group id.
                    if (selectedData != null) {
                        for (int i = 0; i < selectedData.length(); i++) {
                            selected.put(ModelUtil.getJSONObjectAt(selectedData, i));
                        }
                    }

                    it.putExtra("data", selected.toString());
                    it.putExtra("GroupByID", ModelUtil.getStringByPath(response, "GroupById"));
                    setResult(2000, it);
                    finish();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_wode_fans_list, R.layout.activity_wode_fans);
        UIHelper.createDefaultSystemBarTintManager(this);

        // All settings come from the starting Intent.
        groupId = getIntent().getStringExtra("GroupByID");
        title = getIntent().getStringExtra("Title");
        groupName = getIntent().getStringExtra("GroupByName");
        groupBtnType = getIntent().getIntExtra("GroupBtn", 1);
        String selectedStr = getIntent().getStringExtra("selectData");
        selectedData = ModelUtil.parseArray(selectedStr);

        // initViews must run before loadFans, because the reply writes to noDataTxt and to the
        // adapter that initViews creates.
        initViews();

        loadingDialog.show(null, "加载中...");
        loadFans(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is routed through returnBtn so it sets result 2001, just like the on-screen button.
        // Focus and camera keys are consumed and do nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
