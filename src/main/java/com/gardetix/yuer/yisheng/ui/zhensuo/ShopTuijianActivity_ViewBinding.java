/*
 * Connects ShopTuijianActivity to its layout. Each view field is looked up by ID in the source
 * view and cast to its declared type. The five clickable views get a DebouncingOnClickListener
 * that calls target.onclick. unbind reverses this by clearing the fields and listeners, and it can
 * run only once.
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

/**
 * Keeps the clickable views so unbind can remove their listeners. After unbind, target is null.
 */
public class ShopTuijianActivity_ViewBinding implements Unbinder {
  private ShopTuijianActivity target;

  private View returnBtnView;

  private View findEditClearBtnView;

  private View btnlayoutView;

  private View submitBtnView;

  private View searchBtnView;

  /**
   * findRequiredView throws when an ID is missing from the layout, and the quoted text names the
   * field or method in the message. castView and findRequiredViewAsType also check the view's
   * type. submitBtn and searchBtn have no field on the target and are kept here only for their
   * listeners.
   */
  @UiThread
  public ShopTuijianActivity_ViewBinding(final ShopTuijianActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too closely, so a quick
    // double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pullListview, "field 'pullListview'", PullToRefreshListView.class);
    target.findEdit = Utils.findRequiredViewAsType(source, R.id.findEdit, "field 'findEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.findEditClearBtn, "field 'findEditClearBtn' and method 'onclick'");
    target.findEditClearBtn = Utils.castView(view, R.id.findEditClearBtn, "field 'findEditClearBtn'", ImageButton.class);
    findEditClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlelayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnlayout, "field 'btnlayout' and method 'onclick'");
    target.btnlayout = Utils.castView(view, R.id.btnlayout, "field 'btnlayout'", LinearLayout.class);
    btnlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.counttxt = Utils.findRequiredViewAsType(source, R.id.counttxt, "field 'counttxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onclick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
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
    ShopTuijianActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.pullListview = null;
    target.findEdit = null;
    target.findEditClearBtn = null;
    target.titlelayout = null;
    target.btnlayout = null;
    target.counttxt = null;

    // Listeners are removed so the views stop holding the activity through these anonymous
    // classes.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    findEditClearBtnView.setOnClickListener(null);
    findEditClearBtnView = null;
    btnlayoutView.setOnClickListener(null);
    btnlayoutView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
