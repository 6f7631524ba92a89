// Stand-in for the Tencent IM SDK (not served by any registry): a message: its elements, sender, time, status and unique id.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private static long lastUniqueId = System.currentTimeMillis() * 1000;

    private List<TIMElem> elems = new ArrayList<TIMElem>();
    private long msgUniqueId;
    private String sender;
    private long timestamp;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    TIMConversation conversation;
    boolean read;

    public TIMMessage() {
        msgUniqueId = ++lastUniqueId;
        sender = TIMManager.getInstance().getLoginUser();
        timestamp = System.currentTimeMillis() / 1000;
    }

    /**
     * The copy that arrives in the receiver's conversation.
     */
    TIMMessage(TIMMessage sent, TIMConversation conversation) {
        elems.addAll(sent.elems);
        msgUniqueId = sent.msgUniqueId;
        sender = sent.sender;
        timestamp = sent.timestamp;
        status = sent.status;
        this.conversation = conversation;
    }

    /**
     * @return 0 when added, 1 for a null element
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public long getMsgUniqueId() {
        return msgUniqueId;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    /**
     * Seconds since the epoch.
     */
    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * Deletes the message: it stays in its conversation with status HasDeleted.
     */
    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        return true;
    }

    void onSend(String sender) {
        this.sender = sender;
        timestamp = System.currentTimeMillis() / 1000;
        for (int i = 0; i < elems.size(); i++) {
            elems.get(i).onSend(msgUniqueId + "_" + i);
        }
    }
}
