/*
 * Binds the views of a BiduFragment layout to its fields and sends clicks on the title message
 * button to its onclick method. The constructor looks up each required view by ID and casts it
 * directly. unbind sets those fields back to null so the fragment no longer holds the views.
 */
package com.gardetix.yuer.yisheng.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshScrollView;

public class BiduFragment_ViewBinding implements Unbinder {
  private BiduFragment target;

  public BiduFragment_ViewBinding(final BiduFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws an exception naming the field when the ID is missing from the
    // layout, so binding fails at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    // A plain cast is used, so a view of another class fails with ClassCastException.
    view = Utils.findRequiredView(source, R.id.bidu_jinnang_layout, "field 'jinnangLayout'");
    target.jinnangLayout = (LinearLayout) view;
    view = Utils.findRequiredView(source, R.id.bidu_huati_layout, "field 'huatiLayout'");
    target.huatiLayout = (LinearLayout) view;
    view = Utils.findRequiredView(source, R.id.home_scroll, "field 'pullScroll'");
    target.pullScroll = (PullToRefreshScrollView) view;
    view = Utils.findRequiredView(source, R.id.home_msg, "field 'msgTxt'");
    target.msgTxt = (TextView) view;
    view = Utils.findRequiredView(source, R.id.title_msg_btn, "method 'onclick'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap does not reach onclick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  @Override public void unbind() {
    target.titleTxt = null;
    target.jinnangLayout = null;
    target.huatiLayout = null;
    target.pullScroll = null;
    target.msgTxt = null;
  }
}
