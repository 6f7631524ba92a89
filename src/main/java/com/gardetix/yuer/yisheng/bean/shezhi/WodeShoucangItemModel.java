/*
 * One entry of a list as parsed by Gson: its own record ID, the ID of the article it refers to,
 * and a title, all strings.
 */
package com.gardetix.yuer.yisheng.bean.shezhi;

import com.google.gson.annotations.SerializedName;

public class WodeShoucangItemModel {

    @SerializedName("DoctorCollectionID")
    private String doctorCollectionID;
    @SerializedName("ArticleID")
    private String articleID;
    @SerializedName("Title")
    private String titile;

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public String getDoctorCollectionID() {
        return doctorCollectionID;
    }

    public void setDoctorCollectionID(String doctorCollectionID) {
        this.doctorCollectionID = doctorCollectionID;
    }

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }
}
