/*
 * Connects DetailYinhangkaActivity to its layout: it looks up each required view, stores most of
 * them in the activity's fields, and gives the return and delete buttons debouncing listeners that
 * call onclick. The view references are kept so unbind can null the fields and remove both
 * listeners in one pass.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class DetailYinhangkaActivity_ViewBinding implements Unbinder {
  private DetailYinhangkaActivity target;

  private View returnBtnView;

  private View deleteBtnView;

  @UiThread
  public DetailYinhangkaActivity_ViewBinding(final DetailYinhangkaActivity target, View source) {
    this.target = target;

    View view;
    // The return button is both a field and a click target, so the same lookup feeds the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // These views are display-only: they are stored in fields and get no listener.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    target.zhihangTxt = Utils.findRequiredViewAsType(source, R.id.zhihang_txt, "field 'zhihangTxt'", TextView.class);
    target.kahaoTxt = Utils.findRequiredViewAsType(source, R.id.kahao_txt, "field 'kahaoTxt'", TextView.class);
    target.chengshiBtn = Utils.findRequiredViewAsType(source, R.id.chengshi_btn, "field 'chengshiBtn'", TextView.class);
    target.yinhangIcon = Utils.findRequiredViewAsType(source, R.id.yinhang_icon, "field 'yinhangIcon'", ImageView.class);
    target.yinhangBtn = Utils.findRequiredViewAsType(source, R.id.yinhang_btn, "field 'yinhangBtn'", TextView.class);
    // The delete button gets only a click listener, since the activity has no field for it; the
    // view is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.delete_btn, "method 'onclick'");
    deleteBtnView = view;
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
    DetailYinhangkaActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.userNameTxt = null;
    target.zhihangTxt = null;
    target.kahaoTxt = null;
    target.chengshiBtn = null;
    target.yinhangIcon = null;
    target.yinhangBtn = null;

    // Both listeners are removed, so neither button still refers to the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
