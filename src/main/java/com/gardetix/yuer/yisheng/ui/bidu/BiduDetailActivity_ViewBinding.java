/*
 * Binds the views of BiduDetailActivity's layout to its fields and sends every clickable view here
 * to the activity's single onclick handler. The constructor looks up each id under source. A
 * missing id makes findRequiredView throw, and the message names the field or method that needed
 * it. Several ids, such as the share buttons, get only a click listener and no field. unbind
 * clears the seven view fields on the target.
 */
package com.gardetix.yuer.yisheng.ui.bidu;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class BiduDetailActivity_ViewBinding implements Unbinder {
  private BiduDetailActivity target;

  /**
   * Must run once the activity's layout is in place, because every lookup is by id under source.
   */
  public BiduDetailActivity_ViewBinding(final BiduDetailActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // Plain cast: if the layout holds a different view type here, this throws a ClassCastException
    // rather than a descriptive binding error.
    target.returnBtn = (ImageButton) view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap reaches onclick once. onclick receives the tapped view and must tell the buttons apart
    // by it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    target.titleTxt = (TextView) Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    view = Utils.findRequiredView(source, R.id.bidu_title_txt, "field 'titleTxt1'");
    target.titleTxt1 = (TextView) view;
    view = Utils.findRequiredView(source, R.id.bidu_zuozhe_txt, "field 'zuozheTxt'");
    target.zuozheTxt = (TextView) view;
    view = Utils.findRequiredView(source, R.id.bidu_content_txt, "field 'contentTxt'");
    // The content field is a WebView, not a TextView, so the layout must use a WebView under this
    // id.
    target.contentTxt = (WebView) view;
    // fenxiang_all_layout is both stored and clickable, while fenxiang_layout further down is
    // click-only; both forward to the same onclick.
    view = Utils.findRequiredView(source, R.id.fenxiang_all_layout, "field 'fenxiangLayout' and method 'onclick'");
    target.fenxiangLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    target.mainScroll = (ScrollView) Utils.findRequiredView(source, R.id.bidu_main_scroll, "field 'mainScroll'");
    // From here on each id is click-only: no field is kept, so the activity can reach these views
    // only through the View passed to onclick.
    view = Utils.findRequiredView(source, R.id.bidu_zan_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.bidu_fenxiang_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.fenxiang_layout, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.fenxiang_pengyouquan_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.fenxiang_weixinhaoyou_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.fenxiang_qqhaoyou_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.fenxiang_qqkongjian_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.fenxiang_sms_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.fenxiang_weibo_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Only the seven fields are nulled. Target and the click listeners stay as they are, and a
   * second call just nulls the fields again.
   */
  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.titleTxt1 = null;
    target.zuozheTxt = null;
    target.contentTxt = null;
    target.fenxiangLayout = null;
    target.mainScroll = null;
  }
}
