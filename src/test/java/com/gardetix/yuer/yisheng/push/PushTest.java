/*
 * Covers push handling and app updates against the test server. It checks push registration when
 * the home screen starts, the routing of clicked push payloads through WelcomeActivity and
 * MainActivity to the page each payload names, and the update flow from the version check through
 * DownloadManager to handing a signed APK to the installer. Push events arrive as XGPush feedback
 * broadcasts built by feedback. Downloads are completed by hand with finish, after enqueued has
 * waited for the app's request and its observer. storeApp edits the server's version data in place
 * through reflection, and each test gets a newly started server.
 */
package com.gardetix.yuer.yisheng.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.down.UpdataBroadcastReceiver;
import com.gardetix.yuer.yisheng.im.ChatActivity;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.WelcomeActivity;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.ui.wode.AboutActivity;
import com.gardetix.yuer.yisheng.utils.ImeiUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.google.gson.JsonObject;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.service.XGPushServiceV3;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import stubs.server.StubServer;

public class PushTest extends AppTest {

    /**
     * A chat push payload of Type 37. The tests expect UOpenIMUserID, OpenIMOrderID and Custom to
     * arrive in ChatActivity as identify, orderId and UserId.
     */
    private static final String CHAT = "{\"Type\":37,\"UOpenIMUserID\":\"user501\",\"DName\":\"陈小宝\",\"OpenIMOrderID\":\"9001\","
            + "\"UserHeadpic\":\"u.png\",\"DoctorHeadpic\":\"d.png\",\"Custom\":\"501\"}";

    private Application app;

    @Before
    public void freshStore() {
        stopServer();
        startServer();
        app = RuntimeEnvironment.getApplication();
        // Reports external storage as mounted to any code that checks the storage state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void homeRegistersForPushAndKeepsTheTokenOnlyWhenRegistrationSucceeds() {
        logIn();
        start(MainActivity.class);
        String token = app.getSharedPreferences("xg_push", Context.MODE_PRIVATE).getString("token", null);
        assertEquals(32, token.length());
        assertEquals(token, SPUtils.getChannelId(app));
        assertEquals(XGPushServiceV3.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        app.sendBroadcast(feedback("register").putExtra("errorCode", 10004).putExtra("token", "other"));
        idle();
        assertEquals(token, SPUtils.getChannelId(app));
    }

    @Test
    public void clickedChatPushGoesThroughTheLauncherToTheOrdersChat() {
        logIn();
        // Stores the current version name as the Yindao version, after which WelcomeActivity's
        // next start is expected to be MainActivity.
        SPUtils.saveYindaoVersion(app, ImeiUtil.getVersionName(app));
        app.sendBroadcast(feedback("clicked").putExtra("customContent", CHAT).putExtra("actionType", 2L));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(feedback("clicked").putExtra("customContent", CHAT).putExtra("actionType", 0L));
        idle();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver's
        // Context, not from an Activity.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        WelcomeActivity welcome = start(WelcomeActivity.class, launch);
        Intent home = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(CHAT, home.getStringExtra("content"));

        final MainActivity main = start(MainActivity.class, home);
        // A one-element array lets the lambda hand back the intent it found. startedOf drains
        // started intents until ChatActivity's appears.
        final Intent[] chat = new Intent[1];
        waitFor(() -> (chat[0] = startedOf(main, ChatActivity.class)) != null);
        assertEquals("user501", chat[0].getStringExtra("identify"));
        assertEquals("9001", chat[0].getStringExtra("orderId"));
        assertEquals("501", chat[0].getStringExtra("UserId"));
        // The default of -1 keeps a missing IsOver extra from passing as 0.
        assertEquals(0, chat[0].getIntExtra("IsOver", -1));
    }

    @Test
    public void chatPushWhileLoggedOutAsksToLogInAndOtherTypesJumpToTheirPage() {
        MainActivity loggedOut = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("content", CHAT));
        assertTrue(startedOf(loggedOut, LoginActivity.class) != null);

        logIn();
        String page = "{\"Type\":1,\"TypeName\":\"" + server.baseUrl() + "/pages/learning\",\"ShortSummary\":\"学习中心\"}";
        MainActivity web = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("content", page));
        Intent opened = startedOf(web, WebViewActivity.class);
        assertEquals(server.baseUrl() + "/pages/learning", opened.getStringExtra("url"));
        assertEquals("学习中心", opened.getStringExtra("title"));
    }

    @Test
    @Config(shadows = SizedDownloads.class)
    public void aboutScreenFindsTheNewVersionDownloadsItAndHandsASignedFileToTheInstaller() throws Exception {
        logIn();
        final AboutActivity about = start(AboutActivity.class);
        about.findViewById(R.id.update_rl).performClick();
        waitFor(() -> dialogTexts().contains("已经是最新版本哦~"));
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        storeApp().addProperty("VerNumber", "2.4.0");
        about.findViewById(R.id.update_rl).performClick();
        waitFor(() -> dialogTexts().contains("检查到新版2.4.0"));
        positive();
        DownloadManager.Request request = enqueued();
        assertEquals(Uri.parse(server.baseUrl() + "/files/app-2.3.0.apk"), shadowOf(request).getUri());
        assertTrue(dialogTexts().contains("版本升级"));

        File apk = finish(request, "abcd");
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue(apk.exists());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    @Config(shadows = SizedDownloads.class)
    public void outdatedAnswerAtLoginStartsTheDownloadAndAFileSignedByOthersIsDeleted() throws Exception {
        storeApp().addProperty("MinVerNumber", "2.5.0");
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_edit)).setText(PHONE);
        ((EditText) login.findViewById(R.id.pwd_edit)).setText(PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> dialogTexts().contains("当前版本过低，请更新到2.3.0 | 立即更新"));
        positive();
        DownloadManager.Request request = enqueued();
        assertEquals(Uri.parse(server.baseUrl() + "/files/app-2.3.0.apk"), shadowOf(request).getUri());

        // The broadcast carries the download id saved in SPUtils, so the receiver looks up this
        // very download while it has no successful status yet.
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID,
                SPUtils.getApkDownloadId(app));
        new UpdataBroadcastReceiver().onReceive(app, complete);
        assertNull(shadowOf(app).getNextStartedActivity());

        File apk = finish(request, "ef01");
        assertFalse(apk.exists());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    private Intent feedback(String kind) {
        // Builds an XGPush feedback broadcast limited to this app's package. The feedback extra
        // names the event, such as register or clicked, and callers add the event's other extras.
        return new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.getPackageName()).putExtra("feedback", kind);
    }

    /** The first activity that the screen started of the given class, or null. */
    private static Intent startedOf(Activity from, Class<?> cls) {
        // Each nextStarted call consumes an intent, so intents started before the match are gone
        // afterwards. Intents without a component are skipped.
        for (Intent i; (i = nextStarted(from)) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Casts the latest dialog to MaterialDialog, so that dialog must be one. idle then lets the
     * positive button's work run.
     */
    private static void positive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** The download that the app handed to DownloadManager, once its observer is in place. */
    private DownloadManager.Request enqueued() {
        final ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        final Uri observed = Uri.parse("content://downloads/my_downloads");
        waitFor(() -> downloads.getRequestCount() == 1 && !shadowOf(app.getContentResolver()).getContentObservers(observed).isEmpty());
        return downloads.getRequest(SPUtils.getApkDownloadId(app));
    }

    /**
     * The download completes with a file whose archive carries the given signature (the app's own is
     * "abcd"), DownloadManager reports it, and an installer that opens APKs is present.
     */
    private File finish(DownloadManager.Request request, String signature) throws Exception {
        // Writes 1024 zero bytes at the destination the app gave DownloadManager, matching the
        // sizes reported below.
        File apk = new File(shadowOf(request).getDestination().getPath());
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[1024]);
        }
        // The installed package gets signature abcd and the archive at the APK's path gets the
        // requested one. This lets the two update tests present a matching and a differing
        // signature.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.signatures = new Signature[]{new Signature("abcd")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature(signature)};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        // Registers an activity that handles ACTION_VIEW for content-scheme APKs, so the app's
        // install intent has an activity to resolve to.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("content");
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);

        // Marks the download complete with 1024 of 1024 bytes and notifies the download's row URI,
        // which the observer awaited in enqueued watches. idle runs the app's reaction.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(request).setTotalSize(1024);
        shadowOf(request).setBytesSoFar(1024);
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + SPUtils.getApkDownloadId(app)), null);
        idle();
        return apk;
    }

    /** Robolectric's download rows answer the sizes only through getLong; a device's cursor also through getInt. */
    @Implements(DownloadManager.class)
    public static class SizedDownloads extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // getInt on the two size columns returns the long value cast to int, so 1024 stays
            // 1024. Every other column falls through to the wrapped cursor.
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    return column == getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                            || column == getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR) ? (int) getLong(column) : super.getInt(column);
                }
            };
        }
    }

    /** The stand-in server's "app" settings (versions, download address). */
    private static JsonObject storeApp() {
        // Reaches through the server's private api field and its db field to the app object. The
        // returned JsonObject is the one held inside db, so addProperty on it changes what the
        // server answers next. Reflection failures are rethrown as AssertionError, which fails the
        // test.
        try {
            Field field = StubServer.class.getDeclaredField("api");
            field.setAccessible(true);
            Object api = field.get(server);
            Field db = api.getClass().getDeclaredField("db");
            db.setAccessible(true);
            return ((JsonObject) db.get(api)).getAsJsonObject("app");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
