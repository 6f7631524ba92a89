/*
 * Binds MimaChongzhiActivity's return button, title and two new-password inputs from the given
 * root view. Both the return button and the submit button send their clicks to the same onclick,
 * which tells them apart by the view it receives. Every id is required, and a missing one throws
 * during binding.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class MimaChongzhiActivity_ViewBinding implements Unbinder {
  private MimaChongzhiActivity target;

  public MimaChongzhiActivity_ViewBinding(final MimaChongzhiActivity target, View source) {
    this.target = target;
    View view;
    // Each lookup must succeed; a missing id throws with the quoted field description in the
    // message.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    // Both password fields are required views; a layout missing either id fails here rather than
    // later inside onclick.
    view = Utils.findRequiredView(source, R.id.mima_chongzhi_new_password, "field 'newPasswordEdit'");
    target.newPasswordEdit = (EditText) view;
    view = Utils.findRequiredView(source, R.id.mima_chongzhi_new_password2, "field 'newPasswordEdit2'");
    target.newPasswordEdit2 = (EditText) view;
    // The submit button gets a listener but no field, so the activity cannot reach it through a
    // member.
    view = Utils.findRequiredView(source, R.id.mima_chongzhi_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is handed on unchanged, so onclick can compare its id with the submit
          // button's.
          target.onclick(p0);
        }
      });
  }

  /**
   * Clears the four stored references; the submit view was never stored and needs no clearing.
   */
  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.newPasswordEdit = null;
    target.newPasswordEdit2 = null;
  }
}
