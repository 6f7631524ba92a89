/*
 * Upload response that adds the returned FileUrl to the inherited Code and Message; the field
 * stays null when the key is absent.
 */
package com.gardetix.yuer.yisheng.bean;

import com.google.gson.annotations.SerializedName;

public class WodeFileUploadModel extends BaseSerial {

    private static final long serialVersionUID = -2265037316102411950L;

    @SerializedName("FileUrl")
    private String fileurl;

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
