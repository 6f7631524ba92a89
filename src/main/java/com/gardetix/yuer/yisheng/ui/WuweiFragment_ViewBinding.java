/*
 * Binds a WuweiFragment's title text and pull-to-refresh list to its fields, checking each view's
 * class with castView. It clears both fields on unbind and installs no click handlers.
 */
package com.gardetix.yuer.yisheng.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class WuweiFragment_ViewBinding implements Unbinder {
  private WuweiFragment target;

  public WuweiFragment_ViewBinding(final WuweiFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.listview, "field 'pullListview'");
    // The list is found under the ID listview but stored in pullListview. castView fails at bind
    // time if the view is not a PullToRefreshListView.
    target.pullListview = Utils.castView(view, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
  }

  @Override public void unbind() {
    target.titleTxt = null;
    target.pullListview = null;
  }
}
