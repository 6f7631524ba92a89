/*
 * Walks the launch path from a fresh start: welcome, guide, login and home. Each screen is started
 * from the intent the previous one fired. No guide version is saved here, so welcome routes to the
 * guide rather than to login. show prints each screen's text, so a run of this test also displays
 * what every step looks like.
 */
package com.gardetix.yuer.yisheng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherGuideLoginThenHomeShowsTheDoctor() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        Intent guideIntent = nextStarted(welcome);
        assertEquals(YindaoActivity.class.getName(), guideIntent.getComponent().getClassName());

        YindaoActivity guide = start(YindaoActivity.class, guideIntent);
        show(guide);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.mPager);
        // Moves to the second page and idles so the pager settles before the enter button is
        // tapped.
        pager.setCurrentItem(1);
        idle();
        guide.findViewById(R.id.enterBtn).performClick();
        Intent loginIntent = nextStarted(guide);
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        final LoginActivity login = start(LoginActivity.class, loginIntent);
        show(login);
        ((EditText) login.findViewById(R.id.phone_edit)).setText(PHONE);
        ((EditText) login.findViewById(R.id.pwd_edit)).setText(PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        // Login finishes only after the server answers, so the test polls instead of asserting at
        // once.
        waitFor(() -> login.isFinishing());
        Intent mainIntent = nextStarted(login);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        final MainActivity main = start(MainActivity.class, mainIntent);
        // The doctor's name appears once the home request returns. Waiting before show keeps the
        // printed text complete.
        waitFor(() -> texts(main.findViewById(android.R.id.content)).contains("李文"));
        show(main);
        assertTrue(texts(main.findViewById(android.R.id.content)).contains("李文"));
    }

    /** The start command (README) runs this test: it prints what each screen it reaches shows. */
    private static void show(Activity activity) {
        System.out.println("[" + activity.getClass().getSimpleName() + "] "
                + texts(activity.findViewById(android.R.id.content)));
    }
}
