/*
 * Binds the three views of a ChargeListAdapter.ViewHoder (name text, arrow image and divider line)
 * from an inflated row, and clears them on unbind.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class ChargeListAdapter$ViewHoder_ViewBinding implements Unbinder {
  private ChargeListAdapter.ViewHoder target;

  @UiThread
  public ChargeListAdapter$ViewHoder_ViewBinding(ChargeListAdapter.ViewHoder target, View source) {
    this.target = target;

    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTxt'", TextView.class);
    target.jiantou = Utils.findRequiredViewAsType(source, R.id.jiantou, "field 'jiantou'", ImageView.class);
    // The divider field is a plain View, so it uses findRequiredView without a type cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeListAdapter.ViewHoder target = this.target;
    // A second unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTxt = null;
    target.jiantou = null;
    target.line = null;
  }
}
