/*
 * Drives several screens under Robolectric against the AppTest server. Each test starts a screen,
 * taps its views, and then starts by hand the screen named in the intent that screen fired.
 * Results travel back through handBack, which replays the finished screen's result code and intent
 * into its caller, because Robolectric does not deliver them. click runs the main looper after
 * each tap so that ButterKnife accepts the next tap.
 */
package com.gardetix.yuer.yisheng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.JanKanJingYanActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.JinYanDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.JingYanTextActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.QuxiaoActivity;
import com.gardetix.yuer.yisheng.utils.ImeiUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens written or joined for the current version, each run from the caller that starts it. */
public class MissingScreensTest extends AppTest {

    /**
     * Collects the text of everything under the content root, so an assert can look for a phrase
     * without knowing which view holds it.
     */
    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /** ButterKnife's clicks are debounced until the main looper runs again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The rows live in the inner ListView that the pull-to-refresh wrapper holds, not in the
     * wrapper itself.
     */
    private static ListView rows(Activity activity, int pullId) {
        return ((PullToRefreshListView) activity.findViewById(pullId)).getRefreshableView();
    }

    /** Gives the finished screen's result to its caller, as Android does. */
    private static void handBack(Activity caller, Intent request, Activity screen) {
        // Asserting isFinishing first makes sure the result read below was set when the screen
        // finished, not left at its default.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    @Test
    public void welcomeGoesToLoginOnceTheGuideIsSeen() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Saving the current version name as the seen guide version makes welcome skip the guide.
        // StartTest saves nothing and is sent to the guide.
        SPUtils.saveYindaoVersion(ctx, ImeiUtil.getVersionName(ctx));
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void healthExperienceIsWrittenAndRead() {
        logIn();
        final JanKanJingYanActivity list = start(JanKanJingYanActivity.class);
        // Waits for the server's existing entry to load before tapping, so the click does not race
        // the first page.
        waitFor(() -> shown(list).contains("我的门诊经验：反复咳嗽的孩子"));
        click(list, R.id.right_btn);
        Intent request = nextStarted(list);
        final JingYanTextActivity write = start(JingYanTextActivity.class, request);
        ((EditText) write.findViewById(R.id.jingyan_title_edit)).setText("夜间咳嗽怎么护理");
        click(write, R.id.right_btn);
        // A title with no content is refused with a toast at this point.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.jingyan_content_edit)).setText("抬高枕头，保持室内湿润。");
        click(write, R.id.right_btn);
        waitFor(() -> write.isFinishing());
        // The writer finishes with 2000. After handBack replays that code into the list, the list
        // shows the new title.
        assertEquals(2000, shadowOf(write).getResultCode());
        handBack(list, request, write);
        waitFor(() -> shown(list).contains("夜间咳嗽怎么护理"));

        ListView rows = rows(list, R.id.pulllist_view);
        // Positions count header views, so adding getHeaderViewsCount targets the first data row.
        // That row opens the detail screen with its ArticleID.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent read = nextStarted(list);
        assertEquals("3101", read.getStringExtra("ArticleID"));
        final JinYanDetailActivity detail = start(JinYanDetailActivity.class, read);
        waitFor(() -> shown(detail).contains("反复咳嗽超过四周"));
        assertTrue(shown(detail).contains("发热咳嗽"));

        // The third data row opens the writer again instead of the detail screen, and the writer's
        // content field is filled with the saved text.
        rows.performItemClick(null, rows.getHeaderViewsCount() + 2, 0);
        Intent edit = nextStarted(list);
        assertEquals(JingYanTextActivity.class.getName(), edit.getComponent().getClassName());
        final JingYanTextActivity again = start(JingYanTextActivity.class, edit);
        waitFor(() -> ((EditText) again.findViewById(R.id.jingyan_content_edit)).getText().toString().equals("抬高枕头，保持室内湿润。"));
    }

    @Test
    public void cancellingTheReasonAnswers2001() {
        QuxiaoActivity kept = start(QuxiaoActivity.class);
        // The cancel button finishes the screen at once with result code 2001.
        click(kept, R.id.quxiao_cancel_btn);
        assertEquals(2001, shadowOf(kept).getResultCode());
        assertTrue(kept.isFinishing());
    }
}
