/*
 * Holds one entry of a time list parsed by Gson. It covers the user's ID and head picture, the
 * slot start time, the order ID, a state code and a name read from the "BadyName" key as spelled.
 */
package com.gardetix.yuer.yisheng.bean.zhensuo;

import com.google.gson.annotations.SerializedName;

/**
 * 一个时间段
 * */

public class ZhensuoItemModel {
	@SerializedName("UserID")
	private String userID;
	@SerializedName("HeadPic")
	private String headPic;
	/**
	 * This is a boxed Long, so a missing "LdleSTime" key stays null instead of becoming 0.
	 */
	@SerializedName("LdleSTime")
	private Long ldleSTime;
	@SerializedName("OrderID")
	private String orderID;
	/**
	 * The field is a primitive int, so an absent "State" key reads as 0.
	 */
	@SerializedName("State")
	private int state;
	@SerializedName("BadyName")
	private String badyName;
	
	
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getHeadPic() {
		return headPic;
	}
	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}
	public Long getLdleSTime() {
		return ldleSTime;
	}
	public void setLdleSTime(Long ldleSTime) {
		this.ldleSTime = ldleSTime;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getOrderID() {
		return orderID;
	}
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	public String getBadyName() {
		return badyName;
	}
	public void setBadyName(String badyName) {
		this.badyName = badyName;
	}
	

}
