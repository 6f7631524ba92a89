/*
 * Binds KouBeilistActivity's return button, title and pull-to-refresh list by id and puts a
 * debounced click listener on the return button that forwards to onclick; unbind() nulls the
 * fields, detaches that listener, and throws if called again.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class KouBeilistActivity_ViewBinding implements Unbinder {
  private KouBeilistActivity target;

  private View returnBtnView;

  @UiThread
  public KouBeilistActivity_ViewBinding(KouBeilistActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    // Kept only so unbind() can detach the listener, which holds the activity through the captured
    // constructor parameter.
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    // Throws at bind time if the layout lacks this id or uses another widget class for it.
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pullListview, "field 'pullListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KouBeilistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
