// Stand-in for the Tencent IM SDK (not served by any registry): the kinds of conversation.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid,
    C2C,
    Group,
    System
}
