/*
 * Tests how HttpUtil routes answers to a handler, and when it shows a dialog instead. Answer
 * records which callback fired. The post helper sends a request and polls until a JSON arrives,
 * the empty callback fires, or a dialog is up. The last test runs its own local HTTP server that
 * returns an HTML body, with status 500 on /down and 200 on every other path, to reach the error
 * paths.
 */
package com.gardetix.yuer.yisheng.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class HttpUtilTest extends AppTest {

    /** Records what HttpUtil hands on. */
    private static class Answer extends HttpResponseHandler {
        /**
         * Set only by onSuccess(JSONObject). Null means no JSON answer was handed on.
         */
        JSONObject json;
        boolean empty;
        boolean retry;

        @Override
        public void onSuccess(JSONObject json) {
            this.json = json;
        }

        @Override
        public void onSuccess(Object object, int actionId) {
            // The error paths in these tests end in this two-argument callback, so it only flags
            // that the callback came.
            empty = true;
        }

        @Override
        public void onStart() {
            // Set when onStart fires. The retry tests expect this whenever the retry flag is on.
            retry = true;
        }
    }

    private static Answer post(Activity activity, String url, boolean retry) {
        final Answer answer = new Answer();
        HttpUtil.getInstance().postParams(activity, "t", url, null, answer, retry);
        // Any of the three outcomes ends the wait, so the test can then check which one happened.
        waitFor(() -> answer.json != null || answer.empty || !dialogTexts().isEmpty());
        return answer;
    }

    @Test
    public void requestParamsHandsAFailureToTheHandlerWithoutADialog() {
        Activity activity = start(Activity.class);
        HttpParamModel params = new HttpParamModel();
        params.addParam("Phone", PHONE);
        params.addParam("Password", MD5Transfer.MD5("654321"));
        final Answer wrong = new Answer();
        // requestParams hands the wrong-password answer, with ResultCode 0, to the handler and
        // shows no dialog.
        HttpUtil.getInstance().requestParams(activity, "t", Config.URL.doctorLoginUrl, params, wrong);
        waitFor(() -> wrong.json != null);
        assertEquals(0, wrong.json.optInt("ResultCode"));
        assertEquals("", dialogTexts());
    }

    @Test
    public void aLoggedOutTokenAsksToLogInAgainAndConfirmingOpensTheLoginScreen() {
        Activity activity = start(Activity.class);
        // A token the server does not know makes the home request fail as logged out.
        SPUtils.saveUserInfo(activity, PHONE, MD5Transfer.MD5(PASSWORD), "1", "stale");
        SPUtils.setLogin(activity, true);
        Answer answer = post(activity, Config.URL.myHomeUrl, false);
        assertNull(answer.json);
        assertTrue(dialogTexts().contains("登录已失效，请重新登录 | 立即登录"));

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the dialog clears the logged-in flag and starts the login screen.
        assertFalse(SPUtils.isLogin(activity));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void serverErrorAndUnreadableAnswers() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer own = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        own.createContext("/", ex -> {
            byte[] body = "<html>error</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/down") ? 500 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        own.start();
        String base = "http://127.0.0.1:" + own.getAddress().getPort();
        try {
            Activity activity = start(Activity.class);
            Answer down = post(activity, base + "/down", false);
            assertTrue(down.empty);
            assertTrue(dialogTexts().contains("服务器异常,请稍后再试"));
            ShadowDialog.getLatestDialog().dismiss();

            Answer retry = post(activity, base + "/down", true);
            // With retry on, a server error skips the dialog and reaches both onStart and the
            // empty callback.
            assertTrue(retry.empty && retry.retry);
            assertEquals("", dialogTexts());
            final Answer firstLoad = new Answer();
            // requestParams with retry on behaves the same way.
            HttpUtil.getInstance().requestParams(activity, "t", base + "/down", null, firstLoad, true);
            waitFor(() -> firstLoad.empty);
            assertTrue(firstLoad.retry);

            // A 200 answer whose body is not JSON gets the same dialog as a server error.
            Answer unreadable = post(activity, base + "/text", false);
            assertTrue(unreadable.empty);
            assertTrue(dialogTexts().contains("服务器异常,请稍后再试"));
        } finally {
            // Stopping the server in finally frees the port even when an assert fails.
            own.stop(0);
        }
    }
}
