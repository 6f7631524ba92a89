/*
 * Binds ShezhiActivity's three view fields to its layout and routes eight clickable views to its
 * onclick method through debouncing click listeners. The constructor does all lookups and wiring
 * at once. unbind undoes them, and because it clears the target reference first, a second unbind
 * call throws.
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

public class ShezhiActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the activity's fields; null here marks the bindings as cleared.
   */
  private ShezhiActivity target;

  /**
   * Each xxxView field keeps the clicked view so unbind can detach its listener; only returnBtn is
   * also stored on the activity.
   */
  private View returnBtnView;

  private View logoutBtnView;

  private View passwordBtnView;

  private View aboutBtnView;

  private View callBtnView;

  private View qqBtnView;

  private View profileBtnView;

  private View favoriteBtnView;

  @UiThread
  public ShezhiActivity_ViewBinding(ShezhiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a missing
    // button fails at bind time instead of on first use.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The ButterKnife debouncing listener collapses rapid repeated taps, so one burst of taps
    // triggers onclick once; the same pattern repeats for every button below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The two TextViews are looked up and cast in one step; they get no click handling.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", TextView.class);
    // From here on, buttons are bound only for clicks, so only the listener holder field is set.
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onclick'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_btn, "method 'onclick'");
    passwordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_btn, "method 'onclick'");
    aboutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_btn, "method 'onclick'");
    callBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_btn, "method 'onclick'");
    qqBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_btn, "method 'onclick'");
    profileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_btn, "method 'onclick'");
    favoriteBtnView = view;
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
    ShezhiActivity target = this.target;
    // Checking before clearing makes a second unbind call fail loudly rather than hit null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.phoneTxt = null;

    // Removing the listeners drops the views' references to the activity's click handler.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    passwordBtnView.setOnClickListener(null);
    passwordBtnView = null;
    aboutBtnView.setOnClickListener(null);
    aboutBtnView = null;
    callBtnView.setOnClickListener(null);
    callBtnView = null;
    qqBtnView.setOnClickListener(null);
    qqBtnView = null;
    profileBtnView.setOnClickListener(null);
    profileBtnView = null;
    favoriteBtnView.setOnClickListener(null);
    favoriteBtnView = null;
  }
}
