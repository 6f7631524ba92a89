package com.gardetix.yuer.yisheng.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class WuweiFragment$$ViewInjector<T extends WuweiFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required. A layout missing either id makes findRequiredView fail during
    // injection instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.listview, "field 'pullListview'");
    target.pullListview = finder.castView(view, R.id.listview, "field 'pullListview'");
  }

  @Override public void reset(T target) {
    // reset clears the injected views, which is why the fragment's response handlers check
    // pullListview for null.
    target.titleTxt = null;
    target.pullListview = null;
  }
}
