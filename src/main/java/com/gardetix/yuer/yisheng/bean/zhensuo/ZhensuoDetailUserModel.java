/*
 * Gson model of a profile with BadyName, HeadPic, Month, Height and Weight. All five are strings,
 * so Month, Height and Weight come through exactly as the server writes them and need parsing
 * before any arithmetic. The key is BadyName, and the field copies that spelling.
 */
package com.gardetix.yuer.yisheng.bean.zhensuo;

import com.google.gson.annotations.SerializedName;

public class ZhensuoDetailUserModel {

    @SerializedName("BadyName")
    private String badyName;
    @SerializedName("HeadPic")
    private String headPic;
    @SerializedName("Month")
    private String month;
    @SerializedName("Height")
    private String height;
    @SerializedName("Weight")
    private String weight;

    public String getBadyName() {
        return badyName;
    }

    public void setBadyName(String badyName) {
        this.badyName = badyName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
