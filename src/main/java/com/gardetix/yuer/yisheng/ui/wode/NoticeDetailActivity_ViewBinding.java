/*
 * Binds the notice detail screen to its layout. The constructor fills the activity's view fields
 * from required views and sends clicks on the return, add and save buttons to onclick through
 * debouncing listeners. The add_btn view fills the delBtn field, and save_btn gets only a click
 * listener, with no field. unbind clears the fields and all three listeners once, and throws if it
 * is called again.
 */
package com.gardetix.yuer.yisheng.ui.wode;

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

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  /**
   * The three clickable views are held so unbind can detach their listeners; saveBtnView is the
   * only reference kept to the save button.
   */
  private View returnBtnView;

  private View delBtnView;

  private View saveBtnView;

  @UiThread
  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'delBtn' and method 'onclick'");
    target.delBtn = Utils.castView(view, R.id.add_btn, "field 'delBtn'", Button.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onclick'");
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
    NoticeDetailActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails rather than
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.delBtn = null;
    target.edit = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
