/*
 * Drives the doctor's service-management screens end to end under Robolectric against the test
 * server. Each test logs in, opens a screen from a tool tile on MainActivity or starts it
 * directly, clicks its controls, and checks both the text the screen shows and what the server
 * reports afterwards. Child pickers such as JiageActivity are started on their own from the
 * intents their parents fired, so their results reach the parent only through returnResult.
 * Logging in saves DoctorID and Token in SPUtils and ask reads them back, so ask is only
 * meaningful after logIn or logInAs. Most steps wait for asynchronous answers with waitFor before
 * asserting.
 */
package com.gardetix.yuer.yisheng.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.icu.util.ChineseCalendar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.FenDaGuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.FendaJiageActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.GuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ImGuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ImKuaijieActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.JiageActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.PhoneGuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.PinglunActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.TimeGuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ZhuanjiaDetailActivity;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class PracticeTest extends AppTest {

    /**
     * Logs in without the login screen. It posts the phone and the MD5 of the shared PASSWORD to
     * the login endpoint, then saves the returned DoctorID and Token along with the login flag, so
     * screens started afterwards act as this doctor. Calling it again replaces the saved user.
     */
    private static void logInAs(String phone) {
        String pwd = MD5Transfer.MD5(PASSWORD);
        JSONObject answer = post("doctorLoginUrl", "Phone=" + phone + "&Password=" + pwd);
        Context ctx = RuntimeEnvironment.getApplication();
        SPUtils.saveUserInfo(ctx, phone, pwd, answer.optString("DoctorID"), answer.optString("Token"));
        SPUtils.setLogin(ctx, true);
    }

    /**
     * Posts the saved DoctorID and Token to the named endpoint and returns its JSON answer. Tests
     * use it to check what the server stored after a UI action, not only what the screen shows.
     */
    private static JSONObject ask(String name) {
        JSONObject user = SPUtils.getUserInfoJson(RuntimeEnvironment.getApplication());
        return post(name, "DoctorID=" + ModelUtil.getStringByPath(user, "DoctorID") + "&Token=" + ModelUtil.getStringByPath(user, "Token"));
    }

    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /**
     * Searches the view tree depth first and returns the first view, in pre-order, whose tag is
     * the Integer index and which has a click listener. It returns null when no view matches.
     */
    private static View tile(View view, int index) {
        // Integer.equals means a null tag, or a tag of another type such as the String "0", never
        // matches. The listener check passes over tagged views that cannot be clicked.
        if (Integer.valueOf(index).equals(view.getTag()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tile(((ViewGroup) view).getChildAt(i), index);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in, opens the home screen and taps the tool tile with the given index. */
    private static Intent openTile(int index) {
        final MainActivity main = start(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.mainhome).getVisibility() == View.VISIBLE);
        // Drops the activities started while MainActivity loaded. That way nextStarted below
        // returns the one the tile click launched, or null when the click started no activity, as
        // with a closed phone service.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tile(main.findViewById(R.id.guanlipager), index).performClick();
        // Runs posted main-looper work, so any startActivity the click schedules has happened
        // before the check.
        idle();
        return nextStarted(main);
    }

    /** The row the list's adapter makes for a position, headers counted. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row from its current data. Calling this
        // again after a click therefore shows the updated state rather than a stale view.
        return list.getAdapter().getView(position, null, list);
    }

    /** Hands the result the finished child set back to the screen that started it. */
    private static void returnResult(Activity parent, Intent request, Activity child) {
        // The child must already have called finish. receiveResult feeds the child's code and
        // intent to the parent's onActivityResult, and idle lets the parent's follow-up requests
        // and redraw run.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    @Test
    public void doctorAnswerSwitchAndPrice() {
        logIn();
        Intent intent = openTile(0);
        assertEquals(FenDaGuanliActivity.class.getName(), intent.getComponent().getClassName());
        final FenDaGuanliActivity page = start(FenDaGuanliActivity.class, intent);
        waitFor(() -> shown(page).contains("常规：3元"));

        page.findViewById(R.id.fendaCheckBox).performClick();
        waitFor(() -> "很遗憾，您已经关闭了医生答服务".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(page).contains("服务价格"));
        assertEquals(2, ask("abranchManageLoadUrl").optInt("OpenChart"));
        page.findViewById(R.id.price_btn).performClick();
        // A single nextStarted after the price click shows that a closed service opens no picker.
        assertNull(nextStarted(page));

        page.findViewById(R.id.fendaCheckBox).performClick();
        waitFor(() -> "恭喜！您开通了医生答服务".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(page).contains("常规：3元"));
        page.findViewById(R.id.price_btn).performClick();
        Intent pick = nextStarted(page);
        assertEquals(FendaJiageActivity.class.getName(), pick.getComponent().getClassName());

        final FendaJiageActivity prices = start(FendaJiageActivity.class, pick);
        assertTrue(shown(prices).contains("1元 | 3元 | 5元"));
        ListView list = (ListView) prices.findViewById(R.id.listView);
        // Position 2 is the third option, the 5 in "1元 | 3元 | 5元". Picking it makes the picker
        // finish by itself, which is awaited before its result is handed back.
        list.performItemClick(null, 2, 0);
        waitFor(() -> prices.isFinishing());
        returnResult(page, pick, prices);
        assertEquals("价格修改成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shown(page).contains("常规：5元"));
        // The chosen price of 5 is stored on the server as ServicePriceID 3.
        assertEquals(3, ask("abranchManageLoadUrl").optInt("ServicePriceID"));
    }

    @Test
    public void phoneTileOpensForChannelOneOrWhenTelphoneIsOpen() {
        logInAs("13800000003");
        assertNull(openTile(1));
        assertTrue(dialogTexts().contains("暂未开通"));

        logInAs("13800000004");
        assertEquals(PhoneGuanliActivity.class.getName(), openTile(1).getComponent().getClassName());
    }

    @Test
    public void phoneConsultSwitchAndPrices() {
        logIn();
        Intent intent = openTile(1);
        final PhoneGuanliActivity page = start(PhoneGuanliActivity.class, intent);
        waitFor(() -> shown(page).contains("常规：30元/15分钟      粉丝：20元"));

        page.findViewById(R.id.phone_checkBox).performClick();
        waitFor(() -> "很遗憾~您的诊所关张了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, ask("tsManagementLoadUrl").optInt("TelephoneConsultation"));
        page.findViewById(R.id.price_btn).performClick();
        page.findViewById(R.id.time_btn).performClick();
        // One nextStarted covering both clicks proves that neither button opened a screen while
        // the service was closed.
        assertNull(nextStarted(page));
        page.findViewById(R.id.phone_checkBox).performClick();
        waitFor(() -> "恭喜！您的诊所开张啦".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.price_btn).performClick();
        Intent pick = nextStarted(page);
        final JiageActivity prices = start(JiageActivity.class, pick);
        // JiageActivity opens with the current fan price of 20 already filled into contentEdt.
        assertEquals("20", ((EditText) prices.findViewById(R.id.contentEdt)).getText().toString());
        // Submitting a custom price while tel_custom_edit is still empty is refused with a toast.
        // An emptied fan price is then refused the same way before a valid 25 is committed.
        prices.findViewById(R.id.submit_custom_btn).performClick();
        assertEquals("请输入自定义价格", ShadowToast.getTextOfLatestToast());
        ((EditText) prices.findViewById(R.id.contentEdt)).setText("");
        prices.findViewById(R.id.commit_btn).performClick();
        assertEquals("请输入粉丝价", ShadowToast.getTextOfLatestToast());
        ((EditText) prices.findViewById(R.id.contentEdt)).setText("25");
        prices.findViewById(R.id.commit_btn).performClick();
        waitFor(() -> prices.isFinishing());
        returnResult(page, pick, prices);
        waitFor(() -> shown(page).contains("常规：30元/15分钟      粉丝：25元"));

        page.findViewById(R.id.price_btn).performClick();
        pick = nextStarted(page);
        final JiageActivity custom = start(JiageActivity.class, pick);
        ((EditText) custom.findViewById(R.id.tel_custom_edit)).setText("66");
        custom.findViewById(R.id.submit_custom_btn).performClick();
        waitFor(() -> custom.isFinishing());
        returnResult(page, pick, custom);
        // A custom regular price is shown without the per-15-minutes unit, as "66元", and the fan
        // price of 25 saved earlier is kept.
        waitFor(() -> shown(page).contains("常规：66元      粉丝：25元"));

        page.findViewById(R.id.price_btn).performClick();
        pick = nextStarted(page);
        final JiageActivity listed = start(JiageActivity.class, pick);
        ((ListView) listed.findViewById(R.id.list_view)).performItemClick(null, 1, 0);
        waitFor(() -> listed.isFinishing());
        returnResult(page, pick, listed);
        // List position 1 gives a regular price of 50 per 15 minutes, stored as ServicePriceID 2,
        // and the fan price still stays at 25.
        waitFor(() -> shown(page).contains("常规：50元/15分钟      粉丝：25元"));
        assertEquals(2, ask("tsManagementLoadUrl").optInt("ServicePriceID"));
    }

    @Test
    public void consultTimesAreSavedAndShownAgain() {
        logIn();
        final PhoneGuanliActivity page = start(PhoneGuanliActivity.class);
        waitFor(() -> shown(page).contains("常规"));
        page.findViewById(R.id.time_btn).performClick();
        Intent intent = nextStarted(page);
        assertEquals(TimeGuanliActivity.class.getName(), intent.getComponent().getClassName());

        final TimeGuanliActivity times = start(TimeGuanliActivity.class, intent);
        waitFor(() -> times.findViewById(R.id.submit_btn).getVisibility() == View.VISIBLE);
        times.findViewById(R.id.submit_btn).performClick();
        assertTrue(dialogTexts().contains("请选择接诊时间"));
        // Runs the main looper after the dialog appears, so the following steps start from a
        // settled screen.
        idle();

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ChineseCalendar chinese = new ChineseCalendar(tomorrow.getTime());
        int d = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        // Builds the expected lunar label for tomorrow. Day 1 gives the month name:
        // ChineseCalendar counts months from 0, so 0 gives 正月, with 闰 in front for a leap month.
        // Days 10, 20 and 30 give the fixed words 初十, 二十 and 三十. Any other day gives a tens
        // character plus a units digit: day 5 is 初 + 五 = 初五, day 15 is 十五, and day 23 is 廿 +
        // substring(2, 3) 三 = 廿三.
        String lunar = d == 1 ? (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + "正二三四五六七八九十冬腊".charAt(chinese.get(ChineseCalendar.MONTH)) + "月"
                : d % 10 == 0 ? new String[]{"", "初十", "二十", "三十"}[d / 10] : "初十廿三".charAt(d / 10) + "一二三四五六七八九".substring((d - 1) % 10, d % 10);
        View day2 = times.findViewById(R.id.day2_layout);
        assertEquals(lunar, ((TextView) day2.findViewById(R.id.day_lunar_txt)).getText().toString());
        // %tF formats the Calendar as yyyy-MM-dd, so the second day tile must carry tomorrow's
        // date.
        assertEquals(String.format("%tF", tomorrow), ((TextView) day2.findViewById(R.id.day_date_txt)).getText().toString());
        TextView week = (TextView) times.findViewById(R.id.switch_week_btn);
        week.performClick();
        // After switching to the next week, day1 must show today plus seven days, which is
        // tomorrow (today + 1) advanced by 6.
        tomorrow.add(Calendar.DAY_OF_MONTH, 6);
        assertEquals("上一周", week.getText().toString());
        assertEquals(String.format("%tF", tomorrow), ((TextView) times.findViewById(R.id.day1_layout).findViewById(R.id.day_date_txt)).getText().toString());
        // Switches back to the current week, so day2 again means tomorrow for the slot choice
        // below.
        week.performClick();

        day2.performClick();
        ListView list = ((PullToRefreshListView) times.findViewById(R.id.pull_listview)).getRefreshableView();
        TextView slot = (TextView) row(list, 1).findViewById(R.id.time_1);
        assertEquals("09:00", slot.getText().toString());
        slot.performClick();
        // The row is rebuilt through row, so after the slot click it reflects the adapter's
        // changed data.
        assertEquals("开放", ((TextView) row(list, 1).findViewById(R.id.txt_status_1)).getText().toString());
        times.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> dialogTexts().contains("接诊时间设置成功"));

        // A second TimeGuanliActivity started from the same intent must load the saved schedule.
        // Tomorrow's 09:00 slot shows as open, and that row's second status field stays GONE.
        final TimeGuanliActivity again = start(TimeGuanliActivity.class, intent);
        waitFor(() -> again.findViewById(R.id.submit_btn).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.day2_layout).performClick();
        ListView shownAgain = ((PullToRefreshListView) again.findViewById(R.id.pull_listview)).getRefreshableView();
        assertEquals("开放", ((TextView) row(shownAgain, 1).findViewById(R.id.txt_status_1)).getText().toString());
        assertEquals(View.GONE, row(shownAgain, 1).findViewById(R.id.txt_status_2).getVisibility());
    }

    @Test
    public void textConsultPrice() {
        logIn();
        Intent intent = openTile(2);
        assertEquals(ImGuanliActivity.class.getName(), intent.getComponent().getClassName());
        final ImGuanliActivity page = start(ImGuanliActivity.class, intent);
        waitFor(() -> shown(page).contains("常规：20元/次      粉丝：15元"));

        page.findViewById(R.id.price_btn).performClick();
        Intent pick = nextStarted(page);
        final JiageActivity prices = start(JiageActivity.class, pick);
        assertTrue(shown(prices).contains("10元/次 | 20元/次 | 30元/次"));
        ((ListView) prices.findViewById(R.id.list_view)).performItemClick(null, 2, 0);
        waitFor(() -> prices.isFinishing());
        returnResult(page, pick, prices);
        waitFor(() -> shown(page).contains("常规：30元/次      粉丝：15元"));

        page.findViewById(R.id.kuaijie_btn).performClick();
        Intent replies = nextStarted(page);
        assertEquals(ImKuaijieActivity.class.getName(), replies.getComponent().getClassName());
        // The default of 0 makes a missing type extra fail this check.
        assertEquals(2, replies.getIntExtra("type", 0));
    }

    @Test
    public void clinicInformationIsSaved() {
        logIn();
        final MainActivity main = start(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.mainhome).getVisibility() == View.VISIBLE);
        // Repeats openTile's steps inline for tile 10, clearing earlier starts so that nextStarted
        // returns the tile's own intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tile(main.findViewById(R.id.guanlipager), 10).performClick();
        Intent intent = nextStarted(main);
        assertEquals(GuanliActivity.class.getName(), intent.getComponent().getClassName());

        final GuanliActivity page = start(GuanliActivity.class, intent);
        final EditText field = (EditText) page.findViewById(R.id.guanli_shanchang_edit);
        waitFor(() -> field.getText().toString().equals("小儿呼吸道感染、过敏性疾病"));
        field.setText("小儿哮喘");
        ((EditText) page.findViewById(R.id.guanli_beijing_edit)).setText("儿科医生");
        page.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> page.isFinishing());
        // The result is handed to MainActivity before the success dialog is checked.
        returnResult(main, intent, page);
        assertTrue(dialogTexts().contains("保存成功"));
        assertEquals("小儿哮喘", ask("uDoctorMessageUrl").optString("GoodField"));
        assertEquals("儿科医生", ask("uDoctorMessageUrl").optString("Background"));
    }

    @Test
    public void clinicPreviewAndReviews() {
        logIn();
        final ZhuanjiaDetailActivity preview = start(ZhuanjiaDetailActivity.class);
        waitFor(() -> shown(preview).contains("李文"));
        String text = shown(preview);
        assertTrue(text, text.contains("市儿童医院") && text.contains("副主任医师"));
        assertTrue(text, text.contains("评价(2)") && text.contains("豆豆妈妈") && text.contains("建议很实用"));
        preview.findViewById(R.id.pingjiaBtn).performClick();
        Intent intent = nextStarted(preview);
        final PinglunActivity reviews = start(PinglunActivity.class, intent);
        waitFor(() -> shown(reviews).contains("豆豆妈妈"));
        assertTrue(shown(reviews).contains("乐乐爸爸 | 建议很实用"));

        // Switching users replaces the saved login, so the next preview loads the other doctor.
        logInAs("13800000003");
        final ZhuanjiaDetailActivity empty = start(ZhuanjiaDetailActivity.class);
        waitFor(() -> shown(empty).contains("赵晴"));
        assertTrue(shown(empty).contains("暂无评价数据"));
        assertEquals(View.GONE, empty.findViewById(R.id.pingjiaBtn).getVisibility());
    }
}
