/*
 * Connects ManagementActivity's view fields to its layout: the constructor looks up returnBtn,
 * titleTxt and listView by id in the source view, fails if one is missing or has the wrong type,
 * and routes returnBtn clicks through a debouncing listener to onclick. unbind clears those fields
 * and the click listener.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class ManagementActivity_ViewBinding implements Unbinder {
  private ManagementActivity target;

  private View returnBtnView;

  @UiThread
  public ManagementActivity_ViewBinding(final ManagementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagementActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.listView = null;

    // The listener is removed through the saved view because the target's field is already null
    // here.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
