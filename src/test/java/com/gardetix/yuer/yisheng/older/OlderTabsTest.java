/*
 * Robolectric tests cover the main tabs and the region and hospital-level pickers. Before each
 * test, the server is stopped and started again and the doctor logs in. host attaches a tab
 * fragment to a fresh MainActivity and drains the intents it started, so opened() sees only
 * intents caused by the test's clicks. Views are found by id, or by a JSONObject tag through
 * tagged(). Results are checked from the next started intent, from result codes, or from stored
 * server collections through isStored().
 */
package com.gardetix.yuer.yisheng.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.ChattingActivity;
import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.shezhi.WodeViewModel;
import com.gardetix.yuer.yisheng.ui.BiduFragment;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.ShezhiFragment;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.WodeFragment;
import com.gardetix.yuer.yisheng.ui.WuweiFragment;
import com.gardetix.yuer.yisheng.ui.ZhensuoFragment;
import com.gardetix.yuer.yisheng.ui.bidu.BiduDetailActivity;
import com.gardetix.yuer.yisheng.ui.login.CitySelectActivity;
import com.gardetix.yuer.yisheng.ui.login.JibieActivity;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.WodeXiaoxiActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.WodeXinxiActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.WodezhanghuActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.XiugaiMimaActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.YaoqingTonghangActivity;
import com.gardetix.yuer.yisheng.ui.wode.ShezhiActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeYinhangkaActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeYonghuActivity;
import com.gardetix.yuer.yisheng.ui.wode.XiaoxiActivity;
import com.gardetix.yuer.yisheng.ui.wuwei.ZixunDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.MenzhenYuyueDetailActivity;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;


public class OlderTabsTest extends AppTest {

    @Before
    public void freshStore() {
        // The server is restarted before logIn. Tests below add articles, collections and notices,
        // and each test expects to start from the server's initial data.
        stopServer();
        startServer();
        logIn();
    }

    private static <T extends Fragment> T host(T fragment) {
        MainActivity main = start(MainActivity.class);
        // commitNow adds the fragment synchronously, so its view exists as soon as host returns.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The loop pops every intent MainActivity queued while starting and stops at the first
        // null.
        while (nextStarted(main) != null) {
            continue;
        }
        return fragment;
    }

    private static String shown(Fragment f) {
        return texts(f.getView());
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static Intent opened(Activity from, Class<?> cls) {
        // The next recorded intent is popped and its target class asserted. If nothing was
        // started, the intent is null and the call throws instead of failing the assertion.
        Intent intent = nextStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A depth-first search checks each view before its children and returns the first match, or
     * null when none matches.
     */
    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View tagged(View view, String key, String value) {
        // Only views whose tag is a JSONObject qualify. optString yields "" for a missing key, so
        // such views match only an empty value; for example, tagged(list, "Type", "1") finds the
        // entry with Type "1".
        return find(view, v -> v.getTag() instanceof JSONObject && ((JSONObject) v.getTag()).optString(key).equals(value));
    }


    private static boolean isStored(String name, String key, String value) {
        for (JsonElement e : stored(name)) {
            // Records lacking the key are skipped, and values are compared as strings, so a
            // numeric ArticleID 3001 matches "3001".
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dailyReadingListsArticlesAndOpensOneToReadAndCollect() {
        final BiduFragment tab = host(new BiduFragment());
        waitFor(() -> shown(tab).contains("宝宝发烧了，什么时候该去医院？"));
        MainActivity main = (MainActivity) tab.getActivity();
        assertEquals("1", ((TextView) tab.getView().findViewById(R.id.home_msg)).getText().toString());
        click(tab.getView().findViewById(R.id.title_msg_btn));
        // This pops the message screen's intent, so the next opened() call sees the article's
        // intent.
        opened(main, WodeXiaoxiActivity.class);

        LinearLayout tips = (LinearLayout) tab.getView().findViewById(R.id.bidu_jinnang_layout);
        // The first tip row's layout opens its article, which is started by hand from the recorded
        // intent.
        click(tips.getChildAt(0).findViewById(R.id.home_bidu_item_layout));
        final BiduDetailActivity article = start(BiduDetailActivity.class, opened(main, BiduDetailActivity.class));
        waitFor(() -> texts(article.findViewById(android.R.id.content)).contains("作者:示例编辑部"));
        assertTrue(texts(article.findViewById(android.R.id.content)).contains("春季儿童过敏高发，家长要注意这几点"));
        WebView content = (WebView) article.findViewById(R.id.bidu_content_txt);
        // The shadow records the HTML passed to loadDataWithBaseURL, so the article body is
        // checked without rendering.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("春季花粉增多"));

        click(article.findViewById(R.id.bidu_zan_btn));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(isStored("collections", "ArticleID", "3001"));
        // A second press on the same article is refused with the already-collected toast, not a
        // second record.
        click(article.findViewById(R.id.bidu_zan_btn));
        waitFor(() -> "已经收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newsTabShowsBannerAndArticlesAndPagesOn() {
        // Twenty news articles are stored before the tab loads, with PublishedTime counting down
        // from 1600000000000 by one each. The first page then holds 20 rows, and loading the next
        // page brings the count to 23.
        for (int i = 0; i < 20; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("ArticleID", 4000 + i);
            a.addProperty("Kind", "news");
            a.addProperty("Title", "旧资讯" + i);
            a.addProperty("PublishedTime", 1600000000000L - i);
            stored("articles").add(a);
        }
        final WuweiFragment tab = host(new WuweiFragment());
        waitFor(() -> shown(tab).contains("春季儿童过敏高发，家长要注意这几点"));
        assertFalse(dialogTexts().contains("加载中"));
        assertTrue(shown(tab).contains("五维儿科 | 1/2 | 春季儿童过敏高发"));
        MainActivity main = (MainActivity) tab.getActivity();

        ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.listview)).getRefreshableView();
        // Headers plus one is the second data row, whose detail screen gets id "3002".
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        assertEquals("3002", opened(main, ZixunDetailActivity.class).getStringExtra("id"));
        // The entry tagged with Type "1" opens the web page at /pages/learning under the server's
        // base URL.
        click(tagged(list, "Type", "1"));
        assertEquals(server.baseUrl() + "/pages/learning", opened(main, WebViewActivity.class).getStringExtra("url"));

        final ListView rows = list;
        assertEquals(20, rows(rows));
        PullToRefreshListView pull = (PullToRefreshListView) tab.getView().findViewById(R.id.listview);
        // Robolectric does not scroll. These calls report every item as visible and then an idle
        // scroll state, which makes the list load its next page.
        pull.onScroll(list, 0, list.getCount(), list.getCount());
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(rows) == 23);
    }

    private static int rows(ListView list) {
        // Unlike the adapter count, only data rows are counted: headers and footers of the wrapped
        // list are subtracted.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void clinicTabShowsServicesAndOrdersAndChatsWithAParentOverOpenIm() {
        final ZhensuoFragment tab = host(new ZhensuoFragment());
        // Waiting also for the loading dialog to close makes sure the tab's requests have finished
        // before the checks.
        waitFor(() -> shown(tab).contains("已开通") && !dialogTexts().contains("加载中"));
        MainActivity main = (MainActivity) tab.getActivity();
        assertTrue(shown(tab).contains("管理时间 | 已开通 | 陈小宝"));
        assertEquals("doctor1001", SPUtils.getOpenimId(main));

        click(tagged(tab.getView(), "TypeName", "3001"));
        assertEquals("3001", opened(main, ZixunDetailActivity.class).getStringExtra("id"));
        click(tab.getView().findViewById(R.id.dianhua_tab_layout));
        // Switching to the phone tab hides the IM order list, so the next lookup searches the
        // phone list alone.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.im_yuyue_item_layout).getVisibility());
        click(tagged(tab.getView().findViewById(R.id.phone_yuyue_item_layout), "OrderID", "9101"));
        assertEquals("9101", opened(main, MenzhenYuyueDetailActivity.class).getStringExtra("OrderID"));

        click(tab.getView().findViewById(R.id.im_tab_layout));
        click(tagged(tab.getView().findViewById(R.id.im_yuyue_item_layout), "UserId", "user501"));
        // The chat screen is opened asynchronously, so the test waits until an intent is queued
        // before popping it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chatIntent = opened(main, ChattingActivity.class);
        // setup runs the activity through create, start and resume, so its content view is ready
        // to read.
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, chatIntent).setup().get();
        View page = chat.findViewById(android.R.id.content);
        assertTrue(texts(page).startsWith("陈小宝"));
        ((EditText) find(page, EditText.class::isInstance)).setText("您好，请描述宝宝的症状");
        click(find(page, Button.class::isInstance));
        // The parent was picked by tag UserId "user501", but the stored notice carries UserId
        // "501".
        waitFor(() -> isStored("userNotices", "UserId", "501"));
        // The tab is reloaded by hand, and it must then show the message just sent.
        tab.updateData();
        waitFor(() -> shown(tab).contains("您好，请描述宝宝的症状"));

        // Without the "title" extra the chat still shows the parent's name; it appears later, so
        // the test waits for it.
        chatIntent.removeExtra("title");
        final View unnamed = Robolectric.buildActivity(ChattingActivity.class, chatIntent).setup().get().findViewById(android.R.id.content);
        waitFor(() -> texts(unnamed).startsWith("陈小宝"));
    }

    @Test
    public void meTabShowsTheDoctorAndLogsOutAfterSettings() {
        final WodeFragment tab = host(new WodeFragment());
        waitFor(() -> shown(tab).contains("李文"));
        assertFalse(dialogTexts().contains("加载中"));
        assertTrue(shown(tab).contains("李文 | 市儿童医院 | 4 | 27 | 1066.5 | "));
        MainActivity main = (MainActivity) tab.getActivity();
        click(tab.getView().findViewById(R.id.wode_yonghu_layout));
        opened(main, WodeYonghuActivity.class);
        click(tab.getView().findViewById(R.id.wode_xiaoxi_layout));
        Intent messages = opened(main, XiaoxiActivity.class);
        // Returning code 2000 with all three states set to 2 hides the unread icon.
        shadowOf(main).receiveResult(messages, 2000, new Intent().putExtra("systemState", 2).putExtra("privateState", 2).putExtra("feedbackState", 2));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.xiaoxi_icon).getVisibility());

        click(tab.getView().findViewById(R.id.wode_shezhi_layout));
        // Code 2000 from settings, even with no data, logs out: the login screen is started, the
        // main screen finishes and the login flag is cleared.
        shadowOf(main).receiveResult(opened(main, ShezhiActivity.class), 2000, null);
        opened(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(SPUtils.isLogin(main));
    }

    @Test
    public void settingsTabShowsTheProfileAndOpensItsEntries() {
        final ShezhiFragment tab = host(new ShezhiFragment());
        waitFor(() -> shown(tab).contains("Tel:13800000000"));
        MainActivity main = (MainActivity) tab.getActivity();
        // The two arrays are paired by index, so button i must open screen i; keep them the same
        // length and order.
        int[] buttons = {R.id.wode_wodezhanghu_btn, R.id.wode_yinhangka_btn, R.id.wode_yaoqingtonghang_btn, R.id.wode_zhanghaoanquan_btn};
        Class<?>[] screens = {WodezhanghuActivity.class, WodeYinhangkaActivity.class, YaoqingTonghangActivity.class, XiugaiMimaActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(tab.getView().findViewById(buttons[i]));
            opened(main, screens[i]);
        }
        click(tab.getView().findViewById(R.id.wode_yuerguwen_btn));
        assertEquals(server.baseUrl() + "/HelperPage/Doctor/DGuide.html", opened(main, WebViewActivity.class).getStringExtra("url"));

        click(tab.getView().findViewById(R.id.shezhi_top_layout));
        Intent profile = opened(main, WodeXinxiActivity.class);
        WodeViewModel model = (WodeViewModel) profile.getSerializableExtra("model");
        assertEquals("李文", model.getName());
        model.setName("李文华");
        // The edited model comes back as a 2000 result, and the tab puts the new name first
        // without reloading.
        shadowOf(main).receiveResult(profile, 2000, new Intent().putExtra("model", model));
        assertTrue(shown(tab).startsWith("李文华 | Tel:13800000000"));

        click(tab.getView().findViewById(R.id.shezhi_shezhi_btn));
        shadowOf(main).receiveResult(opened(main, ShezhiActivity.class), 2000, null);
        opened(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(SPUtils.isLogin(main));
    }

    @Test
    public void regionPickerReturnsTheProvinceAndItsCity() {
        final CitySelectActivity provinces = start(CitySelectActivity.class);
        waitFor(() -> texts(provinces.findViewById(R.id.listview)).contains("广东省"));
        assertFalse(dialogTexts().contains("加载中"));
        ListView list = ((PullToRefreshListView) provinces.findViewById(R.id.listview)).getRefreshableView();
        // Headers plus one picks the second province. Its city list must exclude cities of other
        // provinces, as the next checks show.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent cityIntent = opened(provinces, CitySelectActivity.class);

        final CitySelectActivity cities = start(CitySelectActivity.class, cityIntent);
        waitFor(() -> texts(cities.findViewById(R.id.listview)).contains("深圳市"));
        assertFalse(texts(cities.findViewById(R.id.listview)).contains("北京市"));
        list = ((PullToRefreshListView) cities.findViewById(R.id.listview)).getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        // Choosing a city finishes with code 2000 and returns the city in its result intent.
        assertEquals(2000, shadowOf(cities).getResultCode());

        // The city result is passed to the province screen, which then finishes with both the
        // province and the city.
        shadowOf(provinces).receiveResult(cityIntent, 2000, shadowOf(cities).getResultIntent());
        assertTrue(provinces.isFinishing());
        Intent result = shadowOf(provinces).getResultIntent();
        assertTrue(result.getStringExtra("shengModel").contains("广东省"));
        assertTrue(result.getStringExtra("shiModel").contains("深圳市"));

        CitySelectActivity left = start(CitySelectActivity.class);
        click(left.findViewById(R.id.title_return_btn));
        // Leaving a picker with nothing chosen gives code 2001 rather than 2000.
        assertEquals(2001, shadowOf(left).getResultCode());
    }

    @Test
    public void hospitalLevelPickerReturnsTheChosenLevel() {
        String levels = "[{\"LevelID\":1,\"LevelName\":\"三级甲等\"},{\"LevelID\":2,\"LevelName\":\"二级甲等\"}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JibieActivity.class)
                .putExtra("datas", levels).putExtra("data", "{\"LevelID\":1}");
        JibieActivity picker = start(JibieActivity.class, intent);
        ListView list = (ListView) picker.findViewById(R.id.listview);
        assertTrue(texts(list).contains("三级甲等 | ") && texts(list).contains("二级甲等"));
        // Position 1 picks the second level, so the returned data names 二级甲等 with code 2000.
        list.performItemClick(null, 1, 1);
        assertEquals(2000, shadowOf(picker).getResultCode());
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("data").contains("二级甲等"));
    }
}
