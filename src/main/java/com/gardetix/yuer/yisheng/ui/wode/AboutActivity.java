/*
 * Shows the app's version and offers an update check, the user agreement and, on one specific
 * version name, a hidden server-environment switch. onCreate sets the title and version text.
 * update_rl posts the installed version to Config.URL.checkDSetUpUrl, and onSuccess shows either
 * an up-to-date dialog or an update dialog whose confirm button downloads the returned Url.
 * agreement_rl opens WebViewActivity with the agreement address. version_rl records tap times in
 * clickTimes to detect the five-tap gesture.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.BaseApp;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.utils.AlertDialogUtil;
import com.gardetix.yuer.yisheng.utils.ApkDownloadUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ImeiUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONObject;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.version_txt)
    TextView versionTxt;

    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("关于我们");
    }

    private void showVersion() {
        // Reads the version name from the application context and fills it into the %s placeholder
        // after the "V" prefix.
        versionTxt.setText(String.format("版本信息：V%s", ImeiUtil.getVersionName(getApplicationContext())));
    }

    /**
     * Sliding window of the last five version_rl tap times in uptime milliseconds. It starts as
     * zeros, and each tap shifts out the oldest entry.
     */
    private long clickTimes[] = new long[5];

    private void checkUpdate() {
        HttpParamModel params = new HttpParamModel();
        // The installed version name is sent as VerNumber, and the same value is compared against
        // the reply in onSuccess.
        params.addParam("VerNumber", ImeiUtil.getVersionName(this));
        httpUtil.requestParams(this, getClass().getName(), Config.URL.checkDSetUpUrl, params, new HttpResponseHandler() {
            @Override
            public void onError(int errorNo) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                String vew = ModelUtil.getStringByPath(response, "VerNumber");
                // An exact string match against the local version name means no update is shown.
                // Any other value, whether older or newer, leads to the update dialog with the
                // reply's Url.
                if (vew.equals(ImeiUtil.getVersionName(AboutActivity.this))) {
                    showUpToDate();
                } else {
                    String url = ModelUtil.getStringByPath(response, "Url");
                    showUpdateDialog(url, ModelUtil.getStringByPath(response, "VerNumber"));
                }

            }
        });
    }

    private void showUpdateDialog(final String url, String version) {
        // The left button "暂不更新" has a null callback, so it only closes the dialog. Only the right
        // button starts the download.
        alertDialogUtil.showDialog2("检查更新", "检查到新版" + version, "暂不更新", null,
                "立即更新", new AlertDialogUtil.AlertDialogCallBack() {

                    @Override
                    public void onConfirm() {
                        // A new ApkDownloadUtil is created on each confirm, bound to this
                        // activity, and the download is started from the url captured by the
                        // enclosing method.
                        ApkDownloadUtil au = new ApkDownloadUtil(AboutActivity.this);
                        au.downloadApk(url);
                    }
                });
    }

    private void showUpToDate() {
        alertDialogUtil.showDialog3("检查更新", "已经是最新版本哦~", "确定", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296396, 2131296282);
        UIHelper.createDefaultSystemBarTintManager(this);

        initViews();
        showVersion();
    }

    @OnClick({R.id.return_btn, R.id.update_rl, R.id.agreement_rl, R.id.version_rl})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                setResult(2001);
                finish();
                break;
            case R.id.version_rl:
                // on version 10.0.0, five taps within two seconds open the environment switch
                if (ImeiUtil.getVersionName(getApplicationContext()).equals("10.0.0")) {
                    // Shifts entries left by one, discarding the oldest, and stores the current
                    // time in the last slot. Example: taps at 1000, 1400, 1800, 2200 and 2600 ms
                    // leave clickTimes[0] at 1000, and 1000 is at least 2600 minus 2000, so the
                    // dialog opens. A sixth tap at 2800 opens it again, because 1400 is at least
                    // 800.
                    System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                    clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                    if (clickTimes[0] >= SystemClock.uptimeMillis() - 2000) {
                        alertDialogUtil.showDialog2("测试大人你好~", "亲，你想切换到哪种环境呢", "测试", new AlertDialogUtil.AlertDialogCallBack() {

                            @Override
                            public void onConfirm() {
                                // The order matters: the new environment is set, then the
                                // application is notified, then the stored login is cleared and
                                // marked false, and then LoginActivity starts. This forces a fresh
                                // login against the chosen environment.
                                Config.setDebug(true);
                                ((BaseApp) getApplicationContext()).onEnvironmentChanged();
                                clearLoginState();
                                SPUtils.setLogin(AboutActivity.this, false);
                                Intent intent = new Intent();
                                intent.setClass(AboutActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                        }, "正式", new AlertDialogUtil.AlertDialogCallBack() {

                            @Override
                            public void onConfirm() {
                                // Same sequence as the test branch, but with the debug flag set to
                                // false.
                                Config.setDebug(false);
                                ((BaseApp) getApplicationContext()).onEnvironmentChanged();
                                clearLoginState();
                                SPUtils.setLogin(AboutActivity.this, false);
                                Intent intent = new Intent();
                                intent.setClass(AboutActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }


                break;
            case R.id.update_rl:
                // The dialog shown here is dismissed in checkUpdate's onError.
                loadingDialog.show(null, "检查中...");
                checkUpdate();
                break;
            case R.id.agreement_rl:
                Intent userIntent = new Intent();
                // WebViewActivity receives the page address under "url" and its heading under
                // "title".
                userIntent.putExtra("url", Config.URL.doctorAgreementUrl);
                userIntent.putExtra("title", "用户协议");
                userIntent.setClass(this, WebViewActivity.class);
                startActivity(userIntent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the return button and yields result 2001. Every key handled here
            // returns true.
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are swallowed
        } else
            return super.onKeyDown(keyCode, event);
        return true;

    }

}
