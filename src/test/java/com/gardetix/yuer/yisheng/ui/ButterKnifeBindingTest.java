/*
 * Logs in through the real LoginActivity form as a doctor still under review, follows the started
 * intent to ShenheActivity, and checks its views and click handlers. The views must show the
 * in-review state only, the phone button must open the dialer with a fixed number, and the return
 * button must finish the screen with result code 2001. Every click goes through click, which runs
 * the main looper afterwards.
 */
package com.gardetix.yuer.yisheng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.ui.yindao.ShenheActivity;

import org.junit.Test;

/** yindao/ShenheActivity is bound by a binder converted from ButterKnife 6 to ShenheActivity_ViewBinding. */
public class ButterKnifeBindingTest extends AppTest {

    /** ButterKnife's clicks are debounced until the main looper runs again. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Fills the phone and the shared PASSWORD into the form, then waits for the login answer to
     * start the next screen, keeping its intent in a one-element array the lambda can write. That
     * screen must be ShenheActivity, which is then started from the intent.
     */
    private static ShenheActivity logInAs(String phone) {
        final LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd_edit)).setText(PASSWORD);
        click(login.findViewById(R.id.login_btn));
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(login)) != null);
        assertEquals(ShenheActivity.class.getName(), next[0].getComponent().getClassName());
        return start(ShenheActivity.class, next[0]);
    }

    @Test
    public void doctorInReviewSeesTheReviewStateAndLeavesWith2001() {
        ShenheActivity shenhe = logInAs("13800000001");
        assertEquals("审核状态", ((TextView) shenhe.findViewById(R.id.title_txt)).getText().toString());
        assertEquals(View.VISIBLE, shenhe.findViewById(R.id.shenhezhong_txt).getVisibility());
        assertEquals(View.GONE, shenhe.findViewById(R.id.shenheshibai_layout).getVisibility());
        // isShown also checks enclosing views, so this holds whether the text is hidden itself or
        // through a parent.
        assertFalse(shenhe.findViewById(R.id.shenheshibai_txt).isShown());
        assertEquals(View.GONE, shenhe.findViewById(R.id.shenhe_chongxinrenzheng_btn).getVisibility());

        click(shenhe.findViewById(R.id.dianhua_submit_btn));
        Intent dial = nextStarted(shenhe);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        click(shenhe.findViewById(R.id.title_return_btn));
        assertEquals(2001, shadowOf(shenhe).getResultCode());
        assertTrue(shenhe.isFinishing());
    }
}
