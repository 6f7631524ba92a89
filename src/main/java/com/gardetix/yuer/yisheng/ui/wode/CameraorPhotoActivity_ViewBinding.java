/*
 * Connects four views of a CameraorPhotoActivity layout to that activity's single onclick method.
 * The constructor looks up each required view by id, keeps it in a field and sets a debouncing
 * click listener on it, and unbind undoes this. unbind may run only once per binder, because a
 * second call finds target already null and throws.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class CameraorPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null from construction until unbind clears it.
   */
  private CameraorPhotoActivity target;

  private View headImgs1View;

  private View saveBtView;

  private View returnView;

  private View headImgs2View;

  @UiThread
  public CameraorPhotoActivity_ViewBinding(final CameraorPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source, so the layout must hold all four
    // views. Each listener passes the clicked view along, so onclick can switch on its id.
    view = Utils.findRequiredView(source, R.id.iv_set_head_imgs1, "method 'onclick'");
    headImgs1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.engin_photo_tem_save_bt, "method 'onclick'");
    saveBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_return, "method 'onclick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set_head_imgs2, "method 'onclick'");
    headImgs2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the listeners are removed, so a repeated unbind stops at the check above
    // instead of touching the view fields, which are already null.
    target = null;

    headImgs1View.setOnClickListener(null);
    headImgs1View = null;
    saveBtView.setOnClickListener(null);
    saveBtView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    headImgs2View.setOnClickListener(null);
    headImgs2View = null;
  }
}
