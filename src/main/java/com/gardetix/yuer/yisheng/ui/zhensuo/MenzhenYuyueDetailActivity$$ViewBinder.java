package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gardetix.yuer.yisheng.R;

public class MenzhenYuyueDetailActivity$$ViewBinder<T extends com.gardetix.yuer.yisheng.ui.zhensuo.MenzhenYuyueDetailActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		return bindViews(finder, target, source);
	}

	public Unbinder bindViews(Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
		    target.returnBtn = finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
		    unbinder.returnView = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });
		target.titleTxt = finder.castView((View) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'"), R.id.title_txt, "field 'titleTxt'");
		target.mainScroll = finder.castView((View) finder.findRequiredView(source, R.id.main_scroll, "field 'mainScroll'"), R.id.main_scroll, "field 'mainScroll'");
		target.userImg = finder.castView((View) finder.findRequiredView(source, R.id.user_img, "field 'userImg'"), R.id.user_img, "field 'userImg'");
		target.bianhaoTxt = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_bianhao, "field 'bianhaoTxt'"), R.id.yuyue_detail_bianhao, "field 'bianhaoTxt'");
		target.stateTxt = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_state, "field 'stateTxt'"), R.id.yuyue_detail_state, "field 'stateTxt'");
		target.nameTxt = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_username, "field 'nameTxt'"), R.id.yuyue_detail_username, "field 'nameTxt'");
		target.timeTxt = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_time, "field 'timeTxt'"), R.id.yuyue_detail_time, "field 'timeTxt'");
		target.fangxiangTxt = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_fangxiang, "field 'fangxiangTxt'"), R.id.yuyue_detail_fangxiang, "field 'fangxiangTxt'");
		target.miaoshuTxt = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_miaoshu, "field 'miaoshuTxt'"), R.id.yuyue_detail_miaoshu, "field 'miaoshuTxt'");
		target.msgTxt = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_msg, "field 'msgTxt'"), R.id.yuyue_detail_msg, "field 'msgTxt'");
		view = finder.findRequiredView(source, R.id.clear_layout, "field 'clearLayout' and method 'onclick'");
		    target.clearLayout = finder.castView(view, R.id.clear_layout, "field 'clearLayout'");
		    unbinder.clearLayoutView = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });
		target.item1Txt = finder.castView((View) finder.findRequiredView(source, R.id.clear_layout_item1_txt, "field 'item1Txt'"), R.id.clear_layout_item1_txt, "field 'item1Txt'");
		target.item1select = finder.castView((View) finder.findRequiredView(source, R.id.clear_layout_item1_select, "field 'item1select'"), R.id.clear_layout_item1_select, "field 'item1select'");
		target.item2Txt = finder.castView((View) finder.findRequiredView(source, R.id.clear_layout_item2_txt, "field 'item2Txt'"), R.id.clear_layout_item2_txt, "field 'item2Txt'");
		target.item2select = finder.castView((View) finder.findRequiredView(source, R.id.clear_layout_item2_select, "field 'item2select'"), R.id.clear_layout_item2_select, "field 'item2select'");
		target.item3Txt = finder.castView((View) finder.findRequiredView(source, R.id.clear_layout_item3_txt, "field 'item3Txt'"), R.id.clear_layout_item3_txt, "field 'item3Txt'");
		target.item3select = finder.castView((View) finder.findRequiredView(source, R.id.clear_layout_item3_select, "field 'item3select'"), R.id.clear_layout_item3_select, "field 'item3select'");
		target.babyNameTxt = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_babyName, "field 'babyNameTxt'"), R.id.yuyue_detail_babyName, "field 'babyNameTxt'");
		target.babyAgeTxt = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_babyAge, "field 'babyAgeTxt'"), R.id.yuyue_detail_babyAge, "field 'babyAgeTxt'");
		target.babySexTxt = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_babySex, "field 'babySexTxt'"), R.id.yuyue_detail_babySex, "field 'babySexTxt'");
		target.addressTxt = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_address, "field 'addressTxt'"), R.id.yuyue_detail_address, "field 'addressTxt'");
		target.bottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
		target.detailImg1 = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_img1, "field 'detailImg1'"), R.id.yuyue_detail_img1, "field 'detailImg1'");
		target.detailImg2 = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_img2, "field 'detailImg2'"), R.id.yuyue_detail_img2, "field 'detailImg2'");
		target.detailImg3 = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_img3, "field 'detailImg3'"), R.id.yuyue_detail_img3, "field 'detailImg3'");
		target.detailImg4 = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_img4, "field 'detailImg4'"), R.id.yuyue_detail_img4, "field 'detailImg4'");
		target.imgLayout = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_img_layout, "field 'imgLayout'"), R.id.yuyue_detail_img_layout, "field 'imgLayout'");
		target.imgLine = (View) finder.findRequiredView(source, R.id.yuyue_detail_img_line, "field 'imgLine'");
		target.menzhenAddress = finder.castView((View) finder.findRequiredView(source, R.id.yuyue_detail_menzhen_address, "field 'menzhenAddress'"), R.id.yuyue_detail_menzhen_address, "field 'menzhenAddress'");
		view = finder.findRequiredView(source, R.id.yuyue_detail_submit_btn, "method 'onclick'");
		    unbinder.submitView = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });
		view = finder.findRequiredView(source, R.id.clear_layout_title, "method 'onclick'");
		    unbinder.clearTitleView = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });
		view = finder.findRequiredView(source, R.id.clear_layout_item1, "method 'onclick'");
		    unbinder.item1View = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });
		view = finder.findRequiredView(source, R.id.clear_layout_item2, "method 'onclick'");
		    unbinder.item2View = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });
		view = finder.findRequiredView(source, R.id.clear_layout_item3, "method 'onclick'");
		    unbinder.item3View = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });
		view = finder.findRequiredView(source, R.id.clear_layout_btn, "method 'onclick'");
		    unbinder.clearBtnView = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });

		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends com.gardetix.yuer.yisheng.ui.zhensuo.MenzhenYuyueDetailActivity> implements Unbinder {
		private T activity;
		View returnView;
		View clearLayoutView;
		View submitView;
		View clearTitleView;
		View item1View;
		View item2View;
		View item3View;
		View clearBtnView;

		protected InnerUnbinder(T target) {
			activity = target;
		}

		@Override public final void unbind() {
			if (activity == null) throw new IllegalStateException("Bindings already cleared.");
			unbindViews(activity);
activity = null;
		}

		protected void unbindViews(T target) {
			returnView.setOnClickListener(null);
			target.returnBtn = null;
			target.titleTxt = null;
			target.mainScroll = null;
			target.userImg = null;
			target.bianhaoTxt = null;
			target.stateTxt = null;
			target.nameTxt = null;
			target.timeTxt = null;
			target.fangxiangTxt = null;
			target.miaoshuTxt = null;
			target.msgTxt = null;
			clearLayoutView.setOnClickListener(null);
			target.clearLayout = null;
			target.item1Txt = null;
			target.item1select = null;
			target.item2Txt = null;
			target.item2select = null;
			target.item3Txt = null;
			target.item3select = null;
			target.babyNameTxt = null;
			target.babyAgeTxt = null;
			target.babySexTxt = null;
			target.addressTxt = null;
			target.bottomLayout = null;
			target.detailImg1 = null;
			target.detailImg2 = null;
			target.detailImg3 = null;
			target.detailImg4 = null;
			target.imgLayout = null;
			target.imgLine = null;
			target.menzhenAddress = null;
			submitView.setOnClickListener(null);
			clearTitleView.setOnClickListener(null);
			item1View.setOnClickListener(null);
			item2View.setOnClickListener(null);
			item3View.setOnClickListener(null);
			clearBtnView.setOnClickListener(null);
		}
	}
}
