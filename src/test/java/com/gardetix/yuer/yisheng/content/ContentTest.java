package com.gardetix.yuer.yisheng.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

import org.json.JSONObject;


/** What the content tests share: the home tiles, lists, pages, the share pickers and the stand-in's store. */
abstract class ContentTest extends AppTest {

    /** Logs in, shows the home screen and taps the tile with the given index; the started screen's intent. */
    static Intent openTile(final int index) {
        logIn();
        final MainActivity main = start(MainActivity.class);
        // The doctor's name showing means the home data has arrived and the tiles exist.
        waitFor(() -> shown(main).contains("李文"));
        // Clears screens started while home loaded. nextStarted then returns only the tile's own
        // intent, or null if the tile starts nothing.
        shadowOf(main).clearNextStartedActivities();
        // Tiles carry their index as an Integer tag. The listener check skips tagged views that
        // take no taps.
        first(main.findViewById(R.id.guanlipager), v -> Integer.valueOf(index).equals(v.getTag()) && v.hasOnClickListeners()).performClick();
        return nextStarted(main);
    }

    /** The first view below root, root included, that matches. */
    static View first(View view, Predicate<View> match) {
        // Depth first, each parent before its children. Null when nothing matches, including a
        // root that is not a ViewGroup.
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The clickable view whose tag is a JSON item with the value under the key (a banner page). */
    static View tagged(View root, String key, String value) {
        return first(root, v -> v.getTag() instanceof JSONObject && value.equals(((JSONObject) v.getTag()).optString(key)) && v.hasOnClickListeners());
    }

    /** The web view below container once its page has come; the page is reported finished to the screen. */
    static WebView loaded(View container) {
        final WebView web = (WebView) first(container, v -> v instanceof WebView);
        // Waits until the screen has pushed its page data. onPageFinished is then called by hand
        // because the test runtime loads no real page.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        shadowOf(web).getWebViewClient().onPageFinished(web, "");
        return web;
    }

    static ListView list(Activity screen, int pullId) {
        // The id finds the pull wrapper, and the rows live in its inner ListView.
        return (ListView) ((PullToRefreshBase<?>) screen.findViewById(pullId)).getRefreshableView();
    }

    /** Taps the row of the data item at index (the list's header rows left out). */
    static void tapRow(Activity screen, int pullId, int index) {
        ListView list = list(screen, pullId);
        // Item positions count the header rows, so the data index is shifted by them. No row view
        // is passed; the click only reaches the listener.
        list.performItemClick(null, index + list.getHeaderViewsCount(), 0);
    }

    static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent intent = nextStarted(from);
        // Fails unless the next started screen is the expected class, then starts it with that
        // same intent.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** The picker that the screen started: taps the option and hands its answer back to the screen. */
    static void pick(Activity screen, Class<? extends Activity> picker, int option) {
        Intent intent = nextStarted(screen);
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        Activity chooser = start(picker, intent);
        chooser.findViewById(option).performClick();
        // The picker's code and intent reach the screen as its activity result. idle lets the
        // follow-up work run.
        shadowOf(screen).receiveResult(intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
    }


    /** The stored item whose key has the value, or null. */
    static JsonObject storedItem(String name, String key, String value) {
        for (JsonElement e : stored(name)) {
            JsonObject o = e.getAsJsonObject();
            // getAsString lets number fields match their text, so 1001 matches "1001". The first
            // match wins.
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Whether the server took a share report from the page for the link. */
    static boolean reported(String page, String link) {
        for (JsonElement e : stored("tracks")) {
            JsonObject o = e.getAsJsonObject();
            // A report counts only when the page name, the link and the event "share" all match.
            if (o.get("trackelement").getAsString().equals(page) && o.get("trackvalue").getAsString().equals(link)
                    && o.get("trackevent").getAsString().equals("share")) {
                return true;
            }
        }
        return false;
    }
}
