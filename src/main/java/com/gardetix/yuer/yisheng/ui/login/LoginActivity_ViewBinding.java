/*
 * Connects LoginActivity to its layout. It finds each required view by id under a root view, casts
 * it into the activity's field, and attaches debounced click listeners that forward to onclick for
 * six buttons. References to the clickable views are kept so unbind can detach the listeners.
 * unbind clears the activity's fields and may succeed only once.
 */
package com.gardetix.yuer.yisheng.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * This and the other View fields exist only so unbind can remove the click listeners.
   */
  private View returnBtnView;

  private View phoneClearBtnView;

  private View pwdClearBtnView;

  private View forgotPwdBtnView;

  private View registerBtnView;

  private View loginBtnView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than leaving
   * a null field. The description strings name the field or method for that error message.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_clear_btn, "field 'phoneClearBtn' and method 'onclick'");
    target.phoneClearBtn = Utils.castView(view, R.id.phone_clear_btn, "field 'phoneClearBtn'", ImageButton.class);
    phoneClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_clear_btn, "field 'pwdClearBtn' and method 'onclick'");
    target.pwdClearBtn = Utils.castView(view, R.id.pwd_clear_btn, "field 'pwdClearBtn'", ImageButton.class);
    pwdClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The forgot-password, register and login buttons have no activity field. Only their click
    // listener is bound.
    view = Utils.findRequiredView(source, R.id.forgot_pwd_btn, "method 'onclick'");
    forgotPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onclick'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onclick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * target is nulled before any field is cleared, so a second unbind throws instead of running
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.phoneEdit = null;
    target.phoneClearBtn = null;
    target.pwdEdit = null;
    target.pwdClearBtn = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    phoneClearBtnView.setOnClickListener(null);
    phoneClearBtnView = null;
    pwdClearBtnView.setOnClickListener(null);
    pwdClearBtnView = null;
    forgotPwdBtnView.setOnClickListener(null);
    forgotPwdBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
