/*
 * Attaches the return button, title, order edit box and delete button of a given layout to the
 * matching fields of AddChargeActivity. Those two buttons, plus a third clickable view, forward
 * their clicks to the activity's onclick. unbind clears the four fields and removes all three
 * listeners. Calling it twice throws IllegalStateException, because the target reference is nulled
 * first.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class AddChargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind relies on this to reject a repeat
   * call.
   */
  private AddChargeActivity target;

  private View returnBtnView;

  private View delBtnView;

  /**
   * This reference is the only place the third clickable view is stored, since the activity
   * declares no field for it; unbind still needs it to detach the listener.
   */
  private View saveBtnView;

  @UiThread
  public AddChargeActivity_ViewBinding(AddChargeActivity target, View source) {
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
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.chargeEdit = Utils.findRequiredViewAsType(source, R.id.chargeEdit, "field 'chargeEdit'", EditText.class);
    // findRequiredView throws if the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, 2131165277, "field 'delBtn' and method 'onclick'");
    target.delBtn = Utils.castView(view, 2131165277, "field 'delBtn'", Button.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The description mentions only the method, because this view is wired for clicks without
    // being assigned to any field.
    view = Utils.findRequiredView(source, 2131165280, "method 'onclick'");
    saveBtnView = view;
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
    AddChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that an exception part-way through still leaves the binding
    // marked as cleared.
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.chargeEdit = null;
    target.delBtn = null;

    // Listeners are removed after the fields are nulled, which works because the views are held in
    // this object's own fields.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
