/*
 * Runs one chat conversation, which the constructor looks up by type and peer. It pages history
 * into the ChatView, sends messages, forwards live messages that belong to this conversation, and
 * saves and restores drafts. It also reloads from scratch whenever RefreshEvent notifies it. The
 * constructor registers it as an SDK message listener and as a RefreshEvent observer, so destroy
 * must be called to remove both. The loading flag and requestId together keep one history request
 * in flight and discard answers that arrive after a refresh.
 */
package com.gardetix.yuer.yisheng.im.presenter;

import com.gardetix.yuer.yisheng.im.event.RefreshEvent;
import com.gardetix.yuer.yisheng.im.viewfeatures.ChatView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天界面逻辑：拉取历史、收发消息、保存草稿
 */
public class ChatPresenter implements TIMMessageListener, Observer {

    /**
     * Number of messages asked for per history page.
     */
    private static final int PAGE_SIZE = 20;

    private ChatView view;
    private TIMConversation conversation;
    /**
     * 正在拉取历史时不再重复拉取
     */
    private boolean loading;
    /**
     * 当前拉取请求的序号，刷新后旧请求的结果不再使用
     */
    private int requestId;

    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(type, identify);
        TIMManager.getInstance().addMessageListener(this);
        RefreshEvent.getInstance().addObserver(this);
    }

    /**
     * 拉取最近的消息并显示草稿
     */
    public void loadHistory() {
        // The newest page is requested before the draft is shown, but it arrives asynchronously,
        // so the draft may reach the view first.
        loadMore(null);
        if (conversation.hasDraft()) {
            view.appendDraft(conversation.getDraft());
        }
    }

    /**
     * 拉取比message更早的一页消息，message为null时拉取最近的
     */
    public void loadMore(TIMMessage message) {
        if (loading) {
            return;
        }
        loading = true;
        // Captures the current request number so the callbacks can detect staleness. For example,
        // a page requested with id 3 is dropped if a refresh has moved requestId to 4 before it
        // returns.
        final int id = requestId;
        conversation.getMessage(PAGE_SIZE, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // A stale error must not clear loading, because the refresh has already reset the
                // flag and may have a newer request in flight.
                if (id == requestId) {
                    loading = false;
                }
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                if (id != requestId) {
                    return;
                }
                loading = false;
                view.addHistoryMessages(messages);
            }
        });
    }

    /**
     * 发送消息：先显示为发送中，发送结束后刷新状态
     */
    public void sendMessage(final TIMMessage message) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                view.onMessageError(code, desc, message);
                view.addMessage(null);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                view.addMessage(null);
            }
        });
        // The message is handed to the view right after the send is issued, so it appears before
        // either callback runs. Both callbacks then call addMessage with null, and the error path
        // first reports the code and description.
        view.addMessage(message);
    }

    /**
     * 保存草稿，message为null时清除草稿
     */
    public void saveDraft(TIMMessage message) {
        // The old draft is cleared first, so a null or element-less message leaves the
        // conversation with no draft.
        conversation.setDraft(null);
        if (message != null && message.getElementCount() > 0) {
            TIMMessageDraft draft = new TIMMessageDraft();
            for (int i = 0; i < message.getElementCount(); i++) {
                // Copies every element into the draft in order, including non-text ones.
                draft.addElem(message.getElement(i));
            }
            conversation.setDraft(draft);
        }
    }

    /**
     * 离开界面时把会话的消息标为已读
     */
    public void pause() {
        conversation.setReadMessage(null, null);
    }

    public void destroy() {
        TIMManager.getInstance().removeMessageListener(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage message : messages) {
            TIMConversation from = message.getConversation();
            // A message reaches the view only if its conversation matches both the type and the
            // peer of this one. Messages without a conversation are skipped.
            if (from != null && from.getType() == conversation.getType() && from.getPeer().equals(conversation.getPeer())) {
                view.addMessage(message);
            }
        }
        return false;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Bumping requestId makes any in-flight history result stale. Clearing loading lets the
        // fresh loadMore start at once instead of being blocked by the old request.
        requestId++;
        loading = false;
        view.clearMessages();
        loadMore(null);
    }
}
