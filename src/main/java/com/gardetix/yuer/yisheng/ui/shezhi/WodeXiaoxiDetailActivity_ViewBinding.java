/*
 * Binds WodeXiaoxiDetailActivity's views: the return button, whose clicks go to onclick, plus five
 * display views stored in fields. Required lookups throw when an id is missing, and unbind nulls
 * all six fields.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class WodeXiaoxiDetailActivity_ViewBinding implements Unbinder {
  private WodeXiaoxiDetailActivity target;

  public WodeXiaoxiDetailActivity_ViewBinding(final WodeXiaoxiDetailActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    // titleTxt1 is a second title view with its own id, distinct from the title_txt bound just
    // above, so the two can show different text.
    view = Utils.findRequiredView(source, R.id.xiaoxi_detail_title_txt, "field 'titleTxt1'");
    target.titleTxt1 = (TextView) view;
    view = Utils.findRequiredView(source, R.id.xiaoxi_detail_zuozhe_txt, "field 'zuozheTxt'");
    target.zuozheTxt = (TextView) view;
    view = Utils.findRequiredView(source, R.id.xiaoxi_detail_content_txt, "field 'contentTxt'");
    target.contentTxt = (TextView) view;
    // The scroll view is kept in a field so the activity can reach it after binding; it gets no
    // listener here.
    view = Utils.findRequiredView(source, R.id.xiaoxi_detail_main_scroll, "field 'mainScroll'");
    target.mainScroll = (ScrollView) view;
  }

  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.titleTxt1 = null;
    target.zuozheTxt = null;
    target.contentTxt = null;
    target.mainScroll = null;
  }
}
