/*
 * Checks the favourites list reached from the settings screen, with four collections for doctor
 * 1001 put straight into the store. The list is opened and two rows are tapped, one to start the
 * video screen and one to start the article screen. Favourites are then removed four ways:
 * un-favouriting inside the article, the row's swipe back view, selecting rows and deleting them,
 * and delete-all. Each removal is checked both in the list's row count and in the stored
 * collections.
 */
package com.gardetix.yuer.yisheng.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.wode.ShezhiActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeShoucangActivity;
import com.gardetix.yuer.yisheng.ui.wuwei.ZixunDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.VideoInformAtionActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class CollectionTest extends ContentTest {

    /**
     * Created is a time in milliseconds; among the four added here, 3003 has the latest and is the
     * one that row 0 opens below.
     */
    private static void collect(int id, int articleId, long created) {
        JsonObject c = new JsonObject();
        c.addProperty("DoctorCollectionID", id);
        c.addProperty("DoctorID", 1001);
        c.addProperty("ArticleID", articleId);
        c.addProperty("Created", created);
        stored("collections").add(c);
    }

    /**
     * Turns a data index into a visible child position by adding header rows and taking away the
     * first visible position; for example data 1, one header and first visible 0 gives child 2.
     * The idle lets the click's work run.
     */
    private static void tapInRow(WodeShoucangActivity screen, int index, int viewId) {
        ListView list = list(screen, R.id.pull_swipelistview);
        list.getChildAt(index + list.getHeaderViewsCount() - list.getFirstVisiblePosition()).findViewById(viewId).performClick();
        idle();
    }

    /**
     * The adapter counts two rows beyond the data items, so five items give an adapter count of 7.
     */
    private static int count(WodeShoucangActivity screen) {
        return list(screen, R.id.pull_swipelistview).getAdapter().getCount() - 2;
    }

    @Test
    public void collectionsAreOpenedAndDeletedOneSeveralAndAll() {
        collect(2, 3001, 1714800000000L);
        collect(3, 3003, 1714900000000L);
        collect(4, 3101, 1714750000000L);
        collect(5, 3102, 1714740000000L);
        logIn();
        ShezhiActivity settings = start(ShezhiActivity.class);
        settings.findViewById(R.id.favorite_btn).performClick();
        final WodeShoucangActivity screen = startNext(settings, WodeShoucangActivity.class);
        // Five rows while only four are added here, so the list also shows one item this test does
        // not add.
        waitFor(() -> count(screen) == 5);
        assertTrue(shown(screen).contains("视频：婴儿拍嗝的正确方法"));

        // Row 0 starts the video screen with the article ID as a string extra.
        tapRow(screen, R.id.pull_swipelistview, 0);
        Intent video = nextStarted(screen);
        assertEquals(VideoInformAtionActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("3003", video.getStringExtra("ArticleID"));

        // Row 4 opens an article, and pressing its favourite button un-favourites it and finishes
        // that screen.
        tapRow(screen, R.id.pull_swipelistview, 4);
        Intent request = nextStarted(screen);
        final ZixunDetailActivity article = start(ZixunDetailActivity.class, request);
        waitFor(() -> shown(article).contains("宝宝发烧了，什么时候该去医院？"));
        article.findViewById(R.id.shoucangBtn).performClick();
        waitFor(() -> article.isFinishing());
        // The article's result code goes back to the list by hand, with no intent, and the list
        // then reloads to four rows.
        shadowOf(screen).receiveResult(request, shadowOf(article).getResultCode(), null);
        waitFor(() -> count(screen) == 4);
        assertNull(storedItem("collections", "ArticleID", "3002"));

        // The swipe back view of row 0 deletes that row's collection, DoctorCollectionID 3, which
        // holds ArticleID 3003.
        tapInRow(screen, 0, R.id.view_swipelist_backview);
        waitFor(() -> count(screen) == 3);
        assertNull(storedItem("collections", "DoctorCollectionID", "3"));

        // The right button enters edit mode and takes the cancel label; pressing delete with
        // nothing selected leaves all three rows.
        screen.findViewById(R.id.right_btn).performClick();
        assertEquals("取消", ((TextView) screen.findViewById(R.id.right_btn)).getText().toString());
        screen.findViewById(R.id.delete_btn).performClick();
        idle();
        assertEquals(3, count(screen));
        // Rows 0 and 1 are now collections 2 and 4; selecting both and deleting leaves a single
        // row.
        tapInRow(screen, 0, R.id.item_wode_shoucang_click_area);
        tapInRow(screen, 1, R.id.item_wode_shoucang_click_area);
        screen.findViewById(R.id.delete_btn).performClick();
        waitFor(() -> count(screen) == 1);
        assertNull(storedItem("collections", "DoctorCollectionID", "2"));
        assertNull(storedItem("collections", "DoctorCollectionID", "4"));

        // Delete-all removes every stored collection of doctor 1001, so the empty text shows and
        // the edit button and bottom bar are hidden.
        screen.findViewById(R.id.delete_all_btn).performClick();
        waitFor(() -> shown(screen).contains("没有相关信息"));
        assertNull(storedItem("collections", "DoctorID", "1001"));
        assertEquals(View.GONE, screen.findViewById(R.id.right_btn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_layout).getVisibility());
    }
}
