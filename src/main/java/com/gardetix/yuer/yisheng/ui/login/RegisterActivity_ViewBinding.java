/*
 * Binds the registration screen's views into RegisterActivity. The constructor fetches each view
 * by id under the root view, assigns the views the activity declares as fields, and attaches
 * debounced click listeners. Every listener forwards to the activity's single onclick, which
 * branches on the view id. unbind must follow binding exactly once; it nulls the activity's view
 * fields and detaches every listener.
 */
package com.gardetix.yuer.yisheng.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind nulls it, which makes any later unbind call throw.
   */
  private RegisterActivity target;

  /**
   * These fields keep the click-wired views themselves, so their listeners can be removed in
   * unbind independently of the activity's fields.
   */
  private View returnBtnView;

  private View yanzhengmaBtnView;

  private View phoneClearBtnView;

  private View pwdClearBtnView;

  private View yanzhengmaClearBtnView;

  private View yaoqingmaClearBtnView;

  private View checkView;

  private View submitBtnView;

  private View agreementView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, and the message quotes the description naming the field and
    // method. A layout that drops one of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The debouncing listener ignores a click arriving before its posted re-enable has run, which
    // keeps a quick double tap from triggering onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The title text and the edit fields get a field but no listener, so they are fetched and cast
    // in a single call.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yanzhengma_btn, "field 'yanzhengmaBtn' and method 'onclick'");
    target.yanzhengmaBtn = Utils.castView(view, R.id.yanzhengma_btn, "field 'yanzhengmaBtn'", TextView.class);
    yanzhengmaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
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
    target.yanzhengmaEdit = Utils.findRequiredViewAsType(source, R.id.yanzhengma_edit, "field 'yanzhengmaEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yanzhengma_clear_btn, "field 'yanzhengmaClearBtn' and method 'onclick'");
    target.yanzhengmaClearBtn = Utils.castView(view, R.id.yanzhengma_clear_btn, "field 'yanzhengmaClearBtn'", ImageButton.class);
    yanzhengmaClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.yaoqingmaEdit = Utils.findRequiredViewAsType(source, R.id.yaoqingma_edit, "field 'yaoqingmaEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yaoqingma_clear_btn, "field 'yaoqingmaClearBtn' and method 'onclick'");
    target.yaoqingmaClearBtn = Utils.castView(view, R.id.yaoqingma_clear_btn, "field 'yaoqingmaClearBtn'", ImageButton.class);
    yaoqingmaClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The checkbox is both assigned as a field and wired for clicks. Because CheckBox toggles
    // itself before its listener runs, its checked state is already updated when onclick receives
    // the click.
    view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onclick'");
    target.check = Utils.castView(view, R.id.check, "field 'check'", CheckBox.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The submit button and the agreement link are found only to receive clicks. The activity has
    // no field for either, so nothing is cast.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_link, "method 'onclick'");
    agreementView = view;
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
    RegisterActivity target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled first, leaving the bound views reachable only through
    // the listener fields below until those are cleared too.
    target.returnBtn = null;
    target.titleTxt = null;
    target.yanzhengmaBtn = null;
    target.phoneEdit = null;
    target.phoneClearBtn = null;
    target.pwdEdit = null;
    target.pwdClearBtn = null;
    target.yanzhengmaEdit = null;
    target.yanzhengmaClearBtn = null;
    target.yaoqingmaEdit = null;
    target.yaoqingmaClearBtn = null;
    target.check = null;

    // Removing each listener drops its captured reference to the activity, so the views can no
    // longer call onclick after unbinding.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    yanzhengmaBtnView.setOnClickListener(null);
    yanzhengmaBtnView = null;
    phoneClearBtnView.setOnClickListener(null);
    phoneClearBtnView = null;
    pwdClearBtnView.setOnClickListener(null);
    pwdClearBtnView = null;
    yanzhengmaClearBtnView.setOnClickListener(null);
    yanzhengmaClearBtnView = null;
    yaoqingmaClearBtnView.setOnClickListener(null);
    yaoqingmaClearBtnView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
