package com.gardetix.yuer.yisheng.im.viewfeatures;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.List;

/**
 * View contract a chat screen implements so message loading, drafts, errors and unread counts can
 * be pushed to it without the caller knowing the widget types.
 */
public interface ChatView {

    //显示消息
    void showMessage(TIMMessage message);

    //显示消息
    void showMessages(List<TIMMessage> messages);

    //显示草稿
    void showDraft(TIMMessageDraft draft);

    //显示异常
    void showError(String error);

    //清除消息列表
    void clearMessages();

    //滚动至底部
    void scrollToBottom();

    //显示标题
    void showTitle(String title);

    //显示加载视图
    void showLoading();

    //隐藏加载视图
    void hideLoading();

    //加载更多完毕
    void onLoadMoreFinished();

	/**
	 * Replaces the entry at a list position; msgId is passed alongside so the implementer can
	 * match the entry by id as well as by index.
	 */
	void updateMessage(int position, String msgId, TIMMessage message);

    /**
     * 显示空视图
     */
    public void showEmptyView();

    /**
     * 隐藏输入控件
     */
    void hideInput();

    /**
     * 通知数据列表发生变化
     */
    public void notifyDataChanged();

    /**
     * 设置未读消息数目
     */
    public void setUnreadCount(int unreadCount);
}
