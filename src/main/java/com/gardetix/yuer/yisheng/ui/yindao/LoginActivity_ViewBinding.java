/*
 * Binds LoginActivity's title bar, its phone and password inputs, and four clickable views:
 * return, forgotten-password, register and submit. All four listeners call the same onclick, so
 * that method has to tell them apart by the view it receives. Only the return button among the
 * clickables is also kept in a field. Each lookup throws if its id is missing, so a layout change
 * that drops one fails as soon as binding runs.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;
    View view;
    // The return button is the only clickable view here that is also stored in a field.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    target.titleTxt = (TextView) Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    // phoneEdit and pwdEdit are plain field bindings with no listener; onclick reads their text
    // when it needs it.
    view = Utils.findRequiredView(source, R.id.login_phone, "field 'phoneEdit'");
    target.phoneEdit = (EditText) view;
    view = Utils.findRequiredView(source, R.id.login_password, "field 'pwdEdit'");
    target.pwdEdit = (EditText) view;
    // This view has no field; it is looked up only to attach the listener, so unbind has nothing
    // to clear for it.
    view = Utils.findRequiredView(source, R.id.login_wangjimima_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    // The register button follows the same pattern: the listener only, with no field.
    view = Utils.findRequiredView(source, R.id.login_zhuce_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    // Submit also goes to onclick; the view it passes in is the submit button itself, which lets
    // onclick pick the branch by id.
    view = Utils.findRequiredView(source, R.id.login_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * The four stored fields are nulled; the three listener-only views were never held in a field.
   */
  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.phoneEdit = null;
    target.pwdEdit = null;
  }
}
