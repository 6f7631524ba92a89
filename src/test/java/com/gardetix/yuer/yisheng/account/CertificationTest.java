/*
 * Drives the certification form RenzhengJibenActivity end to end under Robolectric. For each
 * picker or chooser the form requests, the test launches it, replays the user's taps there and
 * hands its result back to the form. The helpers open and back share the static request field, so
 * each back call must follow the open whose intent it answers. One test fills the whole form
 * through the camera, crop, album and list pickers, then checks the submission and the later login
 * answer. The other test checks the form's refusal messages and the picker limits.
 */
package com.gardetix.yuer.yisheng.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.login.FangxiangActivity;
import com.gardetix.yuer.yisheng.ui.login.KeshiActivity;
import com.gardetix.yuer.yisheng.ui.login.RenzhengJibenActivity;
import com.gardetix.yuer.yisheng.ui.login.YiyuanActivity;
import com.gardetix.yuer.yisheng.ui.login.ZhichengActivity;
import com.gardetix.yuer.yisheng.ui.login.ZhichengJibieActivity;
import com.gardetix.yuer.yisheng.ui.wode.CameraorPhotoActivity;
import com.gardetix.yuer.yisheng.ui.yindao.ShenheActivity;
import com.gardetix.yuer.yisheng.utils.FileUtil;
import com.gardetix.yuer.yisheng.utils.MD5Transfer;
import com.gardetix.yuer.yisheng.view.cropimage.CropImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class CertificationTest extends AppTest {

    /**
     * Calls idle() before returning, so callers read the state after the click has been handled.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Starts the form for doctor "1003" and returns only once the form is still running and its
     * submit button is shown. Tests therefore never click into a form that closed itself or has
     * not laid out yet.
     */
    private static RenzhengJibenActivity emptyForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenzhengJibenActivity.class);
        intent.putExtra("DoctorID", "1003");
        final RenzhengJibenActivity form = start(RenzhengJibenActivity.class, intent);
        waitFor(() -> !form.isFinishing() && form.findViewById(R.id.submitBtn).isShown());
        return form;
    }

    /**
     * Holds the intent the form sent for the picker opened last, and back answers that intent. A
     * second open before back would leave the first picker's result with no request to answer.
     */
    private static Intent request;

    /**
     * Checks that the started intent targets cls, then launches cls with that same intent, so the
     * picker sees the extras the form put in.
     */
    private static <T extends Activity> T open(Activity form, int button, Class<T> cls) {
        click(form.findViewById(button));
        request = nextStarted(form);
        assertEquals(cls.getName(), request.getComponent().getClassName());
        return start(cls, request);
    }

    /**
     * Delivers the picker's result code and data to the form as the answer to the last opened
     * request.
     */
    private static void back(Activity form, Activity picker) {
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * Rows need at least one entry, with the largest last: the wait below only looks at the last
     * row, and an empty array would throw there. For rows 0 and 2 it waits until the list holds at
     * least three items.
     */
    private static void pick(Activity form, int button, Class<? extends Activity> cls, int listId, final int... rows) {
        Activity picker = open(form, button, cls);
        final ListView list = (ListView) picker.findViewById(listId);
        waitFor(() -> list.getAdapter().getCount() > rows[rows.length - 1]);
        for (int row : rows) {
            list.performItemClick(null, row, row);
        }
        // A picker still open after the clicks is closed with its right-hand button. A picker that
        // finished on the click has already set its result.
        if (!picker.isFinishing()) {
            click(picker.findViewById(R.id.btn_right));
        }
        back(form, picker);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Writes a blank JPEG of the given size, at quality 90, to FileUtil's temp path for name plus
     * ".jpg". It creates missing folders first and returns the file.
     */
    private static File picture(String name, int width, int height) throws Exception {
        File file = new File(FileUtil.getTempFilePath(name) + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The count matters when the same text appears twice. After the avatar upload, "上传成功" is
     * already the latest toast, so the licence upload is confirmed only by waiting for at least
     * two toasts.
     */
    private static void waitForToast(final String text, final int count) {
        waitFor(() -> ShadowToast.shownToastCount() >= count && text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void certifyWithPhotosAndPickersThenWaitForReview() throws Exception {
        // Storage is reported mounted, and the camera and read permissions are granted, before the
        // form starts, so the form's camera and album paths run under those conditions.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        final RenzhengJibenActivity form = emptyForm();

        // avatar: camera, then the square crop, then the upload
        CameraorPhotoActivity chooser = open(form, R.id.touxiangBtn, CameraorPhotoActivity.class);
        // This chooser button leads to the camera: once its result is handed back, the form's next
        // intent is checked to be an image capture.
        click(chooser.findViewById(R.id.engin_photo_tem_save_bt));
        back(form, chooser);
        Intent camera = nextStarted(form);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture result below carries an empty intent, so the picture is placed beforehand
        // under the temp name "user_temp".
        picture("user_temp", 300, 400);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The form answers the capture with a crop request. The upload toast is awaited only after
        // the crop's result has been returned to the form.
        Intent cropRequest = nextStarted(form);
        CropImageActivity crop = start(CropImageActivity.class, cropRequest);
        click(crop.findViewById(R.id.view_crop_done));
        shadowOf(form).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitForToast("上传成功", 1);

        ((EditText) form.findViewById(R.id.nameEdit)).setText("王芳");
        // Keshi rows 0 and 2 give "儿科,儿童保健科". The second test shows row 1 is "新生儿科", which is
        // skipped here. The fangxiang picker likewise joins its two rows with a comma.
        pick(form, R.id.yiyuanBtn, YiyuanActivity.class, R.id.listview, 0);
        pick(form, R.id.keshiBtn, KeshiActivity.class, R.id.listview, 0, 2);
        pick(form, R.id.zhiwuBtn, ZhichengJibieActivity.class, R.id.listView, 1);
        pick(form, R.id.zhichengBtn, ZhichengActivity.class, R.id.listView, 0);
        pick(form, R.id.fangxiangBtn, FangxiangActivity.class, R.id.listview, 1, 2);
        assertEquals("市儿童医院", text(form, R.id.yiyuanBtn));
        assertEquals("儿科,儿童保健科", text(form, R.id.keshiBtn));
        assertEquals("护士", text(form, R.id.zhiwuBtn));
        assertEquals("主管护师", text(form, R.id.zhichengBtn));
        assertEquals("喂养指导,生长发育", text(form, R.id.fangxiangBtn));

        // With the avatar and every picker set, submitting still stops at the missing licence.
        click(form.findViewById(R.id.submitBtn));
        assertEquals("请上传执业证书", ShadowToast.getTextOfLatestToast());

        // licence: from the album, uploaded as it is
        chooser = open(form, R.id.zhengshuBtn, CameraorPhotoActivity.class);
        click(chooser.findViewById(R.id.iv_set_head_imgs1));
        back(form, chooser);
        Intent album = nextStarted(form);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File licence = picture("licence", 800, 600);
        // Unlike the camera path, the album result carries the file's URI as data, and the second
        // success toast is awaited with no crop step.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(licence)));
        waitForToast("上传成功", 2);

        // A full submission finishes the form with result code 2000 and starts ShenheActivity with
        // the boolean extra "shenhe" set.
        click(form.findViewById(R.id.submitBtn));
        waitFor(() -> form.isFinishing());
        assertEquals(2000, shadowOf(form).getResultCode());
        Intent review = nextStarted(form);
        assertEquals(ShenheActivity.class.getName(), review.getComponent().getClassName());
        assertTrue(review.getBooleanExtra("shenhe", false));
        // Afterwards, logging in as 13800000002 with the MD5 of the test password must answer
        // ResultCode 5.
        assertEquals(5, post("doctorLoginUrl", "Phone=13800000002&Password=" + MD5Transfer.MD5(PASSWORD)).optInt("ResultCode"));
    }

    @Test
    public void formRefusesWhatIsMissingAndKeepsPickerLimits() {
        RenzhengJibenActivity form = emptyForm();
        // On an empty form the missing avatar is reported first.
        click(form.findViewById(R.id.submitBtn));
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        // The zhicheng button refuses to open a picker before any zhiwu has been chosen.
        click(form.findViewById(R.id.zhichengBtn));
        assertEquals("请先选择职务名称", ShadowToast.getTextOfLatestToast());

        KeshiActivity keshi = open(form, R.id.keshiBtn, KeshiActivity.class);
        ListView list = (ListView) keshi.findViewById(R.id.listview);
        // Four rows are clicked but only three are kept: the fourth click shows the limit toast,
        // and the returned text lists rows 0 to 2.
        for (int row = 0; row < 4; row++) {
            list.performItemClick(null, row, row);
        }
        assertEquals("科室最多只能选择三项", ShadowToast.getTextOfLatestToast());
        click(keshi.findViewById(R.id.btn_right));
        back(form, keshi);
        assertEquals("儿科,新生儿科,儿童保健科", text(form, R.id.keshiBtn));

        // Zhiwu row 0 allows zhicheng row 1, "副主任医师". Picking zhiwu row 1 afterwards clears the
        // zhicheng text, so the earlier title is not kept across the change.
        pick(form, R.id.zhiwuBtn, ZhichengJibieActivity.class, R.id.listView, 0);
        pick(form, R.id.zhichengBtn, ZhichengActivity.class, R.id.listView, 1);
        assertEquals("副主任医师", text(form, R.id.zhichengBtn));
        pick(form, R.id.zhiwuBtn, ZhichengJibieActivity.class, R.id.listView, 1);
        assertEquals("", text(form, R.id.zhichengBtn));
    }
}
