package com.gardetix.yuer.yisheng.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

    private static LoginActivity submit(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void loginSavesTheUserAndImIdThenOpensHome() {
        final LoginActivity login = submit(PHONE, PASSWORD);
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        Context ctx = RuntimeEnvironment.getApplication();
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
        LoginActivity login = submit("", PASSWORD);
        assertTrue(dialogTexts().contains("请输入手机号"));
        login = submit(PHONE, "");
        assertTrue(dialogTexts().contains("请输入密码"));

        final LoginActivity wrong = submit(PHONE, "654321");
        waitFor(() -> dialogTexts().contains("手机号或密码错误"));
        assertFalse(wrong.isFinishing());
        assertFalse(SPUtils.isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void doctorInReviewSeesTheReviewScreen() {
        final LoginActivity login = submit("13800000001", PASSWORD);
        waitFor(() -> nextStartedPeek(login) != null);
        Intent intent = nextStarted(login);
        assertEquals(ShenheActivity.class.getName(), intent.getComponent().getClassName());
        ShenheActivity review = start(ShenheActivity.class, intent);
        assertEquals(View.VISIBLE, review.findViewById(R.id.shenhezhong_txt).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.shenhe_chongxinrenzheng_btn).getVisibility());
    }

    private static Intent nextStartedPeek(LoginActivity login) {
        return org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity();
    }
}
