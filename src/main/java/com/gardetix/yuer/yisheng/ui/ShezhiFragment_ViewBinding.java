/*
 * Binds three profile views of a ShezhiFragment to its fields and attaches the fragment's single
 * onclick handler to nine clickable views. Each lookup goes through findRequiredView, so
 * construction fails if the layout lacks any of the IDs. Because every listener forwards to the
 * same onclick, the fragment can tell the rows apart only by the view it receives.
 */
package com.gardetix.yuer.yisheng.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class ShezhiFragment_ViewBinding implements Unbinder {
  private ShezhiFragment target;

  public ShezhiFragment_ViewBinding(final ShezhiFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.wode_user_name, "field 'userName'");
    // Fields are assigned with plain casts, so a view of the wrong class fails with
    // ClassCastException when the binding is built.
    target.userName = (TextView) view;
    view = Utils.findRequiredView(source, R.id.wode_user_phone, "field 'userPhone'");
    target.userPhone = (TextView) view;
    view = Utils.findRequiredView(source, R.id.wode_user_img, "field 'userImg'");
    target.userImg = (ImageView) view;
    // This row is not kept in a field; the local variable only carries it to setOnClickListener
    // and is reused for each following lookup.
    view = Utils.findRequiredView(source, R.id.wode_wodezhanghu_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // p0 is the clicked view, which lets onclick tell this row apart from the others that
        // share the handler.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.wode_yinhangka_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.wode_wodexiaoxi_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.wode_wodeshoucang_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.wode_yaoqingtonghang_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.wode_zhanghaoanquan_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.wode_yuerguwen_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    // The top layout and the settings button below use the same handler as the menu rows.
    view = Utils.findRequiredView(source, R.id.shezhi_top_layout, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.shezhi_shezhi_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Clears only the three fields bound above, since the click targets were never stored.
   */
  @Override public void unbind() {
    target.userName = null;
    target.userPhone = null;
    target.userImg = null;
  }
}
