/*
 * Connects WuweiActivity's title text, return button and pull-to-refresh list to views found under
 * the given source view, failing with a message that names the field when a view is missing or of
 * the wrong type, and routes return-button clicks to onclick.
 */
package com.gardetix.yuer.yisheng.ui.wuwei;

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

public class WuweiActivity_ViewBinding implements Unbinder {
  private WuweiActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View returnBtnView;

  @UiThread
  public WuweiActivity_ViewBinding(WuweiActivity target, View dSource) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(dSource, R.id.title_txt, "field 'titleTxt'", TextView.class);
    View returnBtnRef = Utils.findRequiredView(dSource, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(returnBtnRef, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = returnBtnRef;
    // Forwards clicks to target.onclick through ButterKnife's debouncing listener, which ignores
    // rapid repeats.
    returnBtnRef.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View dSource) {
        target.onclick(dSource);
      }
    });
    target.pullListview = Utils.findRequiredViewAsType(dSource, R.id.pull_listview, "field 'pullListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WuweiActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.pullListview = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
