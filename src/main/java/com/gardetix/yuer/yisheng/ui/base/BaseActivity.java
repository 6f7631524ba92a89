/*
 * Provides a shared base for the app's activities. onCreate creates the helper objects that
 * subclasses use. setContentLayout builds the screen from an optional title layout over a content
 * area, adds a full-size overlay that calls reload when tapped, and then binds ButterKnife fields;
 * subclasses call it after super.onCreate and before they use bound views. The other methods wrap
 * common tasks: opening the login screen, signing in to and out of IM with a handler that runs on
 * both success and failure, routing jump JSON to a web page or an article screen, and reporting
 * shares over HTTP.
 */
package com.gardetix.yuer.yisheng.ui.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.im.business.LoginBusiness;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.ui.wuwei.ZixunDetailActivity;
import com.gardetix.yuer.yisheng.utils.AlertDialogUtil;
import com.gardetix.yuer.yisheng.utils.HttpUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.ShareUtil;
import com.tencent.imsdk.TIMCallBack;

import org.json.JSONObject;

import butterknife.ButterKnife;

public class BaseActivity extends FragmentActivity {

    protected HttpUtil httpUtil;
    protected LoadingDialog loadingDialog;
    protected AlertDialogUtil alertDialogUtil;
    protected ToastUtil toastUtil;
    protected ShareUtil shareUtil;

    // 加载失败时盖在内容上的重试提示
    private TextView retryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helpers are created once per activity, so subclasses can use them only after
        // super.onCreate returns.
        httpUtil = HttpUtil.getInstance();
        loadingDialog = new LoadingDialog(this);
        alertDialogUtil = new AlertDialogUtil(this);
        toastUtil = new ToastUtil(this);
        shareUtil = new ShareUtil(this);
    }

    /**
     * 标题布局（-1为无）在上，内容布局在下，然后绑定控件
     */
    protected void setContentLayout(int titleLayout, int contentLayout) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (titleLayout != -1) {
            // The title is inflated straight into the vertical root, so it sits above the body.
            getLayoutInflater().inflate(titleLayout, root, true);
        }
        FrameLayout body = new FrameLayout(this);
        getLayoutInflater().inflate(contentLayout, body, true);

        retryView = new TextView(this);
        retryView.setText("加载失败，点击重试");
        retryView.setGravity(Gravity.CENTER);
        retryView.setBackgroundColor(Color.WHITE);
        retryView.setVisibility(View.GONE);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        // Added after the content and sized to match the body, so when visible it covers the
        // content area but not the title.
        body.addView(retryView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // A height of 0 with weight 1 makes the body take all the height the title leaves.
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Binding runs only after setContentView, because ButterKnife looks views up in the
        // content that was just set.
        ButterKnife.bind(this);
    }

    protected void showLoadingView() {
        // retryView exists only after setContentLayout has run; before that, or if a subclass
        // never calls it, this method and the next do nothing.
        if (retryView != null) {
            retryView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoadingView() {
        if (retryView != null) {
            retryView.setVisibility(View.GONE);
        }
    }

    /**
     * 点击重试时重新加载，由子类实现
     */
    protected void reload() {
    }

    protected void toLogin() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    protected void clearLoginState() {
        SPUtils.setLogin(this, false);
    }

    /**
     * 用保存的IM账号登录，成功与否都回调onFinish
     */
    protected void ensureImLogin(final ImResponseHandler handler) {
        // The IM credentials come from stored preferences. The handler learns only that the
        // attempt has ended, not whether it succeeded.
        LoginBusiness.loginIm(SPUtils.getOpenimId(this), SPUtils.getOpenimPwd(this), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                handler.onFinish();
            }

            @Override
            public void onSuccess() {
                handler.onFinish();
            }
        });
    }

    protected void logoutIm(final ImResponseHandler handler) {
        LoginBusiness.logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                handler.onFinish();
            }

            @Override
            public void onSuccess() {
                handler.onFinish();
            }
        });
    }

    /**
     * yuer24hgoto跳转：Type为1打开网页（TypeName为地址），为2打开资讯详情（TypeName为文章ID）
     */
    protected void handleJump(JSONObject json) {
        Intent intent = new Intent();
        // Any Type other than 1 or 2 falls through to default and opens nothing.
        switch (ModelUtil.getIntByPath(json, "Type")) {
            case 1:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("url", ModelUtil.getStringByPath(json, "TypeName"));
                intent.putExtra("title", ModelUtil.getStringByPath(json, "ShortSummary"));
                // The share fields are passed under the fenxiang extra keys, while the link keeps
                // its ShareLink key.
                intent.putExtra("fenxiangTitle", ModelUtil.getStringByPath(json, "ShareTitle"));
                intent.putExtra("fenxiangContent", ModelUtil.getStringByPath(json, "ShareContent"));
                intent.putExtra("fenxiangIcon", ModelUtil.getStringByPath(json, "SharePic"));
                intent.putExtra("ShareLink", ModelUtil.getStringByPath(json, "ShareLink"));
                startActivity(intent);
                break;
            case 2:
                intent.setClass(this, ZixunDetailActivity.class);
                intent.putExtra("id", ModelUtil.getStringByPath(json, "TypeName"));
                intent.putExtra("title", ModelUtil.getStringByPath(json, "ShortSummary"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 分享成功后上报
     */
    protected void recordShare(String pageName, String link) {
        // All report fields are fixed except the page name and the shared link.
        JSONObject report = new JSONObject();
        ModelUtil.put(report, "trackelement", pageName);
        ModelUtil.put(report, "trackevent", "share");
        ModelUtil.put(report, "tracktype", "app");
        ModelUtil.put(report, "trackcode", "doctorapp");
        ModelUtil.put(report, "trackvalue", link);
        // The response handler overrides nothing, so the result of the report is not acted on.
        httpUtil.postJson(this, getClass().getName(), Config.URL.trackUrl, report, new HttpResponseHandler() {
        }, false, "失败", Config.URL.baseUrl, -1, false);
    }
}
