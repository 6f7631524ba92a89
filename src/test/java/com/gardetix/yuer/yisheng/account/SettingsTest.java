/*
 * Drives the settings screen ShezhiActivity and the about screen. Results travel up by hand: a
 * screen finishes with result code 2000, and the test passes that code to its parent through
 * receiveResult. For MainActivity, the test answers the static request set by openSettings. The
 * tests cover logout, password change, the about text and agreement link, and the switch to a test
 * server after five taps on the version row.
 */
package com.gardetix.yuer.yisheng.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.ui.wode.AboutActivity;
import com.gardetix.yuer.yisheng.ui.wode.MimaXiugaiActivity;
import com.gardetix.yuer.yisheng.ui.wode.ShezhiActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeShoucangActivity;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The latest dialog must be a MaterialDialog, or the cast fails.
     */
    private static void press(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        idle();
    }

    /**
     * Consumes the next intent started from the given activity and returns its target class name.
     */
    private static String started(Activity from) {
        return nextStarted(from).getComponent().getClassName();
    }

    /**
     * The intent MainActivity sent to open settings; tests answer it with receiveResult after
     * settings finishes.
     */
    private static Intent request;

    private static ShezhiActivity openSettings(MainActivity main) {
        click(main.findViewById(R.id.guanligengduolayout));
        request = nextStarted(main);
        assertEquals(ShezhiActivity.class.getName(), request.getComponent().getClassName());
        return start(ShezhiActivity.class, request);
    }

    private static LoginActivity logInOnScreen(String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_edit)).setText(PHONE);
        ((EditText) login.findViewById(R.id.pwd_edit)).setText(password);
        click(login.findViewById(R.id.login_btn));
        return login;
    }

    /**
     * Changes the versionName Robolectric reports for the app's own package, so code reading it
     * sees the new value.
     */
    private static void setVersion(String version) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
    }

    @Test
    public void logoutEndsTheServerAndImSessionsAndReturnsToLogin() {
        final LoginActivity login = logInOnScreen(PASSWORD);
        waitFor(() -> login.isFinishing());
        // The on-screen login logs the IM user in as "doctor1001", which logout must clear.
        assertEquals("doctor1001", TIMManager.getInstance().getLoginUser());
        // MainActivity is launched with the intent the login screen started.
        MainActivity main = start(MainActivity.class, nextStarted(login));
        final ShezhiActivity settings = openSettings(main);
        click(settings.findViewById(R.id.about_btn));
        assertEquals(AboutActivity.class.getName(), started(settings));
        click(settings.findViewById(R.id.favorite_btn));
        assertEquals(WodeShoucangActivity.class.getName(), started(settings));

        // The token is saved before logout so the server can be asked with it afterwards.
        String token = SPUtils.getUserInfoJson(settings).optString("Token");
        click(settings.findViewById(R.id.logout_btn));
        assertTrue(dialogTexts().contains("您是否退出登录?"));
        press(DialogAction.POSITIVE);
        waitFor(() -> settings.isFinishing());
        assertEquals(2000, shadowOf(settings).getResultCode());
        // After logout the IM login user is empty, the app is not logged in, and the server
        // answers the old token with ResultCode -100.
        assertEquals("", TIMManager.getInstance().getLoginUser());
        assertFalse(SPUtils.isLogin(settings));
        assertEquals(-100, post("DOCTOR_INFO", "DoctorID=1001&Token=" + token).optInt("ResultCode"));

        // Answering the settings request with 2000 makes MainActivity start LoginActivity.
        shadowOf(main).receiveResult(request, 2000, null);
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void passwordChangeNeedsTheNewOneAtTheNextLogin() {
        logIn();
        // The token saved before the change is used in finally to set the password back to the MD5
        // of PASSWORD. Other tests that log in with PASSWORD then still work, even if a step of
        // the change fails.
        String token = SPUtils.getUserInfoJson(RuntimeEnvironment.getApplication()).optString("Token");
        try {
            changePasswordThenLogIn();
        } finally {
            post("updatePwdUrl", "DoctorID=1001&Token=" + token + "&NewPwd=" + MD5Transfer.MD5(PASSWORD));
        }
    }

    /**
     * Passes result code 2000 up the chain from the change screen to settings to MainActivity,
     * asserting each step, and ends at login. There the old password is refused and the new one
     * accepted.
     */
    private static void changePasswordThenLogIn() {
        MainActivity main = start(MainActivity.class);
        ShezhiActivity settings = openSettings(main);
        click(settings.findViewById(R.id.password_btn));
        Intent pwdRequest = nextStarted(settings);
        final MimaXiugaiActivity change = start(MimaXiugaiActivity.class, pwdRequest);
        // An empty new password is refused with a dialog, which is dismissed before typing.
        click(change.findViewById(R.id.submitBtn));
        assertTrue(dialogTexts().contains("请输入新密码"));
        press(DialogAction.POSITIVE);
        ((EditText) change.findViewById(R.id.pwdEdit)).setText("778899");
        click(change.findViewById(R.id.submitBtn));
        waitFor(() -> dialogTexts().contains("修改成功，请重新登录"));
        press(DialogAction.POSITIVE);
        assertEquals(2000, shadowOf(change).getResultCode());
        shadowOf(settings).receiveResult(pwdRequest, 2000, null);
        assertEquals(2000, shadowOf(settings).getResultCode());
        shadowOf(main).receiveResult(request, 2000, null);
        assertEquals(LoginActivity.class.getName(), started(main));
        logInOnScreen(PASSWORD);
        waitFor(() -> dialogTexts().contains("手机号或密码错误"));
        final LoginActivity login = logInOnScreen("778899");
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), started(login));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        final AboutActivity about = start(AboutActivity.class);
        // With the app's own version, the about screen shows "版本信息：V2.3.0".
        assertEquals("版本信息：V2.3.0", ((TextView) about.findViewById(R.id.version_txt)).getText().toString());
        click(about.findViewById(R.id.agreement_rl));
        Intent agreement = nextStarted(about);
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(Config.URL.doctorAgreementUrl, agreement.getStringExtra("url"));
    }

    @Test
    public void fiveTapsOnVersionTenSwitchToTheTestServer() {
        logIn();
        AboutActivity about = start(AboutActivity.class);
        // With the app's own version, five taps open no dialog at all.
        for (int i = 0; i < 5; i++) {
            click(about.findViewById(R.id.version_rl));
        }
        assertEquals("", dialogTexts());

        // After the version is set to "10.0.0", the same five taps open the environment dialog.
        // The system property is set first to the base that the switched URL is checked against.
        setVersion("10.0.0");
        String test = server.baseUrl() + "/test";
        System.setProperty("yisheng.server.test", test);
        try {
            for (int i = 0; i < 5; i++) {
                click(about.findViewById(R.id.version_rl));
            }
            assertTrue(dialogTexts().contains("亲，你想切换到哪种环境呢"));
            // The negative button switches to the test environment: the login URL becomes the test
            // base plus "/api/doctorLoginUrl", the app is logged out, and the login screen starts.
            press(DialogAction.NEGATIVE);
            assertEquals(test + "/api/doctorLoginUrl", Config.URL.doctorLoginUrl);
            assertFalse(SPUtils.isLogin(about));
            assertEquals(LoginActivity.class.getName(), started(about));
        } finally {
            // Restores the property to the server's base URL and calls Config.setDebug(false), so
            // later tests use the normal URLs.
            System.setProperty("yisheng.server.test", server.baseUrl());
            Config.setDebug(false);
        }
    }
}
