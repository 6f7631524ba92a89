/*
 * Links JanKanJingYanActivity's view fields to views found under a given root, forwards clicks on
 * the return and right buttons to its onclick method, and undoes both in unbind.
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

public class JanKanJingYanActivity_ViewBinding implements Unbinder {
  private JanKanJingYanActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View returnView;

  private View rightView;

  @UiThread
  public JanKanJingYanActivity_ViewBinding(JanKanJingYanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.btn_return, "field 'returnBtn'", ImageButton.class);
    returnView = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so a double tap
    // does not open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title'", TextView.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pulllist_view, "field 'pullListview'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", Button.class);
    rightView = view;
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
    JanKanJingYanActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.title = null;
    target.pullListview = null;
    target.rightBtn = null;

    // Removing the listeners stops the views from holding references back to the activity.
    returnView.setOnClickListener(null);
    returnView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
