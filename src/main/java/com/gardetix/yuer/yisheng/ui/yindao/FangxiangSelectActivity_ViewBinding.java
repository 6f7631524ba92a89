/*
 * Attaches FangxiangSelectActivity's return button, title text and list view, found in the given
 * root view, to the activity's fields. Clicks on the return button are forwarded to the activity's
 * onclick. A missing id makes binding fail immediately with an exception, and unbind later drops
 * the three field references.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class FangxiangSelectActivity_ViewBinding implements Unbinder {
  private FangxiangSelectActivity target;

  /**
   * The description strings given to findRequiredView appear only in the IllegalStateException
   * thrown when an id is missing from source.
   */
  public FangxiangSelectActivity_ViewBinding(final FangxiangSelectActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    // DebouncingOnClickListener ignores any click that arrives before its posted re-enable runs,
    // so a quick double tap reaches onclick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    target.titleTxt = (TextView) Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    view = Utils.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
  }

  /**
   * Only the fields are cleared; the listener set above stays on the return button.
   */
  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.listview = null;
  }
}
