// Stand-in for the Tencent IM SDK (not served by any registry): the states of a message.
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending,
    SendSucc,
    SendFail,
    HasDeleted
}
