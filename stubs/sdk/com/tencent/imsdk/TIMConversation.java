// Stand-in for the Tencent IM SDK (not served by any registry): a conversation of the logged-in user, kept in memory with its messages and draft.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private TIMConversationType type;
    private String peer;
    /** Oldest first. */
    private List<TIMMessage> messages = new ArrayList<TIMMessage>();
    private TIMMessageDraft draft;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Keeps the message here (once, so a failed message can be sent again) and hands a copy to
     * the peer. Without a login the message stays with status SendFail.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        TIMManager manager = TIMManager.getInstance();
        msg.conversation = this;
        if (!messages.contains(msg)) {
            messages.add(msg);
        }
        if (manager.getLoginUser().length() == 0) {
            msg.status = TIMMessageStatus.SendFail;
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(6014, "not logged in");
                }
            });
            return;
        }
        msg.onSend(manager.getLoginUser());
        msg.status = TIMMessageStatus.SendSucc;
        manager.deliver(this, msg);
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(msg);
            }
        });
    }

    /**
     * Up to count messages older than lastMsg (the newest when lastMsg is null), newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callBack) {
        int end = messages.size();
        if (lastMsg != null) {
            end = 0;
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgUniqueId() == lastMsg.getMsgUniqueId()) {
                    end = i;
                    break;
                }
            }
        }
        final List<TIMMessage> result = new ArrayList<TIMMessage>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }

    /**
     * Marks the messages up to lastMsg (all when it is null) as read.
     */
    public void setReadMessage(TIMMessage lastMsg, final TIMCallBack callBack) {
        for (TIMMessage msg : messages) {
            msg.read = true;
            if (lastMsg != null && msg.getMsgUniqueId() == lastMsg.getMsgUniqueId()) {
                break;
            }
        }
        if (callBack != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess();
                }
            });
        }
    }

    /**
     * A null draft clears the kept one.
     */
    public void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    public boolean hasDraft() {
        return draft != null;
    }

    void receive(TIMMessage msg) {
        messages.add(msg);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
