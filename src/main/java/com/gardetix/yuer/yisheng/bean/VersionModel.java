/*
 * Update-check response: besides the Code and Message inherited from BaseSerial, Gson fills a
 * package Url and VerNumber, the latter kept as text rather than a number.
 */
package com.gardetix.yuer.yisheng.bean;

import com.google.gson.annotations.SerializedName;

public class VersionModel extends BaseSerial {

    private static final long serialVersionUID = 3419620335426702514L;

    @SerializedName("Url")
    private String url;
    @SerializedName("VerNumber")
    private String verNumber;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVerNumber() {
        return verNumber;
    }

    public void setVerNumber(String verNumber) {
        this.verNumber = verNumber;
    }
}
