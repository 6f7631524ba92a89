/*
 * Screen for creating a fan group or editing an existing one, with a name field, a grid of member
 * avatars and buttons to save, delete and go back. When the "type" extra is 1 it loads the group's
 * name and members from the server on create; otherwise it starts with an empty grid. The members
 * are kept in selectedUsers. Results from WodeFansActivityList change that list: request 1059
 * merges added users and request 1060 replaces the list. saveGroup sends the members as
 * comma-joined UserIDs. A successful save or delete finishes with result 2000 and a message, while
 * going back returns 2000 only if a picker changed the members, and 2001 otherwise.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.AddGroupAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.wode.WodeFansActivityList;
import com.gardetix.yuer.yisheng.utils.AlertDialogUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddNewGroupActivity extends BaseActivity {

    private String groupId;
    private String title;
    private int screenWidth;
    /**
     * Read from the "type" extra with a default of 1, so an intent without that extra opens in
     * edit mode.
     */
    private int type;//1-修改,其他-新增
    /**
     * Passed as the last argument of the member-list request and cleared after the first
     * successful load.
     */
    private boolean loadPending = true;
    /**
     * Image URL prefix handed to the adapter; it starts as the configured base URL plus a slash
     * and is replaced by the server's PicDomain after loading.
     */
    private String picDomain = Config.getBaseUrl() + "/";
    private AddGroupAdapter adapter;

    /**
     * Current group members as JSON objects carrying a UserID; the grid, the save request and the
     * data passed to the add picker are all built from it.
     */
    private JSONArray selectedUsers = new JSONArray();
    /**
     * Set true whenever a picker returns 2000 with an intent; it decides the result code sent on
     * back.
     */
    private boolean dataChanged = false;//数据是否修改

    /**
     * Makes the grid visible, adds the action tiles, splits the items four per row for the
     * adapter, then sets the list height from its children using the screen width. For example, 5
     * members in edit mode give 7 items before splitting.
     */
    private void showList(JSONArray jsonArray) {
        scrollView.setVisibility(View.VISIBLE);
        JSONArray temp = buildListData(jsonArray);
        temp = ModelUtil.splitRows(temp, 4);
        adapter.setData(temp, picDomain);
        UIHelper.setListViewHeightByChildren(listView, screenWidth);
    }

    /**
     * Works on an array rebuilt from the input's JSON text and appends action tiles to it. The
     * Type -100 tile is always added. The Type -200 tile is added only in edit mode and only when
     * selectedUsers, not the argument, is non-empty.
     */
    private JSONArray buildListData(JSONArray oldPlData) {
        JSONArray userItemList = ModelUtil.parseArray(oldPlData.toString());
        JSONObject tempJson2 = new JSONObject();
        ModelUtil.put(tempJson2, "Type", -100);
        ModelUtil.put(tempJson2, "Img", 2131099733);
        userItemList.put(tempJson2);
        //添加删除图标
        if (type == 1 && selectedUsers.length() > 0) {
            JSONObject tempJson3 = new JSONObject();
            ModelUtil.put(tempJson3, "Type", -200);
            ModelUtil.put(tempJson3, "Img", 2131099770);
            userItemList.put(tempJson3);
        }
        return userItemList;
    }

    @BindView(R.id.returnBtn)
    ImageButton returnBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.del_btn)
    Button delBtn;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.clearBtn)
    ImageButton clearBtn;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Must run before showList or loadGroup, because both use the adapter and screenWidth set
     * here.
     */
    private void initViews() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        returnBtn.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        titleTxt.setText(title);

        // The delete button exists only in edit mode, since a new group has nothing on the server
        // to delete.
        if (type == 1) {
            delBtn.setVisibility(View.VISIBLE);
            delBtn.setText("删除组");
        } else {
            delBtn.setVisibility(View.GONE);
            delBtn.setText("");
        }

        // The first listener opens the fan picker for adding with request 1059. It refuses to open
        // until a name is typed, and passes the group id, the name, the current members as JSON
        // text and GroupBtn 1. The second opens the picker for removal with request 1060 and
        // GroupBtn 2, and does not check the name.
        adapter = new AddGroupAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    alertDialogUtil.showMessage("请输入分组名称");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(AddNewGroupActivity.this, WodeFansActivityList.class);
                intent.putExtra("GroupByID", groupId);
                intent.putExtra("Title", "添加粉丝");
                intent.putExtra("selectData", selectedUsers.toString());
                intent.putExtra("GroupByName", edit.getText().toString());
                intent.putExtra("GroupBtn", 1);
                startActivityForResult(intent, 1059);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(AddNewGroupActivity.this, WodeFansActivityList.class);
                intent.putExtra("GroupByID", groupId);
                intent.putExtra("Title", "移除粉丝");
                intent.putExtra("GroupByName", edit.getText().toString());
                intent.putExtra("GroupBtn", 2);
                startActivityForResult(intent, 1060);
            }
        });
        listView.setAdapter(adapter);

        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            /**
             * 软键盘搜索监听
             */
            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                // Search, send, go and done all save the group and hide the keyboard; returning
                // false leaves the event unconsumed.
                if (arg1 == EditorInfo.IME_ACTION_SEARCH
                        || arg1 == EditorInfo.IME_ACTION_SEND
                        || arg1 == EditorInfo.IME_ACTION_GO
                        || arg1 == EditorInfo.IME_ACTION_DONE) {
                    saveGroup();
                    UIHelper.hideSoftInput(AddNewGroupActivity.this, edit.getApplicationWindowToken());
                }
                return false;
            }
        });


        edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The clear button is visible only while the field holds text.
                if (!TextUtils.isEmpty(edit.getText().toString())) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the group by GroupByID. On success it replaces picDomain, selectedUsers and the name
     * field, then redraws. On error it only dismisses the loading dialog, so the grid stays
     * hidden.
     */
    private void loadGroup() {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.addParam("GroupByID", groupId);
        httpUtil.requestParams(AddNewGroupActivity.this,
                getClass().getName(),
                Config.URL.groupByMemberListUrl,
                paramModel, new HttpResponseHandler() {

                    @Override
                    public void onStart() {
                        showLoadingView();
                    }

                    @Override
                    public void onSuccess(JSONObject obj) {
                        loadPending = false;
                        hideLoadingView();
                        //返回成功
                        picDomain = ModelUtil.getStringByPath(obj, "PicDomain");
                        selectedUsers = ModelUtil.getJSONArrayByPath(obj, "UserItemList");
                        edit.setText(ModelUtil.getStringByPath(obj, "GroupName"));
                        showList(selectedUsers);
                    }

                    @Override
                    public void onError(int statusCode) {
                        loadingDialog.dismiss();
                    }
                }, loadPending);
    }

    /**
     * Only the confirm button leads to deleteGroup; cancel has no callback and simply closes the
     * dialog.
     */
    private void confirmDelete() {

        alertDialogUtil.showDialog2("提示",
                "是否确认删除此分组",
                "取消", null,
                "确定", new AlertDialogUtil.AlertDialogCallBack() {
                    @Override
                    public void onConfirm() {
                        deleteGroup();
                    }
                });
    }

    /**
     * On success it returns result 2000 with a message and closes; on error it dismisses the
     * dialog and stays on the screen.
     */
    private void deleteGroup() {
        loadingDialog.show(null, "删除中...");
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.addParam("GroupByID", groupId);

        httpUtil.requestParams(AddNewGroupActivity.this,
                getClass().getName(),
                Config.URL.delFansGroupByUrl,
                paramModel, new HttpResponseHandler() {

                    @Override
                    public void onError(int statusCode) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(JSONObject obj) {
                        //返回成功
                        Intent intent = new Intent();
                        intent.putExtra("msg", "删除分组成功");
                        setResult(2000, intent);
                        finish();
                    }
                });

    }

    /**
     * Rejects an empty name before any request. It then sends the member UserIDs joined by commas,
     * along with the name and groupId. For example, members 7 and 9 give "7,9", and no members
     * give an empty string.
     */
    public void saveGroup() {
        String groupName = edit.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            alertDialogUtil.showMessage("请输入分组名称");
            return;
        }
        loadingDialog.show(null, "保存中...");

        HttpParamModel paramModel = new HttpParamModel();

        String str = "";
        for (int i = 0; i < selectedUsers.length(); i++) {
            JSONObject jsonObj = ModelUtil.getJSONObjectAt(selectedUsers, i);
            str += ModelUtil.getStringByPath(jsonObj, "UserID");
            // A comma follows every id except the last.
            if (selectedUsers.length() - 1 != i)
                str += ",";
        }
        paramModel.addParam("UserId", str);
        paramModel.addParam("GroupByName", groupName);
        paramModel.addParam("GroupById", groupId);

        httpUtil.requestParams(AddNewGroupActivity.this,
                getClass().getName(),
                Config.URL.addFansGroupUrl,
                paramModel, new HttpResponseHandler() {

                    @Override
                    public void onError(int statusCode) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(JSONObject obj) {
                        //返回成功
                        Intent intent = new Intent();
                        // The success message depends on whether the screen was opened in edit or
                        // add mode.
                        if (type == 1) {
                            intent.putExtra("msg", "分组修改成功");
                        } else {
                            intent.putExtra("msg", "分组添加成功");
                        }
                        setResult(2000, intent);
                        finish();
                    }
                });

    }

    @OnClick({R.id.returnBtn, R.id.del_btn, R.id.save_btn, R.id.clearBtn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.returnBtn:
                // Back reports 2000 when a picker changed the members, so the caller can refresh,
                // and 2001 when nothing changed.
                if (!dataChanged)
                    setResult(2001);
                else
                    setResult(2000);
                finish();
                break;
            case R.id.del_btn:
                confirmDelete();
                break;
            case R.id.save_btn:
                saveGroup();
                break;
            case R.id.clearBtn:
                edit.setText("");
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only result 2000 with a non-null intent changes state. dataChanged is set even if the
        // returned data does not parse, and groupId is then taken from the result's GroupByID
        // extra for later saves and deletes.
        switch (requestCode) {
            case 1059:
                switch (resultCode) {
                    //保存成功
                    case 2000:
                        if (intent != null) {
                            dataChanged = true;
                            String jsonText = intent.getStringExtra("data");
                            JSONArray jsonArray = ModelUtil.parseArray(jsonText);
                            if (jsonArray != null) {
                                //去重
                                List<String> oldIds = new ArrayList<String>();
                                for (int i = 0; i < selectedUsers.length(); i++) {
                                    JSONObject jsonObj = ModelUtil.getJSONObjectAt(selectedUsers, i);
                                    oldIds.add(ModelUtil.getStringByPath(jsonObj, "UserID"));
                                }

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObj = ModelUtil.getJSONObjectAt(jsonArray, i);

                                    if (!oldIds.contains(ModelUtil.getStringByPath(jsonObj, "UserID")))
                                        selectedUsers.put(jsonObj);
                                }

                                showList(selectedUsers);
                            }
                            groupId = intent.getStringExtra("GroupByID");
                        }
                        super.onActivityResult(requestCode, resultCode, intent);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, intent);
                        break;
                }
                break;
            // The removal picker returns the full remaining list, so it replaces selectedUsers
            // instead of being merged.
            case 1060:
                switch (resultCode) {
                    //保存成功
                    case 2000:
                        if (intent != null) {
                            dataChanged = true;
                            String jsonText = intent.getStringExtra("data");
                            JSONArray jsonArray = ModelUtil.parseArray(jsonText);
                            if (jsonArray != null) {
                                selectedUsers = jsonArray;
                                showList(selectedUsers);
                            }
                            groupId = intent.getStringExtra("GroupByID");
                        }
                        super.onActivityResult(requestCode, resultCode, intent);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, intent);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296396, 2131296284);
        UIHelper.createDefaultSystemBarTintManager(this);

        // The extras are read before initViews, because initViews uses title and type.
        title = getIntent().getStringExtra("Title");
        type = getIntent().getIntExtra("type", 1);
        groupId = getIntent().getStringExtra("GroupByID");

        initViews();

        // Edit mode shows the loading dialog and requests the group. Add mode draws a grid that
        // holds only the -100 tile.
        if (type == 1) {
            loadingDialog.show(null, "加载中...");
            loadGroup();
        } else {
            showList(new JSONArray());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes through the return button's click, so the 2000/2001 result logic
            // lives in one place. Focus and camera keys are consumed without action.
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 拦截对焦键和拍照键
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
