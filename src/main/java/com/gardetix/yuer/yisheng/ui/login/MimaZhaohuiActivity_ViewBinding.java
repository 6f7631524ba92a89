/*
 * Binds the password-reset screen's views into its activity. The constructor looks up each
 * required view by id under the given root view and assigns the ones the activity declares as
 * fields. It routes every button's click, the submit button included, to the activity's single
 * onclick method, which tells the buttons apart by view id. unbind reverses all of this and may
 * run only once.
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

/**
 * "忘记密码" 重置密码 页面
 */
public class MimaZhaohuiActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private MimaZhaohuiActivity target;

  /**
   * Each xxxView field keeps a click-wired view so unbind can detach its listener after the
   * activity's own field has been nulled.
   */
  private View returnBtnView;

  private View yanzhengmaBtnView;

  private View phoneClearBtnView;

  private View yanzhengmaClearBtnView;

  private View pwdClearBtnView;

  private View submitBtnView;

  @UiThread
  public MimaZhaohuiActivity_ViewBinding(final MimaZhaohuiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is absent from the layout. A
    // mismatched layout therefore fails at bind time instead of leaving a null field to crash
    // later.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its posted re-enable has
    // run, so a fast double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Views that only need a field and no click handling are fetched and cast in one call.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhaohui_yanzhengma_btn, "field 'yanzhengmaBtn' and method 'onclick'");
    target.yanzhengmaBtn = Utils.castView(view, R.id.zhaohui_yanzhengma_btn, "field 'yanzhengmaBtn'", TextView.class);
    yanzhengmaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.zhaohui_phone_edit, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zhaohui_phone_clear_btn, "field 'phoneClearBtn' and method 'onclick'");
    target.phoneClearBtn = Utils.castView(view, R.id.zhaohui_phone_clear_btn, "field 'phoneClearBtn'", ImageButton.class);
    phoneClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.yanzhengmaEdit = Utils.findRequiredViewAsType(source, R.id.zhaohui_yanzhengma_edit, "field 'yanzhengmaEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zhaohui_yanzhengma_clear_btn, "field 'yanzhengmaClearBtn' and method 'onclick'");
    target.yanzhengmaClearBtn = Utils.castView(view, R.id.zhaohui_yanzhengma_clear_btn, "field 'yanzhengmaClearBtn'", ImageButton.class);
    yanzhengmaClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.zhaohui_pwd_edit, "field 'pwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zhaohui_pwd_clear_btn, "field 'pwdClearBtn' and method 'onclick'");
    target.pwdClearBtn = Utils.castView(view, R.id.zhaohui_pwd_clear_btn, "field 'pwdClearBtn'", ImageButton.class);
    pwdClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The submit button is located only to receive clicks; the activity declares no field for it,
    // so nothing is cast or assigned.
    view = Utils.findRequiredView(source, R.id.zhaohui_submit_btn, "method 'onclick'");
    submitBtnView = view;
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
    MimaZhaohuiActivity target = this.target;
    // The first unbind nulled target, so calling unbind again throws instead of running silently
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.yanzhengmaBtn = null;
    target.phoneEdit = null;
    target.phoneClearBtn = null;
    target.yanzhengmaEdit = null;
    target.yanzhengmaClearBtn = null;
    target.pwdEdit = null;
    target.pwdClearBtn = null;

    // Each anonymous listener captures the activity, so removing them stops the views from calling
    // into it after unbinding.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    yanzhengmaBtnView.setOnClickListener(null);
    yanzhengmaBtnView = null;
    phoneClearBtnView.setOnClickListener(null);
    phoneClearBtnView = null;
    yanzhengmaClearBtnView.setOnClickListener(null);
    yanzhengmaClearBtnView = null;
    pwdClearBtnView.setOnClickListener(null);
    pwdClearBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
