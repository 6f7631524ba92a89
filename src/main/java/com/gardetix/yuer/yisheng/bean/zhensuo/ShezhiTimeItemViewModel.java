/*
 * Groups up to three ShezhiTimeItemModel slot entries under one holder. Any of the three may be
 * null until it is set. The fields carry no @SerializedName, so any Gson mapping would use the
 * names model1 to model3 as they stand.
 */
package com.gardetix.yuer.yisheng.bean.zhensuo;

/**
 * 一个时间段
 * */
public class ShezhiTimeItemViewModel {
	private ShezhiTimeItemModel model1;
	private ShezhiTimeItemModel model2;
	private ShezhiTimeItemModel model3;
	public ShezhiTimeItemModel getModel1() {
		return model1;
	}
	public void setModel1(ShezhiTimeItemModel model1) {
		this.model1 = model1;
	}
	public ShezhiTimeItemModel getModel2() {
		return model2;
	}
	public void setModel2(ShezhiTimeItemModel model2) {
		this.model2 = model2;
	}
	public ShezhiTimeItemModel getModel3() {
		return model3;
	}
	public void setModel3(ShezhiTimeItemModel model3) {
		this.model3 = model3;
	}
	
}
