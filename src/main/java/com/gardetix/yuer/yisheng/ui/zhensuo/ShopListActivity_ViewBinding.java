/*
 * Binds ShopListActivity's fields to views under the given root and connects the return, search
 * and clear buttons to the activity's single onclick handler, which switches on the clicked view's
 * id. Every click passes through a debouncing listener. unbind may succeed only once; it nulls the
 * activity's view fields and detaches all three click listeners.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  private View returnBtnView;

  private View findEditClearBtnView;

  /**
   * The activity has no field for the search button, so unbind can reach it only through this
   * reference to remove its listener.
   */
  private View searchBtnView;

  @UiThread
  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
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
    // The listView id resolves to the pull-to-refresh wrapper, not a plain ListView; the activity
    // takes the inner list from it in initViews.
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullListview'", PullToRefreshListView.class);
    target.findEdit = Utils.findRequiredViewAsType(source, R.id.find_edit, "field 'findEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_edit_clear_btn, "field 'findEditClearBtn' and method 'onclick'");
    target.findEditClearBtn = Utils.castView(view, R.id.find_edit_clear_btn, "field 'findEditClearBtn'", ImageButton.class);
    findEditClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlelayout'", LinearLayout.class);
    // Only the click is bound here, so the lookup message names the method alone.
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'onclick'");
    searchBtnView = view;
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
    ShopListActivity target = this.target;
    // target is cleared just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.pullListview = null;
    target.findEdit = null;
    target.findEditClearBtn = null;
    target.titlelayout = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    findEditClearBtnView.setOnClickListener(null);
    findEditClearBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
