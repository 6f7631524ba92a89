/*
 * Binds CitySelectActivity's return button, title text and pull-to-refresh list to its fields, and
 * forwards the return button's clicks to the activity's onclick.
 */
package com.gardetix.yuer.yisheng.ui.login;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // castView checks the type and throws an IllegalStateException naming the field if the view is
    // not an ImageButton, instead of a bare ClassCastException.
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(
            p0
          );
        }
      });
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.listview, "field 'pulllistview'");
    // The listview id is bound as a PullToRefreshListView, so the layout must use that class under
    // this id.
    target.pulllistview = Utils.castView(view, R.id.listview, "field 'pulllistview'", PullToRefreshListView.class);
  }

  /**
   * Nulls the three fields; the return button's listener stays attached.
   */
  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.pulllistview = null;
  }
}
