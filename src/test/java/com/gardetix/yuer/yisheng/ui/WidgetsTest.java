/*
 * Exercises the custom widgets through the screens that host them: the pull-to-refresh list's pull
 * gesture and load-more footer, the home banner's self-turning pager and its ad taps, and the crop
 * screen's square output. Data comes from the shared test server, which post seeds using the
 * logged-in token that auth supplies. The crop test needs no server: it writes a picture to the
 * cache, sends it through Crop's intent and decodes the file the crop screen writes.
 */
package com.gardetix.yuer.yisheng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.wuwei.ZixunDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.JanKanJingYanActivity;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.view.cropimage.Crop;
import com.gardetix.yuer.yisheng.view.cropimage.CropImageActivity;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The widgets of view.* doing what the screens rely on. */
public class WidgetsTest extends AppTest {

    /**
     * Builds the form prefix that save calls need. It reads the token that logIn stored in the
     * user info JSON.
     */
    private static String auth() {
        return "DoctorID=1001&Token=" + ModelUtil.getStringByPath(SPUtils.getUserInfoJson(RuntimeEnvironment.getApplication()), "Token");
    }

    private static void touch(View view, int action, float y) {
        // x stays fixed at 10 and only y changes, so the events form a vertical drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    private static int rowsOf(ListView list) {
        // Counts only data rows, leaving out list headers and footers. For example, one header and
        // one footer with a getCount of 22 give 20.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void scrollToEnd(PullToRefreshListView pull, ListView list) {
        // Selects the last item and lets 50 ms of looper time pass so the selection lays out. It
        // then sends the idle scroll event the widget listens for, which triggers loading more.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }

    @Test
    public void experienceListRefreshesOnAPullAndLoadsMoreAtItsEnd() {
        logIn();
        // The 19 saved here plus the existing entry 3101 make the 20 rows the first page is
        // expected to show.
        for (int i = 1; i <= 19; i++) {
            post("healthExperienceSaveUrl", auth() + "&Title=经验" + i + "&Content=内容" + i);
        }
        final JanKanJingYanActivity page = start(JanKanJingYanActivity.class);
        final PullToRefreshListView pull = (PullToRefreshListView) page.findViewById(R.id.pulllist_view);
        final ListView list = pull.getRefreshableView();
        waitFor(() -> rowsOf(list) == 20);

        // Renames entry 3101 on the server before the pull, so the new title proves the list
        // really reloaded.
        post("healthExperienceSaveUrl", auth() + "&ArticleID=3101&Title=改过的标题&Content=内容");
        touch(pull, MotionEvent.ACTION_DOWN, 100);
        touch(pull, MotionEvent.ACTION_MOVE, 150);
        // The drag covers 350 pixels in total. The assert after release expects that to be enough
        // to keep the header shown until the reload ends.
        touch(pull, MotionEvent.ACTION_MOVE, 450);
        touch(pull, MotionEvent.ACTION_UP, 450);
        assertTrue(pull.isHeaderShown());
        waitFor(() -> !pull.isHeaderShown());
        assertTrue(texts(list).contains("改过的标题"));

        scrollToEnd(pull, list);
        // The first scroll to the end loads one more row, making 21.
        waitFor(() -> rowsOf(list) == 21);
        // A second scroll to the end loads nothing: the footer stays hidden and the count stays at
        // 21.
        scrollToEnd(pull, list);
        assertEquals(View.GONE, page.findViewById(R.id.loading_footer).getVisibility());
        assertEquals(21, rowsOf(list));
    }

    /**
     * Searches depth-first for views whose tag is a JSONObject, which is how each banner page
     * carries its ad record. Once a view is tagged, its children are not searched.
     */
    private static void tagged(View view, List<View> found) {
        if (view.getTag() instanceof JSONObject) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tagged(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void homeBannerShowsAPageAnAdTurnsByItselfAndOpensTheTappedAd() {
        logIn();
        final MainActivity main = start(MainActivity.class);
        waitFor(() -> ((TextView) main.findViewById(R.id.nametxt)).getText().toString().equals("李文"));
        // Drains the screens that home started while loading, so the later nextStarted returns the
        // ad's intent and not an earlier one.
        while (nextStarted(main) != null) {
            idle();
        }
        // The banner view holds its pager as its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.bannerview)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Four seconds of looper time is enough for one automatic turn from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());

        List<View> pages = new ArrayList<View>();
        tagged(pager, pages);
        assertEquals(2, pages.size());
        for (View ad : pages) {
            // Only the ad whose Type is 2 is tapped. It opens the article detail with id 3001.
            if (ModelUtil.getIntByPath((JSONObject) ad.getTag(), "Type") == 2) {
                ad.performClick();
            }
        }
        Intent article = nextStarted(main);
        assertEquals(ZixunDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3001", article.getStringExtra("id"));
    }

    @Test
    public void cropCutsTheMiddleOfAPictureToTheAskedSize() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                // The outer 50-pixel bands on each side are red and the middle 300 by 300 square
                // is blue. A centred square cut of this 300-pixel-high picture therefore holds
                // only blue.
                picture.setPixel(x, y, x < 50 || x >= 350 ? Color.RED : Color.BLUE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(source)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "square.jpg");

        // A plain Activity acts as the caller, so Crop can start its screen for a result.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Crop.of(Uri.fromFile(source), Uri.fromFile(target)).asSquare().withMaxSize(120, 120).start(host);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, request.requestCode);
        CropImageActivity crop = start(CropImageActivity.class, request.intent);
        crop.findViewById(R.id.view_crop_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Crop.getOutput reads the target Uri back from the result intent.
        assertEquals(Uri.fromFile(target), Crop.getOutput(shadowOf(crop).getResultIntent()));

        Bitmap cropped = BitmapFactory.decodeFile(target.getPath());
        assertEquals(120, cropped.getWidth());
        assertEquals(120, cropped.getHeight());
        int corner = cropped.getPixel(2, 2);
        // Checks a pixel near the corner: blue means the red side bands were cut away. The limits
        // allow for JPEG colour drift, and the hex value becomes the failure message.
        assertTrue(Integer.toHexString(corner), Color.blue(corner) > 200 && Color.red(corner) < 60);
    }
}
