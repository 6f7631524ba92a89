package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.yuer.yisheng.R;

public class YueZhuanchuActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final YueZhuanchuActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = ((ImageButton)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onclick(clicked);
      }
    });
    target.titleTxt = ((TextView)finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'"));
    target.listview = ((ListView)finder.findRequiredView(source, R.id.listview, "field 'listview'"));
  }

  public static void reset(YueZhuanchuActivity target)
  {
    target.returnBtn = null;
    target.titleTxt = null;
    target.listview = null;
  }
}
