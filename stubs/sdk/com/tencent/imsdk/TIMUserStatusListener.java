// Stand-in for the Tencent IM SDK (not served by any registry): told when the login is lost.
package com.tencent.imsdk;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
