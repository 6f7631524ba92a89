/*
 * Connects AddYinhangkaActivity's annotated fields and its click handler to the views of its
 * layout. The constructor looks up each required view by id, assigns the fields, and gives each
 * clickable view a debouncing listener that forwards to target.onclick. It keeps those views so
 * unbind can detach them. unbind clears the fields and listeners once; a second call throws.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class AddYinhangkaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a repeated unbind is detected.
   */
  private AddYinhangkaActivity target;

  /**
   * Views kept only so unbind can remove their click listeners. Submit and the two selector rows
   * are held here even though the activity has no fields for them.
   */
  private View returnBtnView;

  private View userNameClearBtnView;

  private View zhihangClearBtnView;

  private View kahaoClearBtnView;

  private View submitBtnView;

  private View chengshiBtn2View;

  private View yinhangBtn2View;

  @UiThread
  public AddYinhangkaActivity_ViewBinding(final AddYinhangkaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a renamed or removed id shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // Every listener here forwards to the same onclick, which switches on the view id; the
    // debouncing base class drops a click that comes in too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.userNameEdit, "field 'userNameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.userNameClearBtn, "field 'userNameClearBtn' and method 'onclick'");
    target.userNameClearBtn = Utils.castView(view, R.id.userNameClearBtn, "field 'userNameClearBtn'", ImageButton.class);
    userNameClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.zhihangEdit = Utils.findRequiredViewAsType(source, R.id.zhihangEdit, "field 'zhihangEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zhihangClearBtn, "field 'zhihangClearBtn' and method 'onclick'");
    target.zhihangClearBtn = Utils.castView(view, R.id.zhihangClearBtn, "field 'zhihangClearBtn'", ImageButton.class);
    zhihangClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.kahaoEdit = Utils.findRequiredViewAsType(source, R.id.kahaoEdit, "field 'kahaoEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.kahaoClearBtn, "field 'kahaoClearBtn' and method 'onclick'");
    target.kahaoClearBtn = Utils.castView(view, R.id.kahaoClearBtn, "field 'kahaoClearBtn'", ImageButton.class);
    kahaoClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.chengshiBtn = Utils.findRequiredViewAsType(source, R.id.chengshiBtn, "field 'chengshiBtn'", TextView.class);
    target.yinhangIcon = Utils.findRequiredViewAsType(source, R.id.yinhangIcon, "field 'yinhangIcon'", ImageView.class);
    target.yinhangBtn = Utils.findRequiredViewAsType(source, R.id.yinhangBtn, "field 'yinhangBtn'", TextView.class);
    // Submit and the two selector rows are bound for clicks only: the description names just the
    // method, and no activity field is set.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onclick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // chengshiBtn2 is the clickable row. chengshiBtn, bound above, is only the label that the
    // region result writes into; yinhangBtn2 and yinhangBtn are split the same way.
    view = Utils.findRequiredView(source, R.id.chengshiBtn2, "method 'onclick'");
    chengshiBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinhangBtn2, "method 'onclick'");
    yinhangBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * May run only once; afterwards the activity's view fields are null, so any later code that
   * touches them fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddYinhangkaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.userNameEdit = null;
    target.userNameClearBtn = null;
    target.zhihangEdit = null;
    target.zhihangClearBtn = null;
    target.kahaoEdit = null;
    target.kahaoClearBtn = null;
    target.chengshiBtn = null;
    target.yinhangIcon = null;
    target.yinhangBtn = null;

    // Removing the listeners drops the references the views held, through them, to the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    userNameClearBtnView.setOnClickListener(null);
    userNameClearBtnView = null;
    zhihangClearBtnView.setOnClickListener(null);
    zhihangClearBtnView = null;
    kahaoClearBtnView.setOnClickListener(null);
    kahaoClearBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    chengshiBtn2View.setOnClickListener(null);
    chengshiBtn2View = null;
    yinhangBtn2View.setOnClickListener(null);
    yinhangBtn2View = null;
  }
}
