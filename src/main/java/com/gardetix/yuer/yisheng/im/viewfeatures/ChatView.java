package com.gardetix.yuer.yisheng.im.viewfeatures;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.List;

/**
 * View contract a chat screen implements so messages, drafts and errors can be pushed to it, and
 * the input bar can ask it for pictures, voice and menu actions, without knowing the widget types.
 */
public interface ChatView {

    //显示消息
    void addMessage(TIMMessage message);

    //显示消息
    void addHistoryMessages(List<TIMMessage> messages);

    //显示草稿
    void appendDraft(TIMMessageDraft draft);

    //显示异常
    void onMessageError(int code, String desc, TIMMessage originMsg);

    //清除消息列表
    void clearMessages();

    //显示录音提示
    void showVoiceText(String text);

    //打开相册
    void openImagePicker();

    //打开相机
    void openCamera();

    //选择文件
    void openFilePicker();

    //发送文本
    void sendText();

	/**
	 * 发送视频
	 */
	void sendVideo(String filePath);

    /**
     * 开始录音
     */
    void startVoiceRecording();

    /**
     * 结束录音并发送
     */
    void stopVoiceRecording();

    /**
     * 取消录音
     */
    void onVoiceCancel();

    /**
     * 更多菜单的操作
     */
    void handleMenuAction(int action);
}
