/*
 * Binds ChargeListActivity's annotated views from a source view and wires its return and action
 * buttons to onclick. The constructor looks up each required view by id, casts it to the field's
 * type, and keeps the two clickable views so that unbind can detach their listeners. unbind clears
 * the activity's fields and the listeners, and a second call throws IllegalStateException.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class ChargeListActivity_ViewBinding implements Unbinder {
	private ChargeListActivity target;
	private View returnBtnView, btnView;

	@UiThread
	public ChargeListActivity_ViewBinding(ChargeListActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the given description if the id is missing from the layout,
		// so a layout that drops this view breaks binding when the screen opens.
		view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
		target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
		returnBtnView = view;
		// The debouncing listener suppresses rapid repeat clicks before calling onclick, so a
		// double tap does not launch two screens.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
		target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
		target.pullListview = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'pullListview'", PullToRefreshListView.class);
		view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onclick'");
		target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
		btnView = view;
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
		ChargeListActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first makes a second unbind hit the check above instead of touching
		// fields that are already cleared.
		this.target = null;

		target.returnBtn = null;
		target.titleTxt = null;
		target.pullListview = null;
		target.btn = null;

		returnBtnView.setOnClickListener(null);
		returnBtnView = null;
		btnView.setOnClickListener(null);
		btnView = null;
	}
}
