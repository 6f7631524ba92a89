/*
 * Gson model holding a single State string, left null if the response omits that key.
 */
package com.gardetix.yuer.yisheng.bean.home;

import com.google.gson.annotations.SerializedName;

public class ShoucangModel {

    @SerializedName("State")
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
