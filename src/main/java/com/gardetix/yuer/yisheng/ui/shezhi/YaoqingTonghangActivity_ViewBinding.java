/*
 * Binds YaoqingTonghangActivity's layout. Seven views land in fields, and eight views send their
 * clicks to the activity's single onclick, which must tell them apart by id. Six of those are
 * click-only share buttons with no field. Required lookups throw on a missing id and casts throw
 * on a type mismatch; unbind nulls the seven fields but leaves the listeners attached.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class YaoqingTonghangActivity_ViewBinding implements Unbinder {
  private YaoqingTonghangActivity target;

  public YaoqingTonghangActivity_ViewBinding(final YaoqingTonghangActivity target, View source) {
    // target is kept for unbind and never reset, so repeated unbind calls just null the fields
    // again.
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    // title_right is both a stored Button and a click source, so a single lookup serves the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRightBtn' and method 'onclick'");
    target.titleRightBtn = (Button) view;
    // Like returnBtn, it forwards the clicked view to onclick; the debouncing base class drops a
    // repeat tap that arrives before clicks are re-enabled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    // The four text views from here are field-only and get no listener.
    view = Utils.findRequiredView(source, R.id.wode_yaoqingtonghang_yaoqingma, "field 'yaoqingmaTxt'");
    target.yaoqingmaTxt = (TextView) view;
    view = Utils.findRequiredView(source, R.id.wode_yaoqingtonghang_jiangli1, "field 'jiangliTxt1'");
    target.jiangliTxt1 = (TextView) view;
    view = Utils.findRequiredView(source, R.id.wode_yaoqingtonghang_jiangli2, "field 'jiangliTxt2'");
    target.jiangliTxt2 = (TextView) view;
    view = Utils.findRequiredView(source, R.id.wode_yaoqingtonghang_fangfa, "field 'fangfaTxt'");
    target.fangfaTxt = (TextView) view;
    // From here each share button is click-only; all six go to the same onclick, so onclick must
    // distinguish them by view id.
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
   * Only the seven fields are cleared; the eight click listeners stay on their views.
   */
  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.titleRightBtn = null;
    target.yaoqingmaTxt = null;
    target.jiangliTxt1 = null;
    target.jiangliTxt2 = null;
    target.fangfaTxt = null;
  }
}
