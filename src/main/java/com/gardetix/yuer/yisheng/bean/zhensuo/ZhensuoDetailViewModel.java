/*
 * Combines three parts of one JSON detail response: the booking user ("SubscribeUser"), the
 * booking time ("SubscribeTime") and a history list ("SubscribeHistory"). Gson fills the fields by
 * those keys, and the accessors only read and replace them.
 */
package com.gardetix.yuer.yisheng.bean.zhensuo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ZhensuoDetailViewModel {
	
	@SerializedName("SubscribeUser")
	private ZhensuoDetailUserModel subscribeUser;
	@SerializedName("SubscribeTime")
	private ZhensuoDetailTimeModel subscribeTime;
	@SerializedName("SubscribeHistory")
	private List<ZhensuoDetailItemModel> subscribeHistory = new ArrayList<ZhensuoDetailItemModel>();
	public ZhensuoDetailTimeModel getSubscribeTime() {
		return subscribeTime;
	}
	public void setSubscribeTime(ZhensuoDetailTimeModel subscribeTime) {
		this.subscribeTime = subscribeTime;
	}
	public ZhensuoDetailUserModel getSubscribeUser() {
		return subscribeUser;
	}
	public void setSubscribeUser(ZhensuoDetailUserModel subscribeUser) {
		this.subscribeUser = subscribeUser;
	}
	public List<ZhensuoDetailItemModel> getSubscribeHistory() {
		return subscribeHistory;
	}
	public void setSubscribeHistory(List<ZhensuoDetailItemModel> subscribeHistory) {
		this.subscribeHistory = subscribeHistory;
	}
}
