/*
 * Wraps one date ("Date") with its list of ZhensuoItemModel entries ("TimeList") for Gson parsing.
 */
package com.gardetix.yuer.yisheng.bean.zhensuo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ZhensuoViewModel {
	@SerializedName("TimeList")
	private List<ZhensuoItemModel> datas = new ArrayList<ZhensuoItemModel>();
	@SerializedName("Date")
	private Long date;

	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public List<ZhensuoItemModel> getDatas() {
		return datas;
	}

	public void setDatas(List<ZhensuoItemModel> datas) {
		this.datas = datas;
	}

}
