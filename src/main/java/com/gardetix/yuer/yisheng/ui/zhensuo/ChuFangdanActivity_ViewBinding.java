/*
 * Binds ChuFangdanActivity's title, list, count and button views from a source view and routes
 * clicks on the return, right and submit buttons to onclick. Each required view is looked up by id
 * and cast to its field's type. The three clickable views are kept so that unbind can remove their
 * listeners. The submit button is wired for clicks only and has no field in the activity. unbind
 * clears the fields and listeners, and calling it twice throws IllegalStateException.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class ChuFangdanActivity_ViewBinding implements Unbinder {
	private ChuFangdanActivity target;
	private View returnBtnView, rightBtnView, submitBtnView;

	@UiThread
	public ChuFangdanActivity_ViewBinding(ChuFangdanActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
		target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
		returnBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
		target.title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onclick'");
		target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", Button.class);
		rightBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
		// The pull_listview id is bound as a plain ListView here, so the view in this layout must
		// be a ListView or a subclass of it.
		target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", ListView.class);
		target.countTxt = Utils.findRequiredViewAsType(source, R.id.count_txt, "field 'countTxt'", TextView.class);
		// The description names only the method because submit_btn has no matching field.
		view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
		submitBtnView = view;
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
		ChuFangdanActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields makes any later unbind fail at the check above.
		this.target = null;

		target.returnBtn = null;
		target.title = null;
		target.rightBtn = null;
		target.listView = null;
		target.countTxt = null;

		returnBtnView.setOnClickListener(null);
		returnBtnView = null;
		rightBtnView.setOnClickListener(null);
		rightBtnView = null;
		submitBtnView.setOnClickListener(null);
		submitBtnView = null;
	}
}
