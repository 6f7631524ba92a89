package com.gardetix.yuer.yisheng.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.yuer.yisheng.R;

/**
 * Binds the title button, title text and pull-to-refresh list by id; each view is required, so a
 * layout without one of these ids fails at inject time.
 */
public class CitySelectActivity$$ViewInjector<T extends com.gardetix.yuer.yisheng.ui.login.CitySelectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
    // The click is sent through a debouncing listener, so quick repeat taps do not call onclick
    // twice.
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
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.listview, "field 'pulllistview'");
    target.pulllistview = finder.castView(view, R.id.listview, "field 'pulllistview'");
  }

  /**
   * Clears the bound views so the activity no longer holds them after reset.
   */
  @Override public void reset(T target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.pulllistview = null;
  }
}
