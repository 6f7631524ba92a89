/*
 * Covers registration and password reset, both of which need an SMS code that the test server
 * prints to System.out. smsCode captures that output while the code button is clicked.
 * Registration takes the phone from the login screen, checks the submit errors in order, and ends
 * on the certification form for the new DoctorID. Password reset returns a result to login, and
 * the new password is then used to log in.
 */
package com.gardetix.yuer.yisheng.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.ui.login.MimaZhaohuiActivity;
import com.gardetix.yuer.yisheng.ui.login.RegisterActivity;
import com.gardetix.yuer.yisheng.ui.login.RenzhengJibenActivity;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterTest extends AppTest {

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks the button and reads the code that the server printed to its log for the phone. */
    private static String smsCode(final String phone, TextView button) {
        // The original stream is kept so every byte still reaches it, and so it can be restored in
        // finally even when the wait fails.
        final PrintStream out = System.out;
        // ByteArrayOutputStream's write and toString are synchronized, so the test thread can read
        // the buffer while the server's thread writes into it.
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                log.write(b);
                out.write(b);
            }
        }, true));
        // The server's thread writes the line byte by byte: the code is read once its line is whole.
        final Pattern line = Pattern.compile("verification code for " + phone + ": (\\d+)\\R");
        try {
            click(button);
            waitFor(() -> line.matcher(log.toString()).find());
        } finally {
            System.setOut(out);
        }
        // The buffer is matched again after System.out is restored, and the first matching line
        // gives the code.
        Matcher m = line.matcher(log.toString());
        assertTrue(m.find());
        return m.group(1);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static LoginActivity login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone_edit, phone);
        type(login, R.id.pwd_edit, password);
        click(login.findViewById(R.id.login_btn));
        return login;
    }

    @Test
    public void registerWithTheSmsCodeThenCertify() {
        String phone = "13900000009";
        // The phone typed on the login screen must appear pre-filled on the register screen.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone_edit, phone);
        click(login.findViewById(R.id.register_btn));
        final RegisterActivity reg = start(RegisterActivity.class, nextStarted(login));
        assertEquals(phone, ((EditText) reg.findViewById(R.id.phone_edit)).getText().toString());

        // The agreement link opens WebViewActivity with the doctor agreement URL from Config.
        click(reg.findViewById(R.id.user_agreement_link));
        Intent agreement = nextStarted(reg);
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(Config.URL.doctorAgreementUrl, agreement.getStringExtra("url"));

        // The submit checks run in order: code, then password, then the agreement checkbox. Each
        // toast is read right after its click.
        click(reg.findViewById(R.id.submit_btn));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = smsCode(phone, (TextView) reg.findViewById(R.id.yanzhengma_btn));
        // Once the code is requested, the button shows "60", and the test waits for that before
        // typing the code.
        waitFor(() -> "60".equals(((TextView) reg.findViewById(R.id.yanzhengma_btn)).getText().toString()));
        type(reg, R.id.yanzhengma_edit, code);
        click(reg.findViewById(R.id.submit_btn));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.pwd_edit, "abc123");
        click(reg.findViewById(R.id.submit_btn));
        assertEquals("请阅读并确认用户协议", ShadowToast.getTextOfLatestToast());
        click(reg.findViewById(R.id.check));
        click(reg.findViewById(R.id.submit_btn));
        waitFor(() -> reg.isFinishing());
        Intent certify = nextStarted(reg);
        assertEquals(RenzhengJibenActivity.class.getName(), certify.getComponent().getClassName());

        // The new account's login answer has ResultCode 6 and a DoctorID equal to the one handed
        // to the certification form.
        JSONObject answer = post("doctorLoginUrl", "Phone=" + phone + "&Password=" + MD5Transfer.MD5("abc123"));
        assertEquals(6, answer.optInt("ResultCode"));
        assertEquals(answer.optString("DoctorID"), certify.getStringExtra("DoctorID"));

        // not yet certified: logging in leads to the certification form
        final LoginActivity again = login(phone, "abc123");
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent next = nextStarted(again);
        assertEquals(RenzhengJibenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(answer.optString("DoctorID"), next.getStringExtra("DoctorID"));
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyCode() {
        RegisterActivity reg = start(RegisterActivity.class);
        // Started without an intent, so the phone field is set empty explicitly.
        type(reg, R.id.phone_edit, "");
        click(reg.findViewById(R.id.yanzhengma_btn));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(reg.findViewById(R.id.submit_btn));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The label is still "获取验证码", so no countdown began.
        assertEquals("获取验证码", ((TextView) reg.findViewById(R.id.yanzhengma_btn)).getText().toString());
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone_edit, PHONE);
        click(login.findViewById(R.id.forgot_pwd_btn));
        Intent request = nextStarted(login);
        final MimaZhaohuiActivity reset = start(MimaZhaohuiActivity.class, request);
        // The phone typed on the login screen is carried into the reset screen.
        assertEquals(PHONE, ((EditText) reset.findViewById(R.id.zhaohui_phone_edit)).getText().toString());

        // The reset screen reports its errors in dialogs, not toasts.
        click(reset.findViewById(R.id.zhaohui_submit_btn));
        assertTrue(dialogTexts().contains("请输入验证码"));
        String code = smsCode(PHONE, (TextView) reset.findViewById(R.id.zhaohui_yanzhengma_btn));
        type(reset, R.id.zhaohui_yanzhengma_edit, code);
        click(reset.findViewById(R.id.zhaohui_submit_btn));
        assertTrue(dialogTexts().contains("请输入密码"));
        type(reset, R.id.zhaohui_pwd_edit, "newpass1");
        click(reset.findViewById(R.id.zhaohui_submit_btn));
        waitFor(() -> reset.isFinishing());
        // The reset screen finishes with 2000. That code is handed to the login screen by hand,
        // which shows the success dialog before the new password is tried.
        assertEquals(2000, shadowOf(reset).getResultCode());

        shadowOf(login).receiveResult(request, 2000, null);
        assertTrue(dialogTexts().contains("修改成功，请登录"));
        final LoginActivity again = login(PHONE, "newpass1");
        waitFor(() -> again.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}
