/*
 * Gson model of a message list row. State is a primitive int, so a missing key reads as 0 rather
 * than null, unlike the boxed Created in WodeXiaoxiDetailModel; PushMesID and Title are strings.
 */
package com.gardetix.yuer.yisheng.bean.shezhi;

import com.google.gson.annotations.SerializedName;

public class WodeXiaoxiItemModel {

    @SerializedName("PushMesID")
    private String pushMesID;
    @SerializedName("State")
    private int state;
    @SerializedName("Title")
    private String title;

    public String getPushMesID() {
        return pushMesID;
    }

    public void setPushMesID(String pushMesID) {
        this.pushMesID = pushMesID;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
