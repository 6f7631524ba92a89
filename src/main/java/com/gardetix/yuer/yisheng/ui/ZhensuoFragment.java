/*
 * Builds a doctor's clinic home screen. On creation and on each pull-to-refresh, getDatas posts
 * the stored token, doctor ID and selected tab type, then keeps the reply in shared fields.
 * initData then renders the header status, a banner pager and two order lists, one for phone
 * orders and one for picture-text (IM) orders. The type field, set by the two tabs, is sent with
 * each request and also picks which list updateTypeDatas shows. When picture-text service is on,
 * the reply's IM credentials are saved and a login starts; on success the IM list is rebuilt so
 * rows can show each conversation's last message. Banner auto-scroll runs on a single-thread
 * scheduler that posts to a main-thread Handler every five seconds, gated by adIsRun.
 */
package com.gardetix.yuer.yisheng.ui;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.adapter.GuanggaoPageFragment2Adapter;
import com.gardetix.yuer.yisheng.ui.base.BaseFragment;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.ui.openim.LoginSampleHelper;
import com.gardetix.yuer.yisheng.ui.wode.GerenZiliaoActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeYonghuActivity;
import com.gardetix.yuer.yisheng.ui.wode.XiaoxiActivity;
import com.gardetix.yuer.yisheng.ui.wuwei.ZixunDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.GuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ImGuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.MingpianActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.PhoneGuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.MenzhenYuyueDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ZhuanjiaDetailActivity;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pageindicator.CirclePageIndicator;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshScrollView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhensuoFragment extends BaseFragment {


    @BindView(R.id.user_layout)
    LinearLayout userLayout;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.zhensuo_msg_btn)
    ImageButton msgBtn;
    @BindView(R.id.pull_scroll)
    PullToRefreshScrollView pullScroll;
    @BindView(R.id.body_layout)
    LinearLayout bodyLayout;
    @BindView(R.id.dianhua_detail)
    TextView dianhuaState;
    @BindView(R.id.im_detail)
    TextView imState;
    @BindView(R.id.guanggao_pager)
    ViewPager guanggaoPager;
    @BindView(R.id.guanggao_indicator)
    CirclePageIndicator guanggaoIndicator;
    @BindView(R.id.phone_yuyue_item_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.im_yuyue_item_layout)
    LinearLayout imLayout;
    @BindView(R.id.dianhua_tab_layout_txt)
    TextView dianhuaTabTxt;
    @BindView(R.id.dianhua_tab_layout_line)
    View dianhuaTabLine;
    @BindView(R.id.im_tab_layout_txt)
    TextView imTabTxt;
    @BindView(R.id.im_tab_layout_line)
    View imTabLine;
    @BindView(R.id.no_data_tishi_txt)
    TextView noDataTxt;


    /**
     * Banner entries from AlbumModel.FocusFigureM. The array starts empty and is only replaced by
     * a non-null array, so handleMessage can always call length() on it.
     */
    private JSONArray guanggaoDatas = new JSONArray();
    /**
     * Replaced only when the reply has a Telephone object; otherwise the previous phone list is
     * kept and rendered again.
     */
    private JSONArray phoneDatas = new JSONArray();
    /**
     * Replaced with the reply's PictureText array on every successful load.
     */
    private JSONArray imDatas = new JSONArray();


    private GuanggaoPageFragment2Adapter guanggaoAdapter;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Read by ScrollTask on the scheduler thread. startAd and onStart set it; stopPlay and onPause
     * clear it, which silences ticks without stopping the executor.
     */
    private boolean adIsRun = false;
    /**
     * 1 selects the phone tab and 3 the IM tab. It starts at 3, so the IM list shows first, and it
     * is sent as ClinicType on every request.
     */
    private int type = 3;
    /**
     * Last successful reply. initData reads every rendered value from it, so it must be assigned
     * before initData runs.
     */
    private JSONObject data;


    /**
     * initUi wires the listeners and hides the body first; the progress dialog is then shown and
     * the request sent. The dialog is hidden later, by the error callback or by initData's IM
     * login or logout branch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_zhensuo, container, false);
        ButterKnife.bind(this, view);
        initUi();
        UIHelper.showProgress(getActivity(), null, "加载中...");
        getDatas();
        return view;
    }

    /**
     * Screens that report back are opened with startActivityForResult, and their request codes are
     * matched in onActivityResult; the others are opened with plain startActivity.
     */
    @OnClick({R.id.user_layout, R.id.yulan_btn, R.id.zhensuo_msg_btn, R.id.ketang_layout, R.id.dianhua_layout, R.id.wkt_layout, R.id.guanli_layout, R.id.huanzhe_layout, R.id.mingpian_layout, R.id.im_tab_layout, R.id.dianhua_tab_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.user_layout:
                Intent ziliao = new Intent();
                ziliao.setClass(getActivity(), GerenZiliaoActivity.class);
                startActivityForResult(ziliao, 1014);
                break;
            case R.id.yulan_btn:
                Intent yulan = new Intent();
                yulan.setClass(getActivity(),ZhuanjiaDetailActivity.class);
                startActivity(yulan);
                break;
            case R.id.zhensuo_msg_btn:
                Intent xiaoxi = new Intent();
                // The current unread flags go to the message screen; with request code 1026,
                // updated flags come back and refresh the icon.
                xiaoxi.putExtra("systemState",systemState);
                xiaoxi.putExtra("privateState",privateState);
                xiaoxi.putExtra("feedbackState",feedbackState);
                xiaoxi.setClass(getActivity(), XiaoxiActivity.class);
                startActivityForResult(xiaoxi,1026);
                break;
            case R.id.ketang_layout:
                Intent im = new Intent();
                im.setClass(getActivity(), ImGuanliActivity.class);
                startActivityForResult(im,1033);
                break;
            case R.id.dianhua_layout:
                Intent dianhua = new Intent();
                dianhua.setClass(getActivity(), PhoneGuanliActivity.class);
                startActivityForResult(dianhua, 1009);
                break;
            case R.id.wkt_layout:
                UIHelper.showDialog(getActivity(), "抱歉，该功能即将开放", null);
                break;
            case R.id.huanzhe_layout:
                Intent yonghu = new Intent();
                yonghu.setClass(getActivity(), WodeYonghuActivity.class);
                startActivity(yonghu);
                break;
            case R.id.mingpian_layout:
                Intent mingpian = new Intent();
                mingpian.setClass(getActivity(), MingpianActivity.class);
                startActivity(mingpian);
                break;
            case R.id.guanli_layout:
                Intent guanli = new Intent();
                guanli.setClass(getActivity(), GuanliActivity.class);
                startActivityForResult(guanli, 1010);
                break;
            case R.id.dianhua_tab_layout:
                // Only re-renders when the tab actually changes. No request is sent here; the new
                // type is sent on the next getDatas.
                if (type != 1) {
                    type = 1;
                    updateTypeDatas();
                }
                break;
            case R.id.im_tab_layout:
                if (type != 3) {
                    type = 3;
                    updateTypeDatas();
                }
                break;
        }
    }

    /**
     * Logs in with the stored IM id and password (saved by initData from DoctorIm) before opening
     * a chat. The chat intent comes from the IM kit bound to that id. The progress dialog is
     * hidden in both the success and the error callback.
     */
    private void startIm(final String userId, final String name, final String orderId) {
        UIHelper.showProgress(getActivity(), null, "加载中...");
        IYWLoginService loginService = LoginSampleHelper.getInstance().getIMKit(SPUtils.getOpenimId(getActivity())).getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(SPUtils.getOpenimId(getActivity()), SPUtils.getOpenimPwd(getActivity()));
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                String target = userId;
                // The peer's user id is the chat target; the title, order id and user id are added
                // as extras for the chat screen.
                Intent intent = LoginSampleHelper.getInstance().getIMKit(SPUtils.getOpenimId(getActivity())).getChattingActivityIntent(target, "");
                intent.putExtra("title", name);
                intent.putExtra("orderId", orderId);
                intent.putExtra("userid", userId);
                startActivityForResult(intent,1036);
                UIHelper.hideProgress();
            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int i, String s) {
                LogUtil.i("im error", s);
                UIHelper.hideProgress();
            }

        });

    }


    private void initUi() {
        userLayout.setVisibility(View.GONE);
        noDataTxt.setText("( >﹏<。) \n没有相关信息");
        // Each banner view carries its JSON in its tag. Type 1 opens a web page using TypeName as
        // the url plus the share fields; Type 2 opens an article detail using TypeName as the id;
        // any other Type does nothing.
        guanggaoAdapter = new GuanggaoPageFragment2Adapter(getChildFragmentManager(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject obj = (JSONObject) v.getTag();
                if (ModelUtil.getIntByPath(obj, "Type") == 1) {
                    Intent web = new Intent();
                    web.putExtra("url", ModelUtil.getStringByPath(obj, "TypeName"));
                    web.putExtra("title", ModelUtil.getStringByPath(obj, "ShortSummary"));
                    web.setClass(getActivity(), WebViewActivity.class);
                    web.putExtra("fenxiangTitle", ModelUtil.getStringByPath(obj, "ShareTitle"));
                    web.putExtra("fenxiangContent", ModelUtil.getStringByPath(obj, "ShareContent"));
                    web.putExtra("fenxiangIcon", ModelUtil.getStringByPath(obj, "SharePic"));
                    web.putExtra("ShareLink", ModelUtil.getStringByPath(obj, "ShareLink"));
                    startActivity(web);
                } else if (ModelUtil.getIntByPath(obj, "Type") == 2) {
                    Intent detail = new Intent();
                    detail.setClass(getActivity(), ZixunDetailActivity.class);
                    detail.putExtra("title", "育儿头条");
                    detail.putExtra("id", ModelUtil.getStringByPath(obj, "TypeName"));
                    startActivity(detail);
                }
            }
        });
        guanggaoPager.setAdapter(guanggaoAdapter);
        guanggaoIndicator.setViewPager(guanggaoPager);

        // While a finger moves, the parent is told not to intercept, so horizontal swipes reach
        // the pager instead of the pull-to-refresh scroll, and autoplay stops. On up or cancel,
        // interception is allowed again and autoplay restarts. Returning false lets the pager
        // still handle the event itself.
        guanggaoPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        guanggaoPager.requestDisallowInterceptTouchEvent(true);
                        stopPlay();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        guanggaoPager.requestDisallowInterceptTouchEvent(false);
                        startAd();
                        break;
                    default:
                        break;

                }
                return false;
            }
        });
        // Pulling to refresh reruns the same load as the first one, including stopping banner
        // autoplay.
        pullScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getDatas();
            }
        });
        // The body stays hidden until initData makes it visible after the first successful reply.
        bodyLayout.setVisibility(View.GONE);
    }

    /**
     * Lets a host trigger the same reload as pull-to-refresh.
     */
    public void updateData() {
        getDatas();
    }

    /**
     * Unread flags from the reply or from the message screen's result. Only the value 1 switches
     * the message icon to its unread image.
     */
    private int systemState;
    private int privateState;
    private int feedbackState;


    /**
     * Autoplay is stopped first so the pager is not advanced while banner data is replaced;
     * initData restarts it only when there is more than one banner. Token and DoctorID are read
     * from the stored user-info JSON on each call.
     */
    private void getDatas() {
        stopPlay();
        HttpParamModel params = new HttpParamModel();
        params.addParam("Token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(getActivity()), "Token"));
        params.addParam("DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(getActivity()), "DoctorID"));
        params.addParam("ClinicType", "" + type);
        LogUtil.i("params", "url=http://api.clinic-host.example/api/OpenImDoctor/PostMyClinicResult");
        httpUtil.postParams(getActivity(), this.getClass().getName(), Config.getBaseUrl() + "/api/OpenImDoctor/PostMyClinicResult", params, new HttpResponseHandler() {
            @Override
            public void onError(int errorCode) {
                UIHelper.hideProgress();
                // The success path uses the same null check to skip all rendering when the view is
                // gone.
                if (pullScroll != null) {
                    pullScroll.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(JSONObject model) {
                if (pullScroll != null) {
                    data = model;
                    systemState = ModelUtil.getIntByPath(model, "SystemState");
                    privateState = ModelUtil.getIntByPath(model, "PrivateState");
                    feedbackState = ModelUtil.getIntByPath(model, "FeedbackState");
                    if (ModelUtil.getJSONObjectByPath(model, "Telephone") != null) {
                        // The phone order array sits one level down, at Telephone.Telephone.
                        phoneDatas = ModelUtil.getJSONArrayByPath(model, "Telephone", "Telephone");
                    }
                    imDatas = ModelUtil.getJSONArrayByPath(model, "PictureText");
                    initData();
                }
            }
        });
    }

    /**
     * Order matters: the IM list is built before any login so rows show names right away, and
     * imLogin's success rebuilds it with last messages. updateTypeDatas runs after both lists are
     * built, so the no-data text matches the filled list.
     */
    private void initData() {
        ImageLoad.loadImg(getActivity(), ModelUtil.getStringByPath(data, "DHeadPic"), R.drawable.user_default, userImg);
        // TelephoneConsultation 1 means phone service is on; any other value shows it as not
        // opened.
        if (ModelUtil.getIntByPath(data, "TelephoneConsultation") == 1) {
            dianhuaState.setTextColor(Color.parseColor("#3ec3ba"));
            dianhuaState.setText("管理时间");
        } else {
            dianhuaState.setTextColor(Color.parseColor("#aaaaaa"));
            dianhuaState.setText("未开通");
        }

        initImYuyueViews();

        if (ModelUtil.getIntByPath(data, "PictureTextState") == 1) {
            imState.setTextColor(Color.parseColor("#3ec3ba"));
            imState.setText("已开通");

            if(ModelUtil.getJSONObjectByPath(data, "DoctorIm") != null) {
                JSONObject temp = ModelUtil.getJSONObjectByPath(data, "DoctorIm");
                // Credentials are saved before imLogin because it looks up the IM kit by the
                // stored id. startIm later reads both values from storage.
                SPUtils.setOpenimId(getActivity(), ModelUtil.getStringByPath(temp, "IMUserID"));
                SPUtils.setOpenimPwd(getActivity(), ModelUtil.getStringByPath(temp, "Password"));
                imLogin(ModelUtil.getStringByPath(temp, "IMUserID"), ModelUtil.getStringByPath(temp, "Password"));
            }

        } else {
            imState.setTextColor(Color.parseColor("#aaaaaa"));
            imState.setText("未开通");

            // With picture-text service off, the IM session is logged out. The progress dialog is
            // hidden here because no login callback will hide it.
            outLogin();
            UIHelper.hideProgress();
        }
        // The unread icon shows if any one of the three flags equals 1.
        if (systemState == 1 || privateState == 1 || feedbackState == 1) {
            msgBtn.setImageResource(R.drawable.message_show_icon);
        } else {
            msgBtn.setImageResource(R.drawable.message_no_icon);
        }
        if (ModelUtil.getJSONObjectByPath(data, "AlbumModel") != null) {
            if (ModelUtil.getJSONArrayByPath(data, "AlbumModel", "FocusFigureM") != null) {
                guanggaoDatas = ModelUtil.getJSONArrayByPath(data, "AlbumModel", "FocusFigureM");
                guanggaoAdapter.notifyDataSetChanged(guanggaoDatas);
                // Autoplay only starts with two or more banners; with one banner the pager stays
                // put.
                if (guanggaoDatas.length() > 1) {
                    startAd();
                }
            }
        }
        initDianhuaYuyueViews();

        updateTypeDatas();
        userLayout.setVisibility(View.VISIBLE);

        bodyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * type 1 shows the phone list; any other value shows the IM list. The no-data text appears
     * when the visible list has no entries.
     */
    private void updateTypeDatas() {
        if (type == 1) {
            phoneLayout.setVisibility(View.VISIBLE);
            dianhuaTabTxt.setTextColor(Color.parseColor("#3ec3ba"));
            dianhuaTabLine.setVisibility(View.VISIBLE);
            imLayout.setVisibility(View.GONE);
            imTabTxt.setTextColor(Color.parseColor("#666666"));
            imTabLine.setVisibility(View.GONE);
            if (phoneDatas.length() <= 0) {
                noDataTxt.setVisibility(View.VISIBLE);
            } else {
                noDataTxt.setVisibility(View.GONE);
            }
        } else {
            phoneLayout.setVisibility(View.GONE);
            dianhuaTabTxt.setTextColor(Color.parseColor("#666666"));
            dianhuaTabLine.setVisibility(View.GONE);
            imLayout.setVisibility(View.VISIBLE);
            imTabTxt.setTextColor(Color.parseColor("#3ec3ba"));
            imTabLine.setVisibility(View.VISIBLE);
            if (imDatas.length() <= 0) {
                noDataTxt.setVisibility(View.VISIBLE);
            } else {
                noDataTxt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the IM order rows from imDatas. It also collects a UserId-to-Name JSON object and
     * saves it through SPUtils.setOpenimUser after the loop.
     */
    private void initImYuyueViews() {
        imLayout.removeAllViews();
        JSONObject imUser = new JSONObject();
        for (int i = 0; i < imDatas.length(); i++) {
            JSONObject obj = ModelUtil.getJSONObjectAt(imDatas, i);
            ModelUtil.put(imUser, ModelUtil.getStringByPath(obj, "UserId"), ModelUtil.getStringByPath(obj, "Name"));
            View v = getActivity().getLayoutInflater().inflate(R.layout.activity_im_item, null);
            TextView titleTxt = ButterKnife.findById(v, R.id.item_title);
            TextView timeTxt = ButterKnife.findById(v, R.id.item_time);
            TextView stateTxt = ButterKnife.findById(v, R.id.item_state);
            ImageView userImg = ButterKnife.findById(v, R.id.item_img);
            timeTxt.setText(ModelUtil.getStringByPath(obj, "BabyName"));
            // CompleteState 1 is shown as waiting for a reply; every other value is shown as
            // finished.
            if (ModelUtil.getIntByPath(obj, "CompleteState") == 1) {
                stateTxt.setText("等待回复");
                stateTxt.setBackgroundResource(R.drawable.yuyue_state_wait);
                stateTxt.setTextColor(Color.parseColor("#3dc3ba"));
            } else {
                stateTxt.setText("咨询结束");
                stateTxt.setBackgroundResource(R.drawable.yuyue_state_wancheng);
                stateTxt.setTextColor(Color.parseColor("#aaaaaa"));
            }
            ImageLoad.loadImg(getActivity(), ModelUtil.getStringByPath(obj, "HeadPic"), R.drawable.user_default2, userImg);

            String name = "";
            // Conversations are only looked up when an IM id is stored; otherwise every title
            // falls back to the entry's Name.
            if(!TextUtils.isEmpty(SPUtils.getOpenimId(getActivity()))) {
                IYWConversationService conversationService = LoginSampleHelper.getInstance()
                        .getIMKit(SPUtils.getOpenimId(getActivity())).getConversationService();
                YWConversation conversation = conversationService.getConversationByUserId(ModelUtil.getStringByPath(obj, "UserId"));
                if (conversation != null) {
                    YWMessage msgObj = conversation.getLastestMessage();
                    //0:文字,1.图片,2.语音
                    if (msgObj != null) {
                        // Subtype 66 holds JSON whose customize field becomes the title. Subtype 0
                        // text is shown as is, and 1 and 2 get fixed labels. Any other subtype
                        // leaves name empty, so the title falls back to Name.
                        switch (msgObj.getSubType()) {
                            case 66:
                                JSONObject msgJson = ModelUtil.parseObject(msgObj.getContent());
                                name = ModelUtil.getStringByPath(msgJson, "customize");
                                break;
                            case 0:
                                name = msgObj.getContent();
                                break;
                            case 1:
                                name = "图片";
                                break;
                            case 2:
                                name = "语音";
                                break;
                        }
                    }
                }
            }
            titleTxt.setText(TextUtils.isEmpty(name) ? ModelUtil.getStringByPath(obj, "Name") : name);
            // The row keeps its own JSON in its tag, so the click handler reads that row's UserId,
            // Name and OrderId.
            v.setTag(obj);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject temp = (JSONObject) v.getTag();
                    startIm(ModelUtil.getStringByPath(temp, "UserId"), ModelUtil.getStringByPath(temp, "Name"), ModelUtil.getStringByPath(temp, "OrderId"));
                }
            });
            imLayout.addView(v);
        }

        SPUtils.setOpenimUser(getActivity(), imUser);
    }

    /**
     * Rebuilds the phone order rows. CompleteState 1 is done, 2 failed, 3 waiting, and anything
     * else abnormal. Only waiting rows keep a dark title; the others are greyed. LdleSTime is
     * formatted by DateUtil.
     */
    private void initDianhuaYuyueViews() {
        phoneLayout.removeAllViews();
        for (int i = 0; i < phoneDatas.length(); i++) {
            JSONObject obj = ModelUtil.getJSONObjectAt(phoneDatas, i);
            View v = getActivity().getLayoutInflater().inflate(R.layout.activity_zhensuo_item, null);
            TextView titleTxt = ButterKnife.findById(v, R.id.item_title);
            TextView timeTxt = ButterKnife.findById(v, R.id.item_time);
            TextView stateTxt = ButterKnife.findById(v, R.id.item_state);
            ImageView userImg = ButterKnife.findById(v, R.id.item_img);
            titleTxt.setText(ModelUtil.getStringByPath(obj, "UName"));
            timeTxt.setText(DateUtil.formatDateTime(ModelUtil.getLongByPath(obj, "LdleSTime")));
            if (ModelUtil.getIntByPath(obj, "CompleteState") == 1) {
                stateTxt.setText("通话完成");
                stateTxt.setBackgroundResource(R.drawable.yuyue_state_wancheng);
                stateTxt.setTextColor(Color.parseColor("#aaaaaa"));
                titleTxt.setTextColor(Color.parseColor("#aaaaaa"));
            } else if (ModelUtil.getIntByPath(obj, "CompleteState") == 2) {
                stateTxt.setText("通话失败");
                stateTxt.setBackgroundResource(R.drawable.yuyue_state_error);
                stateTxt.setTextColor(Color.parseColor("#f2390e"));
                titleTxt.setTextColor(Color.parseColor("#aaaaaa"));
            } else if (ModelUtil.getIntByPath(obj, "CompleteState") == 3) {
                stateTxt.setText("等待通话");
                stateTxt.setBackgroundResource(R.drawable.yuyue_state_wait);
                stateTxt.setTextColor(Color.parseColor("#3dc3ba"));
                titleTxt.setTextColor(Color.parseColor("#666666"));
            } else {
                stateTxt.setText("订单异常");
                stateTxt.setBackgroundResource(R.drawable.yuyue_state_wancheng);
                stateTxt.setTextColor(Color.parseColor("#aaaaaa"));
                titleTxt.setTextColor(Color.parseColor("#aaaaaa"));
            }
            ImageLoad.loadImg(getActivity(), ModelUtil.getStringByPath(obj, "UHeadPic"), R.drawable.user_default2, userImg);
            v.setTag(obj);
            // Opens the order detail with its OrderID under request code 1011; a 2000 result shows
            // the returned cancel tips in a dialog.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject obj = (JSONObject) v.getTag();
                    Intent detail = new Intent();
                    detail.setClass(getActivity(), MenzhenYuyueDetailActivity.class);
                    detail.putExtra("OrderID", ModelUtil.getStringByPath(obj, "OrderID"));
                    startActivityForResult(detail, 1011);
                }
            });
            phoneLayout.addView(v);
        }
    }

    /**
     * The kit is looked up by the stored id, which initData has just set to name, so the login
     * targets that account's kit. On success the IM list is rebuilt, now that conversation lookups
     * can return last messages.
     */
    private void imLogin(final String name, final String pwd) {
        IYWLoginService loginService = LoginSampleHelper.getInstance().getIMKit(SPUtils.getOpenimId(getActivity())).getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(name, pwd);
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                UIHelper.hideProgress();
                initImYuyueViews();
            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int i, String s) {
                LogUtil.i("im error", s);
                UIHelper.hideProgress();
            }

        });
    }

    /**
     * Logs out the kit for the stored id; all three callbacks are empty, so the result is not
     * acted on.
     */
    private void outLogin() {
        IYWLoginService loginService = LoginSampleHelper.getInstance().getIMKit(SPUtils.getOpenimId(getActivity())).getLoginService();
        loginService.logout(new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * Ticks keep firing while paused, but ScrollTask posts nothing until the flag is set again.
     */
    @Override
    public void onPause() {
        super.onPause();
        adIsRun = false;
    }


    /**
     * Re-enables banner ticks and puts the pull view into its refreshing state each time the
     * fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        adIsRun = true;
        if (pullScroll != null) {
            pullScroll.setRefreshing();
        }
    }

    /**
     * Any previous executor is shut down before a new one is made, so only one timer posts ticks.
     * The first tick comes five seconds after the call.
     */
    private void startAd() {
        adIsRun = true;
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 每五秒切换一次图片显示
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5, TimeUnit.SECONDS);
    }

    private void stopPlay() {
        adIsRun = false;
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * Created on the thread that constructs the fragment and handles each tick there, so pager
     * changes happen off the scheduler thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (guanggaoPager != null && guanggaoDatas.length() > 0) {
                // Advances one page and wraps around. For example, with 3 banners and current item
                // 2, (2 + 1) % 3 = 0 returns to the first. The move goes through the indicator,
                // which is bound to the pager.
                int currentIndex = (guanggaoPager.getCurrentItem() + 1) % guanggaoDatas.length();

                guanggaoIndicator.setCurrentItem(currentIndex);
            }

        }

    };

    /**
     * Runs on the scheduler thread and only posts an empty message; the page change itself is done
     * by the Handler.
     */
    private class ScrollTask implements Runnable {

        @Override
        public void run() {
            if (adIsRun) {
                synchronized (guanggaoPager) {
                    handler.obtainMessage().sendToTarget();
                }
            }
        }
    }

    /**
     * Only result code 2000 is acted on. 1010 shows a saved dialog, 1011 shows cancel tips, 1014
     * logs out, and 1026 refreshes the unread icon; the other codes have no effect.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1009:
                switch (resultCode) {
                    case 2000:
                        break;
                }
                break;
            case 1010:
                switch (resultCode) {
                    case 2000:
                        UIHelper.showDialog(getActivity(), "保存成功", null);
                        break;
                }
                break;
            case 1011:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            String title = data.getStringExtra("CancelTips");
                            String message = data.getStringExtra("CancelCopy");
                            UIHelper.showDialog(getActivity(), title, message, null);
                        }
                        break;
                }
                break;
            case 1014:
                switch (resultCode) {
                    case 2000:
                        // The login flag is cleared before the login screen opens and the host
                        // activity finishes, so the doctor must sign in again.
                        SPUtils.setLogin(getActivity(), false);
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                        break;
                }
                break;
            case 1028:
                switch (resultCode) {
                    case 2000:
                        break;
                }
                break;
            case 1033:
                switch (resultCode) {
                    case 2000:
                        break;
                }
                break;
            case 1026:
                switch (resultCode) {
                    case 2000:
                        if(data != null){
                            // A missing extra defaults to 2, which is not 1, so that flag is
                            // treated as having no unread messages.
                            systemState = data.getIntExtra("systemState", 2);
                            privateState = data.getIntExtra("privateState", 2);
                            feedbackState = data.getIntExtra("feedbackState", 2);
                            if (systemState == 1 || privateState == 1 || feedbackState == 1) {
                                msgBtn.setImageResource(R.drawable.message_show_icon);
                            } else {
                                msgBtn.setImageResource(R.drawable.message_no_icon);
                            }
                        }
                        break;
                }
                break;
        }
        // The base class still receives every result after the cases above are handled.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
