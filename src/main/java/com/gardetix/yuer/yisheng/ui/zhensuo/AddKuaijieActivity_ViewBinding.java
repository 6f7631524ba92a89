/*
 * Attaches the return button, title, text box and delete button of a given layout to the matching
 * fields of AddKuaijieActivity. Those two buttons, plus a third clickable view, send their clicks
 * to the activity's onclick. unbind clears the four fields and removes all three listeners. A
 * second call throws IllegalStateException, because the target reference is nulled first.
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

public class AddKuaijieActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind checks it to reject a repeat
   * call.
   */
  private AddKuaijieActivity target;

  private View returnBtnView;

  private View delBtnView;

  /**
   * This is the only reference to the third clickable view, because the activity has no field for
   * it; unbind uses it to remove the listener.
   */
  private View saveBtnView;

  @UiThread
  public AddKuaijieActivity_ViewBinding(AddKuaijieActivity target, View source) {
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
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.addressEdit, "field 'addressEdit'", EditText.class);
    // findRequiredView throws, naming the field and method, if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, 2131165608, "field 'delBtn' and method 'onclick'");
    target.delBtn = Utils.castView(view, 2131165608, "field 'delBtn'", Button.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The description names only the method, since this view is wired for clicks without a field
    // to assign.
    view = Utils.findRequiredView(source, 2131165611, "method 'onclick'");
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
    AddKuaijieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as cleared even if a later step throws.
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.addressEdit = null;
    target.delBtn = null;

    // Listeners come off after the fields are nulled, which works because these views are held in
    // this object's own fields.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
