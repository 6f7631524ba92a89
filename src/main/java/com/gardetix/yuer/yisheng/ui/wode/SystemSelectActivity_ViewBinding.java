/*
 * Fills SystemSelectActivity's wheeltitle field from the layout, and unbind clears it; the
 * activity looks up its other views itself with findViewById. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SystemSelectActivity_ViewBinding implements Unbinder {
  private SystemSelectActivity target;

  @UiThread
  public SystemSelectActivity_ViewBinding(SystemSelectActivity target, View source) {
    this.target = target;

    target.wheeltitle = Utils.findRequiredViewAsType(source, 2131165968, "field 'wheeltitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheeltitle = null;
  }
}
