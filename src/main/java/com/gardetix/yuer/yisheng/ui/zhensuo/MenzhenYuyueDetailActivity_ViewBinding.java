/*
 * Binds the views of an appointment detail layout to fields of MenzhenYuyueDetailActivity and
 * sends clicks on eight views to its single onclick method. The constructor delegates to
 * bindViews, which fills the target's fields, records every view that receives a listener in an
 * InnerUnbinder, and returns it to be kept in the unbinder field. unbind forwards to that
 * InnerUnbinder, which detaches the eight listeners, nulls each bound field and throws if called a
 * second time. createUnbinder is the hook through which a subclass can supply its own
 * InnerUnbinder.
 */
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
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class MenzhenYuyueDetailActivity_ViewBinding implements Unbinder {
	/**
	 * The InnerUnbinder returned by bindViews; unbind has nothing else to work with.
	 */
	private Unbinder unbinder;

	public MenzhenYuyueDetailActivity_ViewBinding(MenzhenYuyueDetailActivity target, View source) {
		// Binding is eager, so every required view must already exist in source's hierarchy. A
		// missing id or a wrong widget type makes the Butter Knife Utils helpers throw before the
		// matching field is assigned.
		unbinder = bindViews(target, source);
	}

	@Override
	public void unbind() {
		unbinder.unbind();
	}

	/**
	 * Works in layout order. Each clickable view is fetched once into view, cast for its field if
	 * it has one, stored on the unbinder so its listener can be cleared later, and given a
	 * DebouncingOnClickListener that forwards to target.onclick. The description strings only feed
	 * the error messages Utils raises for a missing or mistyped view.
	 */
	public Unbinder bindViews(final MenzhenYuyueDetailActivity target, View source) {
		InnerUnbinder<MenzhenYuyueDetailActivity> unbinder = createUnbinder(target);
		View view;
		// findRequiredView is used here instead of findRequiredViewAsType because the raw View is
		// needed three times: for the cast, for returnView and for the listener.
		view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
		    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
		    unbinder.returnView = view;
		        // DebouncingOnClickListener ignores further clicks until the main thread
		        // re-enables it, so a fast double tap reaches onclick once.
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        // All eight clickable views share onclick, which receives the clicked view so it
		        // can tell them apart.
		        target.onclick(clickedView);
		      }
		    });
		target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
		target.mainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mainScroll'", ScrollView.class);
		target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
		target.bianhaoTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_bianhao, "field 'bianhaoTxt'", TextView.class);
		target.stateTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_state, "field 'stateTxt'", TextView.class);
		target.nameTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_username, "field 'nameTxt'", TextView.class);
		target.timeTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_time, "field 'timeTxt'", TextView.class);
		target.fangxiangTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_fangxiang, "field 'fangxiangTxt'", TextView.class);
		target.miaoshuTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_miaoshu, "field 'miaoshuTxt'", TextView.class);
		target.msgTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_msg, "field 'msgTxt'", TextView.class);
		// clear_layout is both a field and a click target, so it follows the same fetch, cast,
		// store and listen steps as the return button.
		view = Utils.findRequiredView(source, R.id.clear_layout, "field 'clearLayout' and method 'onclick'");
		    target.clearLayout = Utils.castView(view, R.id.clear_layout, "field 'clearLayout'", RelativeLayout.class);
		    unbinder.clearLayoutView = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });
		target.item1Txt = Utils.findRequiredViewAsType(source, R.id.clear_layout_item1_txt, "field 'item1Txt'", TextView.class);
		target.item1select = Utils.findRequiredViewAsType(source, R.id.clear_layout_item1_select, "field 'item1select'", ImageView.class);
		target.item2Txt = Utils.findRequiredViewAsType(source, R.id.clear_layout_item2_txt, "field 'item2Txt'", TextView.class);
		target.item2select = Utils.findRequiredViewAsType(source, R.id.clear_layout_item2_select, "field 'item2select'", ImageView.class);
		target.item3Txt = Utils.findRequiredViewAsType(source, R.id.clear_layout_item3_txt, "field 'item3Txt'", TextView.class);
		target.item3select = Utils.findRequiredViewAsType(source, R.id.clear_layout_item3_select, "field 'item3select'", ImageView.class);
		target.babyNameTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_babyName, "field 'babyNameTxt'", TextView.class);
		target.babyAgeTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_babyAge, "field 'babyAgeTxt'", TextView.class);
		target.babySexTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_babySex, "field 'babySexTxt'", TextView.class);
		target.addressTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_address, "field 'addressTxt'", TextView.class);
		target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
		target.detailImg1 = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_img1, "field 'detailImg1'", ImageView.class);
		target.detailImg2 = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_img2, "field 'detailImg2'", ImageView.class);
		target.detailImg3 = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_img3, "field 'detailImg3'", ImageView.class);
		target.detailImg4 = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_img4, "field 'detailImg4'", ImageView.class);
		target.imgLayout = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_img_layout, "field 'imgLayout'", LinearLayout.class);
		// imgLine is kept as a plain View, so no type check is applied to it.
		target.imgLine = Utils.findRequiredView(source, R.id.yuyue_detail_img_line, "field 'imgLine'");
		target.menzhenAddress = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_menzhen_address, "field 'menzhenAddress'", TextView.class);
		// The submit button, the clear-layout title, its three items and its button have no field
		// and are bound only for clicks. Each view is still saved on the unbinder, because that
		// saved reference is the only way unbindViews can reach it to remove the listener.
		view = Utils.findRequiredView(source, R.id.yuyue_detail_submit_btn, "method 'onclick'");
		    unbinder.submitView = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });
		view = Utils.findRequiredView(source, R.id.clear_layout_title, "method 'onclick'");
		    unbinder.clearTitleView = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });
		view = Utils.findRequiredView(source, R.id.clear_layout_item1, "method 'onclick'");
		    unbinder.item1View = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });
		view = Utils.findRequiredView(source, R.id.clear_layout_item2, "method 'onclick'");
		    unbinder.item2View = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });
		view = Utils.findRequiredView(source, R.id.clear_layout_item3, "method 'onclick'");
		    unbinder.item3View = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });
		view = Utils.findRequiredView(source, R.id.clear_layout_btn, "method 'onclick'");
		    unbinder.clearBtnView = view;
		        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View clickedView) {
		        target.onclick(clickedView);
		      }
		    });

		// The InnerUnbinder created at the start, now holding all eight listener views.
		return unbinder;
	}

	/**
	 * Factory called by bindViews. A subclass that binds a subclass of the activity can override
	 * it to return an InnerUnbinder subtype with extra cleanup in unbindViews.
	 */
	protected InnerUnbinder<MenzhenYuyueDetailActivity> createUnbinder(MenzhenYuyueDetailActivity target) {
		return new InnerUnbinder<MenzhenYuyueDetailActivity>(target);
	}

	/**
	 * Holds the reverse of bindViews: the target reference plus the eight views that received
	 * listeners. The view fields are package-visible so that bindViews can fill them directly.
	 */
	protected static class InnerUnbinder<T extends com.gardetix.yuer.yisheng.ui.zhensuo.MenzhenYuyueDetailActivity> implements Unbinder {
		/**
		 * Non-null until the first unbind; null afterwards marks the bindings as cleared.
		 */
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
			// The guard makes unbind one-shot: a second call throws IllegalStateException instead
			// of touching views that were already released.
			if (activity == null) throw new IllegalStateException("Bindings already cleared.");
			unbindViews(activity);
// Cleared only after unbindViews returns, so if unbindViews throws, the binding still counts as
// bound.
activity = null;
		}

		protected void unbindViews(T target) {
			// Listeners are removed through the stored views, not the target fields, because six
			// of the eight clickable views have no field and the two that do are nulled in this
			// same pass.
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
			// The field-less click targets are released last, in the same order bindViews attached
			// their listeners.
			submitView.setOnClickListener(null);
			clearTitleView.setOnClickListener(null);
			item1View.setOnClickListener(null);
			item2View.setOnClickListener(null);
			item3View.setOnClickListener(null);
			clearBtnView.setOnClickListener(null);
		}
	}
}
