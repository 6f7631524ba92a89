/*
 * Binds WodeXiaoxiActivity's return button, title text and pull-to-refresh swipe list into its
 * fields, and routes the return button's clicks to onclick; unbind clears all three.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshSwipeListView;

public class WodeXiaoxiActivity_ViewBinding implements Unbinder {
  private WodeXiaoxiActivity target;

  public WodeXiaoxiActivity_ViewBinding(final WodeXiaoxiActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    // The handler passes the clicked view on, so onclick can compare its id with
    // R.id.title_return_btn.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    // Other bindings here use the same swipelistview id; each lookup searches only under the
    // source view given to this constructor.
    view = Utils.findRequiredView(source, R.id.swipelistview, "field 'pullSwipelistview'");
    target.pullSwipelistview = (PullToRefreshSwipeListView) view;
  }

  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.pullSwipelistview = null;
  }
}
