/*
 * Binds PhoneGuanliActivity's views and click handlers. The constructor fills six fields and gives
 * the return, price and time buttons a debouncing listener that forwards clicks to target.onclick.
 * The switch's own listener is set by the activity in initViews, not here. unbind clears
 * everything once and throws if called again.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class PhoneGuanliActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private PhoneGuanliActivity target;

  /**
   * The price and time buttons are kept only here, as the activity has no fields for them, so
   * unbind can still detach their listeners.
   */
  private View returnBtnView;
  private View priceBtnView;
  private View timeBtnView;

  @UiThread
  public PhoneGuanliActivity_ViewBinding(PhoneGuanliActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the returnBtn field and its click handler; a missing id raises an
    // error naming both.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap cannot run
    // onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mainScroll'", ScrollView.class);
    // phoneCheckBox is only assigned here; its click listener comes from the activity's initViews.
    target.phoneCheckBox = Utils.findRequiredViewAsType(source, R.id.phone_checkBox, "field 'phoneCheckBox'", ImageButton.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.jiage_txt, "field 'jiageTxt'", TextView.class);
    target.shijianTxt = Utils.findRequiredViewAsType(source, R.id.shijian_txt, "field 'shijianTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price_btn, "method 'onclick'");
    priceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_btn, "method 'onclick'");
    timeBtnView = view;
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
    PhoneGuanliActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.mainScroll = null;
    target.phoneCheckBox = null;
    target.jiageTxt = null;
    target.shijianTxt = null;

    // Listeners are removed so the views no longer hold this binding or the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    priceBtnView.setOnClickListener(null);
    priceBtnView = null;
    timeBtnView.setOnClickListener(null);
    timeBtnView = null;
  }
}
