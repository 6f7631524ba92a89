/*
 * Binds sixteen views of a ZhensuoFragment to its fields and routes clicks from eleven views to
 * its single onclick method. Two of those views, userLayout and msgBtn, are both stored and
 * clickable; the other nine click sources are not stored. Every lookup uses findRequiredView and
 * every typed field uses castView, so a missing ID or a view of the wrong class stops binding with
 * an error naming the field. unbind sets all sixteen fields to null.
 */
package com.gardetix.yuer.yisheng.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pageindicator.CirclePageIndicator;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshScrollView;

public class ZhensuoFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can release the fragment's view references.
   */
  private ZhensuoFragment target;

  public ZhensuoFragment_ViewBinding(final ZhensuoFragment target, View source) {
    this.target = target;
    View view;
    // The description names both the field and the method, so an error for a missing ID points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.user_layout, "field 'userLayout' and method 'onclick'");
    // The same view is stored and then given a listener, so the field and the click target are one
    // object.
    target.userLayout = Utils.castView(view, R.id.user_layout, "field 'userLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = Utils.castView(view, R.id.user_img, "field 'userImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhensuo_msg_btn, "field 'msgBtn' and method 'onclick'");
    // castView checks for ImageButton, and the listener below goes on this same view.
    target.msgBtn = Utils.castView(view, R.id.zhensuo_msg_btn, "field 'msgBtn'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pull_scroll, "field 'pullScroll'");
    target.pullScroll = Utils.castView(view, R.id.pull_scroll, "field 'pullScroll'", PullToRefreshScrollView.class);
    view = Utils.findRequiredView(source, R.id.body_layout, "field 'bodyLayout'");
    target.bodyLayout = Utils.castView(view, R.id.body_layout, "field 'bodyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dianhua_detail, "field 'dianhuaState'");
    target.dianhuaState = Utils.castView(view, R.id.dianhua_detail, "field 'dianhuaState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_detail, "field 'imState'");
    target.imState = Utils.castView(view, R.id.im_detail, "field 'imState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guanggao_pager, "field 'guanggaoPager'");
    // castView checks for the support-library ViewPager, so the layout must use that class or a
    // subclass of it.
    target.guanggaoPager = Utils.castView(view, R.id.guanggao_pager, "field 'guanggaoPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.guanggao_indicator, "field 'guanggaoIndicator'");
    target.guanggaoIndicator = Utils.castView(view, R.id.guanggao_indicator, "field 'guanggaoIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.phone_yuyue_item_layout, "field 'phoneLayout'");
    target.phoneLayout = Utils.castView(view, R.id.phone_yuyue_item_layout, "field 'phoneLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_yuyue_item_layout, "field 'imLayout'");
    target.imLayout = Utils.castView(view, R.id.im_yuyue_item_layout, "field 'imLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dianhua_tab_layout_txt, "field 'dianhuaTabTxt'");
    target.dianhuaTabTxt = Utils.castView(view, R.id.dianhua_tab_layout_txt, "field 'dianhuaTabTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dianhua_tab_layout_line, "field 'dianhuaTabLine'");
    // The tab line views are assigned as found, with no class check.
    target.dianhuaTabLine = view;
    view = Utils.findRequiredView(source, R.id.im_tab_layout_txt, "field 'imTabTxt'");
    target.imTabTxt = Utils.castView(view, R.id.im_tab_layout_txt, "field 'imTabTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_tab_layout_line, "field 'imTabLine'");
    target.imTabLine = view;
    view = Utils.findRequiredView(source, R.id.no_data_tishi_txt, "field 'noDataTxt'");
    target.noDataTxt = Utils.castView(view, R.id.no_data_tishi_txt, "field 'noDataTxt'", TextView.class);
    // From here on, the found views serve only as click sources and are not kept in fields.
    view = Utils.findRequiredView(source, R.id.yulan_btn, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianhua_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanli_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    // im_tab_layout here and dianhua_tab_layout below send their clicks to the same onclick, which
    // can tell them apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.im_tab_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mingpian_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianhua_tab_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ketang_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huanzhe_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Sets every field from the constructor back to null, in the same order.
   */
  @Override public void unbind() {
    target.userLayout = null;
    target.userImg = null;
    target.msgBtn = null;
    target.pullScroll = null;
    target.bodyLayout = null;
    target.dianhuaState = null;
    target.imState = null;
    target.guanggaoPager = null;
    target.guanggaoIndicator = null;
    target.phoneLayout = null;
    target.imLayout = null;
    target.dianhuaTabTxt = null;
    target.dianhuaTabLine = null;
    target.imTabTxt = null;
    target.imTabLine = null;
    target.noDataTxt = null;
  }
}
