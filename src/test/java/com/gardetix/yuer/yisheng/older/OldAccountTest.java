/*
 * Robolectric tests for the sign-up and account screens: uploading the head picture and
 * certificates for review, the department and service-orientation pickers, and the second step of
 * password recovery. Album picks are answered with a real JPEG written to the app's user file
 * path. The app's crop activity is then run and its result fed back, just as the two screens would
 * receive it. After each flow, the server's login answer for that phone number shows whether the
 * flow changed the account.
 */
package com.gardetix.yuer.yisheng.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.yindao.FangxiangModel;
import com.gardetix.yuer.yisheng.bean.yindao.KeshiModel;
import com.gardetix.yuer.yisheng.bean.yindao.LoginModel;
import com.gardetix.yuer.yisheng.ui.yindao.FangxiangSelectActivity;
import com.gardetix.yuer.yisheng.ui.yindao.KeshiSelectActivity;
import com.gardetix.yuer.yisheng.ui.yindao.MimaChongzhiActivity;
import com.gardetix.yuer.yisheng.ui.yindao.RenzhengShenfenActivity;
import com.gardetix.yuer.yisheng.ui.yindao.RenzhengTouxiangActivity;
import com.gardetix.yuer.yisheng.utils.BitmapUtil;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.view.cropimage.CropImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OldAccountTest extends AppTest {

    /** ButterKnife ignores a click until the main looper has run after the one before. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Answers the album pick the activity started, then runs the app's crop screen that follows. */
    private static void answerPick(Activity activity, String temp) throws Exception {
        // Writes a 400×300 JPEG at quality 90 to the path BitmapUtil gives for the temp name, plus
        // ".jpg".
        File file = new File(new BitmapUtil().getUserFileUrl(temp) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The first queued Intent is the album pick. Answering it makes the activity start the
        // crop screen, which is the next queued Intent. The crop's result is delivered directly,
        // without checking that the crop screen finished.
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent request = nextStarted(activity);
        CropImageActivity crop = start(CropImageActivity.class, request);
        crop.findViewById(R.id.view_crop_done).performClick();
        shadowOf(activity).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private static void pickCertificate(RenzhengShenfenActivity papers, int layout, String temp) throws Exception {
        // Opens the certificate's source chooser and takes its first item, which starts the album
        // pick that answerPick then answers.
        click(papers, layout);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        answerPick(papers, temp);
    }

    /** The head picture's preview decodes the cropped file as a phone does: with the native graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headPictureAndCertificatesAreUploadedAndSentForReview() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenzhengTouxiangActivity.class)
                .putExtra("DoctorID", "1003").putExtra("model", new LoginModel());
        final RenzhengTouxiangActivity head = start(RenzhengTouxiangActivity.class, intent);
        // Submitting before a picture is chosen only toasts.
        click(head, R.id.renzheng_touxiang_submit);
        assertEquals("请选择用户头像后再进行上传", ShadowToast.getTextOfLatestToast());

        click(head, R.id.renzheng_touxiang_xiangce_btn);
        answerPick(head, "user_temp");
        // The preview must have an intrinsic width of 260 once the cropped picture is set.
        assertEquals(260, ((ImageView) head.findViewById(R.id.renzheng_touxiang_user_img)).getDrawable().getIntrinsicWidth());
        click(head, R.id.renzheng_touxiang_submit);
        // The upload is asynchronous, so the test waits until the next screen has been started.
        waitFor(() -> shadowOf(head).peekNextStartedActivity() != null);
        Intent next = nextStarted(head);
        assertEquals(RenzhengShenfenActivity.class.getName(), next.getComponent().getClassName());

        final RenzhengShenfenActivity papers = start(RenzhengShenfenActivity.class, next);
        click(papers, R.id.shenfenrenzheng_submit_btn);
        assertEquals("请上传身份证", ShadowToast.getTextOfLatestToast());
        pickCertificate(papers, R.id.shenfenrenzheng_shenfenzheng_layout, "shenfenzheng_temp");
        // Each certificate's image tag holds its uploaded URL, which contains /files/Doctor/ once
        // the upload is done. Submit asks for the ID card first, then the practice license.
        waitFor(() -> String.valueOf(papers.findViewById(R.id.shenfenzheng_img).getTag()).contains("/files/Doctor/"));
        click(papers, R.id.shenfenrenzheng_submit_btn);
        assertEquals("请上传医师执业证", ShadowToast.getTextOfLatestToast());
        pickCertificate(papers, R.id.shenfenrenzheng_zhiyezhneg_layout, "zhiyezheng_temp");
        waitFor(() -> String.valueOf(papers.findViewById(R.id.zhiyezheng_img).getTag()).contains("/files/Doctor/"));
        click(papers, R.id.shenfenrenzheng_submit_btn);
        waitFor(() -> papers.isFinishing());
        // A complete submission finishes the screen with result code 2000.
        assertEquals(2000, shadowOf(papers).getResultCode());
        assertEquals("认证信息提交完成", ShadowToast.getTextOfLatestToast());

        // Logging in with phone 13800000002 must now return ResultCode 5.
        assertEquals(5, post("doctorLoginUrl", "Phone=13800000002&Password=" + MD5Transfer.MD5(PASSWORD)).optInt("ResultCode"));
    }

    @Test
    public void pickersReturnTheChosenDepartmentAndOrientations() {
        // Departments come from the "DepR" list of the registration data, and the first one is
        // passed in as the current choice.
        ArrayList<KeshiModel> departments = new ArrayList<>(GsonUtil.getParserList(post("regMessUrl", "").toString(), "DepR", KeshiModel.class));
        KeshiSelectActivity keshi = start(KeshiSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), KeshiSelectActivity.class)
                .putParcelableArrayListExtra("datas", departments).putExtra("model", departments.get(0)));
        ListView list = (ListView) keshi.findViewById(R.id.listview);
        // Clicking position 1 picks the second department, and the back button returns it with
        // code 2000.
        list.performItemClick(null, 1, 1);
        click(keshi, R.id.title_return_btn);
        assertEquals(2000, shadowOf(keshi).getResultCode());
        assertEquals("新生儿科", ((KeshiModel) shadowOf(keshi).getResultIntent().getParcelableExtra("keshiModel")).getDepartment());

        ArrayList<FangxiangModel> orientations = new ArrayList<>();
        // Builds two orientations whose ID equals their name. The first one starts out chosen.
        for (String name : new String[]{"发热咳嗽", "喂养指导"}) {
            orientations.add(new FangxiangModel());
            orientations.get(orientations.size() - 1).setServiceOrientationID(name);
            orientations.get(orientations.size() - 1).setName(name);
        }
        ArrayList<FangxiangModel> chosen = new ArrayList<>();
        chosen.add(orientations.get(0));
        FangxiangSelectActivity fangxiang = start(FangxiangSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), FangxiangSelectActivity.class)
                .putParcelableArrayListExtra("datas", orientations).putParcelableArrayListExtra("model", chosen));
        list = (ListView) fangxiang.findViewById(R.id.listview);
        // Clicking position 0 unchecks the preselected orientation and position 1 checks the
        // other, so only 喂养指导 comes back.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        click(fangxiang, R.id.title_return_btn);
        @SuppressWarnings("unchecked")
        ArrayList<FangxiangModel> result = (ArrayList<FangxiangModel>) shadowOf(fangxiang).getResultIntent().getSerializableExtra("fangxiangModel");
        assertEquals(1, result.size());
        assertEquals("喂养指导", result.get(0).getName());
    }

    @Test
    public void secondStepOfPasswordRecoverySetsTheNewPassword() {
        PrintStream console = System.out;
        // The server prints the verification code to standard output, so output is captured during
        // the request. The finally block restores the console even if post throws.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            post("forgetCodeUrl", "Phone=13800000003");
        } finally {
            System.setOut(console);
        }
        // Takes the digits that follow "code for 13800000003: " in the captured output.
        Matcher code = Pattern.compile("code for 13800000003: (\\d+)").matcher(log.toString());
        assertTrue(code.find());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MimaChongzhiActivity.class)
                .putExtra("phone", "13800000003").putExtra("yanzhengma", code.group(1));
        final MimaChongzhiActivity reset = start(MimaChongzhiActivity.class, intent);
        ((EditText) reset.findViewById(R.id.mima_chongzhi_new_password)).setText("654321");
        // Only the first password field is filled, so submit reports a mismatch and the screen
        // stays open.
        click(reset, R.id.mima_chongzhi_submit_btn);
        assertEquals("请确保密码一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());

        ((EditText) reset.findViewById(R.id.mima_chongzhi_new_password2)).setText("654321");
        click(reset, R.id.mima_chongzhi_submit_btn);
        waitFor(() -> reset.isFinishing());
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password must return ResultCode 1.
        assertEquals(1, post("doctorLoginUrl", "Phone=13800000003&Password=" + MD5Transfer.MD5("654321")).optInt("ResultCode"));
    }
}
