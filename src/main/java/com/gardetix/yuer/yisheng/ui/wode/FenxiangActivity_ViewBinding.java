/*
 * Attaches a debouncing click listener to each of FenxiangActivity's four clickable views, and
 * each listener forwards to onclick. The activity has no bound fields, so the views are kept only
 * so unbind can remove the listeners.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class FenxiangActivity_ViewBinding implements Unbinder {
  private FenxiangActivity target;

  private View firstOptionView;

  private View typeOneView;

  private View typeTwoView;

  private View secondOptionView;

  @UiThread
  public FenxiangActivity_ViewBinding(final FenxiangActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist in the source.
    view = Utils.findRequiredView(source, R.id.firstView, "method 'onclick'");
    firstOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeOne, "method 'onclick'");
    typeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeTwo, "method 'onclick'");
    typeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.secondView, "method 'onclick'");
    secondOptionView = view;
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
    // Only the null check and reset are needed here, since there are no activity fields to clear;
    // a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops all four views from holding on to the activity.
    firstOptionView.setOnClickListener(null);
    firstOptionView = null;
    typeOneView.setOnClickListener(null);
    typeOneView = null;
    typeTwoView.setOnClickListener(null);
    typeTwoView = null;
    secondOptionView.setOnClickListener(null);
    secondOptionView = null;
  }
}
