/*
 * Gson model of one message's detail: Title, Content and a Created number held as a boxed Long,
 * which stays null when the key is absent instead of defaulting to zero.
 */
package com.gardetix.yuer.yisheng.bean.shezhi;

import com.google.gson.annotations.SerializedName;

public class WodeXiaoxiDetailModel {

    @SerializedName("Title")
    private String title;
    @SerializedName("Content")
    private String content;
    @SerializedName("Created")
    private Long created;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }
}
