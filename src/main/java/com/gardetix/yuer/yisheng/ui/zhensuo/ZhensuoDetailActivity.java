/*
 * Shows one clinic appointment and lets the user act on it. It reads OrderID and UserID from the
 * launching intent and posts them, with the stored user's token, to PostSubscribeR. The parsed
 * reply becomes the model, which fills a list header (date, time, state badge, child details), the
 * adapter rows (history) and a footer button. In state 1 the footer button opens the bottom bar,
 * where a follow-up record is saved through PostInterview. In any other state it opens the cancel
 * screen, and a 2000 result from that screen is passed back to this screen's caller. initUi must
 * run before getDatas, and model stays null until the first successful fetch.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.ResultModel;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.zhensuo.ZhensuoDetailViewModel;
import com.gardetix.yuer.yisheng.ui.adapter.ZhensuoDetailAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.ThreadImageLoader;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.apache.http.Header;

/**
 * 预约view-详情
 * 
 * @类名： ZhensuoDetailActivity
 * @类描述： 诊所模块-预约view-详情
 *
 */
public class ZhensuoDetailActivity extends BaseActivity
{

    // Header
    private ImageView       userImg;
    /**
     * Header widgets are looked up in getHeaderView rather than bound by ButterKnife, because they
     * live in the inflated header layout and not in the content view; they stay null until initUi
     * runs.
     */
    private ImageView       headStateIcon;
    private TextView        nameTxt;
    private TextView        monthTxt;
    private TextView        heightTxt;
    private TextView        weightTxt;
    private TextView        headTimeTxt;
    private TextView        headDateTxt;
    private TextView        headStateTxt;
    private RelativeLayout  headStateLayout;

    // fonter
    private Button          submitBtn;
    /**
     * Footer widgets, assigned in getFooterView; initData later changes their text, background and
     * visibility according to state.
     */
    private View            bottomView;

    @BindView(R.id.listview)
    ListView                listview;
    @BindView(R.id.zhensuo_detail_bottom_all_layout)
    LinearLayout            bottomLayout;
    /**
     * layout1 and layout2 are alternate panes of the bottom bar: the show button, or the footer
     * button in state 1, hides layout1 and shows layout2; initData resets them to layout1 visible
     * for state 1 and both hidden otherwise.
     */
    @BindView(R.id.zhensuo_detail_bottom_layout1)
    RelativeLayout          layout1;
    @BindView(R.id.zhensuo_detail_bottom_layout2)
    RelativeLayout          layout2;
    @BindView(R.id.zhensuo_detail_bottom_edit)
    EditText                bottomEdit;                                             // 回访记录

    private ZhensuoDetailAdapter   adapter;

    /**
     * Stored login info; getDatas and submitData both read its token and user id, so it must be
     * loaded before either request is built.
     */
    private User            user;
    // 传递参数
    private String          orderID;
    private String          userID;

    /**
     * Null until PostSubscribeR returns parsable data; the footer click checks it to ignore taps
     * made before loading finishes.
     */
    private ZhensuoDetailViewModel model;
    
    // title
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView    titleTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhensuo_detail);
        // Binding must precede initUi, which uses the bound returnBtn, titleTxt, listview and
        // bottomLayout.
        ButterKnife.bind(this);
        // 读取数据
        user = SPUtils.getUserInfo(this);
        orderID = getIntent().getStringExtra("OrderID");
        userID = getIntent().getStringExtra("UserID");

        // initUi creates the header and footer views that initData writes into from the network
        // callback, so it has to run before getDatas.
        initUi();

        // 获取数据
        UIHelper.showProgress(this, null, "努力加载中...");
        // The list stays hidden while loading; onSuccess shows it whatever the parse outcome, but
        // onFailure leaves it hidden.
        listview.setVisibility(View.GONE);
        getDatas();
    }

    @OnClick({ R.id.title_return_btn, R.id.zhensuo_detail_bottom_show_btn, R.id.zhensuo_detail_bottom_submit_btn })
    public void onclick(View v)
    {
        switch (v.getId())
        {
        case R.id.title_return_btn:    // 返回
            finish();
            break;

        // Same pane switch as the footer button in state 1, but with no state check.
        case R.id.zhensuo_detail_bottom_show_btn:    // 前进
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            break;

        case R.id.zhensuo_detail_bottom_submit_btn:    // 保存回访记录
            submitData();
            break;

        default:
            break;
        }
    }

    /**
     * 初始化ui
     */
    private void initUi()
    {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("预约详情");

        adapter = new ZhensuoDetailAdapter(this);
        // ListView on older platform versions requires header and footer views to be added before
        // setAdapter, so keep this order.
        listview.addHeaderView(getHeaderView());
        listview.addFooterView(getFooterView());
        listview.setAdapter(adapter);

        // The bottom bar stays hidden until initData knows the appointment state.
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * 获取Headview
     * 
     * @return View
     */
    private View getHeaderView()
    {
        View v = getLayoutInflater().inflate(R.layout.activity_zhensuo_detail_header, null);
        headDateTxt = (TextView) v.findViewById(R.id.zhensuo_detail_header_date_txt);
        headTimeTxt = (TextView) v.findViewById(R.id.zhensuo_detail_header_time_txt);
        headStateLayout = (RelativeLayout) v.findViewById(R.id.zhensuo_detail_header_right_layout);
        headStateTxt = (TextView) v.findViewById(R.id.zhensuo_detail_header_right_txt);
        headStateIcon = (ImageView) v.findViewById(R.id.zhensuo_detail_header_right_img);
        userImg = (ImageView) v.findViewById(R.id.zhensuo_detail_user_img);
        nameTxt = (TextView) v.findViewById(R.id.zhensuo_detail_header_name_txt);
        monthTxt = (TextView) v.findViewById(R.id.zhensuo_detail_header_month_txt);
        heightTxt = (TextView) v.findViewById(R.id.zhensuo_detail_header_height_txt);
        weightTxt = (TextView) v.findViewById(R.id.zhensuo_detail_header_weight_txt);

        return v;
    }

    /**
     * 获取footview
     * 
     * @return View
     */
    private View getFooterView()
    {
        View v = getLayoutInflater().inflate(R.layout.activity_zhensuo_detail_fonter, null);
        submitBtn = (Button) v.findViewById(R.id.zhensuo_detail_footer_btn);
        bottomView = (View) v.findViewById(R.id.zhensuo_detail_footer_view);

        submitBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                // Before the detail loads, tapping the footer button does nothing.
                if (model == null)
                {
                    return;
                }
                // 状态 前进
                if (model.getSubscribeTime().getState() == 1)
                {
                    // State 1: reveal the record-entry pane instead of leaving the screen.
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                } else
                {
                    // 取消
                    Intent quxiao = new Intent();
                    quxiao.setClass(ZhensuoDetailActivity.this, ZhensuoDetailQuxiaoActivity.class);
                    quxiao.putExtra("OrderID", orderID);
                    // Request code 1007 is the one onActivityResult matches to detect a completed
                    // cancellation.
                    startActivityForResult(quxiao, 1007);
                }
            }
        });
        return v;
    }

    /**
     * Called only from getDatas' onSuccess after model is set, and inside its try, so a null
     * getSubscribeTime or getSubscribeUser surfaces as the "数据异常" toast. LdleSTime is multiplied
     * by 1000 before formatting, so a value such as 1500000000 becomes 1500000000000; a null value
     * formats 0 instead.
     */
    private void initData()
    {

        // 日期
        headDateTxt.setText(DateUtil.formatDate(model.getSubscribeTime().getLdleSTime() == null ? 0
                : model.getSubscribeTime().getLdleSTime() * 1000l));

        // 时间
        headTimeTxt.setText(DateUtil.formatTime(model.getSubscribeTime().getLdleSTime() != null ? model.getSubscribeTime()
                .getLdleSTime() * 1000l : 0));

        // State 1 gets the green badge, the follow-up button and a visible bottom bar. Every other
        // state gets the pink badge and the decline button, and the bottom bar and footer spacer
        // are hidden.
        if (model.getSubscribeTime().getState() == 1)
        {
            headStateLayout.setBackgroundResource(R.drawable.zhensuo_item_right_bj_lv); // 绿色背景
            headStateTxt.setVisibility(View.GONE);
            headStateIcon.setVisibility(View.VISIBLE);
            submitBtn.setText("回  访");
            submitBtn.setBackgroundResource(R.drawable.detail_qianjin_btn);
            bottomLayout.setVisibility(View.VISIBLE);// bottomLayout
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
        } else
        {
            headStateLayout.setBackgroundResource(R.drawable.zhensuo_item_right_bj_fense);// 粉色背景
            headStateTxt.setVisibility(View.VISIBLE);
            headStateIcon.setVisibility(View.GONE);
            submitBtn.setText(R.string.jujuebenciyuyue);
            submitBtn.setBackgroundResource(R.drawable.detail_quxiao_btn);
            bottomLayout.setVisibility(View.GONE); // bottomLayout
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }

        // userImg
        new ThreadImageLoader(this, userImg, model.getSubscribeUser().getHeadPic()).execute();
        // The avatar loads asynchronously through ThreadImageLoader, while the text fields are
        // filled at once; the labels are joined with the raw values, for example height 75 shows
        // "身高： 75CM".
        nameTxt.setText(model.getSubscribeUser().getBadyName());
        monthTxt.setText("年龄： " + model.getSubscribeUser().getMonth());
        heightTxt.setText("身高： " + model.getSubscribeUser().getHeight() + "CM");
        weightTxt.setText("体重： " + model.getSubscribeUser().getWeight() + "KG");

        // Uses the adapter's own overload that takes the history list, so the rows are replaced
        // here rather than through a separate setter.
        adapter.notifyDataSetChanged(model.getSubscribeHistory());

    }

    private void submitData()
    {
        String jilu = bottomEdit.getText().toString();
        // An empty record is rejected locally, before any progress dialog or request.
        if (TextUtils.isEmpty(jilu))
        {
            UIHelper.showToast(getApplicationContext(), "请输入回访记录");
            return;
        }
        // The dialog is hidden in both callbacks, whatever the outcome.
        UIHelper.showProgress(this, null, "努力保存中...");

        RequestParams params = new RequestParams();
        params.put("OrderID", orderID);
        params.put("Record", jilu);
        params.put("Token", user.getToken());
        // The same fixed TokenType and the user's Token and ID are sent as in getDatas.
        params.put("TokenType", "2");
        params.put("ID", user.getUserId());

        LogUtil.i("params", "url=" + Config.getBaseUrl() + "/api/ClinicD/PostInterview");
        httpUtil.post(Config.getBaseUrl() + "/api/ClinicD/PostInterview", params, new TextHttpResponseHandler()
        {

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3)
            {
                arg3.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String arg2)
            {
                LogUtil.i("result", "result=" + arg2);
                UIHelper.hideProgress();
                boolean isVaild = GsonUtil.isValidJson(arg2);
                if (isVaild)
                {
                    try
                    {
                        ResultModel result = GsonUtil.getParserData(arg2, ResultModel.class);
                        if (result != null)
                        {
                            // Code 1 counts as saved. The screen then finishes without calling
                            // setResult, so the caller gets the default result. Any other code
                            // shows the server's message and keeps the screen open for another
                            // try.
                            if (result.getCode() == 1)
                            {
                                UIHelper.showToast(getApplicationContext(), "保存成功");
                                finish();
                            } else
                            {
                                UIHelper.showToast(getApplicationContext(), result.getMessage());
                            }
                        } else
                        {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e)
                    {
                        // Parse errors are reported as data errors, while invalid JSON and a null
                        // result both use the server-error toast.
                        e.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else
                {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }
        });
    }

    private void getDatas()
    {
        RequestParams params = new RequestParams();
        params.put("UserID", userID);
        params.put("OrderID", orderID);
        params.put("Token", user.getToken());
        params.put("TokenType", "2");
        params.put("ID", user.getUserId());

        LogUtil.i("params", "url=" + Config.getBaseUrl() + "/api/ClinicD/PostSubscribeR");
        httpUtil.post(Config.getBaseUrl() + "/api/ClinicD/PostSubscribeR", params, new TextHttpResponseHandler()
        {

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3)
            {
                arg3.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String arg2)
            {
                LogUtil.i("result", "result=" + arg2);
                UIHelper.hideProgress();
                // The list is shown even when the reply cannot be parsed, so the user sees the
                // empty header rather than nothing.
                listview.setVisibility(View.VISIBLE);
                boolean isVaild = GsonUtil.isValidJson(arg2);
                if (isVaild)
                {
                    try
                    {
                        // Exceptions from parsing and from initData are both caught by this block.
                        ZhensuoDetailViewModel result = GsonUtil.getParserData(arg2, ZhensuoDetailViewModel.class);
                        if (result != null)
                        {
                            model = result;
                            initData();
                        } else
                        {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else
                {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back goes through the title button's click handler, so both paths finish the
            // activity the same way.
            returnBtn.performClick();
            b = true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA )
        {
            // Focus and camera keys are consumed without action, so the system does not handle
            // them either.
            b = true;
        } else
        {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
        case 1007:
            switch (resultCode)
            {
            // Only 2000 from the cancel screen is forwarded as this activity's result before
            // closing; any other result code leaves the detail open.
            case 2000:
                setResult(2000); // 取消成功
                finish();
                break;
            }
            break;
        default:
            break;
        }
        // The superclass is still called for every request code after local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
