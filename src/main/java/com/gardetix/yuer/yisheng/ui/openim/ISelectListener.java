package com.gardetix.yuer.yisheng.ui.openim;

/**
 * 默认订制内容选择的回调通知
 *
 */
public interface ISelectListener {
	/**
	 * 选择完成
	 * @param str 选择结果
	 */
	public void onSelectCompleted(String str);
}
