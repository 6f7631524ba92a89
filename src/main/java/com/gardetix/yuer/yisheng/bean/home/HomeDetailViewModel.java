/*
 * Gson model of one article's detail: title, author, the article body, and a separate share title
 * and share text. It does not extend BaseSerial, so it carries no result code of its own, and any
 * key missing from the JSON leaves its field null.
 */
package com.gardetix.yuer.yisheng.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeDetailViewModel {

    @SerializedName("Title")
    private String title;
    @SerializedName("Author")
    private String author;
    @SerializedName("ArticleDetail")
    private String articleDetail;
    /**
     * The share title and share content are fields of their own, apart from Title, so the text
     * used for sharing can differ from the heading shown on the page.
     */
    @SerializedName("ShareTitle")
    private String shareTitle;
    @SerializedName("ShareContent")
    private String shareContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getArticleDetail() {
        return articleDetail;
    }

    public void setArticleDetail(String articleDetail) {
        this.articleDetail = articleDetail;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
