/*
 * Gson model pairing an LdleSTime value, boxed so it can be null, with an int State that reads as
 * 0 when the key is absent.
 */
package com.gardetix.yuer.yisheng.bean.zhensuo;

import com.google.gson.annotations.SerializedName;

public class ZhensuoDetailTimeModel {

    @SerializedName("LdleSTime")
    private Long ldleSTime;
    @SerializedName("State")
    private int state;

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
}
