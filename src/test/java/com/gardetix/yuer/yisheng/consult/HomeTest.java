/*
 * Tests the home dashboard and the order lists against the test server. Before each test the
 * server restarts, the doctor logs in and MainActivity starts; once the doctor's name shows, the
 * screens it queued at start are drained. Most taps are checked only by the intent they start,
 * through opened, which matches a class or a name suffix and consumes the intent. Screens under
 * test are started from such intents, and their results are handed back with receiveResult. Tests
 * cover the dashboard's entries, empty tabs after every order is closed, the insurance badge,
 * my-orders paging and refusing a phone order.
 */
package com.gardetix.yuer.yisheng.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeDingdanActivity;
import com.gardetix.yuer.yisheng.ui.wode.XiangceViewPagerActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.AgreementActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.FendaDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.MenzhenYuyueDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.TuwenYuyueDetailActivity;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshParallaxScrollView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home dashboard, my orders and the phone orders. */
public class HomeTest extends AppTest {

    /**
     * Set in home() and shared by every test in the class.
     */
    private MainActivity main;

    @Before
    public void home() {
        stopServer();
        startServer();
        logIn();
        main = start(MainActivity.class);
        waitFor(() -> text(main, R.id.nametxt).equals("李文"));
        // Takes each screen the home started while loading, idling between, so opened later sees
        // only intents from the test's own taps.
        while (nextStarted(main) != null) {
            idle();
        }
    }

    @Test
    public void dashboardShowsTheDoctorAndTheOrdersAndOpensEveryEntry() {
        // Name, hospital and the three counters from the logged-in doctor's home data, joined with
        // spaces.
        assertEquals("李文 市儿童医院 4 27 1286.5", text(main, R.id.nametxt) + " " + text(main, R.id.yiyuantxt) + " "
                + text(main, R.id.huanzhetxt) + " " + text(main, R.id.yuyuetxt) + " " + text(main, R.id.zhanghu));
        // The banner's clickable view is the first one tagged with a JSONObject; it opens the
        // microclass page in a web view.
        tagged(main.findViewById(R.id.bannerview)).performClick();
        assertEquals(server.baseUrl() + "/pages/microclass", opened(main, WebViewActivity.class).getStringExtra("url"));

        ListView tuwen = (ListView) main.findViewById(R.id.tuwenlistview);
        // (?s) lets .* cross line breaks, and [-0-9]+ accepts whatever date the row shows.
        assertTrue(texts(tuwen).matches("(?s).*陈小宝 \\| [-0-9]+ \\| 等待回复 \\| 费用：20元 .*"));
        clickRow(tuwen, 0);
        assertEquals("9001", opened(main, TuwenYuyueDetailActivity.class).getStringExtra("OrderID"));
        // Switching to the phone tab hides the picture-and-text list; the phone and answer lists
        // each open their first order's detail.
        click(main, R.id.phonelayout);
        assertEquals(View.GONE, tuwen.getVisibility());
        ListView phone = (ListView) main.findViewById(R.id.dainhualistview);
        assertTrue(texts(phone).matches("(?s).*赵安安 \\| [-0-9: ]+ \\| 等待通话 \\| 费用:30元 .*"));
        clickRow(phone, 0);
        assertEquals("9101", opened(main, MenzhenYuyueDetailActivity.class).getStringExtra("OrderID"));
        click(main, R.id.fendalayout);
        ListView fenda = (ListView) main.findViewById(R.id.zhuanjialistview);
        assertTrue(texts(fenda).matches("(?s).*刘乐乐 \\| [-0-9: ]+ \\| 待回答 \\| 费用：3元 .*"));
        clickRow(fenda, 0);
        assertEquals("7001", opened(main, FendaDetailActivity.class).getStringExtra("ProblemId"));

        // Suffixes of the twelve tiles' screens in pager order; opened turns "wode.Notice" into
        // ".wode.NoticeActivity".
        String[] tiles = {"FenDaGuanli", "PhoneGuanli", "ImGuanli", "FansSendMsg", "ShopList", "wode.Notice", "Mingpian", "ui.WebView",
                "JanKanJingYan", "wuwei.Wuwei", "zhensuo.Guanli", "YishengMingpian"};
        ViewPager pager = (ViewPager) main.findViewById(R.id.guanlipager);
        int[] ids = {R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5, R.id.layout6};
        for (int i = 0; i < tiles.length; i++) {
            // Each pager page holds six tiles: i / 6 picks the page and i % 6 the slot, so i = 7
            // is the second tile of page 1, the web view.
            pager.getChildAt(i / 6).findViewById(ids[i % 6]).performClick();
            String url = opened(main, tiles[i]).getStringExtra("url");
            // Only that web-view tile passes a url, carrying the doctor's id and isApp=1; every
            // other tile passes none.
            assertEquals(i == 7 ? server.baseUrl() + "/pages/microclass?id=1001&isApp=1" : null, url);
        }
        int[] entries = {R.id.xiaoimg, R.id.guanligengduolayout, R.id.store, R.id.mineyuyue, R.id.gengduolayout, R.id.yishengjieshao, R.id.yiyuan};
        String[] screens = {"wode.Xiaoxi", "wode.Shezhi", "wode.Caifu", "wode.WodeDingdan", "wode.WodeDingdan", "wode.GerenZiliao", "MyFans"};
        // The new-fans badge shows before these taps and is gone after them, the last tap having
        // opened MyFans.
        assertEquals(View.VISIBLE, main.findViewById(R.id.newFans).getVisibility());
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            opened(main, screens[i]);
        }
        assertEquals(View.GONE, main.findViewById(R.id.newFans).getVisibility());
    }

    @Test
    public void pullToRefreshShowsTheEmptyTextOfEachTab() {
        // Closes the picture-and-text order, the question and the phone order on the server, so
        // every tab should come back empty.
        post("changeOrderUrl", auth() + "&OrderId=9001");
        post("PROBLEM_CANCEL", auth() + "&ProblemId=7001&Remark=x");
        post("OutpatientServiceManagementApp/PostClinicCancelOrder", auth() + "&OrderID=9101&Reason=x");
        final PullToRefreshParallaxScrollView scroll = (PullToRefreshParallaxScrollView) main.findViewById(R.id.scroll);
        final TextView empty = (TextView) main.findViewById(R.id.tuwenlistview).findViewById(R.id.empty_txt);
        // The answer to the start's second home request may still end a pull that has not reached its listener yet.
        waitFor(() -> {
            // Each poll starts a new refresh, so one ended early by the earlier answer is repeated
            // until the empty text shows.
            scroll.setRefreshing();
            return empty.getVisibility() == View.VISIBLE;
        });
        assertEquals("( >﹏<。) \n暂无图文订单", empty.getText().toString());
        // With no orders, the list is disabled and shows the empty text.
        assertFalse(main.findViewById(R.id.tuwenlistview).isEnabled());
        click(main, R.id.phonelayout);
        assertTrue(texts(main.findViewById(R.id.dainhualistview)).contains("暂无电话订单"));
        click(main, R.id.fendalayout);
        assertTrue(texts(main.findViewById(R.id.zhuanjialistview)).contains("暂无医生答订单"));
    }

    @Test
    public void insuranceBadgeTakesThePolicyThenShowsIt() {
        final ImageView badge = (ImageView) main.findViewById(R.id.baoxianImg);
        // The shadow records which resource the drawable was made from; weibaoxian is the badge
        // before a policy.
        assertEquals(R.drawable.weibaoxian, shadowOf(badge.getDrawable()).getCreatedFromResId());
        click(main, R.id.baoxianLayout);
        Intent agreementIntent = opened(main, AgreementActivity.class);
        // The agreement screen is started from the intent the badge tap queued; its policy button
        // opens the policy page.
        final AgreementActivity agreement = start(AgreementActivity.class, agreementIntent);
        click(agreement, R.id.policy_btn);
        // One-element array so the lambda can store the intent it polls for.
        final Intent[] web = new Intent[1];
        waitFor(() -> (web[0] = nextStarted(agreement)) != null);
        assertEquals(server.baseUrl() + "/api/myInsuranceUrl?DoctorID=1001", web[0].getStringExtra("url"));

        // Returning 2001 from the agreement makes the home switch the badge to yibaoxian; from
        // then on, the badge opens the policy in a web view titled 保险单 with the same URL.
        shadowOf(main).receiveResult(agreementIntent, 2001, null);
        waitFor(() -> shadowOf(badge.getDrawable()).getCreatedFromResId() == R.drawable.yibaoxian);
        click(main, R.id.baoxianLayout);
        Intent policy = opened(main, WebViewActivity.class);
        assertEquals(web[0].getStringExtra("url") + " 保险单", policy.getStringExtra("url") + " " + policy.getStringExtra("title"));
    }

    @Test
    public void myOrdersPagesTheTabsAndOpensEachOrder() {
        WodeDingdanActivity orders = start(WodeDingdanActivity.class);
        PullToRefreshListView pullIm = (PullToRefreshListView) orders.findViewById(R.id.pullImList);
        final ListView im = pullIm.getRefreshableView();
        // The first page holds 20 rows; reaching the end loads the remaining 3, and a second
        // scroll to the end adds none.
        waitFor(() -> rows(im) == 20);
        assertTrue(texts(im), texts(im).matches("陈小宝 \\| [-0-9]+ \\| 等待回复 \\| 费用:20元 \\| 刘乐乐 \\| [-0-9]+ \\| 咨询结束 .*"));
        scrollToEnd(pullIm);
        waitFor(() -> rows(im) == 23);
        scrollToEnd(pullIm);
        assertEquals(23, rows(im));
        clickRow(im, 0);
        assertEquals("9001", opened(orders, TuwenYuyueDetailActivity.class).getStringExtra("OrderID"));

        click(orders, R.id.phoneTab);
        // The phone tab hides the chat body and loads its own list of two; tapping row 1 opens
        // order 9102.
        assertEquals(View.GONE, orders.findViewById(R.id.imBody).getVisibility());
        final ListView phone = ((PullToRefreshListView) orders.findViewById(R.id.pullPhoneList)).getRefreshableView();
        waitFor(() -> rows(phone) == 2);
        assertTrue(texts(phone), texts(phone).matches("赵安安 \\| [-0-9: ]+ \\| 等待通话 \\| 费用:30元 \\| 陈小宝 \\| [-0-9: ]+ \\| 通话完成 .*"));
        clickRow(phone, 1);
        assertEquals("9102", opened(orders, MenzhenYuyueDetailActivity.class).getStringExtra("OrderID"));

        // The answer tab lists two questions; row 1 opens question 7001, and no other screen is
        // started.
        click(orders, R.id.fendaTab);
        final ListView fenda = ((PullToRefreshListView) orders.findViewById(R.id.pullFendaList)).getRefreshableView();
        waitFor(() -> rows(fenda) == 2);
        assertTrue(texts(fenda), texts(fenda).contains("王朵朵 | 2024-04-28 09:40 | 已回答"));
        clickRow(fenda, 1);
        assertEquals("7001", opened(orders, FendaDetailActivity.class).getStringExtra("ProblemId"));
        assertNull(nextStarted(orders));
    }

    @Test
    public void doctorRefusesAPhoneOrderAndHomeShowsTheReason() throws Exception {
        click(main, R.id.phonelayout);
        clickRow((ListView) main.findViewById(R.id.dainhualistview), 0);
        Intent detailIntent = opened(main, MenzhenYuyueDetailActivity.class);
        final MenzhenYuyueDetailActivity detail = start(MenzhenYuyueDetailActivity.class, detailIntent);
        // Waits for the phone order's detail to load before reading its texts and checking the
        // single picture.
        waitFor(() -> detail.findViewById(R.id.main_scroll).getVisibility() == View.VISIBLE);
        String shown = texts(detail.findViewById(R.id.main_scroll));
        assertTrue(shown, shown.matches("(?s).*DH202405080001 \\| 待接诊 \\| 赵安安 \\| [-0-9: ]+ \\| 喂养指导 \\| 五个月宝宝夜里频繁醒，奶量下降 .*"));
        assertTrue(shown, shown.contains("赵安安 | 5个月 | 女 | 北京 朝阳区"));
        assertEquals(View.GONE, detail.findViewById(R.id.yuyue_detail_img2).getVisibility());
        click(detail, R.id.yuyue_detail_img1);
        Intent album = opened(detail, XiangceViewPagerActivity.class);
        assertEquals(server.baseUrl() + "/files/seed/phone-9101.png", ModelUtil.parseArray(album.getStringExtra("datas")).optString(0));

        // Refusing shows the reason panel; confirming with no reason picked only shows a dialog.
        click(detail, R.id.yuyue_detail_submit_btn);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.clear_layout).getVisibility());
        click(detail, R.id.clear_layout_btn);
        assertTrue(dialogTexts().contains("请选择拒绝预约理由"));
        // The second reason is picked, and its label is kept to compare with the home's notice and
        // the server.
        click(detail, R.id.clear_layout_item2);
        String reason = text(detail, R.id.clear_layout_item2_txt);
        click(detail, R.id.clear_layout_btn);
        waitFor(detail::isFinishing);
        // The detail finishes with result code 2000, which is handed to the home by hand together
        // with its result intent.
        assertEquals(2000, shadowOf(detail).getResultCode());
        shadowOf(main).receiveResult(detailIntent, 2000, shadowOf(detail).getResultIntent());
        idle();
        // The home shows the reason in a dialog, its phone tab turns empty, and the server stores
        // the same reason as CancelReason.
        assertTrue(dialogTexts(), dialogTexts().contains("拒绝理由：" + reason));
        waitFor(() -> texts(main.findViewById(R.id.dainhualistview)).contains("暂无电话订单"));
        assertEquals(reason, post("DMyClinicAPP/PostReservationDetail", auth() + "&OrderID=9101").optString("CancelReason"));
    }

    private static String auth() {
        return "DoctorID=1001&Token=" + ModelUtil.getStringByPath(SPUtils.getUserInfoJson(RuntimeEnvironment.getApplication()), "Token");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void clickRow(ListView list, int index) {
        // Positions count header views, so data index 0 is shifted past them; the built row view
        // and its position go to performItemClick.
        int position = index + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static int rows(ListView list) {
        // Counts the wrapped adapter, which holds the data rows without headers or footers.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** What the list reports when it is flung to its last row and comes to rest. */
    private static void scrollToEnd(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // Reporting first visible row 0 with as many visible rows as the adapter holds marks the
        // last row as visible; settling to idle afterwards mirrors how a finished fling ends.
        int count = list.getAdapter().getCount();
        ((AbsListView.OnScrollListener) pull).onScroll(list, 0, count, count);
        ((AbsListView.OnScrollListener) pull).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }

    private static Intent opened(Activity from, Object screen) {
        // Consumes the next started intent; a Class must match the full name, and any other value
        // is matched as the suffix "." + value + "Activity".
        Intent intent = nextStarted(from);
        String name = screen instanceof Class ? ((Class<?>) screen).getName() : "." + screen + "Activity";
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().endsWith(name));
        return intent;
    }

    private static View tagged(View view) {
        // Depth-first: returns this view if its tag is a JSONObject, otherwise the first such
        // descendant, or null when there is none.
        if (view.getTag() instanceof JSONObject) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tagged(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
