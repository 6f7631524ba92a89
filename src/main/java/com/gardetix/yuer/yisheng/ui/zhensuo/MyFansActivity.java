/*
 * Shows the fan list fetched from the server as letter groups in an ExpandableListView, with a
 * SideBar of those letters for jumping to a group. onCreate measures the display, wires the
 * listeners in initViews, then calls loadFans. Its success handler stores the FansList array and
 * PicDomain, maps each group's Letter to its index, feeds the side bar and the adapter, and
 * expands every group. A child tap reads fansArray by group and child position to open that fan's
 * detail screen. Coming back from the management screen with result 2000 reloads the list, and
 * leaving finishes with result 2001.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.MyFansAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.sidebar.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses httpUtil, loadingDialog, showLoadingView and hideLoadingView, which this class does not
 * declare, so they come from BaseActivity.
 */
public class MyFansActivity extends BaseActivity{

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.fans_list)
    ExpandableListView fansList;
    @BindView(R.id.fans_sideBar)
    SideBar fansSideBar;
    @BindView(R.id.fans_nodata_txt)
    TextView fansNodataTxt;
    @BindView(R.id.header_layout)
    LinearLayout headerLayout;

    /**
     * Each element is one letter group holding a Letter string and a FansUserList array. Each
     * successful load replaces the whole array, and it starts empty so listeners see zero groups
     * before the first response.
     */
    private JSONArray fansArray=new JSONArray();
    /**
     * Handed to the adapter together with fansArray so fan entries can be built from it.
     */
    private String picDomain;

    /**
     * Filled in onCreate before loadFans runs, so it is ready when the side bar receives its
     * letters.
     */
    private DisplayMetrics displayMetrics;

    /**
     * Only this request code paired with REQUEST_RESULT_FOR_TO_MANAGEMENT makes onActivityResult
     * reload the list.
     */
    private static final int REQUEST_CODE_FOR_TO_MANAGEMENT = 1047;
    private static final int REQUEST_RESULT_FOR_TO_MANAGEMENT = 2000;

    /**
     * Passed as the last argument of every requestParams call and cleared after the first success,
     * so a reload after the management screen passes false.
     */
    private boolean firstLoad=true;

    /**
     * Maps a group's Letter to its group index. Entries are added on each load and never removed,
     * so letters from an earlier response stay in the map.
     */
    private Map<String,Integer> letterIndexMap=new HashMap<>();
    private MyFansAdapter adapter;
    private void initViews(){
        titleTxt.setText("我的粉丝");
        returnBtn.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.GONE);
        // No arrow is drawn because every group is expanded after loading and taps never collapse
        // it.
        fansList.setGroupIndicator(null);
        adapter=new MyFansAdapter(this);
        fansList.setAdapter(adapter);

        // groups cannot be collapsed by tapping
        fansList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true marks the tap as handled, so the list skips its default expand or
                // collapse.
                return true;
            }
        });

        fansList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

                // The group position picks the letter group and the child position picks the fan
                // inside its FansUserList. This works because the adapter was given this same
                // fansArray.
                JSONObject objOneLetterModel= ModelUtil.getJSONObjectAt(fansArray,i);
                JSONArray listArray=ModelUtil.getJSONArrayByPath(objOneLetterModel,"FansUserList");

                JSONObject objFans=ModelUtil.getJSONObjectAt(listArray,i1);
                Intent intent=new Intent();
                intent.putExtra("UserId",ModelUtil.getStringByPath(objFans,"UserId"));
                intent.setClass(MyFansActivity.this,FansDetailActivity.class);
                startActivity(intent);
                // Returning false leaves the click unhandled as far as the list is concerned,
                // after the detail screen has already been started.
                return false;
            }
        });

        fansSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters the side bar offers that no group uses have no entry and are ignored.
                Integer index = letterIndexMap.get(s);
                if (index != null) {

                    // Because the map keeps entries from earlier loads, an index can be past the
                    // current group count; such indices take this branch instead of being used
                    // directly.
                    if(index>=fansArray.length()){
                        fansList.setSelectedGroup(fansArray.length());
                    }else{
                        fansList.setSelectedGroup(index);
                    }
                }
            }
        });
    }

    private void loadFans(){
        HttpParamModel paramModel=new HttpParamModel();
        // The request carries no parameters. The class name is passed as a tag, and the handler's
        // three callbacks drive the loading view and the list.
        httpUtil.requestParams(this, this.getClass().getName(), Config.URL.fansListUrl, paramModel, new HttpResponseHandler() {

            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onError(int statusCode) {
                // On failure only the dialog is dismissed; fansArray and the list keep their
                // previous contents.
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject responseString) {
                // The header stays hidden from initViews until the first response arrives.
                headerLayout.setVisibility(View.VISIBLE);
                fansArray=ModelUtil.getJSONArrayByPath(responseString,"FansList");
                picDomain=ModelUtil.getStringByPath(responseString,"PicDomain");
                firstLoad=false;
                hideLoadingView();

                if(fansArray.length()>0){
                    fansList.setVisibility(View.VISIBLE);
                    fansSideBar.setVisibility(View.VISIBLE);

                    List<String> stringList=new ArrayList<>();

                    for(int i=0;i<fansArray.length();i++){
                        // Groups are collapsed before the adapter gets new data and re-expanded
                        // after it. For example, with 3 groups, groups 0 to 2 are collapsed,
                        // setData runs, then groups 0 to 2 are expanded.
                        fansList.collapseGroup(i);

                        JSONObject objOneLetterModel= ModelUtil.getJSONObjectAt(fansArray,i);
                        String letter=ModelUtil.getStringByPath(objOneLetterModel,"Letter");
                        // For a response with groups A and C, this gives A to 0 and C to 1, and
                        // the side bar gets the list [A, C].
                        letterIndexMap.put(letter,i);
                        stringList.add(letter);
                    }

                    // The side bar receives only the letters present, in the order the server sent
                    // them.
                    fansSideBar.setDatas(stringList,displayMetrics);

                    adapter.setData(fansArray,picDomain);

                    for(int i=0;i<fansArray.length();i++){
                        fansList.expandGroup(i);
                    }

                }else{
                    // With an empty response, the list and side bar visibility are left as they
                    // were, and only the no-data text is shown.
                    fansNodataTxt.setVisibility(View.VISIBLE);
                    fansNodataTxt.setText("( >﹏<。) \n暂无粉丝");
                }
            }
        },firstLoad);
    }

    @Override
    protected void reload() {
        // Same sequence as the first load in onCreate: show the dialog, then request.
        loadingDialog.show(null, "加载中...");
        loadFans();
    }

    @OnClick({R.id.return_btn,R.id.management_btn,R.id.send_msg_btn,R.id.find_list_btn})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.return_btn:
                // Result 2001 tells the calling screen this one was closed by the user.
                setResult(2001);
                finish();
                break;
            case R.id.management_btn:
                Intent intentManagement=new Intent();
                intentManagement.setClass(MyFansActivity.this, ManagementActivity.class);
                // ManagementActivity is started for a result so onActivityResult can reload the
                // list when it returns 2000.
                startActivityForResult(intentManagement,REQUEST_CODE_FOR_TO_MANAGEMENT);
                break;
            case R.id.send_msg_btn:
                Intent intentFansMsg = new Intent(this, FansSendMsgActivity.class);
                // Type 1 is the only extra passed to the message screen.
                intentFansMsg.putExtra("Type",1);
                startActivity(intentFansMsg);
                break;
            case R.id.find_list_btn:
                startActivity(new Intent(MyFansActivity.this,FansFindListActivityList.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296396, 2131296309);
        UIHelper.createDefaultSystemBarTintManager(this);
        // Must run before loadFans, because the success handler hands displayMetrics to the side
        // bar.
        displayMetrics =new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        initViews();

        loadingDialog.show(null, "加载中...");
        loadFans();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_FOR_TO_MANAGEMENT:
                switch (resultCode) {
                    case REQUEST_RESULT_FOR_TO_MANAGEMENT:
                        // Reloads without showing the dialog; firstLoad is already false by now,
                        // so this request passes false.
                        loadFans();
                        break;
                }
                break;
        }
        // super still receives every result, including those not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // focus and camera keys are swallowed
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the return button, so it sets result 2001 and finishes exactly
                // like a tap on that button.
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
                return true;
            case KeyEvent.KEYCODE_CAMERA:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
