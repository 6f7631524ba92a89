package com.gardetix.yuer.yisheng;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.utils.HttpUtil;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonArray;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubs.server.StubServer;

/**
 * Runs the app's screens under Robolectric against the stand-in backend, started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    protected static StubServer server;

    private static Path storage;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("yisheng.server", server.baseUrl());
        System.setProperty("yisheng.server.test", server.baseUrl());
        Config.setDebug(false);
    }

    /**
     * Pictures and downloads go to the external storage, the public folders too: one temporary folder for the whole run, since the
     * FileProvider keeps the roots it saw first.
     */
    @Before
    public void mountStorage() throws Exception {
        if (storage == null) {
            storage = Files.createTempDirectory("yisheng-storage");
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        // As on a phone, the public folders (Pictures, ...) lie under the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A click on a view that is not attached leaves ButterKnife's clicks off for good: each test starts with them on.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Lets posted work run, among it ButterKnife's re-enabling of clicks, before the next test. Answers still on their way
     * would reach the next test's looper and this test's screens: they are waited for and run here.
     */
    @After
    public void settle() throws Exception {
        // Reads HttpUtil's private field by name, so renaming it makes every test fail here.
        Field client = HttpUtil.class.getDeclaredField("client");
        client.setAccessible(true);
        final Dispatcher dispatcher = ((OkHttpClient) client.get(HttpUtil.getInstance())).dispatcher();
        // waitFor idles the looper while the HTTP threads finish, for up to 10 s.
        waitFor(() -> dispatcher.runningCallsCount() == 0);
        // Runs what the last answers posted after the count reached 0.
        idle();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logs the seeded doctor in at the server and keeps the answer as the login screen does. */
    protected static void logIn() {
        // Hashed once, so the request and the saved user info carry the same value.
        String pwd = MD5Transfer.MD5(PASSWORD);
        JSONObject answer = post("doctorLoginUrl", "Phone=" + PHONE + "&Password=" + pwd);
        Context ctx = RuntimeEnvironment.getApplication();
        SPUtils.saveUserInfo(ctx, PHONE, pwd, answer.optString("DoctorID"), answer.optString("Token"));
        SPUtils.setLogin(ctx, true);
    }

    /** A form POST straight to the stand-in server, for what a test sets up or reads back. */
    protected static JSONObject post(String name, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/" + name).openConnection();
            // Output makes this a POST, and the form is sent as UTF-8.
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            // With \A as the delimiter the whole body is one token. An empty body makes next
            // throw.
            Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
            return new JSONObject(in.next());
        } catch (Exception e) {
            // Any failure, including an HTTP error status, which makes getInputStream throw, fails
            // the test.
            throw new AssertionError(e);
        }
    }

    /** A list of the stand-in server's store, for writes that no endpoint reads back. */
    protected static JsonArray stored(String name) {
        try {
            // Reaches the server's private store by field and method name, so a rename shows up as
            // an AssertionError.
            Field field = StubServer.class.getDeclaredField("api");
            field.setAccessible(true);
            Object api = field.get(server);
            Method list = api.getClass().getDeclaredMethod("list", String.class);
            list.setAccessible(true);
            return (JsonArray) list.invoke(api, name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, and idle then runs what
        // that posted.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs the main looper until the condition holds, letting the HTTP threads answer. */
    protected static void waitFor(Callable<Boolean> condition) {
        // Gives up after 10 s, checking about every 10 ms. The looper is idled before each check
        // so that posted answers are seen.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception from the condition fails the test at once.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** All texts shown in a view tree, joined by " | ". */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // INVISIBLE and GONE subtrees and empty texts are left out. The result ends with " | "
        // whenever any text was found.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** The texts of the dialog shown last, or "" when none is showing. */
    protected static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isShowing keeps a dismissed dialog from counting.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }
}
