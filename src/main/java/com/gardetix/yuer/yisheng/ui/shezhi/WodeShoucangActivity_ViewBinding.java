/*
 * Binds WodeShoucangActivity's title bar and its swipe list view into the activity's fields, with
 * only the return button taking clicks, which go to onclick; unbind nulls all three fields.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class WodeShoucangActivity_ViewBinding implements Unbinder {
  private WodeShoucangActivity target;

  public WodeShoucangActivity_ViewBinding(final WodeShoucangActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    // No listener is needed here, so lookup and cast share one expression; a wrong widget type
    // throws ClassCastException.
    target.titleTxt = (android.widget.TextView) Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    view = Utils.findRequiredView(source, R.id.swipelistview, "field 'pullSwipelistview'");
    // The id swipelistview must point to a PullToRefreshSwipeListView in the layout, or this cast
    // fails.
    target.pullSwipelistview = (com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshSwipeListView) view;
  }

  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.pullSwipelistview = null;
  }
}
