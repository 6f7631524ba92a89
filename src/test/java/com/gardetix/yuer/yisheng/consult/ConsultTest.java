/*
 * Drives the doctor app's consultation screens under Robolectric against the test server. It
 * covers the picture-and-text order detail and its chat with text, image, voice and video
 * messages, and the chat menu's quick replies, news, products, diagnosis and ending. It also
 * covers the paid voice answer and the cancelling of question 7001. open takes the intent a screen
 * started for a result, checks its class, starts that activity and records the caller and request
 * code in CALLERS. back waits for the child to finish and hands its result to that caller, so a
 * caller reacts to a child only once back runs. Results are checked on the views and through post
 * against the server's records.
 */
package com.gardetix.yuer.yisheng.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.im.ChatActivity;
import com.gardetix.yuer.yisheng.im.customview.ImagePreviewActivity;
import com.gardetix.yuer.yisheng.im.customview.VideoRecordActivity;
import com.gardetix.yuer.yisheng.im.model.Message;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.wode.XiangceViewPagerActivity;
import com.gardetix.yuer.yisheng.ui.wuwei.WuweiActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.AddChargeActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.AddKuaijieActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ChargeListActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ChuFangdanActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.DiagnosisActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.FansDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.FendaDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.FendaLuYinActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ImGuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ImKuaijieActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.QuxiaoActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ShopSpecialDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ShopTuijianActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.TuwenYuyueDetailActivity;
import com.gardetix.yuer.yisheng.utils.AudioUtil;
import com.gardetix.yuer.yisheng.utils.FileUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;
import com.tencent.imsdk.TIMConversationType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/** The text-and-picture consultation with its chat tools, and the paid voice answers. */
public class ConsultTest extends AppTest {

    /** Each opened screen with the activity that started it and the request code. */
    private static final Map<Activity, Object[]> CALLERS = new IdentityHashMap<>();

    @Before
    public void freshStore() {
        // Restarting the server before logging in gives each test a freshly started server; tests
        // here end order 9001 and answer or cancel question 7001, while other tests expect both
        // still open.
        stopServer();
        startServer();
        logIn();
        // Stores the IM id for the logged-in doctor in SPUtils; it pairs with DoctorID 1001 that
        // auth() sends.
        SPUtils.setOpenimId(RuntimeEnvironment.getApplication(), "doctor1001");
        // Every media source reports a 3000 ms duration and no preparation delay, so playing the
        // recorded answer ends after three emulated seconds; the voice-answer test idles four
        // seconds and expects the state back at the listen label.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void quiet() {
        // Removes the Microphone installed by the voice-answer test so it does not feed recordings
        // in tests that run later.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void doctorAcceptsTheOrderAndChatsWithTextPictureVoiceAndVideo() throws Exception {
        // Opens order 9001's detail and returns once its scroll view is visible, so its texts can
        // be read.
        TuwenYuyueDetailActivity detail = detail();
        String shown = texts(detail.findViewById(R.id.mainScroll));
        assertTrue(shown, shown.contains("陈小宝 | 北京 朝阳区 | TW202405070001 | 待回复 | 2024-05-07 11:00 | 宝宝发烧两天，最高38.8℃，夜里咳嗽加重"));
        assertTrue(shown, shown.contains("发热 | 咳嗽"));
        assertEquals("立即回复", text(detail, R.id.submitBtn));
        ChatActivity chat = chat(detail);
        // The chat is opened for the user's IM id with IsOver 0; the -1 default makes a missing
        // extra fail instead of passing.
        assertEquals("user501 0", chat.getIntent().getStringExtra("identify") + " " + chat.getIntent().getIntExtra("IsOver", -1));
        // Reads order 9001 back from the server and expects IsPictureText 0 once the chat is open;
        // an absent field yields -1 and fails.
        assertEquals(0, post("textPicDetailUrl", auth() + "&OrderID=9001").optInt("IsPictureText", -1));

        type(chat, R.id.chat_input_edit, "多喝温水，注意观察体温");
        click(chat, R.id.chat_input_send_btn);
        // An empty field shows the text message was handed off; its summary is checked with the
        // others at the end.
        assertEquals("", text(chat, R.id.chat_input_edit));
        // Writes a real 40x30 PNG into the cache so the Uri returned from the picker points at
        // decodable image data.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image button starts a GET_CONTENT picker for a result; the test answers it directly
        // with the file's Uri, as a gallery would.
        click(chat, R.id.chat_input_image);
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(chat).callOnActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picked image goes to a preview screen; sending there and running back hands the
        // result to the chat, which adds the first [图片] message.
        ImagePreviewActivity preview = open(chat, ImagePreviewActivity.class);
        click(preview, R.id.image_preview_send);
        back(preview);
        // Robolectric's package manager resolves no camera by default, so a component with an
        // IMAGE_CAPTURE filter in the default category is registered before the photo button is
        // tapped.
        ComponentName camera = new ComponentName("camera", "camera.Capture");
        shadowOf(chat.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(chat.getPackageManager()).addIntentFilterForActivity(camera, capture);
        click(chat, R.id.chat_input_photo);
        ShadowActivity.IntentForResult shot = shadowOf(chat).getNextStartedActivityForResult();
        // Writes a 30x40 PNG into the EXTRA_OUTPUT Uri the chat put on the capture intent, as a
        // camera app would, then reports RESULT_OK with null data because the picture already sits
        // at that Uri.
        try (OutputStream out = chat.getContentResolver().openOutputStream(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        preview = open(chat, ImagePreviewActivity.class);
        click(preview, R.id.image_preview_send);
        back(preview);

        // Switches the input to voice mode, holds the press area with a down event, waits over 1.1
        // s of wall-clock time (currentTimeMillis, not the emulated uptime) and releases; the
        // expected [语音] summary shows the recording was kept.
        click(chat, R.id.chat_input_voice_btn);
        View press = chat.findViewById(R.id.chat_input_voice_press);
        press.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        final long down = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - down > 1100);
        press.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        // The video button opens the recorder; its record button is tapped twice before back
        // returns the clip to the chat.
        click(chat, R.id.chat_input_video);
        VideoRecordActivity recording = open(chat, VideoRecordActivity.class);
        click(recording, R.id.video_record_btn);
        click(recording, R.id.video_record_btn);
        back(recording);
        // The last five summaries must be the five messages in the order sent, whatever older
        // messages the chat loaded first.
        List<String> sent = summaries(chat);
        assertEquals("[多喝温水，注意观察体温, [图片], [图片], [语音], [视频]]", sent.subList(sent.size() - 5, sent.size()).toString());

        // Finishing and restarting the chat with the same intent checks that the history is
        // reloaded: the new screen must eventually list every summary the first one held.
        chat.finish();
        final ChatActivity again = start(ChatActivity.class, chat.getIntent());
        waitFor(() -> summaries(again).containsAll(sent));
        assertTrue(texts(again.findViewById(R.id.list)).contains("多喝温水，注意观察体温"));
    }

    @Test
    public void quickRepliesAreAddedAndSentThenEditedAndDeleted() {
        ChatActivity chat = start(ChatActivity.class, chatIntent());
        // Menu entry one opens the quick-reply list, which starts with two rows.
        ImKuaijieActivity replies = menu(chat, R.id.chat_input_menu1, ImKuaijieActivity.class);
        ListView list = list(replies, R.id.pulllist_view, 2);
        // The submit button opens the add screen; saving with the field empty only shows a prompt
        // dialog and leaves the screen open.
        click(replies, R.id.submit_btn);
        AddKuaijieActivity add = open(replies, AddKuaijieActivity.class);
        assertEquals("添加快捷回复", text(add, R.id.titleTxt));
        click(add, R.id.kuaijie_save_btn);
        assertTrue(dialogTexts().contains("请输入快捷回复文字"));
        type(add, R.id.addressEdit, "请拍一张宝宝舌苔的照片");
        click(add, R.id.kuaijie_save_btn);
        // back delivers the add screen's result, after which the list reloads and must reach three
        // rows, with the new reply at index 2.
        back(add);
        assertTrue(dialogTexts().contains("添加快捷回复成功"));
        waitFor(() -> rows(list) == 3);
        // Opened from the chat, tapping a reply picks it: the list finishes, and back hands the
        // text to the chat, which sends it as the last message.
        clickRow(list, 2);
        back(replies);
        assertEquals("请拍一张宝宝舌苔的照片", last(chat));

        // The same list opened from IM settings is in managing mode: tapping row 0 starts no
        // screen, while row 2, the reply added above, opens the editor prefilled with its text.
        ImGuanliActivity settings = start(ImGuanliActivity.class);
        click(settings, R.id.kuaijie_btn);
        ImKuaijieActivity manage = open(settings, ImKuaijieActivity.class);
        ListView managed = list(manage, R.id.pulllist_view, 3);
        clickRow(managed, 0);
        assertNull(shadowOf(manage).getNextStartedActivityForResult());
        clickRow(managed, 2);
        AddKuaijieActivity edit = open(manage, AddKuaijieActivity.class);
        assertEquals("修改快捷回复 请拍一张宝宝舌苔的照片", text(edit, R.id.titleTxt) + " " + text(edit, R.id.addressEdit));
        type(edit, R.id.addressEdit, "请在光线充足处拍一张宝宝舌苔的照片");
        click(edit, R.id.kuaijie_save_btn);
        back(edit);
        assertTrue(dialogTexts().contains("修改快捷回复成功"));
        waitFor(() -> texts(managed).contains("请在光线充足处拍一张宝宝舌苔的照片"));
        clickRow(managed, 2);
        AddKuaijieActivity delete = open(manage, AddKuaijieActivity.class);
        // Deleting asks for confirmation in a MaterialDialog; confirm taps its positive button,
        // then back makes the list reload down to two rows.
        click(delete, R.id.kuaijie_del_btn);
        assertTrue(dialogTexts().contains("确认删除吗?"));
        confirm();
        back(delete);
        assertTrue(dialogTexts().contains("删除快捷回复成功"));
        waitFor(() -> rows(managed) == 2);
    }

    @Test
    public void anArticlePickedInTheNewsIsSent() {
        ChatActivity chat = start(ChatActivity.class, chatIntent());
        // Menu entry two opens the news list; tapping the first of its three articles sends it at
        // once, starting no further screen, and back gives the chat a summary prefixed [资讯].
        WuweiActivity news = menu(chat, R.id.chat_input_menu2, WuweiActivity.class);
        clickRow(list(news, R.id.pull_listview, 3), 0);
        assertNull(shadowOf(news).getNextStartedActivityForResult());
        back(news);
        assertEquals("[资讯] 春季儿童过敏高发，家长要注意这几点", last(chat));
    }

    @Test
    public void productsPickedIntoTheCartAreRecommended() {
        ChatActivity chat = start(ChatActivity.class, chatIntent());
        final ShopTuijianActivity shop = menu(chat, R.id.chat_input_menu3, ShopTuijianActivity.class);
        // The product list starts with two rows; submitting before anything is chosen only shows a
        // toast.
        ListView list = list(shop, R.id.pullListview, 2);
        click(shop, R.id.submitBtn);
        assertEquals("请选择健康优选产品", ShadowToast.getTextOfLatestToast());
        // Searching for the typed name narrows the list to one row.
        type(shop, R.id.findEdit, "益生菌");
        click(shop, R.id.searchBtn);
        waitFor(() -> rows(list) == 1);
        clickRow(list, 0);
        // The product detail may be started after the row tap returns, so the test polls with
        // peek, which leaves the intent queued for open to take.
        waitFor(() -> shadowOf(shop).peekNextStartedActivityForResult() != null);
        ShopSpecialDetailActivity spec = open(shop, ShopSpecialDetailActivity.class);
        assertTrue(texts(spec.findViewById(android.R.id.content)).contains("儿童益生菌冲剂 | ¥89"));
        // Confirming before a flavour is picked shows a dialog; clickText then taps the flavour
        // option found by its label.
        click(spec, R.id.shop_confirm);
        assertTrue(dialogTexts().contains("请选择口味"));
        clickText(spec.findViewById(R.id.attr_layout), "草莓味");
        // Two adds raise the count from 1 to 3 and one reduce brings it to 2, the quantity the
        // chat summary later shows as x2.
        click(spec, R.id.shop_add);
        click(spec, R.id.shop_add);
        assertEquals("3", text(spec, R.id.shop_count));
        click(spec, R.id.shop_reduce);
        click(spec, R.id.shop_confirm);
        back(spec);
        // The footer shows 1 for the single product chosen, not its quantity of 2.
        assertEquals("健康优选：共1件", text(shop, R.id.counttxt));

        // The footer opens the cart; submitting finishes the cart, and back through the cart and
        // the shop hands the prescription to the chat.
        click(shop, R.id.btnlayout);
        ChuFangdanActivity cart = open(shop, ChuFangdanActivity.class);
        assertTrue(texts(cart.findViewById(android.R.id.content)).contains("儿童益生菌冲剂"));
        assertEquals("总计：1件", text(cart, R.id.count_txt));
        click(cart, R.id.submit_btn);
        waitFor(cart::isFinishing);
        back(cart);
        back(shop);
        assertEquals("[健康优选] 儿童益生菌冲剂 x2", last(chat));
        // A direct post of another prescription must get ID 2, following the one the cart's submit
        // stored.
        assertEquals(2, post("addPrescriptionUrl", auth() + "&data={\"productlist\":[{\"ProductID\":801}]}").optInt("ID"));
    }

    @Test
    public void aDiagnosisTakesACommonOrderManagedOnTheWay() {
        ChatActivity chat = start(ChatActivity.class, chatIntent());
        // Menu entry five opens the diagnosis form; submitting with no diagnosis only shows a
        // toast.
        DiagnosisActivity diagnosis = menu(chat, R.id.chat_input_menu5, DiagnosisActivity.class);
        click(diagnosis, R.id.submit_btn);
        assertEquals("请填写诊断", ShadowToast.getTextOfLatestToast());
        // The advice button opens the common-advice list in picking mode with one row; its btn
        // opens the same screen again in managing mode, as the title shows.
        click(diagnosis, R.id.diagnosis_charge_btn);
        ChargeListActivity pick = open(diagnosis, ChargeListActivity.class);
        ListView picks = list(pick, R.id.pull_listview, 1);
        click(pick, R.id.btn);
        ChargeListActivity manage = open(pick, ChargeListActivity.class);
        ListView managed = list(manage, R.id.pull_listview, 1);
        assertEquals("管理常用医嘱", text(manage, R.id.title_txt));
        click(manage, R.id.btn);
        AddChargeActivity add = open(manage, AddChargeActivity.class);
        // A new entry's screen hides the delete button, and saving it empty shows a prompt dialog.
        assertEquals(View.GONE, add.findViewById(R.id.del_btn).getVisibility());
        click(add, R.id.save_btn);
        assertTrue(dialogTexts().contains("请输入您常用的医嘱内容"));
        // Typed through the keyboard's connection, which keeps only what the field's input type allows.
        add.findViewById(R.id.chargeEdit).onCreateInputConnection(new EditorInfo()).commitText("清淡饮食，三天后复诊", 1);
        // Saving the new advice and running back reloads the managing list to two rows, with the
        // new entry at index 1.
        click(add, R.id.save_btn);
        back(add);
        waitFor(() -> rows(managed) == 2);
        // Opening that row for editing loads its text asynchronously, so the test waits for the
        // field before replacing it.
        clickRow(managed, 1);
        AddChargeActivity edit = open(manage, AddChargeActivity.class);
        waitFor(() -> text(edit, R.id.chargeEdit).equals("清淡饮食，三天后复诊"));
        type(edit, R.id.chargeEdit, "清淡饮食，多饮水，三天后复诊");
        click(edit, R.id.save_btn);
        back(edit);
        waitFor(() -> texts(managed).contains("清淡饮食，多饮水，三天后复诊"));
        // Row 0, the entry that was there before, is deleted; its editor shows the delete button
        // once loaded, and confirming leaves one row.
        clickRow(managed, 0);
        AddChargeActivity delete = open(manage, AddChargeActivity.class);
        waitFor(() -> delete.findViewById(R.id.del_btn).getVisibility() == View.VISIBLE);
        click(delete, R.id.del_btn);
        confirm();
        back(delete);
        waitFor(() -> rows(managed) == 1);
        // Returning from managing mode and running back lets the picking list reload; its single
        // row is now the edited advice.
        click(manage, R.id.return_btn);
        back(manage);
        waitFor(() -> texts(picks).contains("清淡饮食，多饮水，三天后复诊"));

        // Picking that row finishes the list, and back fills the diagnosis form's advice field
        // with it.
        clickRow(picks, 0);
        back(pick);
        assertEquals("清淡饮食，多饮水，三天后复诊", text(diagnosis, R.id.diagnosis_charge_edit));
        type(diagnosis, R.id.diagnosis_edit, "急性上呼吸道感染");
        click(diagnosis, R.id.submit_btn);
        back(diagnosis);
        // The chat summary joins the diagnosis and the advice on two lines.
        assertEquals("[诊断] 急性上呼吸道感染\n医嘱：清淡饮食，多饮水，三天后复诊", last(chat));
    }

    @Test
    public void endingTheConsultationLeavesTheHistoryReadOnly() {
        TuwenYuyueDetailActivity detail = detail();
        ChatActivity chat = chat(detail);
        // The title bar's more button opens the patient's detail screen, checked for the child's
        // name and a diagnosis on record.
        chat.findViewById(R.id.template_title_more).performClick();
        FansDetailActivity fans = open(chat, FansDetailActivity.class);
        waitFor(() -> texts(fans.getWindow().getDecorView()).contains("陈小宝"));
        assertTrue(texts(fans.getWindow().getDecorView()).contains("急性上呼吸道感染"));

        // Menu entry four opens no screen, so null skips open; it asks to end the consultation,
        // and confirming finishes the chat after adding the end notice.
        menu(chat, R.id.chat_input_menu4, null);
        assertTrue(dialogTexts().contains("您是否结束本次咨询?"));
        confirm();
        waitFor(chat::isFinishing);
        assertEquals("医生已结束本次咨询", last(chat));
        // back hands the chat's result to the detail, which refreshes the order's state and
        // relabels its button to the chat history.
        back(chat);
        waitFor(() -> text(detail, R.id.stateTxt).equals("待评价"));
        assertEquals("聊天记录", text(detail, R.id.submitBtn));
        // Reopened after the end, the chat hides its input bar but still loads the end notice.
        ChatActivity history = chat(detail);
        assertEquals(View.GONE, history.findViewById(R.id.chat_input).getVisibility());
        waitFor(() -> summaries(history).contains("医生已结束本次咨询"));
        click(detail, R.id.returnBtn);
        // Leaving the detail sets result code 2000 for the screen that opened it.
        assertEquals(2000, shadowOf(detail).getResultCode());
    }

    @Test
    public void doctorRecordsUploadsAndPlaysAPaidVoiceAnswer() {
        MainActivity main = start(MainActivity.class);
        // question returns the detail of the first question on the home's answer tab.
        FendaDetailActivity detail = question(main);
        String shown = texts(detail.findViewById(R.id.scrollView));
        assertTrue(shown, shown.contains("刘乐乐 | 宝宝两岁，晚上睡觉总是出汗，需要补钙吗？"));
        // No answer has been given yet and the question has one picture, so the answer area and
        // the second image are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.huida_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_img_2).getVisibility());
        click(detail, R.id.detail_img_1);
        XiangceViewPagerActivity viewer = open(detail, XiangceViewPagerActivity.class);
        // The picture viewer receives the picture URLs as a JSON array string and opens at the
        // first of one.
        assertEquals(server.baseUrl() + "/files/seed/problem-7001.png", ModelUtil.parseArray(viewer.getIntent().getStringExtra("datas")).optString(0));
        assertEquals("1 of 1", text(viewer, R.id.ui_title));

        // Without RECORD_AUDIO granted, the tap starts an intent with no component rather than the
        // recorder; after the grant, the second tap opens the recorder.
        click(detail, R.id.fenda_record);
        assertNull(shadowOf(detail).getNextStartedActivityForResult().intent.getComponent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(detail, R.id.fenda_record);
        FendaLuYinActivity record = open(detail, FendaLuYinActivity.class);
        Microphone microphone = new Microphone();
        // ShadowAudioRecord reads from this Microphone, which yields samples only as emulated time
        // passes.
        ShadowAudioRecord.setSource(microphone);
        click(record, R.id.luyin_layout);
        assertEquals("正在录音", text(record, R.id.fenda_state));
        // Stopping after 20 emulated seconds is refused with a toast about the 30 s minimum, and
        // recording carries on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        click(record, R.id.luyin_layout);
        assertEquals("语音回复时间不足30秒,请继续完善你的回答", ShadowToast.getTextOfLatestToast());
        assertEquals("正在录音", text(record, R.id.fenda_state));
        // After 15 more seconds the clock is at 35 s, but the reading thread takes samples on its
        // own schedule, so the test waits until 35 × 16000 = 560000 samples were handed out before
        // stopping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(() -> microphone.given >= 35 * 16000);
        click(record, R.id.luyin_layout);
        // Waits for the listen label; the MP3 at FileUtil's path for newaudiofile must then hold
        // more than 1000 bytes.
        waitFor(() -> text(record, R.id.fenda_state).equals("点击试听"));
        File mp3 = new File(FileUtil.getAudioFilePath("newaudiofile"));
        assertTrue(mp3.length() > 1000);
        // Playback shows the playing label and, with every media source lasting 3000 ms, has ended
        // within 4 emulated seconds.
        click(record, R.id.luyin_layout);
        assertEquals("正在播放", text(record, R.id.fenda_state));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("点击试听", text(record, R.id.fenda_state));
        click(record, R.id.fasong_layout);
        // The result carries the recorded length in seconds; 35 or 36 is accepted because more
        // than 560000 samples may have been read by the time of the stop.
        int seconds = shadowOf(record).getResultIntent().getIntExtra("time", 0);
        assertTrue(String.valueOf(seconds), seconds >= 35 && seconds <= 36);
        back(record);
        // back hands the recording to the detail, which asks before publishing; confirming uploads
        // it.
        assertTrue(dialogTexts().contains("您确认发布这条答复吗？"));
        confirm();

        // Once published, the answer area shows and the bottom buttons hide; the label pairs the
        // play prompt with the same seconds.
        waitFor(() -> detail.findViewById(R.id.huida_layout).getVisibility() == View.VISIBLE);
        assertEquals("点击播放 " + seconds + "s", text(detail, R.id.fenda_state) + " " + text(detail, R.id.fenda_time));
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_layout).getVisibility());
        // On the server the question now has States 5 and an audio URL under the server's files
        // path.
        JSONObject stored = post("PROBLEM_DETAIL", auth() + "&ProblemId=7001");
        String audio = stored.optString("ProblemAuto");
        assertTrue(audio, stored.optInt("States") == 5 && audio.startsWith(server.baseUrl() + "/files/"));
        // Playing downloads the answer; the cached copy must have the recorded file's length, and
        // a second tap pauses.
        click(detail, R.id.fenda_voice_layout);
        waitFor(() -> text(detail, R.id.fenda_state).equals("正在播放"));
        assertEquals(mp3.length(), new AudioUtil().getCachedAudioFile(audio).length());
        click(detail, R.id.fenda_voice_layout);
        assertEquals("已经暂停", text(detail, R.id.fenda_state));
        click(detail, R.id.return_btn);
        back(detail);
        // Back on the home, the answer tab no longer lists a pending question and shows its empty
        // text.
        waitFor(() -> texts(main.findViewById(R.id.zhuanjialistview)).contains("暂无医生答订单"));
    }

    @Test
    public void doctorCancelsAQuestionWithAReason() {
        MainActivity main = start(MainActivity.class);
        FendaDetailActivity detail = question(main);
        // The cancel screen rejects an empty reason with a toast; after a reason is submitted,
        // both it and the detail finish.
        click(detail, R.id.btn_cancel);
        QuxiaoActivity cancel = open(detail, QuxiaoActivity.class);
        click(cancel, R.id.submit_btn);
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        type(cancel, R.id.quxiao_edit, "问题超出儿科范围，建议咨询皮肤科");
        click(cancel, R.id.submit_btn);
        back(cancel);
        waitFor(detail::isFinishing);
        back(detail);
        // The home then shows a refund notice, and the server stores the reason as the question's
        // Remark.
        assertTrue(dialogTexts().contains("问题已取消，费用将退还给用户"));
        assertEquals("问题超出儿科范围，建议咨询皮肤科", post("PROBLEM_DETAIL", auth() + "&ProblemId=7001").optString("Remark"));
        waitFor(() -> texts(main.findViewById(R.id.zhuanjialistview)).contains("暂无医生答订单"));
    }

    /** A 440 Hz tone at 16 kHz, handed out as the emulated clock advances, like a microphone. */
    private static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Emulated uptime at construction; a microphone at 16 kHz produces 16 samples per elapsed
         * millisecond from here.
         */
        private final long start = SystemClock.uptimeMillis();
        /**
         * Volatile because the recorder's reading thread adds to it while the test thread polls it
         * in waitFor.
         */
        private volatile long given;

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            // Hands out only what is due and not yet given, capped at size: after 20000 ms with
            // 318000 already given and size 4096, due is 320000 and count is 2000.
            int count = (int) Math.min(size, (SystemClock.uptimeMillis() - start) * 16 - given);
            for (int i = 0; i < count; i++) {
                // Amplitude 8000 out of 32767; the phase uses the absolute sample index given + i,
                // so successive reads continue the tone without a jump.
                data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (given + i) / 16000));
            }
            // Math.max keeps given and the returned count from going below zero.
            given += Math.max(count, 0);
            // Yields so a reader polling with nothing due does not hold the CPU while the test
            // thread advances the clock.
            Thread.yield();
            return Math.max(count, 0);
        }
    }

    /**
     * Opens order 9001's detail, passing OrderID as a string, and returns once mainScroll is
     * visible.
     */
    private static TuwenYuyueDetailActivity detail() {
        TuwenYuyueDetailActivity detail = start(TuwenYuyueDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TuwenYuyueDetailActivity.class).putExtra("OrderID", "9001"));
        waitFor(() -> detail.findViewById(R.id.mainScroll).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static ChatActivity chat(Activity detail) {
        click(detail, R.id.submitBtn);
        // The chat may start after the click returns, so peek polls without consuming the intent
        // that open then takes.
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        return open(detail, ChatActivity.class);
    }

    /**
     * Builds a chat intent directly for an open consultation with user501 on order 9001, for tests
     * that skip the order detail.
     */
    private static Intent chatIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("identify", "user501").putExtra("type", TIMConversationType.C2C)
                .putExtra("title", "陈小宝").putExtra("orderId", "9001").putExtra("UserId", "501").putExtra("IsOver", 0);
    }

    /** The home screen's doctor-answer tab, its first question opened. */
    private static FendaDetailActivity question(MainActivity main) {
        // The name shows once the home has loaded; the screens the home queued are then taken one
        // by one, idling between, so the getNext in open returns the question's detail.
        waitFor(() -> text(main, R.id.nametxt).equals("李文"));
        click(main, R.id.fendalayout);
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            idle();
        }
        clickRow((ListView) main.findViewById(R.id.zhuanjialistview), 0);
        FendaDetailActivity detail = open(main, FendaDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Opens the chat's menu panel and taps an entry; returns the screen it opened. */
    private static <T extends Activity> T menu(ChatActivity chat, int entry, Class<T> screen) {
        click(chat, R.id.chat_input_more_btn);
        click(chat, entry);
        // Entries that open no screen pass null for screen and get null back.
        return screen == null ? null : open(chat, screen);
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNext consumes the intent, so each started screen can be opened once; if nothing was
        // started, the dereference throws instead of failing an assertion.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        T opened = start(screen, started.intent);
        // Keyed by identity so back finds the caller and request code for exactly this activity
        // instance.
        CALLERS.put(opened, new Object[] {from, started.requestCode});
        return opened;
    }

    /** Hands the finished screen's result to the one that opened it. */
    private static void back(Activity child) {
        // Only valid for activities made by open: one missing from CALLERS leaves caller null and
        // the lookup throws. The final idle runs the caller's reaction to the result.
        waitFor(child::isFinishing);
        Object[] caller = CALLERS.get(child);
        shadowOf((Activity) caller[0]).callOnActivityResult((Integer) caller[1], shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private static List<String> summaries(ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.list);
        List<String> out = new ArrayList<>();
        // Reads the chat adapter directly, with no header unwrapping, and takes each item's
        // summary in display order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((Message) list.getAdapter().getItem(i)).getSummary());
        }
        return out;
    }

    private static String last(ChatActivity chat) {
        List<String> all = summaries(chat);
        // Throws on an empty chat; callers use it only after a message was sent.
        return all.get(all.size() - 1);
    }

    private static ListView list(Activity activity, int id, int rows) {
        // The pull-to-refresh wrapper holds the real ListView; the helper waits for the requested
        // number of data rows.
        ListView list = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
        waitFor(() -> rows(list) == rows);
        return list;
    }

    private static int rows(ListView list) {
        // The list's adapter is a HeaderViewListAdapter, so the wrapped adapter counts data rows
        // only, excluding headers and footers.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static void clickRow(ListView list, int index) {
        // Positions include header views, so data index 0 is shifted past them; the row view is
        // built from the adapter, and its position also serves as the id.
        int position = index + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static void clickText(View root, String text) {
        // Depth-first over the tree, clicking each TextView whose whole text equals the label; it
        // keeps searching after a match, so duplicate labels are all clicked.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
            idle();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /**
     * Taps the positive button of the most recent dialog, which must be a MaterialDialog, and
     * idles so its callback runs.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private static String auth() {
        // The token is read from the user info JSON that logIn stored.
        return "DoctorID=1001&Token=" + ModelUtil.getStringByPath(SPUtils.getUserInfoJson(RuntimeEnvironment.getApplication()), "Token");
    }

    /**
     * Sets the text directly, which does not pass through the field's input type the way keyboard
     * input does.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // Every tap is followed by idle, so work the handler posted to the main thread runs before
        // the next assertion.
        activity.findViewById(id).performClick();
        idle();
    }
}
