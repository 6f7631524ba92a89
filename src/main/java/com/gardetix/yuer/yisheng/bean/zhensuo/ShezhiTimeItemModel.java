/*
 * Holds one time-slot entry parsed from a server JSON response. Each field is bound by its
 * @SerializedName key, so Gson fills it from that key rather than from the Java field name. The
 * getters and setters only read and write the fields.
 */
package com.gardetix.yuer.yisheng.bean.zhensuo;

import com.google.gson.annotations.SerializedName;

public class ShezhiTimeItemModel {
	@SerializedName("LdleID")
	private String ldleID;
	/**
	 * The field is a boxed Long, so a missing or null "LdleSTime" key leaves it null rather than
	 * 0.
	 */
	@SerializedName("LdleSTime")
	private Long ldleSTime;
	/**
	 * The field is a primitive int, so an absent "LdleState" key leaves the default 0.
	 */
	@SerializedName("LdleState")
	private int ldleState;
	@SerializedName("UserID")
	private String userID;
	@SerializedName("OrderID")
	private String orderID;
	
	public String getLdleID() {
		return ldleID;
	}
	public void setLdleID(String ldleID) {
		this.ldleID = ldleID;
	}
	public Long getLdleSTime() {
		return ldleSTime;
	}
	public void setLdleSTime(Long ldleSTime) {
		this.ldleSTime = ldleSTime;
	}
	public int getLdleState() {
		return ldleState;
	}
	public void setLdleState(int ldleState) {
		this.ldleState = ldleState;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getOrderID() {
		return orderID;
	}
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

}
