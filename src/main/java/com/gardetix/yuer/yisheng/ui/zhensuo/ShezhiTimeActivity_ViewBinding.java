/*
 * Binds ShezhiTimeActivity's return button, title text and pull-to-refresh list using plain casts,
 * and sends return-button clicks to onclick. The binding keeps the target itself as its state, and
 * unbind nulls the three fields.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class ShezhiTimeActivity_ViewBinding implements Unbinder {
  private ShezhiTimeActivity target;

  public ShezhiTimeActivity_ViewBinding(final ShezhiTimeActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // A plain cast is used, so a view of the wrong type surfaces as a ClassCastException rather
    // than the descriptive error castView would give.
    target.returnBtn = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (android.widget.TextView) view;
    // The listview id is bound to the pulllistview field, so the layout's view with that id must
    // be a PullToRefreshListView.
    view = Utils.findRequiredView(source, R.id.listview, "field 'pulllistview'");
    target.pulllistview = (com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView) view;
  }

  /**
   * Nulls the three fields in the order they were bound.
   */
  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.pulllistview = null;
  }
}
