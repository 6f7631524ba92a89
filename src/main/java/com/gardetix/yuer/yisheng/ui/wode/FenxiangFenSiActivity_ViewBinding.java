/*
 * Wires five share buttons found in the source view to the target activity's single onclick
 * handler, each through a debouncing listener, and keeps the views so unbind can detach them.
 * unbind works once: it clears target first, so a second call throws.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class FenxiangFenSiActivity_ViewBinding implements Unbinder {
  /**
   * Receives every click; set to null by unbind, which is how a repeated unbind is detected.
   */
  private FenxiangFenSiActivity target;

  private View weixinTimelineView;

  private View weixinFriendsView;

  private View qqZoneView;

  private View qqFriendsView;

  private View xinlangView;

  @UiThread
  public FenxiangFenSiActivity_ViewBinding(final FenxiangFenSiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and the text names the binding in that
    // error; the same lookup, store and listen steps repeat for each button.
    view = Utils.findRequiredView(source, R.id.btn_weixin_timeline, "method 'onclick'");
    weixinTimelineView = view;
    // The debouncing listener suppresses a rapid repeat click, so a double tap does not run
    // onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five buttons share one handler, which tells them apart by v's id.
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin_friends, "method 'onclick'");
    weixinFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_zone, "method 'onclick'");
    qqZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_friends, "method 'onclick'");
    qqFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xinlang, "method 'onclick'");
    xinlangView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's reference to the activity before the view
    // field is cleared.
    weixinTimelineView.setOnClickListener(null);
    weixinTimelineView = null;
    weixinFriendsView.setOnClickListener(null);
    weixinFriendsView = null;
    qqZoneView.setOnClickListener(null);
    qqZoneView = null;
    qqFriendsView.setOnClickListener(null);
    qqFriendsView = null;
    xinlangView.setOnClickListener(null);
    xinlangView = null;
  }
}
