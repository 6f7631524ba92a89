/*
 * Connects JiageActivity's annotated fields and click handler to views found under a given root
 * view, and releases them again. The constructor looks up the return button, title text and list
 * view, failing when a required view is absent. It routes return button clicks to onclick through
 * a debouncing listener. unbind clears the fields and the listener and may run only once.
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

public class JiageActivity_ViewBinding implements Unbinder {
  private JiageActivity target;

  private View returnBtnView;

  @UiThread
  public JiageActivity_ViewBinding(final JiageActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view produces a
    // message that points at both.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiageActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.listView = null;

    // Removing the listener releases the reference it holds to the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
