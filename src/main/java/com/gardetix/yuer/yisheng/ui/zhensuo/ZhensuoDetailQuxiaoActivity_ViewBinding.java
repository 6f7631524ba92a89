/*
 * Binds ZhensuoDetailQuxiaoActivity's title bar, three type buttons, two type layouts and content
 * edit box using plain casts. Clicks on the return button, the three type buttons and the submit
 * button go to onclick. The binder keeps only the target, and unbind nulls the eight fields the
 * constructor set.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class ZhensuoDetailQuxiaoActivity_ViewBinding implements Unbinder {
  private ZhensuoDetailQuxiaoActivity target;

  public ZhensuoDetailQuxiaoActivity_ViewBinding(final ZhensuoDetailQuxiaoActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // A direct cast, so a wrong widget type fails with a plain ClassCastException rather than a
    // message naming the field.
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    // Each type button is both a field and a click target, so its view is cast for the field and
    // then given a listener. onclick receives the button itself, which lets it tell the three
    // apart.
    view = Utils.findRequiredView(source, R.id.zhensuo_detail_quxiao_btn1, "field 'typeBtn1' and method 'onclick'");
    target.typeBtn1 = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.zhensuo_detail_quxiao_btn2, "field 'typeBtn2' and method 'onclick'");
    target.typeBtn2 = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.zhensuo_detail_quxiao_btn3, "field 'typeBtn3' and method 'onclick'");
    target.typeBtn3 = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.zhensuo_detail_quxiao_type1, "field 'typeLayout1'");
    // typeLayout1 is stored without a cast, which compiles only because its field is declared as
    // View or a supertype. typeLayout2, by contrast, must be a LinearLayout.
    target.typeLayout1 = view;
    view = Utils.findRequiredView(source, R.id.zhensuo_detail_quxiao_type2, "field 'typeLayout2'");
    target.typeLayout2 = (LinearLayout) view;
    // contentEdit uses zhensuo_detail_bottom_edit, the same id ZhensuoDetailActivity_ViewBinding
    // binds to bottomEdit. Each lookup searches only its own source view.
    view = Utils.findRequiredView(source, R.id.zhensuo_detail_bottom_edit, "field 'contentEdit'");
    target.contentEdit = (EditText) view;
    // The submit button has no field; the lookup only attaches its listener.
    view = Utils.findRequiredView(source, R.id.zhensuo_detail_quxiao_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  @Override public void unbind() {
    // Nulls the eight fields in the order they were bound.
    target.returnBtn = null;
    target.titleTxt = null;
    target.typeBtn1 = null;
    target.typeBtn2 = null;
    target.typeBtn3 = null;
    target.typeLayout1 = null;
    target.typeLayout2 = null;
    target.contentEdit = null;
  }
}
