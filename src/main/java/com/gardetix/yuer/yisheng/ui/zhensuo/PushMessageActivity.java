/*
 * Lets a doctor pick fan groups and push one message to all of them. onCreate builds the list with
 * a count footer and requests the group list; refreshView then shows the groups or an empty
 * notice. Taps on rows and on the select-all bar change selectedGroups, which is keyed by
 * GroupByID, and each change updates the adapter and the fan total. The next bar opens a picker
 * for request 1050. A result of 2000 stores the message fields and calls sendPush, which uploads
 * the joined group IDs and an optional image file.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.PushMessageAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.wode.PushFloatinglayerActivity;
import com.gardetix.yuer.yisheng.utils.BitmapUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushMessageActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.select_icon)
    ImageView selectIcon;

    @BindView(R.id.button_layout)
    LinearLayout bottonLayout;

    @BindView(R.id.nodata_text)
    TextView noDataTxt;

    /**
     * Comes from the list footer built in createFooterView, so it is set only after initListView
     * has run.
     */
    private TextView countTxt;

    private JSONArray groupList = new JSONArray();
    /**
     * Holds the chosen groups, keyed by GroupByID, and is kept across reloads. Counts and ID joins
     * walk groupList, so entries missing from the current list are skipped there.
     */
    private Map<String, JSONObject> selectedGroups = new HashMap<>();
    private PushMessageAdapter listAdapter;
    private BitmapUtil bitmapUtil;
    /**
     * When true, the next press of the select-all bar adds every group; when false, it clears the
     * selection.
     */
    private boolean allSelected = true;
    /**
     * msgType, msgContent and msgObject hold the extras from the last picker result and are read
     * again in the upload callback.
     */
    private String msgType;
    private String msgContent;
    private String msgObject;
    /**
     * Passed to each group request and cleared after the first successful response.
     */
    private boolean firstLoad = true;

    private View createFooterView(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.layout_pushmessage_footer, parent, false);
        countTxt = ButterKnife.findById(view, R.id.count_text);
        return view;
    }

    private void initListView() {
        titleTxt.setText("发送消息");
        returnBtn.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        // The row listener reads the group JSON from the clicked view's tag and toggles it in or
        // out of the selection by GroupByID.
        listAdapter = new PushMessageAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject group = (JSONObject) v.getTag();
                String groupByID = ModelUtil.getStringByPath(group, "GroupByID");
                if (selectedGroups.containsKey(groupByID)) {
                    selectedGroups.remove(groupByID);
                } else {
                    selectedGroups.put(groupByID, group);
                }

                // Keeps the select-all bar in step with manual taps: once every listed group is
                // chosen, the next bar press clears the selection.
                if (selectedGroups.size() == groupList.length()) {
                    allSelected = false;
                    selectIcon.setImageResource(R.drawable.icon_22);
                } else {
                    allSelected = true;
                    selectIcon.setImageResource(R.drawable.icon_21);
                }

                listAdapter.setGroups(groupList, selectedGroups);
                countTxt.setText(String.format("消息将分别发送给%s位粉丝", countSelectedFans()));
            }
        });
        // The footer is added before setAdapter because older ListView versions reject footers
        // added afterwards. Building it also sets countTxt, which the listeners and refreshView
        // write to.
        listView.addFooterView(createFooterView(listView));
        listView.setAdapter(listAdapter);
    }

    public void sendPushWithUri(Uri uri) {
        // Turns the picked image URI into a file path through BitmapUtil, which onCreate creates.
        sendPush(new File(bitmapUtil.getPathFromUri(this, uri)));
    }

    /**
     * 发送信息
     */
    private void sendPush(File imageFile) {
        // The request body carries the doctor ID from the saved user info, the comma-joined group
        // IDs, optional extra data, the content and the type.
        JSONObject jo = new JSONObject();
        ModelUtil.put(jo, "DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID"));
        ModelUtil.put(jo, "GroupByIDs", joinSelectedGroupIds());

        if (!TextUtils.isEmpty(msgObject)) {
            ModelUtil.put(jo, "data", ModelUtil.parseObject(msgObject));
        }
        // For types 3 and 2 the content string is parsed into a JSON object. For other types it is
        // sent as plain text.
        if (msgType.equals("3") || msgType.equals("2")) {
            ModelUtil.put(jo, "MsgContent", ModelUtil.parseObject(msgContent));
        } else {
            ModelUtil.put(jo, "MsgContent", msgContent);
        }
        ModelUtil.put(jo, "MsgType", msgType);
        try {
            loadingDialog.show(null, "推送中...");
            // imageFile is null when no image URI came back, so the same upload call also handles
            // text-only pushes.
            httpUtil.uploadFile(this, getClass().getName(), Config.URL.PUSH_MESSAGE,
                    imageFile, new HttpResponseHandler() {
                        @Override
                        public void onError(int i) {
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(JSONObject o) {
                            // The success toast depends on the type: 3, 2 and 1 each get their own
                            // message, and any other type gets the text message.
                            if (msgType.equals("3")) {
                                toastUtil.showToast("商品推送成功");
                            } else if (msgType.equals("2")) {
                                toastUtil.showToast("资讯推送成功");
                            } else if (msgType.equals("1")) {
                                toastUtil.showToast("图片推送成功");
                            } else {
                                toastUtil.showToast("文本推送成功");
                            }
                        }
                    }, true, -1, jo);
        } catch (Exception e) {
            // Any exception thrown while starting the upload is logged, and a generic error toast
            // is shown.
            e.printStackTrace();
            toastUtil.showToast("系统错误");
        }
    }

    @OnClick({R.id.return_btn, R.id.button_layout, R.id.next_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                // Both the return button and the back key, through onKeyDown, reach this point and
                // finish with result code 2001.
                setResult(2001);
                finish();
                break;
            case R.id.button_layout:
                // Select-all adds only the groups not yet chosen, so entries already present stay
                // unchanged.
                if (allSelected) {
                    allSelected = false;
                    selectIcon.setImageResource(R.drawable.icon_22);
                    JSONObject group;
                    String groupByID;
                    for (int i = 0; i < groupList.length(); i++) {
                        group = ModelUtil.getJSONObjectAt(groupList, i);
                        groupByID = ModelUtil.getStringByPath(group, "GroupByID");
                        if (!selectedGroups.containsKey(groupByID)) {
                            selectedGroups.put(ModelUtil.getStringByPath(group, "GroupByID"), group);
                        }
                    }
                } else {
                    allSelected = true;
                    selectIcon.setImageResource(R.drawable.icon_21);
                    selectedGroups.clear();
                }

                listAdapter.setGroups(groupList, selectedGroups);
                // The footer shows the summed FansCount of the selection. For example, groups with
                // 5 and 3 fans give 8.
                countTxt.setText(String.format("消息将分别发送给%s位粉丝", countSelectedFans()));

                break;
            case R.id.next_layout:
                // The picker opens only when at least one group is chosen. This also makes sure
                // joinSelectedGroupIds has an ID to join when sendPush runs.
                if (selectedGroups.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, PushFloatinglayerActivity.class);
                    startActivityForResult(intent, 1050);
                    overridePendingTransition(0, R.anim.activity_no);
                } else {
                    toastUtil.showToast("请选择分组");
                }
                break;
        }
    }

    /*
    取得选好的推送内容后发送
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A push is sent only for request 1050 with result 2000 and non-null data. Every path
        // still calls the superclass handler.
        switch (requestCode) {
            case 1050:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            msgType = data.getStringExtra("msgType");
                            msgContent = data.getStringExtra("msgContent");
                            msgObject = data.getStringExtra("obj");

                            // A non-empty "Uri" extra means an image push, which sends the file
                            // behind that URI. Otherwise the push goes out with no file.
                            String uriText = data.getStringExtra("Uri");
                            if (!TextUtils.isEmpty(uriText)) {
                                Uri uri = Uri.parse(data.getStringExtra("Uri"));
                                sendPushWithUri(uri);
                            } else {
                                sendPush((File) null);
                            }
                        }
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void refreshView() {
        // With at least one group, the list and bottom bar are shown and redrawn. Otherwise both
        // are hidden and the no-fans text is shown.
        if (groupList != null && groupList.length() > 0) {
            listView.setVisibility(View.VISIBLE);
            bottonLayout.setVisibility(View.VISIBLE);
            noDataTxt.setVisibility(View.GONE);
            listAdapter.setGroups(groupList, selectedGroups);
            countTxt.setText(String.format("消息将分别发送给%s位粉丝", countSelectedFans()));
        } else {
            listView.setVisibility(View.GONE);
            bottonLayout.setVisibility(View.GONE);
            noDataTxt.setVisibility(View.VISIBLE);
            noDataTxt.setText("( >﹏<。) \n暂无粉丝");
        }
    }

    /**
     * Sums FansCount from the stored JSON of each selected group, checked in groupList order.
     */
    private int countSelectedFans() {
        int count = 0;
        JSONObject group;
        String groupByID;
        for (int i = 0; i < groupList.length(); i++) {
            group = ModelUtil.getJSONObjectAt(groupList, i);
            groupByID = ModelUtil.getStringByPath(group, "GroupByID");
            if (selectedGroups.containsKey(groupByID)) {
                count += ModelUtil.getIntByPath(selectedGroups.get(groupByID), "FansCount");
            }
        }
        return count;
    }

    /**
     * Builds the IDs in list order, each followed by a comma, then cuts off the last comma. For
     * example, A and B give "A,B," and then "A,B". It needs at least one match.
     */
    private String joinSelectedGroupIds() {
        String groups = "";
        JSONObject group;
        String groupByID;
        for (int i = 0; i < groupList.length(); i++) {
            group = ModelUtil.getJSONObjectAt(groupList, i);
            groupByID = ModelUtil.getStringByPath(group, "GroupByID");
            if (selectedGroups.containsKey(groupByID)) {
                groups += ModelUtil.getStringByPath(selectedGroups.get(groupByID), "GroupByID");
                groups += ",";
            }
        }
        return groups.substring(0, groups.length() - 1);
    }

    private void loadGroups() {
        HttpParamModel param = new HttpParamModel();
        param.addParam("GroupType", "3");
        httpUtil.requestParams(this, getClass().getName(), Config.URL.FANS_GROUP_LIST, param, new HttpResponseHandler() {
            @Override
            public void onSuccess(Object result, int requestCode) {
                showLoadingView();
            }
            @Override
            public void onError(int i) {
                loadingDialog.dismiss();
            }
            @Override
            public void onSuccess(JSONObject o) {
                // A null response leaves groupList and the view unchanged. Otherwise the new array
                // replaces groupList and the screen is redrawn.
                firstLoad = false;
                hideLoadingView();
                if (o != null) {
                    groupList = ModelUtil.getJSONArrayByPath(o, "FansGroupByList");
                    refreshView();
                }
            }
        }, firstLoad);
    }

    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadGroups();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.layout_topbar, R.layout.activity_pushmessage);
        UIHelper.createDefaultSystemBarTintManager(this);
        // BitmapUtil must exist before sendPushWithUri resolves an image path. initListView must
        // run before loadGroups, because refreshView writes to the adapter and countTxt.
        bitmapUtil = new BitmapUtil();
        initListView();
        loadingDialog.show(null, "加载中...");
        loadGroups();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button's click so that it also sets the result. Focus and
        // camera keys are used up and do nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
