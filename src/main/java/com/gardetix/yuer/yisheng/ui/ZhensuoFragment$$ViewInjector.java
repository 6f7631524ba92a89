package com.gardetix.yuer.yisheng.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pageindicator.CirclePageIndicator;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshScrollView;

public class ZhensuoFragment$$ViewInjector<T extends ZhensuoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout' and method 'onclick'");
    target.userLayout = finder.castView(view, R.id.user_layout, "field 'userLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.zhensuo_msg_btn, "field 'msgBtn' and method 'onclick'");
    target.msgBtn = finder.castView(view, R.id.zhensuo_msg_btn, "field 'msgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pull_scroll, "field 'pullScroll'");
    target.pullScroll = finder.castView(view, R.id.pull_scroll, "field 'pullScroll'");
    view = finder.findRequiredView(source, R.id.body_layout, "field 'bodyLayout'");
    target.bodyLayout = finder.castView(view, R.id.body_layout, "field 'bodyLayout'");
    view = finder.findRequiredView(source, R.id.dianhua_detail, "field 'dianhuaState'");
    target.dianhuaState = finder.castView(view, R.id.dianhua_detail, "field 'dianhuaState'");
    view = finder.findRequiredView(source, R.id.im_detail, "field 'imState'");
    target.imState = finder.castView(view, R.id.im_detail, "field 'imState'");
    view = finder.findRequiredView(source, R.id.guanggao_pager, "field 'guanggaoPager'");
    target.guanggaoPager = finder.castView(view, R.id.guanggao_pager, "field 'guanggaoPager'");
    view = finder.findRequiredView(source, R.id.guanggao_indicator, "field 'guanggaoIndicator'");
    target.guanggaoIndicator = finder.castView(view, R.id.guanggao_indicator, "field 'guanggaoIndicator'");
    view = finder.findRequiredView(source, R.id.phone_yuyue_item_layout, "field 'phoneLayout'");
    target.phoneLayout = finder.castView(view, R.id.phone_yuyue_item_layout, "field 'phoneLayout'");
    view = finder.findRequiredView(source, R.id.im_yuyue_item_layout, "field 'imLayout'");
    target.imLayout = finder.castView(view, R.id.im_yuyue_item_layout, "field 'imLayout'");
    view = finder.findRequiredView(source, R.id.dianhua_tab_layout_txt, "field 'dianhuaTabTxt'");
    target.dianhuaTabTxt = finder.castView(view, R.id.dianhua_tab_layout_txt, "field 'dianhuaTabTxt'");
    view = finder.findRequiredView(source, R.id.dianhua_tab_layout_line, "field 'dianhuaTabLine'");
    target.dianhuaTabLine = view;
    view = finder.findRequiredView(source, R.id.im_tab_layout_txt, "field 'imTabTxt'");
    target.imTabTxt = finder.castView(view, R.id.im_tab_layout_txt, "field 'imTabTxt'");
    view = finder.findRequiredView(source, R.id.im_tab_layout_line, "field 'imTabLine'");
    target.imTabLine = view;
    view = finder.findRequiredView(source, R.id.no_data_tishi_txt, "field 'noDataTxt'");
    target.noDataTxt = finder.castView(view, R.id.no_data_tishi_txt, "field 'noDataTxt'");
    view = finder.findRequiredView(source, R.id.yulan_btn, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dianhua_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guanli_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_tab_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mingpian_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wkt_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dianhua_tab_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ketang_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.huanzhe_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
  }

  @Override public void reset(T target) {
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
