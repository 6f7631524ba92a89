/*
 * Binds FendaJiageActivity's three view fields from a source view and routes return-button clicks
 * to onclick through ButterKnife's debouncing listener. unbind clears the fields and the listener,
 * and a second unbind throws IllegalStateException.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class FendaJiageActivity_ViewBinding implements Unbinder {
  private FendaJiageActivity target;

  private View viewReturnBtn;

  @UiThread
  public FendaJiageActivity_ViewBinding(final FendaJiageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent. The view is also kept in viewReturnBtn so unbind
    // can detach its listener later.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    viewReturnBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FendaJiageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, and that is what makes a repeated unbind
    // throw at the check above.
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.listView = null;

    viewReturnBtn.setOnClickListener(null);
    viewReturnBtn = null;
  }
}
