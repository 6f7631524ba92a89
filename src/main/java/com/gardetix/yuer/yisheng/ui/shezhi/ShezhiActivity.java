/*
 * A settings screen. onCreate binds the views, loads the stored user, sets the title and shows the
 * installed version name. One click handler routes every button. Three buttons open
 * WebViewActivity with "url" and "title" extras. One opens YijianfankuiActivity. The update button
 * shows a progress indicator and posts the local version name to the server. The JSON reply then
 * chooses between two update dialogs. Logout asks for confirmation, clears the stored login flag
 * and finishes with result 2000. The return button finishes with 2001, and the hardware back key
 * goes through that same button.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.VersionModel;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.ImeiUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.apache.http.Header;

public class ShezhiActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * Filled once in initData with the local version name, prefixed with "V".
     */
    @BindView(R.id.shezhi_jianchagengxin_btn_version)
    TextView versionTxt;

    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shezhi_nei);
        // Binding must follow setContentView so the bound views exist. initUi and initData
        // dereference those views, so both must run after this call.
        ButterKnife.bind(this);
        user = SPUtils.getUserInfo(getApplicationContext());
        initUi();
        initData();
    }

    /**
     * One handler serves all seven listed view ids. A view whose id is not in this annotation
     * never reaches the switch.
     */
    @OnClick({R.id.title_return_btn, R.id.shezhi_shiyongbangzhu_btn, R.id.shezhi_jianchagengxin_btn, R.id.shezhi_guanyuwomen_btn, R.id.shezhi_xinrenyindao_btn, R.id.shezhi_yijianfankui_btn, R.id.shezhi_tuichudenglu_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.shezhi_shiyongbangzhu_btn://使用帮助
                Intent bangzhu = new Intent();
                bangzhu.putExtra("url", "http://www.doctor-app.example/HelperPage/Doctor/DHelper.html");
                bangzhu.putExtra("title", getString(R.string.shiyongbangzhu));
                bangzhu.setClass(ShezhiActivity.this, WebViewActivity.class);
                startActivity(bangzhu);
                break;
            case R.id.shezhi_jianchagengxin_btn://检查更新
                // Both HTTP callbacks hide this progress indicator. onSuccess hides it before
                // parsing, so a parse failure still clears it.
                UIHelper.showProgress(this, null, "检查中...");
                getVersion();
                break;
            case R.id.shezhi_guanyuwomen_btn:
                Intent guanyuwomen = new Intent();
                guanyuwomen.putExtra("url", "http://www.doctor-app.example/HelperPage/Doctor/DAbout.html");
                guanyuwomen.putExtra("title", getString(R.string.guanyuwomen));
                guanyuwomen.setClass(ShezhiActivity.this, WebViewActivity.class);
                startActivity(guanyuwomen);
                break;
            case R.id.shezhi_xinrenyindao_btn:
                Intent xinrenyindao = new Intent();
                xinrenyindao.putExtra("url", "http://www.doctor-app.example/HelperPage/Doctor/DHelper.html");
                xinrenyindao.putExtra("title", getString(R.string.xinrenyindao));
                xinrenyindao.setClass(ShezhiActivity.this, WebViewActivity.class);
                startActivity(xinrenyindao);
                break;
            case R.id.shezhi_yijianfankui_btn:
                Intent yijianfankui = new Intent();
                yijianfankui.setClass(ShezhiActivity.this, YijianfankuiActivity.class);
                startActivity(yijianfankui);
                break;
            case R.id.shezhi_tuichudenglu_btn:
                showTuichuDialog();
                break;
            case R.id.title_return_btn:
                // Result 2001 marks leaving through the return button. The logout dialog finishes
                // with 2000 instead, so the caller can tell the two exits apart.
                setResult(2001);
                finish();
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.shezhi);
    }

    private void initData() {
        // For example, a version name of 1.2.0 is shown as V1.2.0.
        versionTxt.setText("V" + ImeiUtil.getVersionName(getApplicationContext()));
    }

    /**
     * 显示退出登录dialog
     */
    private void showTuichuDialog() {
        AlertDialog.Builder tuichudialog = null;
        // The Builder constructor that takes a theme needs HONEYCOMB or later, so older devices
        // fall back to the default dialog theme. The same branch is repeated in both update
        // dialogs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            tuichudialog = new AlertDialog.Builder(ShezhiActivity.this, R.style.AppTheme_Dialog);
        } else {
            tuichudialog = new AlertDialog.Builder(ShezhiActivity.this);
        }
        Dialog tuichudialog2 = tuichudialog.setTitle(getString(R.string.tuichudenglu)).setMessage("您是否退出登录?")
                .setPositiveButton(getString(R.string.queding), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The login flag is written before setResult and finish, so it is already
                        // false when this screen closes with 2000.
                        SPUtils.setLogin(getApplicationContext(), false);
                        UIHelper.showToast(getApplicationContext(), "退出成功");
                        setResult(2000);
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false).create();
        tuichudialog2.show();
    }

    /**
     * 获取最新版本信息
     */
    private void getVersion() {
        RequestParams params = new RequestParams();
        // The server compares against this value sent as VerNumber. It is the same version name
        // that initData displays.
        params.put("VerNumber", ImeiUtil.getVersionName(this));
        LogUtil.i("params", "data=" + params.toString());
        LogUtil.i("params", "url=https://www.doctor-app.example/api/DSetUp/PostVerion");
        httpUtil.post("https://www.doctor-app.example/api/DSetUp/PostVerion", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtil.i("result", "result=" + response);
                UIHelper.hideProgress();
                // A body that is not valid JSON skips parsing and shows the server-error toast. A
                // null parse result shows the same toast. Any exception thrown while parsing or
                // building a dialog shows the data-error toast instead.
                boolean isVaild = GsonUtil.isValidJson(response);
                if (isVaild) {
                    try {
                        VersionModel result;
                        result = GsonUtil.getParserData(response, VersionModel.class);
                        if (result != null) {
                            // Code 1 carries a download URL and the new version number. Any other
                            // code, such as 0, shows the already-up-to-date dialog.
                            if (result.getCode() == 1) {
                                showGengxinYesDialog(result.getUrl(), result.getVerNumber());
                            } else {
                                showGengxinNoDialog();
                            }
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Connection errors and responses the handler treats as failures arrive here. The
                // progress indicator is hidden so the screen is not left blocked.
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });

    }

    //有更新版本
    private void showGengxinYesDialog(final String url, String version) {
        AlertDialog.Builder gengxindialog = null;//检查更新dialog
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            gengxindialog = new AlertDialog.Builder(ShezhiActivity.this, R.style.AppTheme_Dialog);
        } else {
            gengxindialog = new AlertDialog.Builder(ShezhiActivity.this);
        }
        Dialog gengxindialog2 = gengxindialog.setTitle(getString(R.string.jianchagengxin)).setMessage("检查到新版" + version)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Uri uri = Uri.parse(url);
                        // The URL is passed unchanged to an ACTION_VIEW intent, so the system
                        // chooses which app opens the download link.
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                    }
                })
                .setNegativeButton("暂不更新", null)
                .setCancelable(false).create();
        gengxindialog2.show();
    }

    //已经是最新版本
    private void showGengxinNoDialog() {
        AlertDialog.Builder gengxindialogno = null;//检查更新dialog
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            gengxindialogno = new AlertDialog.Builder(ShezhiActivity.this, R.style.AppTheme_Dialog);
        } else {
            gengxindialogno = new AlertDialog.Builder(ShezhiActivity.this);
        }
        // This dialog has a single confirm button with no listener, so it only closes the dialog.
        Dialog gengxindialogno2 = gengxindialogno.setTitle(getString(R.string.jianchagengxin)).setMessage("已经是最新版本哦~")
                .setNegativeButton(getString(R.string.queding), null)
                .setCancelable(false).create();
        gengxindialogno2.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // result starts as true, so the back key and the two listed key codes are consumed. Only
        // other keys reach the superclass.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key performs the return button's click, so it also sets result 2001 and
            // finishes, rather than using the default back behaviour.
            returnBtn.performClick();
        } else if (keyCode == 80 || keyCode == 27) {
            // These two key codes are consumed without any action.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
