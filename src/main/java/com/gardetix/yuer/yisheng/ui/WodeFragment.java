/*
 * Personal-center screen for the signed-in user. When the view is created it binds views, shows a
 * progress dialog and posts the stored Token and DoctorID to a personal-center endpoint. On
 * success it keeps the response, reads three message-state integers and fills the name, hospital,
 * counts, balance and an unread-message dot. Taps open sub-screens. Settings and profile screens
 * that return result 2000 log the user out and go to login. The message screen returns updated
 * states that redraw the dot. The three state fields are shared by the response handler, the click
 * handler (sent as extras) and onActivityResult.
 */
package com.gardetix.yuer.yisheng.ui;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseFragment;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.ui.wode.CaifuActivity;
import com.gardetix.yuer.yisheng.ui.wode.GerenZiliaoActivity;
import com.gardetix.yuer.yisheng.ui.wode.ShezhiActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeDingdanActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeShoucangActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeYonghuActivity;
import com.gardetix.yuer.yisheng.ui.wode.XiaoxiActivity;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONObject;

/**
 * 我的
 * @desc WodeFragment
 */
public class WodeFragment extends BaseFragment {

    /**
     * Latest successful response from the personal-center request. It is null until the first
     * success, and initData reads every displayed value from it.
     */
    private JSONObject model;

    @BindView(R.id.user_img)
    ImageView userImg;

    @BindView(R.id.user_name_txt)
    TextView userNameTxt;

    @BindView(R.id.yiyuan_txt)
    TextView yiyuanTxt;

    @BindView(R.id.hot_detail)
    TextView hotDetailTxt;

    @BindView(R.id.yuyueliang_detail)
    TextView yuyueliangDetailTxt;

    @BindView(R.id.yue_detail)
    TextView yueDetailTxt;

    @BindView(R.id.xiaoxi_icon)
    View xiaoxiIcon;

    /**
     * systemState, privateState and feedbackState each make the unread dot visible only when equal
     * to 1. Any other value, including the initial 0, counts as off.
     */
    private int systemState;

    private int privateState;

    private int feedbackState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.activity_wode, container, false);
        // Binding has to happen before getDatas, because the response callback and initData write
        // into the bound views.
        ButterKnife.bind(this, v);
        initUi();
        UIHelper.showProgress(getActivity(), null, "加载中...");
        getDatas();
        return v;
    }

    /**
     * Both wode_caifu_top and wode_caifu_layout open the wealth screen, and both wode_guanzhu_top
     * and wode_yonghu_layout open the users screen. head_layout and wode_ziliao_layout both open
     * the profile with request code 1014. Codes 1012, 1014 and 1025 are the ones matched in
     * onActivityResult. The other screens are started without a result.
     */
    @OnClick({ R.id.wode_caifu_top, R.id.wode_yuyue_top, R.id.wode_guanzhu_top, R.id.wode_yonghu_layout,
            R.id.wode_ziliao_layout, R.id.head_layout, R.id.wode_xiaoxi_layout, R.id.wode_shoucang_layout,
            R.id.wode_shezhi_layout, R.id.wode_caifu_layout })
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.wode_shezhi_layout: {// 设置
                Intent intent = new Intent();
                intent.setClass(getActivity(), ShezhiActivity.class);
                startActivityForResult(intent, 1012);
            }
                break;
            case R.id.wode_shoucang_layout: {// 我的收藏
                Intent intent = new Intent();
                intent.setClass(getActivity(), WodeShoucangActivity.class);
                startActivity(intent);
            }
                break;
            case R.id.wode_ziliao_layout: {// 个人资料
                Intent intent = new Intent();
                intent.setClass(getActivity(), GerenZiliaoActivity.class);
                startActivityForResult(intent, 1014);
            }
                break;
            case R.id.wode_caifu_top:
            case R.id.wode_caifu_layout: {// 我的财富
                Intent intent = new Intent();
                intent.setClass(getActivity(), CaifuActivity.class);
                startActivity(intent);
            }
                break;
            case R.id.wode_xiaoxi_layout: {// 消息系统
                Intent intent = new Intent();
                // The current states go out as extras, and the message screen can send changed
                // values back under request 1025.
                intent.putExtra("systemState", systemState);
                intent.putExtra("privateState", privateState);
                intent.putExtra("feedbackState", feedbackState);
                intent.setClass(getActivity(), XiaoxiActivity.class);
                startActivityForResult(intent, 1025);
            }
                break;
            case R.id.head_layout: {// 个人资料
                Intent intent = new Intent();
                intent.setClass(getActivity(), GerenZiliaoActivity.class);
                startActivityForResult(intent, 1014);
            }
                break;
            case R.id.wode_yuyue_top: {// 我的预约
                Intent intent = new Intent();
                intent.setClass(getActivity(), WodeDingdanActivity.class);
                startActivity(intent);
            }
                break;
            case R.id.wode_guanzhu_top:
            case R.id.wode_yonghu_layout: {// 我的用户
                Intent intent = new Intent();
                intent.setClass(getActivity(), WodeYonghuActivity.class);
                startActivity(intent);
            }
                break;
            default:
                break;
        }
    }

    private void initUi() {

    }

    /**
     * This must run only after model and the three states are set, as in onSuccess. Example:
     * systemState 0, privateState 1 and feedbackState 0 make the inner test true, its negation
     * false, so the dot becomes VISIBLE.
     */
    private void initData() {
        ImageLoad.loadImg(getActivity(), ModelUtil.getStringByPath(model, "HeadPic"), R.drawable.user_default,
                userImg);
        userNameTxt.setText(ModelUtil.getStringByPath(model, "Name"));
        yiyuanTxt.setText(ModelUtil.getStringByPath(model, "HospitalName"));
        hotDetailTxt.setText(ModelUtil.getStringByPath(model, "AttentionDegree"));
        yuyueliangDetailTxt.setText(ModelUtil.getStringByPath(model, "ReservationQuantity"));
        yueDetailTxt.setText(ModelUtil.getStringByPath(model, "WalletMoney"));
        if (!(systemState == 1 || privateState == 1 || feedbackState == 1)) {
            xiaoxiIcon.setVisibility(View.GONE);
        } else {
            xiaoxiIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public way to reload the screen. Unlike onCreateView, it shows no progress dialog before
     * requesting.
     */
    public void updateData() {
        getDatas();
    }

    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        // The token and ID are read from stored user info on every request, so a later login
        // change is picked up on the next load.
        String token = ModelUtil.getStringByPath(SPUtils.getUserInfoJson(getActivity()), "Token");
        String doctorId = ModelUtil.getStringByPath(SPUtils.getUserInfoJson(getActivity()), "DoctorID");
        params.addParam("Token", token);
        params.addParam("DoctorID", doctorId);
        LogUtil.i("params", "url=http://www.app.example/api/DPersonalCenterApp/PostPersonalCenterLoad");
        httpUtil.postParams(getActivity(), getClass().getName(),
                Config.getBaseUrl() + "/api/DPersonalCenterApp/PostPersonalCenterLoad", params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A null userNameTxt is taken to mean the views are not bound. The
                        // response is then dropped, and model and the states keep their old
                        // values.
                        if (userNameTxt == null) {
                            return;
                        }
                        // The states are assigned before initData so that the dot is computed from
                        // this response and not from the previous one.
                        model = jsonObject;
                        systemState = ModelUtil.getIntByPath(model, "SystemState");
                        privateState = ModelUtil.getIntByPath(model, "PrivateState");
                        feedbackState = ModelUtil.getIntByPath(model, "FeedbackState");
                        initData();
                    };
                });
    }

    /**
     * Result code 2000 is handled only for requests 1014, 1012 and 1025; every other pair of
     * request and result codes is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1014: {
                switch (resultCode) {
                    case 2000: {
                        // After the login flag is cleared, LoginActivity is started and the host
                        // activity is finished, so Back does not return to this screen.
                        SPUtils.setLogin(getActivity(), false);
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                        break;
                    default:
                        break;
                }
            }
                break;
            case 1012: {
                switch (resultCode) {
                    case 2000: {
                        // This does the same as the profile branch above: clear the login flag,
                        // open LoginActivity, finish the host.
                        SPUtils.setLogin(getActivity(), false);
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                        break;
                    default:
                        break;
                }
            }
                break;
            case 1025: {
                switch (resultCode) {
                    case 2000: {
                        // With null data the states and the dot are left unchanged. A missing
                        // extra falls back to 2, which is not 1, so that category counts as off.
                        // For example, returning only privateState 1 keeps the dot visible.
                        if (data != null) {
                            systemState = data.getIntExtra("systemState", 2);
                            privateState = data.getIntExtra("privateState", 2);
                            feedbackState = data.getIntExtra("feedbackState", 2);
                            if (!(systemState == 1 || privateState == 1 || feedbackState == 1)) {
                                xiaoxiIcon.setVisibility(View.GONE);
                            } else {
                                xiaoxiIcon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                        break;
                    default:
                        break;
                }
            }
                break;
            default:
                break;
        }
        // The base class sees the result after this fragment's own handling, including after
        // getActivity().finish() in the logout branches.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
