package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshSwipeListView;

public class WodeYinhangkaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gardetix.yuer.yisheng.ui.shezhi.WodeYinhangkaActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.swipelistview, "field 'pullSwipelistview'");
    target.pullSwipelistview = (PullToRefreshSwipeListView) view;
  }

  public static void reset(com.gardetix.yuer.yisheng.ui.shezhi.WodeYinhangkaActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.pullSwipelistview = null;
  }
}
