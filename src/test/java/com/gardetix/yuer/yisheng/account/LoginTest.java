/*
 * Logs in through LoginActivity's own fields and button, and checks where each account lands. A
 * certified doctor reaches MainActivity with the user data and IM login stored. Bad input shows
 * dialog messages. A rejected account reaches ShenheActivity and can reopen the certification form
 * filled with its earlier data.
 */
package com.gardetix.yuer.yisheng.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.ui.login.RenzhengJibenActivity;
import com.gardetix.yuer.yisheng.ui.yindao.ShenheActivity;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.tencent.imsdk.TIMManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Starts a new login screen on every call. Callers wait for the outcome themselves, since the
     * answer can arrive after the click.
     */
    private static LoginActivity submit(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd_edit)).setText(password);
        click(login.findViewById(R.id.login_btn));
        return login;
    }

    @Test
    public void loginSavesTheUserAndImIdThenOpensHome() {
        final LoginActivity login = submit(PHONE, PASSWORD);
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        Context ctx = RuntimeEnvironment.getApplication();
        // The stored user JSON keeps DoctorID "1001", the MD5 of the password rather than the
        // plain text, and a non-empty token. The IM id and TIMManager's login user are both
        // "doctor1001".
        JSONObject user = SPUtils.getUserInfoJson(ctx);
        assertTrue(SPUtils.isLogin(ctx));
        assertEquals("1001", ModelUtil.getStringByPath(user, "DoctorID"));
        assertEquals(MD5Transfer.MD5(PASSWORD), ModelUtil.getStringByPath(user, "Password"));
        assertFalse(ModelUtil.getStringByPath(user, "Token").isEmpty());
        assertEquals("doctor1001", SPUtils.getOpenimId(ctx));
        assertEquals("doctor1001", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowTheirMessages() {
        // Each empty field is refused at once: the dialog text is checked right after the click,
        // with no wait.
        submit("", PASSWORD);
        assertTrue(dialogTexts().contains("请输入手机号"));
        submit(PHONE, "");
        assertTrue(dialogTexts().contains("请输入密码"));

        // A wrong password leaves the login screen open and stores no login.
        final LoginActivity wrong = submit(PHONE, "654321");
        waitFor(() -> dialogTexts().contains("手机号或密码错误"));
        assertFalse(wrong.isFinishing());
        assertFalse(SPUtils.isLogin(RuntimeEnvironment.getApplication()));
    }

    /**
     * Waits for any started activity rather than for the login screen to finish. It then checks
     * the target is ShenheActivity and launches it with the same intent.
     */
    private static ShenheActivity reviewScreen(String phone) {
        final LoginActivity login = submit(phone, PASSWORD);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = nextStarted(login);
        assertEquals(ShenheActivity.class.getName(), intent.getComponent().getClassName());
        return start(ShenheActivity.class, intent);
    }

    @Test
    public void rejectedDoctorCertifiesAgainOnTheFilledInForm() {
        // Phone 13800000002 lands on the review screen, and its re-certify button passes DoctorID
        // "1003" on to the form.
        ShenheActivity failed = reviewScreen("13800000002");
        click(failed.findViewById(R.id.shenhe_chongxinrenzheng_btn));
        Intent certify = nextStarted(failed);
        assertEquals("1003", certify.getStringExtra("DoctorID"));
        final RenzhengJibenActivity form = start(RenzhengJibenActivity.class, certify);
        // The form fills itself after starting, so the check waits for the keshi text. Then all
        // text under the content view is searched for each value, and a failure names the missing
        // value.
        waitFor(() -> ((TextView) form.findViewById(R.id.keshiBtn)).length() > 0);
        String shown = texts(form.findViewById(android.R.id.content));
        for (String value : new String[]{"王芳", "妇幼保健院", "儿童保健科", "护士", "主管护师", "生长发育"}) {
            assertTrue(value, shown.contains(value));
        }
    }
}
