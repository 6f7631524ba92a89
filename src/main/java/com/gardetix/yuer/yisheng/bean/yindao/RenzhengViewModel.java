/*
 * Parses three JSON arrays, DepR, ServiceOrientation and TitleR, into lists of KeshiModel,
 * FangxiangModel and ZhichengModel. Each list is empty until filled. ServiceOrientation yields the
 * same FangxiangModel type that LoginModel holds. Because FangxiangModel compares by ID, contains
 * or indexOf can match entries from either source even when they are different objects.
 */
package com.gardetix.yuer.yisheng.bean.yindao;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RenzhengViewModel {

    @SerializedName("DepR")
    private List<KeshiModel> keshiDatas = new ArrayList<>();
    @SerializedName("ServiceOrientation")
    private List<FangxiangModel> fangxiangDatas = new ArrayList<>();
    @SerializedName("TitleR")
    private List<ZhichengModel> zhichengDatas = new ArrayList<>();

    public List<KeshiModel> getKeshiDatas() {
        return keshiDatas;
    }

    public void setKeshiDatas(List<KeshiModel> keshiDatas) {
        this.keshiDatas = keshiDatas;
    }

    public List<FangxiangModel> getFangxiangDatas() {
        return fangxiangDatas;
    }

    public void setFangxiangDatas(List<FangxiangModel> fangxiangDatas) {
        this.fangxiangDatas = fangxiangDatas;
    }

    public List<ZhichengModel> getZhichengDatas() {
        return zhichengDatas;
    }

    public void setZhichengDatas(List<ZhichengModel> zhichengDatas) {
        this.zhichengDatas = zhichengDatas;
    }
}
