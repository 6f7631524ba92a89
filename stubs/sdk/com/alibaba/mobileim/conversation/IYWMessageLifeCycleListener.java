// Stand-in for the Alibaba OpenIM SDK (not served by any registry): told before and after each message is sent.
package com.alibaba.mobileim.conversation;

public interface IYWMessageLifeCycleListener {

    /**
     * @return the message to send, or null to send none
     */
    YWMessage onMessageLifeBeforeSend(YWConversation conversation, YWMessage message);

    void onMessageLifeFinishSend(YWMessage message, YWMessageType.SendState sendState);
}
