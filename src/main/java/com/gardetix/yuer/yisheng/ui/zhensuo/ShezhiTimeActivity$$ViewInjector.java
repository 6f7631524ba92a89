package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;

public class ShezhiTimeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gardetix.yuer.yisheng.ui.zhensuo.ShezhiTimeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'pulllistview'");
    target.pulllistview = (com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView) view;
  }

  public static void reset(com.gardetix.yuer.yisheng.ui.zhensuo.ShezhiTimeActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.pulllistview = null;
  }
}
