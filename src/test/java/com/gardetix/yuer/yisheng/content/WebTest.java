/*
 * Exercises WebViewActivity, mostly as opened by home tile 7 for the doctor's micro class. The
 * tests drive the screen through its web view. They feed shouldOverrideUrlLoading URLs in the
 * share, goto, refresh and close schemes, call the JavaScript interface to play a video, and pull
 * to refresh. They also trigger the chrome client's file chooser, whose answer passes through the
 * CameraorPhotoActivity picker, a permission request, and the gallery or the camera. Two more
 * tests cover a doctor whose micro class URL is empty and a page started with no URL at all.
 */
package com.gardetix.yuer.yisheng.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.wode.CameraorPhotoActivity;
import com.gardetix.yuer.yisheng.ui.wode.FenxiangActivity;
import com.gardetix.yuer.yisheng.ui.wuwei.ZixunDetailActivity;
import com.gardetix.yuer.yisheng.utils.JsInterface;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshWebView;
import com.gardetix.yuer.yisheng.view.videoplayer.JCVideoPlayerStandard;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

public class WebTest extends ContentTest {

    /**
     * The WebView sits inside the pull-to-refresh wrapper; every helper here reaches it this way.
     */
    private static WebView web(WebViewActivity page) {
        return ((PullToRefreshWebView) page.findViewById(R.id.pullm_web)).getRefreshableView();
    }

    /**
     * Feeds the URL to the page's WebViewClient as if the page navigated; true means the client
     * took the URL itself.
     */
    private static boolean jump(WebViewActivity page, String url) {
        return shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), url);
    }

    private static WebViewActivity openMicroClass() {
        Intent intent = openTile(7);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return start(WebViewActivity.class, intent);
    }

    @Test
    public void microClassLoadsTheDoctorsPageAndIsShared() {
        WebViewActivity page = openMicroClass();
        // The doctor ID and isApp=1 are added to the micro class address.
        assertEquals(server.baseUrl() + "/pages/microclass?id=1001&isApp=1", shadowOf(web(page)).getLastLoadedUrl());
        assertTrue(shown(page).contains("医生微课堂"));
        page.findViewById(R.id.rightBtn).performClick();
        pick(page, FenxiangActivity.class, R.id.typeOne);
        waitFor(() -> reported("WebViewActivity", server.baseUrl() + "/pages/microclass"));

        // A share-scheme URL carries URL-encoded JSON with title, desc, imgUrl and link, and the
        // next share reports that link instead of the page's own.
        assertTrue(jump(page, "yuer24hshare://" + Uri.encode("{\"title\":\"第二课\",\"desc\":\"辅食添加\",\"imgUrl\":\"\",\"link\":\"http://127.0.0.1/lesson2\"}")));
        page.findViewById(R.id.rightBtn).performClick();
        pick(page, FenxiangActivity.class, R.id.typeTwo);
        waitFor(() -> reported("WebViewActivity", "http://127.0.0.1/lesson2"));

        // Share JSON with an empty title and desc hides the share button.
        assertTrue(jump(page, "yuer24hshare://{\"title\":\"\",\"desc\":\"\"}"));
        assertEquals(View.GONE, page.findViewById(R.id.rightBtn).getVisibility());
    }

    @Test
    public void pageJumpsOpenScreensPlayVideosAndClose() {
        WebViewActivity page = openMicroClass();
        // A goto with Type 2 first loads the stopAudio script, then starts the article screen with
        // TypeName as the id extra.
        assertTrue(jump(page, "yuer24hgoto://{\"Type\":2,\"TypeName\":\"3002\",\"ShortSummary\":\"医学资讯\"}"));
        assertEquals("javascript:window.stopAudio()", shadowOf(web(page)).getLastLoadedUrl());
        Intent article = nextStarted(page);
        assertEquals(ZixunDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3002", article.getStringExtra("id"));
        // Type 1 passes TypeName on as the url extra of the screen it starts.
        assertTrue(jump(page, "yuer24hgoto://{\"Type\":1,\"TypeName\":\"http://127.0.0.1/x\",\"ShortSummary\":\"学习\"}"));
        assertEquals("http://127.0.0.1/x", nextStarted(page).getStringExtra("url"));
        // An unknown Type is still taken by the client, but it starts nothing.
        assertTrue(jump(page, "yuer24hgoto://{\"Type\":9}"));
        assertNull(nextStarted(page));

        ((JsInterface) shadowOf(web(page)).getJavascriptInterface("JSInterface")).playVideo("http://127.0.0.1/v.mp4");
        idle();
        assertTrue(first(page.findViewById(android.R.id.content), v -> v instanceof JCVideoPlayerStandard) != null);

        ((PullToRefreshWebView) page.findViewById(R.id.pullm_web)).setRefreshing();
        idle();
        assertEquals(1, shadowOf(web(page)).getReloadInvocations());

        // After a refresh jump, return closes with code 2000 and an isRefresh extra of true.
        assertTrue(jump(page, "yuer24hrefresh://"));
        page.findViewById(R.id.returnBtn).performClick();
        assertEquals(2000, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("isRefresh", false));

        // A fresh page with no refresh jump still finishes with isRefresh true when the close
        // scheme arrives.
        WebViewActivity other = openMicroClass();
        jump(other, "yuer24hclose://");
        assertTrue(other.isFinishing());
        assertTrue(shadowOf(other).getResultIntent().getBooleanExtra("isRefresh", false));
    }

    @Test
    public void fileChooserHandsThePickedPictureToThePage() {
        WebViewActivity page = openMicroClass();
        final AtomicReference<Uri[]> chosen = new AtomicReference<>();
        // The callback just stores what it gets, so null means no answer yet and an empty array
        // means a cancel.
        ValueCallback<Uri[]> callback = chosen::set;
        shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), callback, null);
        Intent picker = nextStarted(page);
        CameraorPhotoActivity choice = start(CameraorPhotoActivity.class, picker);
        assertTrue(shown(choice).contains("从手机相册选择 | 拍照 | 取消"));
        // The gallery option ends the picker with code 2003, the code handed to the page below.
        choice.findViewById(R.id.iv_set_head_imgs1).performClick();
        assertEquals(2003, shadowOf(choice).getResultCode());

        // Without storage permission the first 2003 answer only requests READ_EXTERNAL_STORAGE;
        // after the grant, the same answer starts ACTION_PICK.
        shadowOf(page).receiveResult(picker, 2003, null);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(page).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf(page).receiveResult(picker, 2003, null);
        Intent gallery = nextStarted(page);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The gallery result's data URI reaches the page's callback as its first element.
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, chosen.get()[0]);

        // Picker code 2000 starts the camera capture instead.
        shadowOf(page).receiveResult(picker, 2000, null);
        assertEquals("android.media.action.IMAGE_CAPTURE", nextStarted(page).getAction());

        // A cancelled chooser or camera still answers the page, with no file.
        shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), callback, null);
        // Code 2001 from the picker is the cancel answer.
        shadowOf(page).receiveResult(nextStarted(page), 2001, null);
        assertEquals(0, chosen.get().length);
        // Cleared so the next check proves that the camera's cancel answered the page, not the
        // earlier chooser.
        chosen.set(null);
        shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), callback, null);
        shadowOf(page).receiveResult(nextStarted(page), 2000, null);
        shadowOf(page).receiveResult(nextStarted(page), Activity.RESULT_CANCELED, null);
        assertEquals(0, chosen.get().length);
    }

    @Test
    public void microClassWithoutAnAddressIsNotOpenYet() {
        // The stored doctor record is changed in place, so the finally block removes MicroClassUrl
        // again whatever the outcome.
        JsonObject doctor = storedItem("doctors", "DoctorID", "1001");
        try {
            doctor.addProperty("MicroClassUrl", "");
            // With an empty URL, tile 7 starts no screen and a dialog shows instead.
            assertNull(openTile(7));
            assertTrue(dialogTexts().contains("抱歉，该功能即将开放"));
            doctor.addProperty("MicroClassUrl", server.baseUrl() + "/pages/learning");
            // A set URL goes to the started screen as its url extra.
            assertEquals(server.baseUrl() + "/pages/learning", openTile(7).getStringExtra("url"));
        } finally {
            doctor.remove("MicroClassUrl");
        }
    }

    @Test
    public void pageWithoutAnAddressCloses() {
        // Started with no url extra, the screen shows a load-failure toast and finishes at once.
        WebViewActivity page = start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class));
        assertEquals("加载内容失败", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
