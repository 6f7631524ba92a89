/*
 * Gson model of a row pairing an LdleSTime number with a Name, Record and TotalScore. LdleSTime is
 * a boxed Long and may be null; TotalScore is a string, so comparing or summing scores needs
 * parsing. The JSON key is spelled LdleSTime and must stay exactly so.
 */
package com.gardetix.yuer.yisheng.bean.zhensuo;

import com.google.gson.annotations.SerializedName;

public class ZhensuoDetailItemModel {

    @SerializedName("LdleSTime")
    private Long ldleSTime;
    @SerializedName("Name")
    private String name;
    @SerializedName("Record")
    private String record;
    @SerializedName("TotalScore")
    private String totalScore;

    public Long getLdleSTime() {
        return ldleSTime;
    }

    public void setLdleSTime(Long ldleSTime) {
        this.ldleSTime = ldleSTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }
}
