// Stand-in for the Alibaba OpenIM SDK (not served by any registry): the conversations of one user.
package com.alibaba.mobileim.conversation;

public interface IYWConversationService {

    /**
     * The conversation with the user, or null when they have none.
     */
    YWConversation getConversationByUserId(String userId);

    void setMessageLifeCycleListener(IYWMessageLifeCycleListener listener);
}
