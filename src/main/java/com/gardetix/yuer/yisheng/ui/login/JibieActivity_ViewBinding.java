/*
 * Binds JibieActivity's return button, title text and plain ListView, and sends return clicks
 * through a debouncing listener to the activity's onclick.
 */
package com.gardetix.yuer.yisheng.ui.login;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class JibieActivity_ViewBinding implements Unbinder {
  private JibieActivity target;

  public JibieActivity_ViewBinding(final JibieActivity target, View source) {
    this.target = target;
    View view;
    // The description string names both the field and the method, so an error for a missing id
    // reports what needed it.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(
            p0
          );
        }
      });
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView'");
    // The listview id is cast to a plain ListView here, so this activity's layout must hold that
    // type under it.
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
  }

  /**
   * Clears the three fields only; the target reference and the click listener remain.
   */
  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.listView = null;
  }
}
