/*
 * Binds MimaXiugaiActivity's views by id: it stores the return button, title, password field and
 * clear button into the activity and sends clicks on the return, clear and submit views through
 * debounced listeners to its onclick. unbind() nulls those fields, removes all three listeners,
 * and throws IllegalStateException on a second call.
 */
package com.gardetix.yuer.yisheng.ui.wode;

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

public class MimaXiugaiActivity_ViewBinding implements Unbinder {
  private MimaXiugaiActivity target;

  private View returnBtnView;

  private View pwdClearBtnView;

  /**
   * The submit view has no field in the activity, so this is the only reference to it and exists
   * for unbind().
   */
  private View submitBtnView;

  @UiThread
  public MimaXiugaiActivity_ViewBinding(MimaXiugaiActivity target, View source) {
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
    // The password field gets no click binding; the activity adds its own text watcher to it in
    // initViews.
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwdEdit, "field 'pwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwdClearBtn, "field 'pwdClearBtn' and method 'onclick'");
    target.pwdClearBtn = Utils.castView(view, R.id.pwdClearBtn, "field 'pwdClearBtn'", ImageButton.class);
    pwdClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onclick'");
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
    // Clearing target before the rest makes a repeated unbind() throw instead of calling
    // setOnClickListener on released references.
    MimaXiugaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pwdEdit = null;
    target.pwdClearBtn = null;

    // The anonymous listeners capture the activity, so detaching them here stops these views from
    // keeping it alive.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    pwdClearBtnView.setOnClickListener(null);
    pwdClearBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
