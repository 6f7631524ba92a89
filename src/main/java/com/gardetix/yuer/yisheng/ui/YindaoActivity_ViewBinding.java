/*
 * Butter Knife binding that fills mPager and indicator from the source view and clears them on
 * unbind; a second unbind throws IllegalStateException because target is already null.
 */
package com.gardetix.yuer.yisheng.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pageindicator.CirclePageIndicator;

public class YindaoActivity_ViewBinding implements Unbinder {
  private YindaoActivity target;

  @UiThread
  public YindaoActivity_ViewBinding(YindaoActivity target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YindaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.indicator = null;
  }
}
