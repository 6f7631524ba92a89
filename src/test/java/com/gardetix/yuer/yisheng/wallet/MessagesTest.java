/*
 * Tests the message screens against the test server, starting either from home or directly. It
 * covers notices with their read marks and sharing, the assistant and feedback threads, a private
 * conversation, and the wheel picker. A restarted server before each test gives every test the
 * same store, and stored reads that store back to check what a screen wrote. The static click,
 * shown and startNext helpers are also imported by WalletTest. startNext asserts which screen was
 * fired before starting it.
 */
package com.gardetix.yuer.yisheng.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.wode.FenxiangActivity;
import com.gardetix.yuer.yisheng.ui.wode.SixinDetail2Activity;
import com.gardetix.yuer.yisheng.ui.wode.SixinDetailActivity;
import com.gardetix.yuer.yisheng.ui.wode.SystemSelectActivity;
import com.gardetix.yuer.yisheng.ui.wode.TongzhiActivity;
import com.gardetix.yuer.yisheng.ui.wode.TongzhiDetailActivity;
import com.gardetix.yuer.yisheng.ui.wode.XiaoxiActivity;
import com.gardetix.yuer.yisheng.ui.wode.YijianFankuiActivity;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;
import com.gardetix.yuer.yisheng.view.wheel.WheelView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;



public class MessagesTest extends AppTest {

    @Before
    public void freshStore() {
        stopServer();
        startServer();
    }

    @Test
    public void messageCentreFromHomeOpensANoticeSharesItAndClearsItsDot() {
        logIn();
        final MainActivity main = start(MainActivity.class);
        waitFor(() -> shown(main).contains("李文"));
        click(main.findViewById(R.id.xiaoimg));
        XiaoxiActivity centre = startNext(main, XiaoxiActivity.class);
        // The store starts with unread notices and private messages but no unread feedback, so two
        // of the three dots show.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tongzhiDian).getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.sixinDian).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.fankuiDian).getVisibility());

        click(centre.findViewById(R.id.tongzhibtn));
        final TongzhiActivity notices = startNext(centre, TongzhiActivity.class);
        waitFor(() -> shown(notices).contains("医生微课堂开课啦"));
        assertTrue(shown(notices).contains("平台服务升级通知 | 5月10日凌晨系统维护两小时"));
        ListView list = ((PullToRefreshListView) notices.findViewById(R.id.pull_listview)).getRefreshableView();
        // Tapping the second notice row opens the web view on that notice's page instead of the
        // detail screen.
        list.performItemClick(list, list.getHeaderViewsCount() + 1, 0);
        Intent web = nextStarted(notices);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/pages/microclass", web.getStringExtra("url"));

        list.performItemClick(list, list.getHeaderViewsCount(), 0);
        final TongzhiDetailActivity detail = startNext(notices, TongzhiDetailActivity.class);
        waitFor(() -> shown(detail).contains("平台服务升级"));
        // Opening the detail marks the notice read on the server by adding doctor 1001 to its
        // ReadBy list.
        assertTrue(stored("systemNotices").get(0).getAsJsonObject().getAsJsonArray("ReadBy").toString().contains("1001"));

        click(detail.findViewById(R.id.right_btn));
        Intent pickIntent = nextStarted(detail);
        Activity picker = start(FenxiangActivity.class, pickIntent);
        click(picker.findViewById(R.id.typeOne));
        // The share picker's result is replayed by hand. After typeOne, the detail screen records
        // a track for the notice's link, which the wait below looks for.
        shadowOf(detail).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        final String link = server.baseUrl() + "/pages/notice?id=601";
        waitFor(() -> stored("tracks").toString().contains(link));
        assertTrue(stored("tracks").toString().contains("\"trackelement\":\"TongzhiDetailActivity\""));

        click(notices.findViewById(R.id.return_btn));
        // Replaying the notices screen's result code into the centre hides the notice dot.
        shadowOf(centre).receiveResult(new Intent(centre, TongzhiActivity.class), shadowOf(notices).getResultCode(), null);
        assertEquals(View.GONE, centre.findViewById(R.id.tongzhiDian).getVisibility());
        click(centre.findViewById(R.id.returnBtn));
        // On return the centre answers 2000 with systemState 2 and privateState 1, after only the
        // notices were read.
        assertEquals(2000, shadowOf(centre).getResultCode());
        assertEquals(2, shadowOf(centre).getResultIntent().getIntExtra("systemState", 0));
        assertEquals(1, shadowOf(centre).getResultIntent().getIntExtra("privateState", 0));
    }

    @Test
    public void assistantMessagesAndTheFeedbackThreadWithItsEmptyMessageRule() {
        logIn();
        XiaoxiActivity centre = start(XiaoxiActivity.class);
        click(centre.findViewById(R.id.sixinbtn));
        final SixinDetail2Activity assistant = startNext(centre, SixinDetail2Activity.class);
        waitFor(() -> shown(assistant).contains("您有一条新的医生答问题待回答。"));
        // The assistant thread starts with its header and welcome text.
        assertTrue(shown(assistant).startsWith("示例小助手 | 欢迎使用医生端"));

        click(centre.findViewById(R.id.fankuibtn));
        final YijianFankuiActivity feedback = startNext(centre, YijianFankuiActivity.class);
        final ListView thread = ((PullToRefreshListView) feedback.findViewById(R.id.pull_listview)).getRefreshableView();
        // The feedback thread starts with two messages; one send makes three.
        waitFor(() -> thread.getAdapter().getCount() == 2);
        assertTrue(shown(feedback).contains("感谢反馈，下个版本会调整为120秒。"));

        click(feedback.findViewById(R.id.sendBtn));
        // An empty message is refused with a toast.
        assertEquals("不能发送,内容为空", ShadowToast.getTextOfLatestToast());
        EditText edit = (EditText) feedback.findViewById(R.id.msgEdit);
        edit.setText("列表能否按时间筛选？");
        click(feedback.findViewById(R.id.sendBtn));
        waitFor(() -> thread.getAdapter().getCount() == 3);
        // The input box is cleared after a successful send.
        assertEquals("", edit.getText().toString());
        JsonObject sent = stored("messages").get(stored("messages").size() - 1).getAsJsonObject();
        assertEquals("列表能否按时间筛选？", sent.get("MsgContent").getAsString());
        // The sent message is stored under ConversationID 2, the conversation this feedback screen
        // uses.
        assertEquals(2, sent.get("ConversationID").getAsInt());

        // A new instance loads the thread from the server, which shows the message was stored and
        // not only displayed.
        final YijianFankuiActivity again = start(YijianFankuiActivity.class);
        waitFor(() -> shown(again).contains("列表能否按时间筛选？"));
    }

    @Test
    public void privateConversationAsTheHostStartsItAndTheReadOnlyList() {
        logIn();
        // ConversationID is passed as a string extra, while the store keeps it as a number.
        Intent intent = new Intent().putExtra("ConversationID", "1").putExtra("title", "张妈妈");
        final SixinDetailActivity chat = start(SixinDetailActivity.class, intent.setClass(context(), SixinDetailActivity.class));
        waitFor(() -> shown(chat).contains("孩子吃了药已经退烧了"));
        assertTrue(shown(chat).startsWith("张妈妈"));
        click(chat.findViewById(R.id.send_btn));
        assertEquals("不能发送,内容为空", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.msg_edit)).setText("不客气，注意多喝水。");
        click(chat.findViewById(R.id.send_btn));
        waitFor(() -> shown(chat).contains("不客气，注意多喝水。"));
        // The stored record shows the send as SenderID 2 in conversation 1.
        waitFor(() -> stored("messages").toString().contains("\"ConversationID\":1,\"SenderID\":2,\"MsgContent\":\"不客气，注意多喝水。\""));

        // Type 1 opens the list of all private messages with no input bar, so the bottom layout is
        // gone.
        final SixinDetailActivity all = start(SixinDetailActivity.class,
                new Intent(context(), SixinDetailActivity.class).putExtra("Type", 1).putExtra("title", "私信"));
        waitFor(() -> shown(all).contains("不客气，注意多喝水。"));
        assertEquals(View.GONE, all.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void wheelPickerAnswersTheChosenIndexOrCancels() {
        Intent intent = new Intent(context(), SystemSelectActivity.class)
                .putExtra("title", "职称").putExtra("data", "[\"主任医师\",\"副主任医师\",\"主治医师\"]").putExtra("index", 1);
        SystemSelectActivity picker = start(SystemSelectActivity.class, intent);
        assertTrue(shown(picker).contains("职称 | 主任医师 | 副主任医师 | 主治医师"));
        WheelView wheel = (WheelView) picker.findViewById(R.id.wheelview);
        assertEquals(1, wheel.getSeletedIndex());
        // The wheel takes its choice from the scroll offset, so this scroll, sized from the first
        // child's height, makes OK answer index 2.
        wheel.scrollTo(0, 2 * wheel.getChildAt(0).getHeight() / 7);
        click(picker.findViewById(R.id.ok_btn));
        assertEquals(2000, shadowOf(picker).getResultCode());
        assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("data", -1));

        SystemSelectActivity cancelled = start(SystemSelectActivity.class, intent);
        // Tapping the area outside the wheel cancels with 2001.
        click(cancelled.findViewById(R.id.wheel_tmpview));
        assertEquals(2001, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static android.content.Context context() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /**
     * Checking the component first makes a wrong target fail with a clear message instead of
     * breaking inside start.
     */
    static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent intent = nextStarted(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

}
