/*
 * Robolectric tests drive the doctor app's settings screens: messages, wallet, invitations,
 * feedback, profile head picture, identity pictures and password change. Most tests log in and
 * start one screen. They click views and wait until a toast or text appears, then check what the
 * server holds by posting with the doctor's credentials from auth(). Started activities are not
 * launched for the test. Each test takes the recorded intent with nextStarted and starts the next
 * screen itself, or answers the intent with receiveResult. The helpers below read text from the
 * whole content view or from every adapter row, so checks see rows that are not laid out.
 */
package com.gardetix.yuer.yisheng.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.shezhi.WodeViewModel;
import com.gardetix.yuer.yisheng.ui.shezhi.ShenfenRenzhengActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.WodeXiaoxiActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.WodeXiaoxiDetailActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.WodeXinxiActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.WodezhanghuActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.XiugaiMimaActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.YaoqingDetailActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.YaoqingTonghangActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.YijianfankuiActivity;
import com.gardetix.yuer.yisheng.utils.BitmapUtil;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

public class OldSettingsTest extends AppTest {

    /** ButterKnife ignores a click until the main looper has run after the one before. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Gathers the text of everything under the activity's content view, so one contains() check
     * covers titles, lists and buttons alike.
     */
    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /** The texts of every row the list's adapter holds, laid out or not. */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Passing a null convert view makes the adapter build a fresh row for every position, so
        // rows scrolled out of view are read too. When the list has headers or footers, getAdapter
        // returns the wrapping adapter, so their texts are included.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    /** The logged-in doctor's DoctorID and Token, for reading back what the server stored. */
    private static String auth() {
        JSONObject user = SPUtils.getUserInfoJson(RuntimeEnvironment.getApplication());
        // Returns a query-string prefix without a leading separator; callers append further fields
        // with "&", as in auth() + "&Index=1&Num=20".
        return "DoctorID=" + ModelUtil.getStringByPath(user, "DoctorID") + "&Token=" + ModelUtil.getStringByPath(user, "Token");
    }

    @Test
    public void messagesOpenAsReadAndCanBeDeleted() {
        logIn();
        final WodeXiaoxiActivity list = start(WodeXiaoxiActivity.class);
        // The message list loads asynchronously, so the first title is awaited before the second
        // is checked without waiting.
        waitFor(() -> shown(list).contains("平台服务升级通知"));
        assertTrue(shown(list).contains("医生微课堂开课啦"));
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        // Position getHeaderViewsCount() is the first message after any headers. No view and id 0
        // are passed, so the test relies only on the position.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        // The click only records an intent; the test starts the detail screen from it to see that
        // the message opens.
        Intent intent = nextStarted(list);
        assertEquals(WodeXiaoxiDetailActivity.class.getName(), intent.getComponent().getClassName());
        final WodeXiaoxiDetailActivity detail = start(WodeXiaoxiDetailActivity.class, intent);
        waitFor(() -> shown(detail).contains("系统维护"));
        assertTrue(shown(detail).contains("平台服务升级通知"));

        // Laid-out children also put headers first, so the same offset finds the first message row
        // and its delete button.
        click(rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.xiaoxi_item_delete_btn));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(list).contains("平台服务升级通知"));
        // Reading back the first page of twenty messages shows that the deletion reached the
        // stored data, not just the on-screen list.
        String stored = post("DMy/PostMyMes", auth() + "&Index=1&Num=20").toString();
        assertFalse(stored.contains("平台服务升级通知"));
    }

    @Test
    public void walletListsEntriesByFlow() {
        logIn();
        final WodezhanghuActivity wallet = start(WodezhanghuActivity.class);
        // The pull-to-refresh widget wraps the real ListView, and rows() needs that inner list's
        // adapter.
        final ListView entries = ((PullToRefreshListView) wallet.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> rows(entries).contains("1066.5"));
        assertTrue(rows(entries).contains("图文咨询收入"));
        assertTrue(rows(entries).contains("余额转出"));
        // After this button is pressed, the income entry leaves the list while the transfer-out
        // entry stays.
        click(wallet.findViewById(R.id.yuerqianbao_header_zhichu_btn));
        waitFor(() -> !rows(entries).contains("图文咨询收入"));
        assertTrue(rows(entries).contains("余额转出"));
    }

    @Test
    public void invitationShowsTheCodeAndTheInvitedDoctors() {
        logIn();
        final YaoqingTonghangActivity invite = start(YaoqingTonghangActivity.class);
        waitFor(() -> shown(invite).contains("YS1001"));
        assertTrue(shown(invite).contains("奖励50元"));
        // The title's right button leads to the list of invited doctors, whose intent is started
        // by hand.
        click(invite.findViewById(R.id.title_right));
        final YaoqingDetailActivity invited = start(YaoqingDetailActivity.class, nextStarted(invite));
        waitFor(() -> shown(invited).contains("赵晴"));
        assertTrue(shown(invited).contains("孙悦"));
    }

    @Test
    public void feedbackIsStoredInTheFeedbackThread() {
        logIn();
        YijianfankuiActivity feedback = start(YijianfankuiActivity.class);
        click(feedback.findViewById(R.id.yijianfankui_submit_btn));
        // An empty field is rejected at once; click has already run the looper, so the toast is
        // checked without waitFor.
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.yijianfankui_edit)).setText("希望支持批量回复");
        click(feedback.findViewById(R.id.yijianfankui_submit_btn));
        waitFor(() -> "您的宝贵意见提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The submitted text must come back when the feedback thread is loaded with the same
        // credentials.
        assertTrue(post("doctorFeedbackLoadUrl", auth()).toString().contains("希望支持批量回复"));
    }

    @Test
    public void myInformationShowsTheProfileAndChangesTheHeadPicture() throws Exception {
        logIn();
        // The profile is fetched and parsed into the model that the screen expects in its "model"
        // extra.
        WodeViewModel model = GsonUtil.getParserData(post("DMy/PostMessage", auth()).toString(), WodeViewModel.class);
        final WodeXinxiActivity info = start(WodeXinxiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WodeXinxiActivity.class).putExtra("model", model));
        assertTrue(shown(info).contains("李文"));
        assertTrue(shown(info).contains("市儿童医院  副主任医师"));

        click(info.findViewById(R.id.wodexinxi_user_img_btn));
        // Item 0 of the picture dialog starts the first activity whose result is delivered below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File file = new File(new BitmapUtil().getUserFileUrl("user_temp") + ".jpg");
        // A three-byte file is written at the temporary head-picture path with ".jpg" appended, so
        // both results point at an existing file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{5, 6, 7});
        }
        // The first result answers the pick with the file's Uri. The screen then starts a second
        // activity, whose result carries the same Uri under EXTRA_OUTPUT. Each nextStarted takes
        // the intent that was just started.
        shadowOf(info).receiveResult(nextStarted(info), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(info).receiveResult(nextStarted(info), Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)));
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The image view's tag holds the new head-picture value, which must match HeadPic as
        // stored on the server.
        String headPic = String.valueOf(info.findViewById(R.id.wodexinxi_user_img).getTag());
        assertEquals(headPic, post("DOCTOR_INFO", auth()).optString("HeadPic"));

        click(info.findViewById(R.id.title_return_btn));
        // Returning reports code 2000 and hands back the model with the new head picture, so the
        // caller can show it.
        assertEquals(2000, shadowOf(info).getResultCode());
        assertEquals(headPic, ((WodeViewModel) shadowOf(info).getResultIntent().getSerializableExtra("model")).getHeadPic());
    }

    @Test
    public void identityPicturesAreCroppedIntoPlace() {
        // No login is needed here; the test uses only picture results and the image view.
        ShenfenRenzhengActivity identity = start(ShenfenRenzhengActivity.class);
        click(identity.findViewById(R.id.shenfenrenzheng_zhiyezhneg_layout));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The picked content Uri is only passed on, and the screen answers it by starting a crop
        // intent.
        shadowOf(identity).receiveResult(nextStarted(identity), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/1")));
        Intent crop = nextStarted(identity);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(390, 260, Bitmap.Config.ARGB_8888);
        // A 390x260 bitmap comes back as the crop's "data" extra. assertSame shows that the image
        // view holds that exact bitmap object.
        shadowOf(identity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, ((BitmapDrawable) ((ImageView) identity.findViewById(R.id.zhiyezheng_img)).getDrawable()).getBitmap());
    }

    @Test
    public void passwordChangeChecksTheOldOne() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A separate account is logged in by hand: the MD5 of PASSWORD is posted, then the
        // returned DoctorID and Token are saved and the login flag is set.
        JSONObject answer = post("doctorLoginUrl", "Phone=13800000003&Password=" + MD5Transfer.MD5(PASSWORD));
        SPUtils.saveUserInfo(ctx, "13800000003", MD5Transfer.MD5(PASSWORD), answer.optString("DoctorID"), answer.optString("Token"));
        SPUtils.setLogin(ctx, true);
        final XiugaiMimaActivity change = start(XiugaiMimaActivity.class);
        ((EditText) change.findViewById(R.id.mima_xiugai_old_password)).setText("000000");
        ((EditText) change.findViewById(R.id.mima_xiugai_new_password1)).setText("abcdef");
        ((EditText) change.findViewById(R.id.mima_xiugai_new_password2)).setText("abcdeg");
        click(change.findViewById(R.id.mima_xiugai_submit_btn));
        // Different new passwords are caught before any request, so the toast is checked right
        // after the click.
        assertEquals("请确保密码一致", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.mima_xiugai_new_password2)).setText("abcdef");
        click(change.findViewById(R.id.mima_xiugai_submit_btn));
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong old password "000000" is refused and the screen stays open for another try.
        assertFalse(change.isFinishing());

        ((EditText) change.findViewById(R.id.mima_xiugai_old_password)).setText(PASSWORD);
        click(change.findViewById(R.id.mima_xiugai_submit_btn));
        waitFor(() -> change.isFinishing());
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the MD5 of the new password yields ResultCode 1, which shows the change
        // was stored.
        assertEquals(1, post("doctorLoginUrl", "Phone=13800000003&Password=" + MD5Transfer.MD5("abcdef")).optInt("ResultCode"));
    }
}
