/*
 * Gson model of a list entry with a Name, a HeadPic string and a Created number kept as a boxed
 * Long, so an absent value reads as null rather than 0.
 */
package com.gardetix.yuer.yisheng.bean.shezhi;

import com.google.gson.annotations.SerializedName;

public class YaoqingDetailItemModel {

    @SerializedName("Name")
    private String name;
    @SerializedName("HeadPic")
    private String headPic;
    @SerializedName("Created")
    private Long created;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }
}
