/*
 * Binds SixinDetail2Activity's title bar views and pull-to-refresh list to its layout and routes
 * return_btn clicks to the activity's onclick method. unbind clears the three fields and the
 * single listener, and it throws if called twice.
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

public class SixinDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private SixinDetail2Activity target;

  private View returnBtnView;

  @UiThread
  public SixinDetail2Activity_ViewBinding(SixinDetail2Activity target, View source) {
    this.target = target;

    View view;
    // return_btn serves both as a field and as a click source, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The debouncing listener collapses rapid repeated taps into one onclick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // findRequiredViewAsType throws if the id is missing or the view is not a
    // PullToRefreshListView.
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pullListview, "field 'pullListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SixinDetail2Activity target = this.target;
    // Checking for null before clearing makes a repeated unbind fail with this message rather than
    // with a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;

    // Detaching the listener stops the retained button from calling back into the released
    // activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
