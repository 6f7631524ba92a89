// Stand-in for the Alibaba OpenIM SDK (not served by any registry): keeps a user's conversations and sends their messages.
package com.alibaba.mobileim.conversation;

import java.util.HashMap;
import java.util.Map;

public class YWConversationManager implements IYWConversationService {

    private String userId;
    private Map<String, YWConversation> conversations = new HashMap<String, YWConversation>();
    private IYWMessageLifeCycleListener lifeCycleListener;

    public YWConversationManager(String userId) {
        this.userId = userId;
    }

    @Override
    public YWConversation getConversationByUserId(String userId) {
        return conversations.get(userId);
    }

    @Override
    public void setMessageLifeCycleListener(IYWMessageLifeCycleListener listener) {
        this.lifeCycleListener = listener;
    }

    public YWConversation createConversationIfNotExist(String userId) {
        YWConversation conversation = conversations.get(userId);
        if (conversation == null) {
            conversation = new YWConversation();
            conversations.put(userId, conversation);
        }
        return conversation;
    }

    /**
     * Keeps a text message in the conversation; it counts as sent only while the user is logged in.
     * The life cycle listener may replace the message or, with null, stop it.
     */
    public void sendText(YWConversation conversation, String text, boolean loggedIn) {
        YWMessage message = new YWMessage(YWMessage.SUB_TYPE_TEXT, text, userId);
        if (lifeCycleListener != null) {
            message = lifeCycleListener.onMessageLifeBeforeSend(conversation, message);
            if (message == null) {
                return;
            }
        }
        conversation.add(message);
        if (lifeCycleListener != null) {
            lifeCycleListener.onMessageLifeFinishSend(message, loggedIn ? YWMessageType.SendState.sended : YWMessageType.SendState.failed);
        }
    }
}
