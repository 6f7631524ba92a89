/*
 * Binds WodeXinxiActivity's layout. Eleven views land in activity fields, and four views forward
 * clicks to onclick: returnBtn, phoneBtn, and two click-only views, namely the image button beside
 * userImg and the wodeshenfen layout row. Each lookup throws if its id is absent, and each cast
 * throws on a type mismatch. unbind nulls all eleven fields and leaves the listeners attached.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class WodeXinxiActivity_ViewBinding implements Unbinder {
  private WodeXinxiActivity target;

  public WodeXinxiActivity_ViewBinding(final WodeXinxiActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // The parameter named view shadows the outer local, so the handler forwards the clicked
        // view, not whatever the local last held.
        @Override
        public void doClick(
          android.view.View view) {
          target.onclick(view);
        }
      });
    target.titleTxt = (android.widget.TextView) Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    view = Utils.findRequiredView(source, R.id.wodexinxi_phone_update_txt, "field 'phoneTxt'");
    target.phoneTxt = (android.widget.TextView) view;
    view = Utils.findRequiredView(source, R.id.wodexinxi_phone_update_edit, "field 'phoneEdit'");
    target.phoneEdit = (android.widget.EditText) view;
    // phoneBtn is both a field and a click source, so one lookup serves both, as with returnBtn
    // above.
    view = Utils.findRequiredView(source, R.id.wodexinxi_phone_update_btn, "field 'phoneBtn' and method 'onclick'");
    target.phoneBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view) {
          target.onclick(view);
        }
      });
    // userImg is display-only; taps are taken by the separate wodexinxi_user_img_btn bound below.
    target.userImg = (android.widget.ImageView) Utils.findRequiredView(source, R.id.wodexinxi_user_img, "field 'userImg'");
    view = Utils.findRequiredView(source, R.id.wodexinxi_name_txt, "field 'nameTxt'");
    target.nameTxt = (android.widget.TextView) view;
    view = Utils.findRequiredView(source, R.id.wodexinxi_shenfen_txt, "field 'shenfenTxt'");
    target.shenfenTxt = (android.widget.TextView) view;
    view = Utils.findRequiredView(source, R.id.wodexinxi_suozaichengshi_txt, "field 'chengshiTxt'");
    target.chengshiTxt = (android.widget.TextView) view;
    view = Utils.findRequiredView(source, R.id.wodexinxi_suozaikeshi_txt, "field 'keshiTxt'");
    target.keshiTxt = (android.widget.TextView) view;
    view = Utils.findRequiredView(source, R.id.wodexinxi_shanchang_txt, "field 'shanchangTxt'");
    target.shanchangTxt = (android.widget.TextView) view;
    view = Utils.findRequiredView(source, R.id.wodexinxi_user_img_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view) {
          target.onclick(view);
        }
      });
    // Like the image button above, this layout row has no field; onclick tells it apart from the
    // other three sources by its id.
    view = Utils.findRequiredView(source, R.id.wodexinxi_wodeshenfen_layout, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view) {
          target.onclick(view);
        }
      });
  }

  /**
   * Clears the eleven fields; the four listeners stay on their views.
   */
  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.phoneTxt = null;
    target.phoneEdit = null;
    target.phoneBtn = null;
    target.userImg = null;
    target.nameTxt = null;
    target.shenfenTxt = null;
    target.chengshiTxt = null;
    target.keshiTxt = null;
    target.shanchangTxt = null;
  }
}
