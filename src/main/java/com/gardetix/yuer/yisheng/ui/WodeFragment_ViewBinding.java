/*
 * Binds a WodeFragment's profile and summary views to seven fields and sends clicks from ten
 * layouts to its one onclick method. Each view is found with findRequiredView and checked with
 * castView, so a missing ID or a view of the wrong class fails at bind time with a message naming
 * the field. xiaoxiIcon is stored as found, with no class check. unbind sets the seven fields to
 * null.
 */
package com.gardetix.yuer.yisheng.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class WodeFragment_ViewBinding implements
		Unbinder {
	/**
	 * The fragment whose fields are filled and whose onclick receives clicks; it is kept so unbind
	 * can clear its fields.
	 */
	private WodeFragment target;

	public WodeFragment_ViewBinding(final WodeFragment target, View source) {
		this.target = target;
		View view;
		view = Utils.findRequiredView(source, R.id.user_img, "field 'userImg'");
		// castView checks that the found view is an ImageView before assigning it, unlike a bare
		// cast.
		target.userImg = Utils.castView(view, R.id.user_img, "field 'userImg'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.user_name_txt, "field 'userNameTxt'");
		target.userNameTxt = Utils.castView(view, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
		view = Utils.findRequiredView(source, R.id.yiyuan_txt, "field 'yiyuanTxt'");
		target.yiyuanTxt = Utils.castView(view, R.id.yiyuan_txt, "field 'yiyuanTxt'", TextView.class);
		view = Utils.findRequiredView(source, R.id.hot_detail, "field 'hotDetailTxt'");
		target.hotDetailTxt = Utils.castView(view, R.id.hot_detail, "field 'hotDetailTxt'", TextView.class);
		view = Utils.findRequiredView(source, R.id.yuyueliang_detail, "field 'yuyueliangDetailTxt'");
		target.yuyueliangDetailTxt = Utils.castView(view, R.id.yuyueliang_detail, "field 'yuyueliangDetailTxt'", TextView.class);
		view = Utils.findRequiredView(source, R.id.yue_detail, "field 'yueDetailTxt'");
		target.yueDetailTxt = Utils.castView(view, R.id.yue_detail, "field 'yueDetailTxt'", TextView.class);
		view = Utils.findRequiredView(source, R.id.xiaoxi_icon, "field 'xiaoxiIcon'");
		// Assigned as found, with no castView check.
		target.xiaoxiIcon = view;
		// From here on, the found views serve only as click sources and are not stored.
		view = Utils.findRequiredView(source, R.id.wode_shezhi_layout, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.wode_shoucang_layout, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.wode_ziliao_layout, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.wode_caifu_layout, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.wode_xiaoxi_layout, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.head_layout, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.wode_yonghu_layout, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		// The guanzhu, yuyue and caifu top views share the same handler as the layouts above them.
		view = Utils.findRequiredView(source, R.id.wode_guanzhu_top, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.wode_yuyue_top, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.wode_caifu_top, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Setting the fields to null drops the fragment's references to the bound views once the
		// binding is released.
		target.userImg = null;
		target.userNameTxt = null;
		target.yiyuanTxt = null;
		target.hotDetailTxt = null;
		target.yuyueliangDetailTxt = null;
		target.yueDetailTxt = null;
		target.xiaoxiIcon = null;
	}

}
