/*
 * Runs the chat screen for one IM conversation. It reads the peer, conversation type, title,
 * avatars and end flag from the launching intent, and builds a ChatPresenter and a ChatAdapter
 * that share the messages list. As the ChatView, it receives new, historical and failed messages
 * from the presenter. Typed text, voice, camera, gallery, video and menu actions are wrapped as
 * Message objects whose TIMMessage goes to the presenter for sending. Camera and gallery images
 * pass through a preview screen first. Presence in the chat is reported to the server on create
 * and destroy, the typed text is saved as a draft on pause, and ending a consultation posts an
 * order change before closing.
 */
package com.gardetix.yuer.yisheng.im;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.im.customview.ImagePreviewActivity;
import com.gardetix.yuer.yisheng.im.customview.VideoRecordActivity;
import com.gardetix.yuer.yisheng.im.event.RefreshEvent;
import com.gardetix.yuer.yisheng.im.imadapter.ChatAdapter;
import com.gardetix.yuer.yisheng.im.imutil.FileUtil;
import com.gardetix.yuer.yisheng.im.imutil.MediaUtil;
import com.gardetix.yuer.yisheng.im.imutil.RecorderUtil;
import com.gardetix.yuer.yisheng.im.model.CustomMessage;
import com.gardetix.yuer.yisheng.im.model.ImageMessage;
import com.gardetix.yuer.yisheng.im.model.Message;
import com.gardetix.yuer.yisheng.im.model.MessageFactory;
import com.gardetix.yuer.yisheng.im.model.TextMessage;
import com.gardetix.yuer.yisheng.im.model.VideoMessage;
import com.gardetix.yuer.yisheng.im.model.VoiceMessage;
import com.gardetix.yuer.yisheng.im.presenter.ChatPresenter;
import com.gardetix.yuer.yisheng.im.viewfeatures.ChatView;
import com.gardetix.yuer.yisheng.ui.base.BaseFragmentActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.wuwei.WuweiActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.DiagnosisActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.FansDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ImKuaijieActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ShopTuijianActivity;
import com.gardetix.yuer.yisheng.utils.AlertDialogUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.HttpUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatActivity extends BaseFragmentActivity implements ChatView {

    private ListView messageListView;
    /**
     * Oldest message is at index 0: live messages are appended and history is inserted at the
     * front. Context-menu positions index straight into this list.
     */
    private List<Message> messages = new ArrayList<>();
    private ChatAdapter chatAdapter;
    private ChatPresenter chatPresenter;
    private ChatInput chatInput;

    private RecorderUtil recorder = new RecorderUtil();
    private VoiceSendingView voiceSendingView;

    private Uri cameraPhotoUri; // 相机拍照时使用

    private String peerImId;    //聊天对象id
    private String peerUserId;  //聊天对象id

    private TIMUserConfig userConfig = new TIMUserConfig();    //在线状态

    /**
     * Taken from the "IsOver" extra (default 0); 1 hides the input bar.
     */
    private int consultationOver; // 是否是结束会话状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        UIHelper.createDefaultSystemBarTintManager(this);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in dp divided by 360. For example, 1080 px at density 3 gives 360 dp and a
        // scale of 1.0, and 1440 px at density 3.5 gives about 411 dp and a scale of about 1.14.
        float scale = dm.widthPixels / dm.density / 360;
        float density = dm.density;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        peerImId = getIntent().getStringExtra("identify");
        TIMConversationType type = (TIMConversationType)getIntent().getSerializableExtra("type");
        String title = getIntent().getStringExtra("title");
        String userPic = getIntent().getStringExtra("userPic");	//用户头像
        String doctorPic = getIntent().getStringExtra("doctorPic");	//自己的头像
        peerUserId = getIntent().getStringExtra("UserId");
        consultationOver = getIntent().getIntExtra("IsOver", 0);

        chatPresenter = new ChatPresenter(this, peerImId, type);

        chatInput = (ChatInput)findViewById(R.id.chat_input);
        chatInput.setChatView(this);

        if (consultationOver == 1) {
            chatInput.setVisibility(View.GONE);
        } else {
            chatInput.setVisibility(View.VISIBLE);
        }

        chatAdapter = new ChatAdapter(this, R.layout.item_message, messages, scale, density, userPic, doctorPic);
        messageListView = (ListView)findViewById(R.id.list);
        messageListView.setAdapter(chatAdapter);
        // NORMAL transcript mode scrolls to the bottom on data changes only when the last row is
        // already visible.
        messageListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A touch-down on the list collapses the input panel. Returning false lets
                        // the list still scroll and handle long presses.
                        chatInput.setInputMode(ChatInput.InputMode.NONE);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // A forced offline closes this screen; an expired signature is ignored.
        userConfig.setUserStatusListener (new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                //被强制下线时关闭页面
                finish();
            }
            @Override
            public void onUserSigExpired() {
            }
        });

        // The same config object, with its offline listener, is handed to both RefreshEvent and
        // TIMManager.
        RefreshEvent.getInstance().setUserConfig(userConfig);
        TIMManager.getInstance().setUserConfig(userConfig);

        //滑动到第一项，触发聊天记录的拉取
        messageListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // When scrolling stops with row 0 visible, asks for messages older than the oldest
                // loaded one, or passes null when the list is empty. firstVisibleItem starts at 0,
                // so an idle event before any scroll also triggers this.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && firstVisibleItem == 0){
                    // 当不滚动时
                    chatPresenter.loadMore(messages.size() > 0 ? messages.get(0).getTimMessage() : null);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                this.firstVisibleItem = i;
            }
        });

        //上报是否在聊天窗口
        reportConnectState(1);
        // Long presses on a row open the menu built in onCreateContextMenu.
        registerForContextMenu(messageListView);

        TemplateTitle title_chat = (TemplateTitle)findViewById(R.id.chat_title);

        title_chat.setTitleText(title);
        title_chat.setMoreImg(R.drawable.titlebar_add_btn);
        title_chat.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("UserId", peerUserId);
                intent.setClass(ChatActivity.this, FansDetailActivity.class);
                ChatActivity.this.startActivity(intent);
            }
        });

        voiceSendingView = (VoiceSendingView)findViewById(R.id.voice_sending);
        // History is requested last, once the adapter and list exist to receive
        // addHistoryMessages.
        chatPresenter.loadHistory();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        // The position maps straight to a messages index because the adapter is built over this
        // list and no header rows are added here.
        final Message select = messages.get(menuInfo.position);
        switch (item.getItemId()){
            // Item ids 1 (delete), 2 (resend) and 3 (save) match those added in
            // onCreateContextMenu.
            case 1:
                select.delete();
                messages.remove(menuInfo.position);
                chatAdapter.notifyDataSetChanged();
                break;
            case 2:
                // Removed by identity, then the same TIMMessage is handed to the presenter again.
                messages.remove(select);
                chatPresenter.sendMessage(select.getTimMessage());
                break;
            case 3:
                select.save();
                break;
            default:
                break;

        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        Message message = messages.get(info.position);
        // Delete is always offered, resend only when canResend is true, and save only for image
        // messages.
        menu.add(0,1,0,"删除");
        if (message.canResend()){
            menu.add(0,2,0,"重新发送");
        }
        if (message instanceof ImageMessage){
            menu.add(0,3,0,"保存");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 100 camera, 200 gallery, 400 image preview, 500 video, 1052 and 1062
        // sub-screens.
        // Camera and gallery images go through the preview (400) before they are sent.
        if (requestCode == 100){
            if (resultCode == Activity.RESULT_OK){
                // The camera result intent is not read; the photo path comes from the Uri stored
                // before launch.
                if (cameraPhotoUri != null) {
                    previewImage(cameraPhotoUri.getPath());
                }
            }
        }else if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A gallery content Uri is resolved to a file path. A null path is dropped by
                    // previewImage.
                    previewImage(FileUtil.getPathFromUri(this, data.getData()));
                }
            }
        }else if (requestCode == 400) {
            if (resultCode == Activity.RESULT_OK) {
                // "isOri" tells whether the preview screen chose to send the original image.
                boolean isOriginal = data.getBooleanExtra("isOri", false);
                String mResultPath = data.getStringExtra("path");
                File file = new File(mResultPath);
                if (file.exists()){
                    // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. Larger files only show a
                    // toast.
                    if (file.length() > 10 * 1024 * 1024){
                        Toast.makeText(this, "文件过大，发送失败", Toast.LENGTH_SHORT).show();
                    }else {
                        Message message = new ImageMessage(mResultPath, isOriginal);
                        chatPresenter.sendMessage(message.getTimMessage());
                    }
                }else {
                    Toast.makeText(this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        }else if (requestCode == 500) {
            if (resultCode == Activity.RESULT_OK) {
                sendVideo(data.getStringExtra("path"));
            }
        }else if (requestCode == 1052) {
            // Sub-screens report with the custom result code 2000 rather than RESULT_OK. Request
            // 1052 returns its content under "msgContent" and 1062 under "data". Both become a
            // CustomMessage.
            if (resultCode == 2000) {
                if (data != null) {
                    String msgContent = data.getStringExtra("msgContent");
                    Message msg = new CustomMessage(msgContent);
                    chatPresenter.sendMessage(msg.getTimMessage());
                }
            }
        }else if (requestCode == 1062) {
            if (resultCode == 2000) {
                if (data != null) {
                    chatPresenter.sendMessage(new CustomMessage(data.getStringExtra("data")).getTimMessage());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        //停止聊天
        super.onDestroy();
        // The presenter is torn down, then the server is told this user left the chat window.
        chatPresenter.destroy();
        //上报不在聊天窗口
        reportConnectState(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Non-empty input is saved as a text draft. Empty input passes null.
        if (chatInput.getText().length() > 0){
            Message message = new TextMessage(chatInput.getText());
            chatPresenter.saveDraft(message.getTimMessage());
        }else{
            chatPresenter.saveDraft(null);
        }
        chatPresenter.pause();
        // Stops any voice playback so it does not continue off screen.
        MediaUtil.getInstance().stop();
    }

    @Override
    public void clearMessages() {
        // Only empties the list; the adapter is not notified here.
        messages.clear();
    }

    @Override
    public void handleMenuAction(int action){
        switch (action){
            // Menu cases 1–3 all use request 1052, so their results share the branch that reads
            // "msgContent".
            case 1:		//快捷回复

                startActivityForResult(new Intent(ChatActivity.this, ImKuaijieActivity.class), 1052);

                break;
            case 2:		//体际测评
                Intent intent = new Intent();
                intent.setClass(this, WuweiActivity.class);
                intent.putExtra("Type", 2);
                startActivityForResult(intent, 1052);

                break;
            case 3:		//产品推荐
                Intent shopIntent = new Intent(ChatActivity.this, ShopTuijianActivity.class);
                shopIntent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                startActivityForResult(shopIntent, 1052);

                break;
            case 4:		//结束会话
                // Only the confirm button has a callback, which runs endConsultation.
                new AlertDialogUtil(this).showDialog2("提示", "您是否结束本次咨询?", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
                    @Override
                    public void onConfirm() {
                        endConsultation();
                    }
                });

                break;
            case 5:		//诊所
                Intent diagnosisIntent = new Intent(ChatActivity.this, DiagnosisActivity.class);
                diagnosisIntent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                // The clinic screen uses its own request 1062, whose result is read from "data".
                startActivityForResult(diagnosisIntent, 1062);
                break;
            case 6:		//视频
                startActivityForResult(new Intent(ChatActivity.this, VideoRecordActivity.class), 500);
                break;
            default:
                break;
        }
    }

    /**
     * 上报connect 状态
     * @param connect		1：连接   0：断开连接
     */
    private void reportConnectState(int connect) {
        HttpParamModel httpParamModel = new HttpParamModel();
        // "" + connect turns the flag into the string "1" or "0". Both response handlers are
        // empty, so the outcome is ignored.
        httpParamModel.addParam("IsConnect", "" + connect);
        httpParamModel.addParam("DoctorIMID", SPUtils.getOpenimId(this));
        httpParamModel.addParam("UserIMID", peerImId);
        httpParamModel.addParam("UserType", "2");

        httpUtil.requestParams(this, this.getClass().getName(), Config.URL.changeUserStateUrl, httpParamModel, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject json) {

            }

            @Override
            public void onError(int error) {

            }
        });
    }

    @Override
    public void onMessageError(int code, String desc, TIMMessage originMsg){
        // Every loaded message with the same unique id is updated. Only code 80001 (sensitive
        // words) sets error text; other codes change nothing.
        long uniqueId = originMsg.getMsgUniqueId();
        for (Message msg : messages){
            if(msg.getTimMessage().getMsgUniqueId() == uniqueId){
                switch (code){
                    case 80001:
                        msg.setErrorText("内容含有敏感词");
                        chatAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    @Override
    public void addMessage(TIMMessage message) {
        // A null message only refreshes the list. Messages that MessageFactory cannot convert are
        // dropped.
        if (message == null){
            chatAdapter.notifyDataSetChanged();
        }else {
            Message mMessage = MessageFactory.create(message);
            if (mMessage != null){
                if (messages.size() == 0){
                    mMessage.setPreviousMessage(null);
                }else {
                    // Each new message is linked to the TIMMessage of the current last entry, or
                    // to null when the list is empty.
                    mMessage.setPreviousMessage(messages.get(messages.size() - 1).getTimMessage());
                }
                messages.add(mMessage);
                chatAdapter.notifyDataSetChanged();
                // Jumps to the newly added last row.
                messageListView.setSelection(chatAdapter.getCount() - 1);
            }
        }
    }

    @Override
    public void appendDraft(TIMMessageDraft draft) {
        // The draft is appended to whatever text is already in the input.
        chatInput.getText().append(TextMessage.buildDraftText(draft.getElems(), this));
    }

    @Override
    public void showVoiceText(String text) {
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.setText(text);
    }

    @Override
    public void addHistoryMessages(List<TIMMessage> messageList) {
        // The loop treats messageList as newest first. Each element is inserted at index 0, and
        // its previous message is the next element. For example, [m3, m2, m1] ends up as [m1, m2,
        // m3, ...existing], with m3's previous set to m2 and m1's set to null. The link uses the
        // raw list entry even if that entry is skipped below.
        int messageSize = 0;
        for (int i = 0; i < messageList.size(); i++) {
            Message mMessage = MessageFactory.create(messageList.get(i));
            // Skips messages that are unsupported, marked deleted, typing indicators, or invalid
            // custom messages. Only kept messages are counted in messageSize.
            if (mMessage == null || messageList.get(i).status() == TIMMessageStatus.HasDeleted){
                continue;
            }

            if (mMessage instanceof CustomMessage) {
                if (((CustomMessage) mMessage).getType() == CustomMessage.Type.TYPING)
                    continue;
                if (((CustomMessage) mMessage).getType() == CustomMessage.Type.INVALID)
                    continue;
            }

            messageSize++;

            if (i != messageList.size() - 1)
                mMessage.setPreviousMessage(messageList.get(i + 1));
            else
                mMessage.setPreviousMessage(null);
            messages.add(0, mMessage);
        }
        chatAdapter.notifyDataSetChanged();
        // Selecting index messageSize puts the row that was first before loading back at the top,
        // so the view does not jump.
        messageListView.setSelection(messageSize);
    }

    @Override
    public void openImagePicker() {
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 200);
    }


    @Override
    public void sendVideo(String filePath){
        Message lastMessage = new VideoMessage(filePath);
        chatPresenter.sendMessage(lastMessage.getTimMessage());
    }

    @Override
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Continues only if some app can handle image capture; otherwise nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null){
            File vFile = FileUtil.createFile(FileUtil.FileType.IMG);
            if (vFile != null)
                cameraPhotoUri = Uri.fromFile(vFile);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri photoURI = FileProvider.getUriForFile(this, "com.gardetix.yuer.yisheng.file", vFile);

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);
            }
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void sendText() {
        Message message = new TextMessage(chatInput.getText());
        chatPresenter.sendMessage(message.getTimMessage());
        // The input is cleared only after the message has been handed to the presenter.
        chatInput.setText("");
    }

    // 预览图片
    private void previewImage(String filePath){
        // A null path happens when a gallery Uri cannot be resolved.
        if (filePath == null){
            return;
        }
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("path", filePath);
        startActivityForResult(intent, 400);
    }

    @Override
    public void openFilePicker() {
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, 300);
    }

    @Override
    public void startVoiceRecording() {
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.start();
        // The indicator view and the recorder start together; stopVoiceRecording undoes both.
        recorder.startRecording();
    }

    @Override
    public void stopVoiceRecording() {
        voiceSendingView.stop();
        voiceSendingView.setVisibility(View.GONE);
        recorder.stopRecording();
        // Recordings with a duration below 1 are not sent, and only a toast is shown.
        if (recorder.getDuration() < 1){
            Toast.makeText(this, "录音过短，请重试", Toast.LENGTH_SHORT).show();
        }else {
            Message lastMessage = new VoiceMessage(recorder.getDuration(), recorder.getFilePath());
            chatPresenter.sendMessage(lastMessage.getTimMessage());
        }
    }

    @Override
    public void onVoiceCancel() {
    }

    /**
     * 结束咨询会话
     */
    private void endConsultation(){
        // The loading dialog is dismissed only on error; on success the activity finishes instead.
        loadingDialog.show(null, "提交中...");

        HttpParamModel param = new HttpParamModel();
        param.addParam("OrderId", getIntent().getStringExtra("orderId"));
        param.addParam("PageNew", "1");

        HttpUtil.getInstance().postParams(this, this.getClass().getName(), Config.URL.changeOrderUrl, param, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                // The server's "ResultMessage" text becomes a custom message sent to the peer.
                Message message = new CustomMessage(ModelUtil.getStringByPath(json, "ResultMessage"));
                chatPresenter.sendMessage(message.getTimMessage());

                // Hands result code 2000 to the launching screen before closing.
                setResult(2000);
                finish();
            }

            @Override
            public void onError(int error) {
                loadingDialog.dismiss();
            }
        });
    }
}
