/*
 * Binds YueZhuanchuActivity's return button, title text and ListView into its fields, and forwards
 * return-button clicks to onclick; unbind nulls all three.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class YueZhuanchuActivity_ViewBinding implements Unbinder
{
  private YueZhuanchuActivity target;

  public YueZhuanchuActivity_ViewBinding(final YueZhuanchuActivity target, View source)
  {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = ((ImageButton)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onclick(clicked);
      }
    });
    target.titleTxt = ((TextView)Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'"));
    // The listview id must name a plain ListView here; a different widget type makes the cast
    // throw ClassCastException.
    target.listview = ((ListView)Utils.findRequiredView(source, R.id.listview, "field 'listview'"));
  }

  /**
   * target is never cleared, so a second unbind simply nulls the fields again without error.
   */
  @Override public void unbind()
  {
    target.returnBtn = null;
    target.titleTxt = null;
    target.listview = null;
  }
}
