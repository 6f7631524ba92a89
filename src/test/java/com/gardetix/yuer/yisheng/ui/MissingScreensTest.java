package com.gardetix.yuer.yisheng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.im.ChatActivity;
import com.gardetix.yuer.yisheng.im.business.LoginBusiness;
import com.gardetix.yuer.yisheng.im.customview.ImagePreviewActivity;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ChargeListActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.DiagnosisActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.FendaDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.JanKanJingYanActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.JinYanDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.JingYanTextActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.QuxiaoActivity;
import com.gardetix.yuer.yisheng.utils.ImeiUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The screens written or joined for the current version, each run from the caller that starts it. */
public class MissingScreensTest extends AppTest {

    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /** ButterKnife's clicks are debounced until the main looper runs again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static ListView rows(Activity activity, int pullId) {
        return ((PullToRefreshListView) activity.findViewById(pullId)).getRefreshableView();
    }

    /** Gives the finished screen's result to its caller, as Android does. */
    private static void handBack(Activity caller, Intent request, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    @Test
    public void welcomeGoesToLoginOrHomeOnceTheGuideIsSeen() {
        Context ctx = RuntimeEnvironment.getApplication();
        SPUtils.saveYindaoVersion(ctx, ImeiUtil.getVersionName(ctx));
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        logIn();
        String push = "{\"Type\":5}";
        welcome = start(WelcomeActivity.class, new Intent(ctx, WelcomeActivity.class).putExtra("content", push));
        Intent main = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(push, main.getStringExtra("content"));
    }

    private static ChatActivity openChat() {
        logIn();
        LoginBusiness.loginIm("doctor1001", "im-1001", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("identify", "user501").putExtra("type", TIMConversationType.C2C)
                .putExtra("title", "陈小宝").putExtra("orderId", "9001").putExtra("UserId", "501");
        return start(ChatActivity.class, intent);
    }

    private static String lastMessage(ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.list);
        int last = list.getAdapter().getCount() - 1;
        String shown = texts(list.getAdapter().getView(last, null, list));
        return shown.substring(shown.indexOf(" | ") + 3);
    }

    @Test
    public void diagnosisFromTheChatIsSentAsAMessage() {
        ChatActivity chat = openChat();
        click(chat, R.id.chat_input_menu5);
        Intent request = nextStarted(chat);
        assertEquals("9001", request.getStringExtra("orderId"));
        DiagnosisActivity diagnosis = start(DiagnosisActivity.class, request);
        click(diagnosis, R.id.submit_btn);
        assertEquals("请填写诊断", ShadowToast.getTextOfLatestToast());

        click(diagnosis, R.id.diagnosis_charge_btn);
        Intent charges = nextStarted(diagnosis);
        assertEquals(1, charges.getIntExtra("type", 0));
        final ChargeListActivity list = start(ChargeListActivity.class, charges);
        waitFor(() -> shown(list).contains("多饮水"));
        ListView charge = rows(list, R.id.pull_listview);
        charge.performItemClick(null, charge.getHeaderViewsCount(), 0);
        handBack(diagnosis, charges, list);

        ((EditText) diagnosis.findViewById(R.id.diagnosis_edit)).setText("急性上呼吸道感染");
        click(diagnosis, R.id.submit_btn);
        assertTrue(shadowOf(diagnosis).getResultIntent().getStringExtra("data").contains("\"orderid\":\"9001\""));
        handBack(chat, request, diagnosis);
        assertEquals("[诊断] 急性上呼吸道感染\n医嘱：多饮水，注意休息，体温超过38.5℃时服用退烧药。 | ", lastMessage(chat));
    }

    @Test
    public void pickedImageIsPreviewedThenSent() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatActivity chat = openChat();
        click(chat, R.id.chat_input_image);
        Intent gallery = nextStarted(chat);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();

        Intent request = nextStarted(chat);
        assertEquals(png.getPath(), request.getStringExtra("path"));
        ImagePreviewActivity preview = start(ImagePreviewActivity.class, request);
        ((CheckBox) preview.findViewById(R.id.image_preview_ori)).setChecked(true);
        click(preview, R.id.image_preview_send);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("isOri", false));
        int before = ((ListView) chat.findViewById(R.id.list)).getAdapter().getCount();
        handBack(chat, request, preview);
        assertEquals(before + 1, ((ListView) chat.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void healthExperienceIsWrittenAndRead() {
        logIn();
        final JanKanJingYanActivity list = start(JanKanJingYanActivity.class);
        waitFor(() -> shown(list).contains("我的门诊经验：反复咳嗽的孩子"));
        click(list, R.id.right_btn);
        Intent request = nextStarted(list);
        final JingYanTextActivity write = start(JingYanTextActivity.class, request);
        ((EditText) write.findViewById(R.id.jingyan_title_edit)).setText("夜间咳嗽怎么护理");
        click(write, R.id.right_btn);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.jingyan_content_edit)).setText("抬高枕头，保持室内湿润。");
        click(write, R.id.right_btn);
        waitFor(() -> write.isFinishing());
        assertEquals(2000, shadowOf(write).getResultCode());
        handBack(list, request, write);
        waitFor(() -> shown(list).contains("夜间咳嗽怎么护理"));

        ListView rows = rows(list, R.id.pulllist_view);
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent read = nextStarted(list);
        assertEquals("3101", read.getStringExtra("ArticleID"));
        final JinYanDetailActivity detail = start(JinYanDetailActivity.class, read);
        waitFor(() -> shown(detail).contains("反复咳嗽超过四周"));
        assertTrue(shown(detail).contains("发热咳嗽"));

        rows.performItemClick(null, rows.getHeaderViewsCount() + 2, 0);
        Intent edit = nextStarted(list);
        assertEquals(JingYanTextActivity.class.getName(), edit.getComponent().getClassName());
        final JingYanTextActivity again = start(JingYanTextActivity.class, edit);
        waitFor(() -> ((EditText) again.findViewById(R.id.jingyan_content_edit)).getText().toString().equals("抬高枕头，保持室内湿润。"));
    }

    @Test
    public void questionIsCancelledWithTheReasonGiven() {
        logIn();
        final FendaDetailActivity question = start(FendaDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FendaDetailActivity.class).putExtra("ProblemId", "7001"));
        waitFor(() -> question.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
        click(question, R.id.btn_cancel);
        Intent request = nextStarted(question);
        QuxiaoActivity reason = start(QuxiaoActivity.class, request);
        click(reason, R.id.submit_btn);
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.quxiao_edit)).setText("问题超出诊疗范围");
        click(reason, R.id.submit_btn);
        assertEquals("问题超出诊疗范围", shadowOf(reason).getResultIntent().getStringExtra("data"));
        handBack(question, request, reason);
        waitFor(() -> question.isFinishing());
        assertEquals(2000, shadowOf(question).getResultCode());
        assertEquals("问题已取消，费用将退还给用户", shadowOf(question).getResultIntent().getStringExtra("ResultMessage"));

        QuxiaoActivity kept = start(QuxiaoActivity.class, request);
        click(kept, R.id.quxiao_cancel_btn);
        assertEquals(2001, shadowOf(kept).getResultCode());
    }
}
