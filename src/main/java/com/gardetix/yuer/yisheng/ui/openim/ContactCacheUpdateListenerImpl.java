/*
 * Receives the SDK's notices that a contact's cached profile changed; the callback body is empty,
 * so nothing refreshes.
 */
package com.gardetix.yuer.yisheng.ui.openim;

import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;

/**
 * 自定义的联系人资料在线获取监听，必须实现IYWContactCacheUpdateListener
 *
 */
public class ContactCacheUpdateListenerImpl implements IYWContactCacheUpdateListener{

	@Override
	public void onFriendCacheUpdate(String appKey, String userId) {
		/**
		 * 如果有需要显示联系人资料的地方，请在这里进行UI更新。
		 */
	}
}
