/*
 * Binds four views from the source layout onto TimeGuanliActivity's fields and routes return and
 * submit clicks to its onclick method through debouncing listeners. The constructor fails on a
 * missing view or a wrong view type, through findRequiredView and castView. unbind clears the
 * fields and the listeners, and a second call throws.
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

public class TimeGuanliActivity_ViewBinding implements Unbinder {
	private TimeGuanliActivity target;

	/**
	 * The button views are kept so that unbind can detach their listeners.
	 */
	private View returnBtnView;
	private View submitBtnView;

	@UiThread
	public TimeGuanliActivity_ViewBinding(final TimeGuanliActivity target, View source) {
		this.target = target;

		View view;
		// The description string names both the field and the method, so a lookup failure reports
		// what needed this view.
		view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
		target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
		returnBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
		target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
		view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onclick'");
		target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
		submitBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
		target.pullListView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'pullListView'", PullToRefreshListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TimeGuanliActivity target = this.target;
		// A null target means unbind already ran, so a second call is rejected.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.returnBtn = null;
		target.titleTxt = null;
		target.submitBtn = null;
		target.pullListView = null;

		returnBtnView.setOnClickListener(null);
		returnBtnView = null;
		submitBtnView.setOnClickListener(null);
		submitBtnView = null;
	}
}
