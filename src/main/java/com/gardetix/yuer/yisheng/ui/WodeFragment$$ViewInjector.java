package com.gardetix.yuer.yisheng.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.yuer.yisheng.R;

public class WodeFragment$$ViewInjector<T extends WodeFragment> implements
		ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
		target.userImg = (ImageView) finder.castView(view, R.id.user_img, "field 'userImg'");
		view = (View) finder.findRequiredView(source, R.id.user_name_txt, "field 'userNameTxt'");
		target.userNameTxt = (TextView) finder.castView(view, R.id.user_name_txt, "field 'userNameTxt'");
		view = (View) finder.findRequiredView(source, R.id.yiyuan_txt, "field 'yiyuanTxt'");
		target.yiyuanTxt = (TextView) finder.castView(view, R.id.yiyuan_txt, "field 'yiyuanTxt'");
		view = (View) finder.findRequiredView(source, R.id.hot_detail, "field 'hotDetailTxt'");
		target.hotDetailTxt = (TextView) finder.castView(view, R.id.hot_detail, "field 'hotDetailTxt'");
		view = (View) finder.findRequiredView(source, R.id.yuyueliang_detail, "field 'yuyueliangDetailTxt'");
		target.yuyueliangDetailTxt = (TextView) finder.castView(view, R.id.yuyueliang_detail, "field 'yuyueliangDetailTxt'");
		view = (View) finder.findRequiredView(source, R.id.yue_detail, "field 'yueDetailTxt'");
		target.yueDetailTxt = (TextView) finder.castView(view, R.id.yue_detail, "field 'yueDetailTxt'");
		view = (View) finder.findRequiredView(source, R.id.xiaoxi_icon, "field 'xiaoxiIcon'");
		target.xiaoxiIcon = view;
		view = (View) finder.findRequiredView(source, R.id.wode_shezhi_layout, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.wode_shoucang_layout, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.wode_ziliao_layout, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.wode_caifu_layout, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.wode_xiaoxi_layout, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.head_layout, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.wode_yonghu_layout, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.wode_guanzhu_top, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.wode_yuyue_top, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.wode_caifu_top, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onclick(p0);
			}
		});
	}

	@Override
	public void reset(T target) {
		target.userImg = null;
		target.userNameTxt = null;
		target.yiyuanTxt = null;
		target.hotDetailTxt = null;
		target.yuyueliangDetailTxt = null;
		target.yueDetailTxt = null;
		target.xiaoxiIcon = null;
	}

}
