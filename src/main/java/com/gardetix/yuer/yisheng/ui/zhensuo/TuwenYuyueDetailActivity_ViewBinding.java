/*
 * Binds TuwenYuyueDetailActivity's view fields from a source view, looking each one up by its
 * R.id. It routes the clicks on returnBtn, submitBtn and fansView to the activity's onclick
 * method. fansView gets only a listener and no field. unbind reverses this: it nulls the fields
 * and removes the three listeners.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

import me.gujun.android.taggroup.TagGroup;

public class TuwenYuyueDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind. The second call to unbind uses this to detect that the bindings are
	 * already cleared.
	 */
	private TuwenYuyueDetailActivity target;

	/**
	 * These views are kept only so that unbind can remove their click listeners.
	 */
	private View returnBtnView;
	private View submitBtnView;
	private View fansView;

	@UiThread
	public TuwenYuyueDetailActivity_ViewBinding(TuwenYuyueDetailActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup fails with the given description if the view is missing or has the
		// wrong type.
		view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
		target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
		returnBtnView = view;
		// The debouncing listener keeps rapid repeated taps from reaching onclick more than once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
		target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
		target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
		target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
		target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
		target.addressTxt = Utils.findRequiredViewAsType(source, R.id.addressTxt, "field 'addressTxt'", TextView.class);
		target.bianhaoTxt = Utils.findRequiredViewAsType(source, R.id.bianhaoTxt, "field 'bianhaoTxt'", TextView.class);
		target.stateTxt = Utils.findRequiredViewAsType(source, R.id.stateTxt, "field 'stateTxt'", TextView.class);
		target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
		target.miaoshuTxt = Utils.findRequiredViewAsType(source, R.id.miaoshuTxt, "field 'miaoshuTxt'", TextView.class);
		target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msgTxt, "field 'msgTxt'", TextView.class);
		view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onclick'");
		target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
		submitBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
		target.tagText = Utils.findRequiredViewAsType(source, R.id.tagText, "field 'tagText'", TagGroup.class);
		target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'tagLayout'", LinearLayout.class);
		target.txtLayout = Utils.findRequiredViewAsType(source, R.id.txt_layout, "field 'txtLayout'", TextView.class);

		// Only a listener is needed here, because the activity declares no field for this view.
		view = Utils.findRequiredView(source, R.id.fansView, "method 'onclick'");
		fansView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		TuwenYuyueDetailActivity target = this.target;
		// A second call throws, because the first call has already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// target is cleared before the fields, so the check above catches any later call.
		this.target = null;

		target.returnBtn = null;
		target.titleTxt = null;
		target.mainScroll = null;
		target.userImg = null;
		target.nameTxt = null;
		target.addressTxt = null;
		target.bianhaoTxt = null;
		target.stateTxt = null;
		target.timeTxt = null;
		target.miaoshuTxt = null;
		target.msgTxt = null;
		target.submitBtn = null;
		target.tagText = null;
		target.tagLayout = null;
		target.txtLayout = null;

		// The listeners are removed so the views no longer hold a reference to the activity
		// through onclick.
		returnBtnView.setOnClickListener(null);
		returnBtnView = null;
		submitBtnView.setOnClickListener(null);
		submitBtnView = null;
		fansView.setOnClickListener(null);
		fansView = null;
	}
}
