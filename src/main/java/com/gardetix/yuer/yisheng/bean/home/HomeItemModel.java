/*
 * Gson model of an article list entry that holds only its ArticleID and Title, both kept as
 * strings; an absent key leaves its field null.
 */
package com.gardetix.yuer.yisheng.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeItemModel {

    @SerializedName("ArticleID")
    private String articleID;
    @SerializedName("Title")
    private String title;

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
