// Stand-in for the Alibaba OpenIM SDK (not served by any registry): a conversation with one user, kept in memory.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YWConversation {

    /** Oldest first. */
    private List<YWMessage> messages = new ArrayList<YWMessage>();

    YWConversation() {
    }

    /**
     * The newest message, or null when there is none.
     */
    public YWMessage getLastestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public List<YWMessage> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    void add(YWMessage message) {
        messages.add(message);
    }
}
