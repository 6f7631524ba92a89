/*
 * Robolectric tests run the news screen, reached through tile 9, against the test server and its
 * stored data. Each test opens the list through openNews, then taps rows, banners or buttons. It
 * then waits with waitFor until the stored collections, the started intents or the share reports
 * show the result. Fixtures and helpers such as shown, tapRow, stored and server are inherited
 * from ContentTest.
 */
package com.gardetix.yuer.yisheng.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.wode.FenxiangActivity;
import com.gardetix.yuer.yisheng.ui.wuwei.WuweiActivity;
import com.gardetix.yuer.yisheng.ui.wuwei.ZixunDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.VideoInformAtionActivity;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class NewsTest extends ContentTest {

    /**
     * Waiting for a known article title ensures the first page has loaded before a test reads the
     * list or taps a row.
     */
    private static WuweiActivity openNews() {
        final WuweiActivity news = start(WuweiActivity.class, openTile(9));
        waitFor(() -> shown(news).contains("春季儿童过敏高发，家长要注意这几点"));
        return news;
    }

    @Test
    public void newsArticleIsReadCollectedUncollectedAndShared() {
        WuweiActivity news = openNews();
        assertTrue(shown(news).contains("1/2"));
        tapRow(news, R.id.pull_listview, 0);
        final ZixunDetailActivity article = startNext(news, ZixunDetailActivity.class);
        waitFor(() -> shown(article).contains("示例编辑部"));
        assertTrue(shown(article).contains("春季儿童过敏高发，家长要注意这几点"));
        WebView web = (WebView) first(article.findViewById(R.id.webview), v -> v instanceof WebView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("春季花粉增多"));
        assertTrue("the page reaches JSInterface to play its videos", web.getSettings().getJavaScriptEnabled());

        article.findViewById(R.id.shoucangBtn).performClick();
        // The first click must add ArticleID 3001 to the stored collections, and the "提交中" dialog
        // must be gone before the second click, which must remove it again.
        waitFor(() -> storedItem("collections", "ArticleID", "3001") != null && !dialogTexts().contains("提交中"));
        article.findViewById(R.id.shoucangBtn).performClick();
        waitFor(() -> storedItem("collections", "ArticleID", "3001") == null);

        article.findViewById(R.id.imgBtn).performClick();
        // Choosing typeTwo in the share picker must report the article page URL for id 3001 under
        // the ZixunDetailActivity name.
        pick(article, FenxiangActivity.class, R.id.typeTwo);
        waitFor(() -> reported("ZixunDetailActivity", server.baseUrl() + "/pages/article?id=3001"));
    }

    @Test
    public void newsPagesOnUntilAShortPage() {
        // Twenty extra news articles are stored, each with a PublishedTime one lower than the
        // last, so 4019 is the oldest.
        for (int i = 0; i < 20; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("ArticleID", 4000 + i);
            a.addProperty("Kind", "news");
            a.addProperty("Title", "旧资讯" + i);
            a.addProperty("PublishedTime", 1600000000000L - i);
            stored("articles").add(a);
        }
        WuweiActivity news = openNews();
        final ListView list = list(news, R.id.pull_listview);
        PullToRefreshListView pull = (PullToRefreshListView) news.findViewById(R.id.pull_listview);
        // With the seed rows, the first load gives an adapter count of 22.
        assertEquals(20 + 2, list.getAdapter().getCount());
        // Reporting the last of 22 rows as visible and then going idle asks for the next page. The
        // count then rises by three to 25, which is a short page.
        pull.onScroll(list, 0, 22, 22);
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getCount() == 23 + 2);
        // A second scroll to the end at 25 must leave dipingjia_lout gone.
        pull.onScroll(list, 0, 25, 25);
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(View.GONE, news.findViewById(R.id.dipingjia_lout).getVisibility());
        // Row 22 only exists after the second page has loaded, and it must open id 4019, the
        // stored article with the smallest PublishedTime.
        tapRow(news, R.id.pull_listview, 22);
        assertEquals("4019", nextStarted(news).getStringExtra("id"));
    }

    @Test
    public void bannerOpensAnArticleOrAWebPage() {
        WuweiActivity news = openNews();
        // Banner views are found by their tags. The view tagged TypeName 3001 opens the article,
        // and the one tagged Type 1 opens a web page with a url and a share title.
        tagged(news.findViewById(R.id.viewpager), "TypeName", "3001").performClick();
        Intent article = nextStarted(news);
        assertEquals(ZixunDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3001", article.getStringExtra("id"));
        tagged(news.findViewById(R.id.viewpager), "Type", "1").performClick();
        Intent page = nextStarted(news);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/pages/learning", page.getStringExtra("url"));
        assertEquals("儿科诊疗指南", page.getStringExtra("fenxiangTitle"));
    }

    @Test
    public void videoArticlePlaysIsCollectedAndShared() {
        WuweiActivity news = openNews();
        tapRow(news, R.id.pull_listview, 2);
        final VideoInformAtionActivity video = startNext(news, VideoInformAtionActivity.class);
        WebView web = loaded(video.findViewById(R.id.shop_more));
        assertTrue(shown(video).contains("0-1岁"));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("三种拍嗝方法"));

        Uri movie = Uri.parse(server.baseUrl() + "/files/seed/video-3003.mp4");
        // Registering media info for this exact data source lets ShadowMediaPlayer prepare it,
        // with a 60000 ms duration and no preparation delay. Without it, the shadow has nothing to
        // play for that URI.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video, movie), new ShadowMediaPlayer.MediaInfo(60000, 0));
        video.findViewById(R.id.video_player).findViewById(R.id.view_jc_start).performClick();
        // The thumbnail becoming gone is taken as the sign that playback has started.
        waitFor(() -> video.findViewById(R.id.view_jc_thumb).getVisibility() == View.GONE);

        video.findViewById(R.id.shoucang_btn).performClick();
        waitFor(() -> storedItem("collections", "ArticleID", "3003") != null && !dialogTexts().contains("提交中"));
        video.findViewById(R.id.right_btn).performClick();
        // For video articles, the typeOne share option must report the article page URL for id
        // 3003.
        pick(video, FenxiangActivity.class, R.id.typeOne);
        waitFor(() -> reported("VideoInformAtionActivity", server.baseUrl() + "/pages/article?id=3003"));
    }
}
