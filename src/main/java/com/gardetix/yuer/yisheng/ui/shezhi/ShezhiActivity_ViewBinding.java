/*
 * Binds the ShezhiActivity layout. Three views go into activity fields, and seven views, including
 * returnBtn, send their clicks to the activity's onclick. Each lookup throws if its id is missing
 * from the layout, so all ten ids must exist there. unbind clears just the three fields.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class ShezhiActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields; it is never cleared, so calling unbind twice just nulls
   * them again.
   */
  private ShezhiActivity target;

  public ShezhiActivity_ViewBinding(final ShezhiActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    // The debouncing listener drops a click that comes before the main thread re-enables clicks,
    // which holds for every view bound here.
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
    // versionTxt comes from its own id, separate from the shezhi_jianchagengxin_btn view bound for
    // clicks below, so the text and the click target are two views.
    view = Utils.findRequiredView(source, R.id.shezhi_jianchagengxin_btn_version, "field 'versionTxt'");
    target.versionTxt = (TextView) view;
    // The six views from here on are click-only: no field keeps them, and onclick has to tell them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.shezhi_tuichudenglu_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.shezhi_shiyongbangzhu_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.shezhi_jianchagengxin_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.shezhi_guanyuwomen_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.shezhi_xinrenyindao_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.shezhi_yijianfankui_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
  }

  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.versionTxt = null;
  }
}
