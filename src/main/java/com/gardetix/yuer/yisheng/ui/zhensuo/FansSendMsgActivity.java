/*
 * Lets a doctor pick fans, by whole group or one by one, and push a message to them. loadGroups
 * fetches the groups into groupList. Every selection path (group checkbox, child tap, select-all
 * button, search result for request 1061) edits selectedMap, which maps a GroupById to the chosen
 * fan JSONObjects, and then refreshes the adapter, the select-all icon and the count label.
 * Pressing push opens a composer for request 1050, and its result feeds sendMessage, which splits
 * the selection into whole-group IDs and single user IDs and uploads it. A 2000 result from the
 * group manager (1047) reloads the groups, and remapSelected carries the old selection over to the
 * new objects.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.FansSendMsgAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.wode.PushFloatinglayerActivity;
import com.gardetix.yuer.yisheng.utils.BitmapUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 给粉丝发消息首页
 */
public class FansSendMsgActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.bottomlayout)
    LinearLayout bottomlayout;
    @BindView(R.id.select_icon)
    ImageView selectIcon;
    @BindView(R.id.push_count)
    TextView pushCount;
    /**
     * Passed as the last argument of each group request; stays true until the first successful
     * load.
     */
    private boolean firstLoad = true;
    /**
     * Raw group array from the server, where each entry holds GroupById and its fans under
     * FansGroupByList; it is replaced, not merged, on every reload.
     */
    private JSONArray groupList = new JSONArray();
    private String picDomain;
    private FansSendMsgAdapter adapter;
    private TextView emptyView;
    // 保存选中的分组和粉丝信息
    private Map<String, List<JSONObject>> selectedMap = new HashMap<>();
    /**
     * True means the next press of the select-all button selects everything; false means
     * everything is selected and the next press clears it. Icon check_1_a goes with true,
     * check_1_b with false.
     */
    private boolean selectAll = true;
    /**
     * Sum of the FansGroupByList lengths over all groups, recomputed on each successful load and
     * compared with countSelectedFans to detect the all-selected state.
     */
    private int fansTotal = 0;
    /**
     * Read from the "Type" extra, defaulting to 2.
     */
    private int type; // 为1时隐藏分组入口

    // -------------------------发送自定义消息---------------------------
    private String msgType;
    /**
     * Set from the composer result before sendMessage runs; for msgType "2" and "3" it holds JSON
     * text that is parsed into an object.
     */
    private String msgContent;
    /**
     * Optional JSON text from the composer's "obj" extra, sent under "data" when not empty.
     */
    private String msgObj;
    private BitmapUtil bitmapUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.custom_titlebar, R.layout.activity_newhome_fans_send_msg);
        UIHelper.createDefaultSystemBarTintManager(this);
        bitmapUtil = new BitmapUtil();
        // Type must be read before initView, because createHeaderView uses it to hide the group
        // entry.
        type = getIntent().getIntExtra("Type", 2);
        initView();
        loadingDialog.show(null, "加载中...");
        loadGroups();
    }

    /**
     * 初始化显示界面内容
     */
    private void initView() {
        returnBtn.setVisibility(View.VISIBLE);
        // The list and bottom bar stay hidden until a load succeeds.
        expandableListView.setVisibility(View.GONE);
        bottomlayout.setVisibility(View.GONE);
        titleTxt.setText("发送消息");
        // Group前面的图标去掉
        expandableListView.setGroupIndicator(null);
        // listView添加顶部搜索、全部分组
        expandableListView.addHeaderView(createHeaderView());
        // This listener gets views whose tag is a group's JSON object, carrying GroupById and
        // FansGroupByList.
        adapter = new FansSendMsgAdapter(this, new View.OnClickListener() {
            // 监听列表分组前的选中与多选
            @Override
            public void onClick(View v) {
                JSONObject data = (JSONObject) v.getTag();
                String groupById = ModelUtil.getStringByPath(data, "GroupById");
                JSONArray fansList = ModelUtil.getJSONArrayByPath(data, "FansGroupByList");
                // Toggles a whole group. If every fan is already chosen, the key is dropped; if
                // only some are, the rest are added; if none are recorded, all are added. E.g. a
                // group of 3 with 1 chosen becomes 3 chosen, and a second click removes the key.
                if (selectedMap.containsKey(groupById)) {
                    if (selectedMap.get(groupById).size() == fansList.length()) {
                        selectedMap.remove(groupById);
                    } else {
                        for (int j = 0; j < fansList.length(); j++) {
                            JSONObject fansObj = ModelUtil.getJSONObjectAt(fansList, j);
                            List<JSONObject> list = selectedMap.get(groupById);
                            if (!list.contains(fansObj)) {
                                list.add(fansObj);
                            }
                        }
                    }
                } else {
                    List<JSONObject> list = new ArrayList<>();
                    for (int j = 0; j < fansList.length(); j++) {
                        list.add(ModelUtil.getJSONObjectAt(fansList, j));
                    }
                    selectedMap.put(groupById, list);
                }
                // All-selected needs both every fan counted and a key for every group, and an
                // empty list still counts as a key. E.g. groups of 2 and 3 fans give fansTotal 5,
                // and choosing all 5 sets selectAll false and shows check_1_b.
                if (countSelectedFans() == fansTotal && selectedMap.keySet().size() == groupList.length()) {
                    selectAll = false;
                    selectIcon.setImageResource(R.drawable.check_1_b);
                } else {
                    selectAll = true;
                    selectIcon.setImageResource(R.drawable.check_1_a);
                }
                adapter.setData(groupList, picDomain, selectedMap);
                pushCount.setText(String.format("消息将分别发送给%s位粉丝", countSelectedFans()));
            }
        });
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false lets the list expand or collapse the group as usual.
                return false;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            //给粉丝推送消息界面的粉丝选择列表的点击事件
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // 点击其中一个
                JSONObject this_item = ModelUtil.getJSONObjectAt(groupList, groupPosition);
                JSONArray this_arr = ModelUtil.getJSONArrayByPath(this_item, "FansGroupByList");
                JSONObject this_data = ModelUtil.getJSONObjectAt(this_arr, childPosition);
                String groupById = ModelUtil.getStringByPath(this_item, "GroupById");
                // Lists are matched by reference, since JSONObject keeps Object equality, so
                // this_data must be the same instance that is held in groupList.
                List<JSONObject> list = selectedMap.get(groupById);
                if (list == null) {
                    list = new ArrayList<>();
                    list.add(this_data);
                    selectedMap.put(groupById, list); // 插入到selectedMap中
                } else {
                    if (list.contains(this_data)) {
                        // Removing the last fan leaves an empty list under the key instead of
                        // deleting the key.
                        list.remove(this_data);
                    } else {
                        list.add(this_data);
                    }
                }
                if (countSelectedFans() == fansTotal && selectedMap.keySet().size() == groupList.length()) {
                    selectAll = false;
                    selectIcon.setImageResource(R.drawable.check_1_b);
                } else {
                    selectAll = true;
                    selectIcon.setImageResource(R.drawable.check_1_a);
                }
                adapter.setData(groupList, picDomain, selectedMap);
                pushCount.setText(String.format("消息将分别发送给%s位粉丝", countSelectedFans()));
                // True marks the click as handled.
                return true;
            }
        });
    }

    /**
     * 请求数据信息
     */
    private void loadGroups() {
        HttpParamModel params = new HttpParamModel();
        httpUtil.requestParams(this, getClass().getName(),
                Config.URL.newFansGroupByListUrl, params,
                new HttpResponseHandler() {

                    @Override
                    public void onStart() {
                        showLoadingView();
                    }

                    @Override
                    public void onError(int errorno) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // 分组加载完成
                        firstLoad = false;
                        hideLoadingView();
                        expandableListView.setVisibility(View.VISIBLE);
                        bottomlayout.setVisibility(View.VISIBLE);
                        // Replaces groupList; remapSelected must run after this so kept selections
                        // point at the new fan objects.
                        groupList = ModelUtil.getJSONArrayByPath(data, "GroupList");
                        picDomain = ModelUtil.getStringByPath(data, "PicDomain");
                        remapSelected();
                        // Reset before summing so repeated loads don't add up.
                        fansTotal = 0;
                        if (groupList.length() > 0) {
                            emptyView.setVisibility(View.GONE);
                            adapter.setData(groupList, picDomain, selectedMap);
                            for (int i = 0; i < groupList.length(); i++) {
                                JSONObject newobject = ModelUtil.getJSONObjectAt(groupList, i);
                                // A fan listed in two groups counts once per group, which matches
                                // how countSelectedFans sums lists.
                                fansTotal += ModelUtil.getJSONArrayByPath(newobject, "FansGroupByList").length();
                            }
                        } else {
                            // With no groups fansTotal stays 0 and only the empty text shows.
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }, firstLoad);
    }

    /**
     * Builds the list header holding the search entry, the group-management entry and the
     * empty-state text. It also stores emptyView, which loadGroups uses, so initView must call it
     * before any load finishes.
     */
    private View createHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.design_fans_list_activity_list_items_headerview, null);
        emptyView = ButterKnife.findById(view, R.id.empty_view);
        LinearLayout allgroup = ButterKnife.findById(view, R.id.fenzufenzu);
        View dicision = ButterKnife.findById(view, R.id.dicision);
        RelativeLayout serach = ButterKnife.findById(view, R.id.serach);
        if (type == 1) {
            allgroup.setVisibility(View.GONE);
            dicision.setVisibility(View.GONE);
        } else {
            allgroup.setVisibility(View.VISIBLE);
            dicision.setVisibility(View.VISIBLE);
        }
        allgroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(FansSendMsgActivity.this, ManagementActivity.class);
                // A 2000 result for request 1047 triggers a reload in onActivityResult.
                startActivityForResult(intent, 1047);
            }
        });
        serach.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(FansSendMsgActivity.this, FansFindListActivityList.class);
                // A 2000 result for request 1061 returns one fan as JSON text under "data".
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1061);
            }
        });
        emptyView.setText("( >﹏<。) \n暂无粉丝信息");
        return view;
    }

    // Points kept selections at the fan objects of the current groupList, matched by UserId.
    private void remapSelected() {
        // Built as a new map so the old lists can be read while the new ones are made. Groups
        // missing from the new groupList are dropped, as are fans whose UserId no longer appears
        // in their group. E.g. old group G with u1,u2 and new G listing u2,u3 keeps only the new
        // u2 object.
        Map<String, List<JSONObject>> remapped = new HashMap<>();
        for (int i = 0; i < groupList.length(); i++) {
            JSONObject group = ModelUtil.getJSONObjectAt(groupList, i);
            String groupById = ModelUtil.getStringByPath(group, "GroupById");
            List<JSONObject> old = selectedMap.get(groupById);
            if (old == null) {
                continue;
            }
            List<String> ids = new ArrayList<>();
            for (JSONObject o : old) {
                // Null entries are skipped.
                if (o != null) {
                    ids.add(ModelUtil.getStringByPath(o, "UserId"));
                }
            }
            JSONArray fans = ModelUtil.getJSONArrayByPath(group, "FansGroupByList");
            List<JSONObject> list = new ArrayList<>();
            for (int j = 0; j < fans.length(); j++) {
                JSONObject fan = ModelUtil.getJSONObjectAt(fans, j);
                if (ids.contains(ModelUtil.getStringByPath(fan, "UserId"))) {
                    list.add(fan);
                }
            }
            remapped.put(groupById, list);
        }
        selectedMap.clear();
        selectedMap.putAll(remapped);
    }

    //得到选中的粉丝人数
    private int countSelectedFans() {
        int num = 0;
        // Sums the list sizes; empty lists add zero.
        Iterator<String> iterator = selectedMap.keySet().iterator();
        while (iterator.hasNext()) {
            num += selectedMap.get(iterator.next()).size();
        }
        return num;
    }

    //得到选中了的组
    private String getSelectedGroupIds() {
        // A group's ID is listed only when its whole fan list is chosen; a group with no fans and
        // an empty list also matches, since 0 equals 0. The result is comma-joined with no
        // trailing comma, e.g. "g1,g3", or empty.
        String str = "";
        for (int i = 0; i < groupList.length(); i++) {
            JSONObject this_item = ModelUtil.getJSONObjectAt(groupList, i);
            JSONArray this_arr = ModelUtil.getJSONArrayByPath(this_item, "FansGroupByList");
            String groupById = ModelUtil.getStringByPath(this_item, "GroupById");
            if (selectedMap.get(groupById) != null && selectedMap.get(groupById).size() == this_arr.length()) {
                str += groupById + ",";
            }
        }
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    //得到选中的粉丝
    private String getSelectedUserIds() {
        // Complements getSelectedGroupIds: user IDs come only from partly chosen groups, so a
        // fully chosen group is sent by its group ID alone. E.g. a group of 4 with u1,u2 chosen
        // gives "u1,u2".
        String str = "";
        for (int i = 0; i < groupList.length(); i++) {
            JSONObject this_item = ModelUtil.getJSONObjectAt(groupList, i);
            JSONArray this_arr = ModelUtil.getJSONArrayByPath(this_item, "FansGroupByList");
            String groupById = ModelUtil.getStringByPath(this_item, "GroupById");
            List<JSONObject> this_list = selectedMap.get(groupById);
            if (this_list != null && this_list.size() != this_arr.length()) {
                for (int j = 0; j < this_list.size(); j++) {
                    str += ModelUtil.getStringByPath(this_list.get(j), "UserId") + ",";
                }
            }
        }
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    @OnClick({R.id.return_btn, R.id.select_all_layout, R.id.push_layout})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.return_btn: // 点击title的返回按钮
                // Result 2001 is returned on leaving, and the back key comes here too.
                setResult(2001);
                finish();
                break;
            case R.id.select_all_layout: // 全选按钮
                if (selectAll) {
                    selectAll = false;
                    selectIcon.setImageResource(R.drawable.check_1_b);
                    for (int i = 0; i < groupList.length(); i++) {
                        JSONObject this_object = ModelUtil.getJSONObjectAt(groupList, i);
                        JSONArray this_arr = ModelUtil.getJSONArrayByPath(this_object, "FansGroupByList");
                        String groupById = ModelUtil.getStringByPath(this_object, "GroupById");
                        // Every group gets a key, even one with no fans, so the key count matches
                        // groupList.length() in the all-selected test.
                        if (!selectedMap.containsKey(groupById)) {
                            selectedMap.put(groupById, new ArrayList<JSONObject>());
                        }
                        for (int j = 0; j < this_arr.length(); j++) {
                            JSONObject fansobject = ModelUtil.getJSONObjectAt(this_arr, j);
                            List<JSONObject> list = selectedMap.get(groupById);
                            if (list == null) {
                                list = new ArrayList<>();
                                list.add(fansobject);
                                selectedMap.put(groupById, list);
                            } else {
                                if (!list.contains(fansobject)) {
                                    list.add(fansobject);
                                }
                            }
                        }
                    }
                } else {
                    selectAll = true;
                    selectIcon.setImageResource(R.drawable.check_1_a);
                    // Clearing removes every key, so a later group click starts from the
                    // none-recorded branch.
                    selectedMap.clear();
                }
                adapter.setData(groupList, picDomain, selectedMap);
                pushCount.setText(String.format("消息将分别发送给%s位粉丝", countSelectedFans()));
                break;
            case R.id.push_layout: // 推送消息
                // Both checks are needed, because the map can hold keys whose lists are all empty.
                if (selectedMap.size() == 0 || countSelectedFans() <= 0) {
                    alertDialogUtil.showMessage("请选择分组或者粉丝");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, PushFloatinglayerActivity.class);
                    // The composer's result returns as request 1050.
                    startActivityForResult(intent, 1050);
                    overridePendingTransition(0, R.anim.activity_push_to_up);
                }
                break;
        }
    }

    /**
     * 根据Uri得到图片文件后发送消息
     * @param path
     */
    public void sendMessageFromUri(Uri path) {
        // Resolves the Uri to a file path through BitmapUtil before uploading the image.
        String realPathFromURI = bitmapUtil.getPathFromUri(this, path);
        File file = new File(realPathFromURI);
        sendMessage(file);
    }

    private void sendMessage(File img) {
        JSONObject reqData = new JSONObject();
        // DoctorID comes from the locally stored user info JSON.
        ModelUtil.put(reqData, "DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID"));
        // Whole groups and single users travel in separate fields, built from the same
        // selectedMap.
        ModelUtil.put(reqData, "GroupByIDs", getSelectedGroupIds());
        ModelUtil.put(reqData, "UserId", getSelectedUserIds());
        if (!TextUtils.isEmpty(msgObj)) {
            ModelUtil.put(reqData, "data", ModelUtil.parseObject(msgObj));
        }
        // Types "3" (goods) and "2" (news, per the success texts) carry JSON content, so it is
        // parsed to an object; other types send plain text.
        if (msgType.equals("3") || msgType.equals("2")) { // 商品
            ModelUtil.put(reqData, "MsgContent", ModelUtil.parseObject(msgContent));
        } else {
            ModelUtil.put(reqData, "MsgContent", msgContent);
        }
        ModelUtil.put(reqData, "MsgType", msgType);
        try {
            loadingDialog.show(null, "推送中...");
            // img is null for messages without a picture; the selection fields go in reqData with
            // the file.
            httpUtil.uploadFile(this, this.getClass().getName(),
                    Config.URL.groupByUserSendMsgUrl, img, new HttpResponseHandler() {
                        @Override
                        public void onError(int errorno) {
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(JSONObject data) {
                            // The success text follows msgType: 3 goods, 2 news, 1 image, anything
                            // else text.
                            if (msgType.equals("3")) {
                                alertDialogUtil.showMessage("商品推送成功");
                            } else if (msgType.equals("2")) {
                                alertDialogUtil.showMessage("资讯推送成功");
                            } else if (msgType.equals("1")) {
                                alertDialogUtil.showMessage("图片推送成功");
                            } else {
                                alertDialogUtil.showMessage("文本推送成功");
                            }
                        }
                    }, true, -1, reqData);
        } catch (Exception e) {
            e.printStackTrace();
            // Errors thrown while starting the upload show a generic system-error dialog.
            alertDialogUtil.showMessage("系统错误");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1047:
                switch (resultCode) {
                    case 2000:
                        loadingDialog.show(null, "加载中...");
                        loadGroups();
                        break;
                }
                break;
            case 1050:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // These fields must be set before sending, because sendMessage reads
                            // them.
                            msgType = data.getStringExtra("msgType");
                            msgContent = data.getStringExtra("msgContent");
                            msgObj = data.getStringExtra("obj");
                            // A non-empty "Uri" extra means an image message; otherwise no file is
                            // passed.
                            if (!TextUtils.isEmpty(data.getStringExtra("Uri"))) {
                                sendMessageFromUri(Uri.parse(data.getStringExtra("Uri")));
                            } else {
                                sendMessage(null);
                            }
                        }
                        break;
                }
                break;
            case 1061:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            JSONObject fansobject = null;
                            // The returned fan is looked up again in groupList by UserId so the
                            // selection holds the list's own instance. If that UserId appears in
                            // several groups the last match wins, while the key still comes from
                            // the returned GroupById.
                            JSONObject item = ModelUtil.parseObject(data.getStringExtra("data"));
                            String UserId = ModelUtil.getStringByPath(item, "UserId");
                            String groupById = ModelUtil.getStringByPath(item, "GroupById");
                            for (int i = 0; i < groupList.length(); i++) {
                                JSONObject this_item = ModelUtil.getJSONObjectAt(groupList, i);
                                if (ModelUtil.getStringByPath(this_item, "GroupById").equals(ModelUtil.getStringByPath(item, "GroupById"))) {
                                    // The fan's group is expanded so the change is visible.
                                    expandableListView.expandGroup(i);
                                }
                                JSONArray this_arr = ModelUtil.getJSONArrayByPath(this_item, "FansGroupByList");
                                for (int j = 0; j < this_arr.length(); j++) {
                                    JSONObject this_set = ModelUtil.getJSONObjectAt(this_arr, j);
                                    if (UserId.equals(ModelUtil.getStringByPath(this_set, "UserId"))) {
                                        fansobject = this_set;
                                    }
                                }
                            }
                            // Same toggle as a child tap: added if absent, removed if present.
                            if (selectedMap.get(groupById) == null) {
                                List<JSONObject> list = new ArrayList<>();
                                list.add(fansobject);
                                selectedMap.put(groupById, list);
                            } else {
                                if (selectedMap.get(groupById).contains(fansobject)) {
                                    selectedMap.get(groupById).remove(fansobject);
                                } else {
                                    selectedMap.get(groupById).add(fansobject);
                                }
                            }
                            if (countSelectedFans() == fansTotal && selectedMap.keySet().size() == groupList.length()) {
                                selectAll = false;
                                selectIcon.setImageResource(R.drawable.check_1_b);
                            } else {
                                selectAll = true;
                                selectIcon.setImageResource(R.drawable.check_1_a);
                            }
                            adapter.setData(groupList, picDomain, selectedMap);
                            pushCount.setText(String.format("消息将分别发送给%s位粉丝", countSelectedFans()));
                        }
                        break;
                }
                break;
        }
        // Called after handling so the base class also sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the return button so it also returns 2001.
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // Focus and camera keys are consumed and do nothing.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
