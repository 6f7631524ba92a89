/*
 * Lets a doctor view, toggle and submit availability time slots, day by day, for one clinic
 * address. onCreate builds the list and its header, then getDatas posts a load request; initData
 * takes the address from the response, and updateData stores the selected date and the per-day
 * slot lists in timeDatas before calling getTimeDatas. getTimeDatas regroups the chosen day's
 * slots into rows of four for the adapter and redraws a seven-day strip that shows one of two
 * weeks. The click handlers share nowDate, dateType, timeDatas, datas and addressModel. submit
 * sends, for every day, each slot whose state is 1 or 2.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.adapter.MenzhenTimeGuanliAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.LunarCalendar;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门诊时间管理
 */

public class MenzhenTimeGuanliActivity extends BaseActivity {


    /**
     * These four views are injected by ButterKnife.bind in onCreate, so they are null until that
     * call; initUi, which uses them, runs after it.
     */
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.listview)
    PullToRefreshListView pullListView;

    /**
     * Found inside the list header by getHeaderView, so it stays null until initUi has built the
     * header; onCreate hides it only after initUi has run.
     */
    private TextView noDataMsg;

    /**
     * Takes the four-column rows in datas through notifyDataSetChanged(datas) each time
     * getTimeDatas rebuilds them.
     */
    private MenzhenTimeGuanliAdapter adapter;
    /**
     * Rows for the selected day, each a JSONObject holding up to four slot objects under model1 to
     * model4; the row listeners index it by the position stored in the clicked view's tag.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Last response of the load or address request; updateData reads NowDate and DoctorLdleTimeR
     * from it.
     */
    private JSONObject model;//信息集合
    /**
     * Current clinic address; null until a request succeeds. Pull-to-refresh uses it to choose
     * between a full reload and an address reload, and submit sends its AddressID.
     */
    private JSONObject addressModel;//显示的地址对象
    /**
     * Day entries, each with a Date and a DoctorLdleR slot array; indexes 0 to 6 fill the first
     * week of the strip and 7 to 13 the second.
     */
    private JSONArray timeDatas = new JSONArray();//时间选择集合

    private TextView addressTxt;
    private TextView dateTxt;//当前时间
    private TextView weekBtn;
    private LinearLayout dateLayout1,dateLayout2,dateLayout3,dateLayout4,dateLayout5,dateLayout6,dateLayout7;

    /**
     * Date value of the selected day. It is matched against each entry's Date by exact equality,
     * both to find that day's slots and to mark its cell.
     */
    private long nowDate;
    /**
     * Selects the offset into timeDatas for the strip: 0 when it is 1 and 7 otherwise.
     */
    private int dateType = 1;// 1:本周  2:下周

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menzhen_time_guanli);
        ButterKnife.bind(this);
        UIHelper.createDefaultSystemBarTintManager(this);

        initUi();


        // The list, the empty message and the submit button stay hidden until updateData gets a
        // non-null response; it then shows the list and the button, and getTimeDatas sets the
        // empty message.
        pullListView.setVisibility(View.GONE);
        noDataMsg.setVisibility(View.GONE);
        submitBtn.setVisibility(View.GONE);
        loadingDialog.show(null,"加载中...");
        getDatas();

    }

    /**
     * The back key also reaches this handler through returnBtn.performClick in onKeyDown, and a
     * successful submit reaches it through its dialog, so every exit sets result code 2001 before
     * finishing.
     */
    @OnClick({R.id.title_return_btn,R.id.submit_btn})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.title_return_btn:// 返回
                setResult(2001);
                finish();
                break;
            case R.id.submit_btn://提交
                submit();
                break;
        }
    }

    // 界面初始化
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("接诊时间");

        ListView listView = pullListView.getRefreshableView();
        // One listener per column of a row. Each casts the clicked view's tag to int and uses it
        // as the row index in datas, so the tag must hold an Integer position. The listener then
        // toggles the slot under its column's key.
        adapter = new MenzhenTimeGuanliAdapter(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            int position = (int)v.getTag();
                            JSONObject object = ModelUtil.getJSONObjectByPath(ModelUtil.getJSONObjectAt(datas,position),"model1");
                            int state = ModelUtil.getIntByPath(object,"LdleState");
                            // Only states 0 and 1 flip (0 becomes 1, 1 becomes 0). Any other
                            // value, such as 2, is left unchanged and causes no redraw. After a
                            // flip, getTimeDatas(nowDate) rebuilds the same day's rows so the
                            // adapter shows the new state.
                            if (state == 0 || state == 1){
                                if (state == 0){
                                    object.put("LdleState",1);
                                }else if (state == 1){
                                    object.put("LdleState",0);
                                }
                                getTimeDatas(nowDate);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int position = (int)v.getTag();
                            // Same toggle as the first column, applied to the row's model2 slot,
                            // which is index position*4+1 in the day's slot list.
                            JSONObject object = ModelUtil.getJSONObjectByPath(ModelUtil.getJSONObjectAt(datas,position),"model2");
                            int state = ModelUtil.getIntByPath(object,"LdleState");
                            if (state == 0 || state == 1){
                                if (state == 0){
                                    object.put("LdleState",1);
                                }else if (state == 1){
                                    object.put("LdleState",0);
                                }
                                getTimeDatas(nowDate);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int position = (int)v.getTag();
                            // Same toggle, applied to model3, the slot at index position*4+2.
                            JSONObject object = ModelUtil.getJSONObjectByPath(ModelUtil.getJSONObjectAt(datas,position),"model3");
                            int state = ModelUtil.getIntByPath(object,"LdleState");
                            if (state == 0 || state == 1){
                                if (state == 0){
                                    object.put("LdleState",1);
                                }else if (state == 1){
                                    object.put("LdleState",0);
                                }
                                getTimeDatas(nowDate);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            int position = (int)v.getTag();
                            // Same toggle, applied to model4, the slot at index position*4+3.
                            JSONObject object = ModelUtil.getJSONObjectByPath(ModelUtil.getJSONObjectAt(datas,position),"model4");
                            int state = ModelUtil.getIntByPath(object,"LdleState");
                            if (state == 0 || state == 1){
                                if (state == 0){
                                    object.put("LdleState",1);
                                }else if (state == 1){
                                    object.put("LdleState",0);
                                }
                                getTimeDatas(nowDate);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        listView.addHeaderView(getHeaderView());
        listView.setAdapter(adapter);

        // A pull resets the strip to the first week. It repeats the full load while no address is
        // known and otherwise reloads the schedule for the current address.
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                dateType = 1;
                if (addressModel == null) {
                    getDatas();
                } else {
                    getAddressDatas(addressModel);
                }
            }
        });

    }

    // 查询当前
    private void getDatas(){
        // Sends the token and doctor ID read from stored user info. On success it stores the whole
        // response in model and lets initData derive the address and the schedule. On error it
        // only closes the dialog and ends the pull-to-refresh state.
        HttpParamModel param = new HttpParamModel();
        param.addParam("Token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "Token"));
        param.addParam("DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID"));
        LogUtil.i("params", "url=https://www.clinic-service.example/api/DClinicAddressApp/PostDSetOutpatientTimeLoad");
        httpUtil.postParams(this, getClass().getName(),
                Config.getBaseUrl() + "/api/DClinicAddressApp/PostDSetOutpatientTimeLoad", param, new HttpResponseHandler() {
                    @Override
                    public void onError(int errorCode) {
                        loadingDialog.dismiss();
                        pullListView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(JSONObject resultObject) {
                        model = resultObject;
                        initData();
                    }
                });
    }

    /**
     * addressModel and the address label change only in onSuccess, so after a failed request the
     * previous address stays on screen and is still the one submit uses.
     */
    private void getAddressDatas(final JSONObject address){
        HttpParamModel param = new HttpParamModel();
        param.addParam("Token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "Token"));
        param.addParam("DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID"));
        param.addParam("AddressID", ModelUtil.getStringByPath(address,"AddressID"));
        LogUtil.i("params", "url=https://www.clinic-service.example/api/DClinicAddressApp/PostDOutpatient");
        httpUtil.postParams(this, getClass().getName(),
                Config.getBaseUrl() + "/api/DClinicAddressApp/PostDOutpatient", param, new HttpResponseHandler() {
                    @Override
                    public void onError(int errorCode) {
                        loadingDialog.dismiss();
                        pullListView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(JSONObject resultObject) {
                        addressModel = address;
                        updateAddress();
                        model = resultObject;
                        updateData();
                    }
                });
    }

    /**
     * Finds the timeDatas entry whose Date equals date and takes its DoctorLdleR array. The loop
     * does not stop at the first match, so with duplicate dates the last one wins, and with no
     * match dataArray stays empty. The slots are then cut into rows of four for the adapter.
     */
    private void getTimeDatas(long date){


        JSONArray dataArray = new JSONArray();
        for (int i = 0 ;i < timeDatas.length(); i++){
            JSONObject object = ModelUtil.getJSONObjectAt(timeDatas,i);
            if (date == ModelUtil.getLongByPath(object,"Date")){
                dataArray = ModelUtil.getJSONArrayByPath(object,"DoctorLdleR");
            }
        }
        datas = new JSONArray();
        try {
            // Full rows first: 10 slots give 10/4 = 2 rows, built from indexes 0 to 3 and 4 to 7.
            for (int i = 0; i < dataArray.length() / 4; i ++){
                JSONObject object = new JSONObject();
                object.put("model1",ModelUtil.getJSONObjectAt(dataArray,i * 4));
                object.put("model2",ModelUtil.getJSONObjectAt(dataArray,i * 4 + 1));
                object.put("model3",ModelUtil.getJSONObjectAt(dataArray,i * 4 + 2));
                object.put("model4",ModelUtil.getJSONObjectAt(dataArray,i * 4 + 3));

                datas.put(object);
            }
            // The leftover slots go into one partial row. datas.length()*4 is the first unused
            // index because datas holds only the full rows at this point. With 10 slots the
            // remainder is 2, so model1 is index 8, model2 is index 9, and model3 and model4 are
            // absent.
            if (dataArray.length() % 4 != 0){
                JSONObject object = new JSONObject();
                switch (dataArray.length() % 4){
                    case 1:
                        object.put("model1",ModelUtil.getJSONObjectAt(dataArray,datas.length() * 4));
                        datas.put(object);
                        break;
                    case 2:
                        object.put("model1",ModelUtil.getJSONObjectAt(dataArray,datas.length() * 4));
                        object.put("model2",ModelUtil.getJSONObjectAt(dataArray,datas.length() * 4 + 1));
                        datas.put(object);
                        break;
                    case 3:
                        object.put("model1",ModelUtil.getJSONObjectAt(dataArray,datas.length() * 4));
                        object.put("model2",ModelUtil.getJSONObjectAt(dataArray,datas.length() * 4 + 1));
                        object.put("model3",ModelUtil.getJSONObjectAt(dataArray,datas.length() * 4 + 2));
                        datas.put(object);
                        break;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            datas = new JSONArray();
        }
        adapter.notifyDataSetChanged(datas);

        // nowDate is updated only after the rows are rebuilt, so updateDateView marks the day
        // whose slots are now listed.
        nowDate = date;
        updateDateView();

        // The empty message appears whenever the selected day produced zero rows, including when
        // no entry matched its date.
        if (datas != null && datas.length() > 0){
            noDataMsg.setVisibility(View.GONE);
        }else {
            noDataMsg.setVisibility(View.VISIBLE);
        }
    }


    // 填充数据
    private void initData() {
        // Reads Address from the load response so that later refreshes and submits know which
        // address is in use.
        if (model != null) {
            addressModel = ModelUtil.getJSONObjectByPath(model, "Address");
            updateAddress();
            updateData();
        }
    }

    private void updateAddress() {
        addressTxt.setText(ModelUtil.getStringByPath(addressModel, "Address"));

    }

    // 填充数据
    private void updateData() {
        // Runs after both the initial load and an address change. It reselects the server's
        // NowDate, replaces timeDatas and rebuilds the list. The label "下一周" belongs to dateType
        // 1.
        if (model != null) {

            nowDate = ModelUtil.getLongByPath(model,"NowDate");
            timeDatas = ModelUtil.getJSONArrayByPath(model,"DoctorLdleTimeR");

            weekBtn.setText("下一周");

            getTimeDatas(nowDate);

            pullListView.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.VISIBLE);
        }
    }

    // 填充周信息
    private void updateDateView() {
        dateTxt.setText(DateUtil.formatDate(nowDate));
        int start ;
        if (dateType == 1){
            start = 0;
        }else {
            start = 7;
        }

        int end = start + 7;
        if (timeDatas.length() < end)end = timeDatas.length();
        for (int i = start ; i < end ; i ++){
            JSONObject object = ModelUtil.getJSONObjectAt(timeDatas,i);
            LunarCalendar lunarCalendar = new LunarCalendar(ModelUtil.getLongByPath(object,"Date"));
            // i - start maps the entry to cell 0 to 6. Each cell shows the weekday in zhou_txt,
            // the day in day_txt and the LunarCalendar date in yinli_txt, and it shows day_sel
            // only when the entry's Date equals nowDate.
            switch (i - start){
                case 0:
                    TextView zhouText1 = ButterKnife.findById(dateLayout1,R.id.zhou_txt);
                    View daySel1 = ButterKnife.findById(dateLayout1,R.id.day_sel);
                    TextView dayText1 = ButterKnife.findById(dateLayout1,R.id.day_txt);
                    TextView yinliTxt1 = ButterKnife.findById(dateLayout1,R.id.yinli_txt);

                    zhouText1.setText(DateUtil.getWeekDay(ModelUtil.getLongByPath(object,"Date")));
                    dayText1.setText(DateUtil.getDay(ModelUtil.getLongByPath(object,"Date")));
                    yinliTxt1.setText(lunarCalendar.getLunarDate());
                    if (nowDate == ModelUtil.getLongByPath(object,"Date")){

                        daySel1.setVisibility(View.VISIBLE);
                    }else {
                        daySel1.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    TextView zhouText2 = ButterKnife.findById(dateLayout2,R.id.zhou_txt);
                    View daySel2 = ButterKnife.findById(dateLayout2,R.id.day_sel);
                    TextView dayText2 = ButterKnife.findById(dateLayout2,R.id.day_txt);
                    TextView yinliTxt2 = ButterKnife.findById(dateLayout2,R.id.yinli_txt);

                    zhouText2.setText(DateUtil.getWeekDay(ModelUtil.getLongByPath(object,"Date")));
                    dayText2.setText(DateUtil.getDay(ModelUtil.getLongByPath(object,"Date")));
                    yinliTxt2.setText(lunarCalendar.getLunarDate());
                    if (nowDate == ModelUtil.getLongByPath(object,"Date")){

                        daySel2.setVisibility(View.VISIBLE);
                    }else {
                        daySel2.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    TextView zhouText3 = ButterKnife.findById(dateLayout3,R.id.zhou_txt);
                    View daySel3 = ButterKnife.findById(dateLayout3,R.id.day_sel);
                    TextView dayText3 = ButterKnife.findById(dateLayout3,R.id.day_txt);
                    TextView yinliTxt3 = ButterKnife.findById(dateLayout3,R.id.yinli_txt);

                    zhouText3.setText(DateUtil.getWeekDay(ModelUtil.getLongByPath(object,"Date")));
                    dayText3.setText(DateUtil.getDay(ModelUtil.getLongByPath(object,"Date")));
                    yinliTxt3.setText(lunarCalendar.getLunarDate());
                    if (nowDate == ModelUtil.getLongByPath(object,"Date")){

                        daySel3.setVisibility(View.VISIBLE);
                    }else {
                        daySel3.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    TextView zhouText4 = ButterKnife.findById(dateLayout4,R.id.zhou_txt);
                    View daySel4 = ButterKnife.findById(dateLayout4,R.id.day_sel);
                    TextView dayText4 = ButterKnife.findById(dateLayout4,R.id.day_txt);
                    TextView yinliTxt4 = ButterKnife.findById(dateLayout4,R.id.yinli_txt);

                    zhouText4.setText(DateUtil.getWeekDay(ModelUtil.getLongByPath(object,"Date")));
                    dayText4.setText(DateUtil.getDay(ModelUtil.getLongByPath(object,"Date")));
                    yinliTxt4.setText(lunarCalendar.getLunarDate());
                    if (nowDate == ModelUtil.getLongByPath(object,"Date")){

                        daySel4.setVisibility(View.VISIBLE);
                    }else {
                        daySel4.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    TextView zhouText5 = ButterKnife.findById(dateLayout5,R.id.zhou_txt);
                    View daySel5 = ButterKnife.findById(dateLayout5,R.id.day_sel);
                    TextView dayText5 = ButterKnife.findById(dateLayout5,R.id.day_txt);
                    TextView yinliTxt5 = ButterKnife.findById(dateLayout5,R.id.yinli_txt);

                    zhouText5.setText(DateUtil.getWeekDay(ModelUtil.getLongByPath(object,"Date")));
                    dayText5.setText(DateUtil.getDay(ModelUtil.getLongByPath(object,"Date")));
                    yinliTxt5.setText(lunarCalendar.getLunarDate());
                    if (nowDate == ModelUtil.getLongByPath(object,"Date")){

                        daySel5.setVisibility(View.VISIBLE);
                    }else {
                        daySel5.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    TextView zhouText6 = ButterKnife.findById(dateLayout6,R.id.zhou_txt);
                    View daySel6 = ButterKnife.findById(dateLayout6,R.id.day_sel);
                    TextView dayText6 = ButterKnife.findById(dateLayout6,R.id.day_txt);
                    TextView yinliTxt6 = ButterKnife.findById(dateLayout6,R.id.yinli_txt);


                    // Only cells 6 and 7 get their weekday and day text colour set here, to
                    // #3ec3ba; the other five cells keep their layout colour.
                    zhouText6.setTextColor(Color.parseColor("#3ec3ba"));
                    zhouText6.setText(DateUtil.getWeekDay(ModelUtil.getLongByPath(object,"Date")));
                    dayText6.setTextColor(Color.parseColor("#3ec3ba"));
                    dayText6.setText(DateUtil.getDay(ModelUtil.getLongByPath(object,"Date")));
                    yinliTxt6.setText(lunarCalendar.getLunarDate());
                    if (nowDate == ModelUtil.getLongByPath(object,"Date")){

                        daySel6.setVisibility(View.VISIBLE);
                    }else {
                        daySel6.setVisibility(View.GONE);
                    }
                    break;
                case 6:
                    TextView zhouText7 = ButterKnife.findById(dateLayout7,R.id.zhou_txt);
                    View daySel7 = ButterKnife.findById(dateLayout7,R.id.day_sel);
                    TextView dayText7 = ButterKnife.findById(dateLayout7,R.id.day_txt);
                    TextView yinliTxt7 = ButterKnife.findById(dateLayout7,R.id.yinli_txt);

                    zhouText7.setTextColor(Color.parseColor("#3ec3ba"));
                    zhouText7.setText(DateUtil.getWeekDay(ModelUtil.getLongByPath(object,"Date")));
                    dayText7.setTextColor(Color.parseColor("#3ec3ba"));
                    dayText7.setText(DateUtil.getDay(ModelUtil.getLongByPath(object,"Date")));
                    yinliTxt7.setText(lunarCalendar.getLunarDate());
                    if (nowDate == ModelUtil.getLongByPath(object,"Date")){

                        daySel7.setVisibility(View.VISIBLE);
                    }else {
                        daySel7.setVisibility(View.GONE);
                    }
                    break;
            }
        }

    }

    // 提交
    private void submit() {
        // Collects slots from every day in timeDatas, in both weeks and not only the displayed
        // day, and keeps each slot whose LdleState is 1 or 2. Only its LdleSTime is sent, as
        // {"DoctorSetLdle":[{"LdleSTime":...}]} serialised into the OutpatientJson parameter.
        // Example: a day whose states are 0, 1, 2, 0 contributes two entries.
        loadingDialog.show(null,"提交中...");
        HttpParamModel param = new HttpParamModel();
        param.addParam("Token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "Token"));
        param.addParam("DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID"));
        param.addParam("AddressID", ModelUtil.getStringByPath(addressModel,"AddressID"));

        try {

            JSONObject params = new JSONObject();
            JSONArray array = new JSONArray();
            for (int i = 0;i < timeDatas.length(); i++){
                JSONArray dataArray = ModelUtil.getJSONArrayByPath(ModelUtil.getJSONObjectAt(timeDatas,i),"DoctorLdleR");
                for (int j = 0; j < dataArray.length(); j++){
                    JSONObject object = ModelUtil.getJSONObjectAt(dataArray,j);
                    if (ModelUtil.getIntByPath(object,"LdleState") == 1 || ModelUtil.getIntByPath(object,"LdleState") == 2){
                        JSONObject obj = new JSONObject();
                        obj.put("LdleSTime",ModelUtil.getStringByPath(object,"LdleSTime"));
                        array.put(obj);
                    }
                }
            }
            params.put("DoctorSetLdle",array);

            param.addParam("OutpatientJson",params.toString());
            LogUtil.i("params", "url=https://www.clinic-service.example/api/DClinicAddressApp/PostAdmissions");
            httpUtil.postParams(this, getClass().getName(),
                    Config.getBaseUrl() + "/api/DClinicAddressApp/PostAdmissions", param, new HttpResponseHandler() {
                        @Override
                        public void onError(int errorCode) {
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(JSONObject resultObject) {
                            // ResultCode 1 shows the server message, and its button goes through
                            // returnBtn, which sets result 2001 and finishes. Any other code shows
                            // the message and puts the list into its refreshing state.
                            if (ModelUtil.getIntByPath(resultObject, "ResultCode") == 1){// 1 操作成功

                                UIHelper.showDialog(MenzhenTimeGuanliActivity.this, ModelUtil.getStringByPath(resultObject, "ResultMessage"),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                returnBtn.performClick();
                                            }
                                        });
                            }else {
                                UIHelper.showDialog(MenzhenTimeGuanliActivity.this, ModelUtil.getStringByPath(resultObject, "ResultMessage"),
                                        null);

                                pullListView.setRefreshing();


                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the list header and assigns the header fields (empty message, address, date label,
     * week button and seven day cells). initUi calls it once, before any of those fields are read.
     */
    private View getHeaderView(){
        View view = getLayoutInflater().inflate(R.layout.activity_menzhen_time_guanli_header, null);
        noDataMsg = ButterKnife.findById(view,R.id.no_data_txt);


        View layout = ButterKnife.findById(view,R.id.address_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the address picker with type 1 and the current address as JSON text under
                // "select". The request code 1031 is the one onActivityResult handles.
                intent.putExtra("type",1);
                intent.putExtra("select",addressModel.toString());
                intent.setClass(MenzhenTimeGuanliActivity.this, MenzhenAddressActivity.class);
                startActivityForResult(intent, 1031);

            }
        });

        addressTxt = ButterKnife.findById(view,R.id.address_txt);
        dateTxt = ButterKnife.findById(view,R.id.zhensuo_date_txt);

        weekBtn = ButterKnife.findById(view,R.id.zhensuo_date_btn);

        weekBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only swaps the displayed week and its label; nowDate and the listed slots stay
                // the same, so the selected day can belong to the week that is not shown.
                if (dateType == 1){
                    dateType = 2;
                    weekBtn.setText("上一周");
                    updateDateView();
                }else {
                    dateType = 1;
                    weekBtn.setText("下一周");
                    updateDateView();
                }
            }
        });

        dateLayout1 = ButterKnife.findById(view,R.id.zhensuo_date_layout1);
        dateLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cell k of the strip maps to timeDatas index k-1 in the first week or k+6 in the
                // second; for example, cell 3 in the second week reads index 9. The length check
                // skips cells with no entry, and tapping the day that is already selected does
                // nothing.
                int i = dateType == 1 ? 0 : 7;
                if (timeDatas.length() > i){
                    long date = ModelUtil.getLongByPath(ModelUtil.getJSONObjectAt(timeDatas,i),"Date");
                    if (date != nowDate){
                        getTimeDatas(date);
                    }
                }

            }
        });
        dateLayout2 = ButterKnife.findById(view,R.id.zhensuo_date_layout2);
        dateLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second cell: index 1 or 8, with the same guard and no-reload rule as the first
                // cell.
                int i = dateType == 1 ? 1 : 8;
                if (timeDatas.length() > i){
                    long date = ModelUtil.getLongByPath(ModelUtil.getJSONObjectAt(timeDatas,i),"Date");
                    if (date != nowDate){
                        getTimeDatas(date);
                    }
                }
            }
        });
        dateLayout3 = ButterKnife.findById(view,R.id.zhensuo_date_layout3);
        dateLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Third cell: index 2 or 9.
                int i = dateType == 1 ? 2 : 9;
                if (timeDatas.length() > i){
                    long date = ModelUtil.getLongByPath(ModelUtil.getJSONObjectAt(timeDatas,i),"Date");
                    if (date != nowDate){
                        getTimeDatas(date);
                    }
                }
            }
        });
        dateLayout4 = ButterKnife.findById(view,R.id.zhensuo_date_layout4);
        dateLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fourth cell: index 3 or 10.
                int i = dateType == 1 ? 3 : 10;
                if (timeDatas.length() > i){
                    long date = ModelUtil.getLongByPath(ModelUtil.getJSONObjectAt(timeDatas,i),"Date");
                    if (date != nowDate){
                        getTimeDatas(date);
                    }
                }
            }
        });
        dateLayout5 = ButterKnife.findById(view,R.id.zhensuo_date_layout5);
        dateLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fifth cell: index 4 or 11.
                int i = dateType == 1 ? 4 : 11;
                if (timeDatas.length() > i){
                    long date = ModelUtil.getLongByPath(ModelUtil.getJSONObjectAt(timeDatas,i),"Date");
                    if (nowDate != date){
                        getTimeDatas(date);
                    }
                }
            }
        });
        dateLayout6 = ButterKnife.findById(view,R.id.zhensuo_date_layout6);
        dateLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sixth cell: index 5 or 12.
                int i = dateType == 1 ? 5 : 12;
                if (timeDatas.length() > i){
                    long date = ModelUtil.getLongByPath(ModelUtil.getJSONObjectAt(timeDatas,i),"Date");
                    if (date != nowDate){
                        getTimeDatas(date);
                    }
                }
            }
        });
        dateLayout7 = ButterKnife.findById(view,R.id.zhensuo_date_layout7);
        dateLayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seventh cell: index 6 or 13.
                int i = dateType == 1 ? 6 : 13;
                if (timeDatas.length() > i){
                    long date = ModelUtil.getLongByPath(ModelUtil.getJSONObjectAt(timeDatas,i),"Date");
                    if (date != nowDate){
                        getTimeDatas(date);
                    }
                }
            }
        });

        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1031 with result 2003 is acted on. Its "data" extra is parsed as the chosen
        // address, and a reload for that address starts. super.onActivityResult is called on every
        // path.
        switch (requestCode) {
            case 1031:
                switch (resultCode) {

                    case 2003:
                        if (data != null) {
                            JSONObject object = ModelUtil.parseObject(data.getStringExtra("data"));
                            loadingDialog.show(null,"加载中...");
                            // The progress dialog opened here is closed when the request answers.
                            getAddressDatas(object);

                        }
                        // When data is null, nothing is reloaded and the current address and
                        // schedule stay as they are.
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through returnBtn, so it sets the same 2001 result as
        // the title button. The focus and camera keys are consumed with no action, and all other
        // keys fall through to the default handling.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:// 点击返回按钮
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_FOCUS:// 点击对焦键
            case KeyEvent.KEYCODE_CAMERA:// 点击相机键
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}
