/*
 * Connects FangxiangActivity's list, title text and two title-bar buttons to views found under the
 * given root view. Clicks on both buttons are routed to the activity's onclick method. unbind
 * clears those fields and detaches the listeners, and it may run only once.
 */
package com.gardetix.yuer.yisheng.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class FangxiangActivity_ViewBinding implements Unbinder {
  private FangxiangActivity target;

  private View returnView;
  private View titleRightView;

  @UiThread
  public FangxiangActivity_ViewBinding(FangxiangActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView throw, and this text names the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.btn_return, "field 'returnBtn'", ImageButton.class);
    returnView = view;
    // The debouncing listener makes a quick double tap on the button count as one call to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'titleRightBtn' and method 'onclick'");
    target.titleRightBtn = Utils.castView(view, R.id.btn_right, "field 'titleRightBtn'", Button.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FangxiangActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.titleRightBtn = null;
    target.listView = null;

    // Removing the listeners drops the reference to the activity that each listener captured.
    returnView.setOnClickListener(null);
    returnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
