/*
 * Binds CaifuDetailPageFragment's list and progress bar from its view tree by id; the lookup
 * throws if either view is missing or has the wrong type. unbind nulls both fields and may be
 * called once; a second call throws IllegalStateException.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class CaifuDetailPageFragment_ViewBinding implements Unbinder {
  private CaifuDetailPageFragment target;

  @UiThread
  public CaifuDetailPageFragment_ViewBinding(CaifuDetailPageFragment target, View source) {
    this.target = target;

    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'pullListview'", PullToRefreshListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CaifuDetailPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullListview = null;
    target.progressBar = null;
  }
}
