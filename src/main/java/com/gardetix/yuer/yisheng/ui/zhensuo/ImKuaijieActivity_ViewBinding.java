/*
 * Links ImKuaijieActivity's view fields to views found under a given root, forwards clicks on the
 * return and submit buttons to its onclick method, and undoes both in unbind.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class ImKuaijieActivity_ViewBinding implements Unbinder {
  private ImKuaijieActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View returnView;

  private View submitView;

  @UiThread
  public ImKuaijieActivity_ViewBinding(ImKuaijieActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.btn_return, "field 'returnBtn'", ImageButton.class);
    returnView = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so a double tap
    // does not start two screens or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pulllist_view, "field 'pullListview'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onclick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImKuaijieActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;
    target.submitBtn = null;

    // Removing the listeners stops the views from holding references back to the activity.
    returnView.setOnClickListener(null);
    returnView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
