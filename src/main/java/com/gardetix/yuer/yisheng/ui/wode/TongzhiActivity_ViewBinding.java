/*
 * Connects the notice-list screen's views to TongzhiActivity. The constructor finds the back
 * button, title text and pull-to-refresh list in the given root view and stores them in the
 * activity's fields. Back-button clicks go to onclick through a debouncing listener. unbind
 * reverses all of this and may be called only once.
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

public class TongzhiActivity_ViewBinding implements Unbinder {
  private TongzhiActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's own field has been
   * nulled.
   */
  private View returnBtnView;

  @UiThread
  public TongzhiActivity_ViewBinding(final TongzhiActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, this throws with a message naming the field and method, so
    // binding fails here rather than later.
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
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'pullListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TongzhiActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
