/*
 * Settings screen: each tap on a bound button either opens another screen or starts logout, and
 * the outcome is reported to the caller through result codes. A confirmed logout posts to the
 * doctor logout URL, then logs out of IM, clears the stored login state and finishes with 2000;
 * the back button and key finish with 2001. Results from the password screen (1013) and the
 * profile screen (1014) are handled in onActivityResult. A 2000 from the password screen is passed
 * up as this screen's own 2000, while a 2000 from the profile screen sends the user straight to
 * LoginActivity.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.base.ImResponseHandler;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.utils.AlertDialogUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONObject;

public class ShezhiActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * Whatever text this view shows is the number dialed when call_btn is tapped.
     */
    @BindView(R.id.phone_txt)
    TextView phoneTxt;

    private void initTitleBar() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("设置");
    }

    /**
     * Logout only starts from onConfirm, so dismissing or cancelling the dialog leaves the session
     * untouched.
     */
    private void showLogoutConfirm() {
        alertDialogUtil.showDialog2("退出", "您是否退出登录?", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onConfirm() {
                logout();
            }
        });
    }

    /**
     * The server call carries no parameters; the HTTP utility is handed the class name as the
     * request tag.
     */
    private void logout() {
        HttpParamModel paramModel = new HttpParamModel();
        httpUtil.postParams(this, this.getClass().getName(), Config.URL.doctorLogoutUrl, paramModel, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object) {
                // On server success the IM session is closed first, and login state is cleared
                // only once the IM handler reports onFinish.
                logoutIm(new ImResponseHandler() {
                    @Override
                    public void onFinish() {
                        clearLoginState();
                        setResult(2000);
                        finish();
                    }
                });
            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onStart() {
                // The onStart callback runs the same teardown as the success path (clear state,
                // result 2000, finish), so the screen closes here without waiting for the success
                // path.
                clearLoginState();
                setResult(2000);
                finish();
            }
        });
    }

    /**
     * One handler serves all eight bound ids; the switch picks the action by the id of the clicked
     * view.
     */
    @OnClick({R.id.return_btn, R.id.logout_btn, R.id.password_btn, R.id.about_btn, R.id.call_btn, R.id.qq_btn, R.id.profile_btn, R.id.favorite_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.logout_btn://退出登录
                showLogoutConfirm();
                break;
            case R.id.password_btn://密码修改
                Intent passwordIntent = new Intent();
                passwordIntent.setClass(this, MimaXiugaiActivity.class);
                // Request code 1013 is matched in onActivityResult so that a 2000 from the
                // password screen also finishes this screen.
                startActivityForResult(passwordIntent, 1013);
                break;
            case R.id.about_btn://关于我们
                Intent aboutIntent = new Intent();
                aboutIntent.setClass(this, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.call_btn://拨打电话
                // Any exception from building or starting the dial intent is caught and printed,
                // so a bad or empty number cannot crash the screen.
                try {
                    UIHelper.callPhone(this, phoneTxt.getText().toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.qq_btn://打开应用商店详情页
                Uri uri = Uri.parse("http://app.qq.com/#id=detail&appid=YOUR_APP_ID");
                // The generic VIEW action lets the system choose which installed app opens the
                // store page.
                startActivity(new Intent("android.intent.action.VIEW", uri));
                break;
            case R.id.return_btn:
                // 2001 tells the caller the user simply backed out, unlike the 2000 used after
                // logout.
                setResult(2001);
                finish();
                break;
            case R.id.profile_btn://个人资料
                Intent gerenIntent = new Intent();
                gerenIntent.setClass(this, GerenZiliaoActivity.class);
                // Request code 1014 lets onActivityResult react when the profile screen returns
                // 2000.
                startActivityForResult(gerenIntent, 1014);
                break;
            case R.id.favorite_btn://我的收藏
                Intent shoucangIntent = new Intent();
                shoucangIntent.setClass(this, WodeShoucangActivity.class);
                startActivity(shoucangIntent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only resultCode 2000 is acted on for each request code; any other pair falls through to
        // the super call.
        switch (requestCode) {
            case 1013:
                switch (resultCode) {
                    case 2000:
                        setResult(2000);
                        finish();
                        break;
                }
                break;
            case 1014:
                switch (resultCode) {
                    case 2000:
                        // The login flag is cleared before LoginActivity opens, so the app no
                        // longer treats the user as logged in.
                        SPUtils.setLogin(this, false);
                        Intent loginIntent = new Intent();
                        loginIntent.setClass(this, LoginActivity.class);
                        startActivity(loginIntent);
                        finish();
                        break;
                }
                break;
        }
        // The super call runs after the switch in every case, including after finish() has been
        // called.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout ids are passed as raw resource numbers rather than R constants.
        setContentLayout(2131296396, 2131296382);
        UIHelper.createDefaultSystemBarTintManager(this);
        // initTitleBar uses returnBtn and titleTxt, so it runs after the content layout is set.
        initTitleBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes through returnBtn.performClick, so it takes the same path as the
                // on-screen back button: result 2001, then finish.
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
                // Focus and camera keys are consumed with no action, because result stays true.
                break;
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
