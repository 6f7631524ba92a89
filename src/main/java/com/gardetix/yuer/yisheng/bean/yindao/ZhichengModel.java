/*
 * Serializable TitleID and Title pair filled by Gson, with its own serialVersionUID so that
 * serialized instances stay readable only while that constant is kept unchanged.
 */
package com.gardetix.yuer.yisheng.bean.yindao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZhichengModel implements Serializable {

    private static final long serialVersionUID = -7731506348295012877L;

    @SerializedName("TitleID")
    private String titleID;
    @SerializedName("Title")
    private String title;

    public String getTitleID() {
        return titleID;
    }

    public void setTitleID(String titleID) {
        this.titleID = titleID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
