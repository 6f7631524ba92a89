/*
 * Pairs one date, read from key "Date", with the slot entries for that date, read from key
 * "DateT". Gson fills both fields from the response.
 */
package com.gardetix.yuer.yisheng.bean.zhensuo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShezhiTimeViewModel {
	@SerializedName("DateT")
	private List<ShezhiTimeItemModel> datas = new ArrayList<ShezhiTimeItemModel>();
	@SerializedName("Date")
	private Long date;

	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public List<ShezhiTimeItemModel> getDatas() {
		return datas;
	}

	public void setDatas(List<ShezhiTimeItemModel> datas) {
		this.datas = datas;
	}

}
