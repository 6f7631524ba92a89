package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.yuer.yisheng.R;

public class YijianfankuiActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final YijianfankuiActivity target, Object source)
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
    target.contentEdit = ((EditText)finder.findRequiredView(source, R.id.yijianfankui_edit, "field 'contentEdit'"));
    finder.findRequiredView(source, R.id.yijianfankui_submit_btn, "method 'onclick'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onclick(clicked);
      }
    });
  }

  public static void reset(YijianfankuiActivity target)
  {
    target.returnBtn = null;
    target.titleTxt = null;
    target.contentEdit = null;
  }
}
