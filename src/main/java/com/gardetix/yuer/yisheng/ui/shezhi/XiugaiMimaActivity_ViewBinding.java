/*
 * Binds XiugaiMimaActivity's title bar, the three password EditText fields and a submit view;
 * returnBtn and the submit view forward clicks to onclick. Every lookup is required, and unbind
 * nulls the five fields.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class XiugaiMimaActivity_ViewBinding implements Unbinder {
  private XiugaiMimaActivity target;

  public XiugaiMimaActivity_ViewBinding(final XiugaiMimaActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    target.titleTxt = (TextView) Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    // The three password fields are all set inside this constructor, so they are in place before
    // any click can reach onclick.
    view = Utils.findRequiredView(source, R.id.mima_xiugai_old_password, "field 'oldPasswordEdit'");
    target.oldPasswordEdit = (EditText) view;
    view = Utils.findRequiredView(source, R.id.mima_xiugai_new_password1, "field 'newPasswordEdit1'");
    target.newPasswordEdit1 = (EditText) view;
    view = Utils.findRequiredView(source, R.id.mima_xiugai_new_password2, "field 'newPasswordEdit2'");
    target.newPasswordEdit2 = (EditText) view;
    // The submit view is click-only: no field holds it, so onclick can tell it from returnBtn only
    // by its id.
    view = Utils.findRequiredView(source, R.id.mima_xiugai_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * After this the password fields are null, so code that still reads them would throw
   * NullPointerException.
   */
  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.oldPasswordEdit = null;
    target.newPasswordEdit1 = null;
    target.newPasswordEdit2 = null;
  }
}
