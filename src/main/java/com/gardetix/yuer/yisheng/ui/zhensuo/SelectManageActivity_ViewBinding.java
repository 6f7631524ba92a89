/*
 * Wires SelectManageActivity's views to its layout. The constructor looks up the return button,
 * title text and list view under the given root view, stores them in the activity's fields, and
 * sends return-button clicks to the activity's onclick through a debouncing listener. unbind may
 * succeed only once after binding; it clears those fields and removes the click listener so the
 * activity's views are no longer held here.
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

public class SelectManageActivity_ViewBinding implements Unbinder {
  private SelectManageActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's returnBtn field has
   * been cleared.
   */
  private View returnBtnView;

  @UiThread
  public SelectManageActivity_ViewBinding(final SelectManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectManageActivity target = this.target;
    // target is set to null just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.listView = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
