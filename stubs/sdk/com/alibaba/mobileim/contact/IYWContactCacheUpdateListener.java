// Stand-in for the Alibaba OpenIM SDK (not served by any registry): told when a contact's cached profile changes.
package com.alibaba.mobileim.contact;

public interface IYWContactCacheUpdateListener {

    void onFriendCacheUpdate(String appKey, String userId);
}
