/*
 * Connects SixinDetailActivity's views to its fields by id and sends clicks on the return and send
 * views to its onclick method. The constructor fills every field before the activity uses them,
 * and unbind clears the fields and listeners and may run only once.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class SixinDetailActivity_ViewBinding implements Unbinder {
  private SixinDetailActivity target;

  private View returnView;
  private View sendView;

  @UiThread
  public SixinDetailActivity_ViewBinding(final SixinDetailActivity target, View source) {
    this.target = target;

    View view;
    // The return view is looked up once and serves both as the returnBtn field and as the click
    // source kept in returnView.
    view = Utils.findRequiredView(source, 2131165909, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, 2131165909, "field 'returnBtn'", ImageButton.class);
    returnView = view;
    // The debouncing listener ignores further taps until the current click is handled, so a quick
    // double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, 2131165914, "field 'titleTxt'", TextView.class);
    target.pullListview = Utils.findRequiredViewAsType(source, 2131165628, "field 'pullListview'", PullToRefreshListView.class);
    target.msgEdit = Utils.findRequiredViewAsType(source, 2131165360, "field 'msgEdit'", EditText.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, 2131165235, "field 'bottomLayout'", RelativeLayout.class);
    // The send view has no field in the activity; it is kept only in sendView so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, 2131165886, "method 'onclick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SixinDetailActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;
    target.msgEdit = null;
    target.bottomLayout = null;

    // Removing the listeners keeps the views from holding the activity after unbind.
    returnView.setOnClickListener(null);
    returnView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
