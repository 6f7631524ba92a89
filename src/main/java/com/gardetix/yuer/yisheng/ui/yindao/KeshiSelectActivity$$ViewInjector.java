package com.gardetix.yuer.yisheng.ui.yindao;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.yuer.yisheng.R;

public class KeshiSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gardetix.yuer.yisheng.ui.yindao.KeshiSelectActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
  }

  public static void reset(com.gardetix.yuer.yisheng.ui.yindao.KeshiSelectActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.listview = null;
  }
}
