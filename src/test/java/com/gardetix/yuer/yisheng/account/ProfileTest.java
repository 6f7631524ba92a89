/*
 * Edits the logged-in doctor's profile in GerenZiliaoActivity, opened from MainActivity, and
 * checks both what the screen shows and what the server stores afterwards. The profile's result
 * goes back to MainActivity through the static profileRequest, which is how the test sees the app
 * return to login after a save.
 */
package com.gardetix.yuer.yisheng.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.ui.login.YiyuanActivity;
import com.gardetix.yuer.yisheng.ui.wode.GerenZiliaoActivity;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AppTest {

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The latest dialog must be a MaterialDialog, or the cast fails.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a row in the picker the view opens and hands the result back to the profile. */
    private static void pick(Activity profile, int view, Class<? extends Activity> cls, int listId, final int row) {
        click(profile.findViewById(view));
        Intent request = nextStarted(profile);
        assertEquals(cls.getName(), request.getComponent().getClassName());
        Activity picker = start(cls, request);
        final ListView list = (ListView) picker.findViewById(listId);
        // Waits until the row exists; for row 2, until the list holds at least three items.
        waitFor(() -> list.getAdapter().getCount() > row);
        list.performItemClick(null, row, row);
        // The result is read right after the item click, without closing the picker, so this
        // helper suits only pickers that set their result on a single click.
        shadowOf(profile).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * Set by openProfile and read at the end of the test to deliver the profile's result to
     * MainActivity.
     */
    private static Intent profileRequest;

    private static GerenZiliaoActivity openProfile(MainActivity main) {
        click(main.findViewById(R.id.yishengjieshao));
        profileRequest = nextStarted(main);
        assertEquals(GerenZiliaoActivity.class.getName(), profileRequest.getComponent().getClassName());
        final GerenZiliaoActivity profile = start(GerenZiliaoActivity.class, profileRequest);
        // The name field is filled from loaded data, so a non-empty name marks the profile as
        // ready.
        waitFor(() -> ((EditText) profile.findViewById(R.id.nameEdit)).length() > 0);
        return profile;
    }

    @Test
    public void profileShowsTheStoredFieldsAndSavesTheEdits() {
        logIn();
        MainActivity main = start(MainActivity.class);
        GerenZiliaoActivity profile = openProfile(main);
        assertEquals("李文", text(profile, R.id.nameEdit));
        assertEquals("市儿童医院", text(profile, R.id.yiyuanBtn));
        assertEquals("儿科,小儿呼吸科", text(profile, R.id.keshiBtn));
        assertEquals("临床医生", text(profile, R.id.zhiwuBtn));
        assertEquals("副主任医师", text(profile, R.id.zhichengBtn));

        ((EditText) profile.findViewById(R.id.nameEdit)).setText("");
        // Saving with an empty name shows the name error, which is dismissed before the name is
        // entered again.
        click(profile.findViewById(R.id.shehuiBtnLayout));
        assertTrue(dialogTexts().contains("请输入真实姓名"));
        confirm();
        ((EditText) profile.findViewById(R.id.nameEdit)).setText("李文华");
        // Row 2 of this picker is "妇幼保健院".
        pick(profile, R.id.yisheng_yiyuanRl, YiyuanActivity.class, R.id.listview, 2);
        assertEquals("妇幼保健院", text(profile, R.id.yiyuanBtn));
        // A valid save first asks for confirmation that the edits go to review again, then shows a
        // success dialog. The profile finishes only after that dialog is confirmed.
        click(profile.findViewById(R.id.shehuiBtnLayout));
        assertTrue(dialogTexts().contains("资料修改后将重新进行审核"));
        confirm();
        waitFor(() -> dialogTexts().contains("资料提交成功"));
        confirm();
        assertTrue(profile.isFinishing());

        // MainActivity gets the profile's result code with no data, then starts LoginActivity, and
        // the app is no longer logged in.
        shadowOf(main).receiveResult(profileRequest, shadowOf(profile).getResultCode(), null);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(!SPUtils.isLogin(RuntimeEnvironment.getApplication()));

        // After logout the token is still read from the stored user info and used to ask the
        // server directly whether the new name and hospital were saved.
        JSONObject user = SPUtils.getUserInfoJson(RuntimeEnvironment.getApplication());
        JSONObject stored = post("DOCTOR_INFO", "DoctorID=1001&Token=" + ModelUtil.getStringByPath(user, "Token"));
        assertEquals("李文华", stored.optString("Name"));
        assertEquals("妇幼保健院", stored.optJSONObject("Hospital").optString("HospitalName"));
    }
}
