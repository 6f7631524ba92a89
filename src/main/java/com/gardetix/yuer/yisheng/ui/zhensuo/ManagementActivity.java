/*
 * Shows a list of fan groups fetched from the server, with an add-group row above the list and an
 * ungrouped-count row below it. onCreate builds the list through initViews, then loadGroups
 * requests the groups and, on success, stores the returned array in groupList and hands it to the
 * adapter via refreshList. Tapping the add row or a group row opens AddNewGroupActivity with
 * request code 1048: type 2 for adding, or type 1 plus the row's GroupByID for editing. A 2000
 * result from that screen reloads the groups and can set groupChanged, which decides whether
 * leaving returns 2000 or 2001.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.MyFansGroupAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagementActivity extends BaseActivity {

    @BindView(R.id.returnBtn)
    ImageButton returnBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;

    private MyFansGroupAdapter adapter;
    private View headerView;
    private TextView notGroupCountTxt;

    /**
     * Last list received from the server; rows are looked up in it by list position minus header
     * count, and it starts empty so taps before the first load do nothing.
     */
    private JSONArray groupList = new JSONArray();
    /**
     * Set only when a child screen returns 2000 with a non-null Intent; read only when leaving, to
     * choose the result code.
     */
    private boolean groupChanged = false;
    /**
     * Passed as the last argument of every group request; true until the first successful load.
     */
    private boolean firstLoad = true;

    /**
     * Inflates the add-group row that initViews installs as the list header; it is kept in
     * headerView and hidden until refreshList runs, so it does not appear before data arrives.
     */
    private View createHeaderView(ViewGroup viewGroup) {
        View footerView = getLayoutInflater().inflate(R.layout.list_item_newgroup, viewGroup, false);

        LinearLayout addLayout = ButterKnife.findById(footerView, R.id.addLayout);
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ManagementActivity.this, AddNewGroupActivity.class);
                // Type 2 asks AddNewGroupActivity to add a group, while the row-tap path passes
                // type 1; both use request code 1048, which onActivityResult matches.
                intent.putExtra("type", 2);
                intent.putExtra("Title", "添加新分组");
                startActivityForResult(intent, 1048);
            }
        });

        headerView = footerView;
        headerView.setVisibility(View.GONE);
        return footerView;
    }

    /**
     * Inflates the ungrouped row used as the list footer and keeps its count view so a successful
     * load can fill it.
     */
    private View createFooterView(ViewGroup viewGroup) {
        View headerView = getLayoutInflater().inflate(R.layout.list_item_nogroup, viewGroup, false);

        this.notGroupCountTxt = ButterKnife.findById(headerView, R.id.fensiCountTxt);
        return headerView;
    }

    private void initViews() {
        titleTxt.setText("分组管理");

        returnBtn.setVisibility(View.VISIBLE);
        // The list stays hidden until the first successful load calls refreshList.
        listView.setVisibility(View.GONE);
        adapter = new MyFansGroupAdapter(this);
        // Header and footer are added before setAdapter because older Android versions reject
        // header views added after an adapter is set.
        listView.addHeaderView(createHeaderView(listView));
        listView.addFooterView(createFooterView(listView));

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include the header row, so with one header a tap on position 1 maps to
                // group 0; the header itself gives -1 and the footer gives groupList.length(), and
                // the range check rejects both.
                int clickIndex = position - listView.getHeaderViewsCount();
                if (groupList.length() > 0 && clickIndex >= 0 && clickIndex < groupList.length()) {
                    Intent intent = new Intent();
                    intent.setClass(ManagementActivity.this, AddNewGroupActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("Title", "编辑");
                    // The edit screen receives the tapped group's GroupByID, read from that
                    // group's JSON object.
                    intent.putExtra("GroupByID", ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(groupList, clickIndex),"GroupByID"));
                    startActivityForResult(intent, 1048);
                }
            }
        });
    }

    /**
     * 更新列表
     */
    private void refreshList() {
        // Reveals the add row and the list, then gives the adapter the current array; called only
        // from a successful load.
        headerView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        adapter.setGroups(this.groupList);
    }

    /**
     * 加载分组
     */
    private void loadGroups() {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.addParam("GroupType", "2");
        httpUtil.requestParams(this, getClass().getName(), Config.URL.fansGroupByListUrl, paramModel, new HttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onError(int statusCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject object) {
                firstLoad = false;
                hideLoadingView();

                // Replaces the whole array, so a reload after an edit shows the server's current
                // list instead of merging with the old one.
                groupList = ModelUtil.getJSONArrayByPath(object, "FansGroupByList");
                // The count fills the %s placeholder; for example, NotGroupCount 7 yields the
                // label followed by 7.
                notGroupCountTxt.setText(String.format("未分组人数%s", ModelUtil.getIntByPath(object, "NotGroupCount")));
                refreshList();
            }
        }, firstLoad);
    }


    @Override
    protected void reload() {
        // Shows the loading dialog, then repeats the same request that onCreate makes.
        this.loadingDialog.show(null, "加载中...");
        loadGroups();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.title_bar, R.layout.activity_management);
        UIHelper.createDefaultSystemBarTintManager(this);

        // initViews must run before loadGroups, because the success path writes to
        // notGroupCountTxt and headerView, which initViews creates.
        initViews();
        this.loadingDialog.show(null, "加载中...");
        loadGroups();
    }

    @OnClick({R.id.returnBtn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.returnBtn:
                // 2000 tells the caller that groups changed here; otherwise 2001 is returned.
                if(this.groupChanged){
                    setResult(2000);
                }else{
                    setResult(2001);
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the return button, so both ways out set the same result code.
                this.returnBtn.performClick();
                break;
            // Focus and camera keys are consumed and ignored; every other key falls through to the
            // default handling.
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1048:
                switch (resultCode) {
                    case 2000:
                        // Reloads on any 2000 result, but shows the message and sets groupChanged
                        // only when an Intent came back.
                        this.loadGroups();
                        if (data != null) {
                            String resultMsg = data.getStringExtra("msg");
                            alertDialogUtil.showMessage(resultMsg);
                            this.groupChanged = true;
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
