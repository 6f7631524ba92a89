// Stand-in for the Alibaba OpenIM SDK (not served by any registry): the states of a sent message.
package com.alibaba.mobileim.conversation;

public class YWMessageType {

    public enum SendState {
        sending,
        sended,
        failed
    }
}
