/*
 * Binds MimaZhaohuiActivity's views from the given root: the return button, title, a code-request
 * button, the daojishi layout and text, and the phone and code inputs. Three clickable views feed
 * one onclick: the return button, the code-request button and submit. The code-request button is
 * kept in a field as well as wired for clicks, while submit only gets a listener. Any id absent
 * from source stops binding with an exception.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class MimaZhaohuiActivity_ViewBinding implements Unbinder {
  private MimaZhaohuiActivity target;

  public MimaZhaohuiActivity_ViewBinding(final MimaZhaohuiActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws IllegalStateException if source has no view with this id.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    // The code-request button is both stored in yanzhengmaBtn and given a listener, so the
    // activity can change the button after binding and still receive its clicks.
    view = Utils.findRequiredView(source, R.id.mimazhaohui_yanzhengma_btn, "field 'yanzhengmaBtn' and method 'onclick'");
    target.yanzhengmaBtn = (Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    // daojishiLayout and daojishiTxt are bound as plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.mimazhaohui_daojishi_layout, "field 'daojishiLayout'");
    target.daojishiLayout = (LinearLayout) view;
    view = Utils.findRequiredView(source, R.id.mimazhaohui_daojishi_txt, "field 'daojishiTxt'");
    target.daojishiTxt = (TextView) view;
    // The phone and code inputs are plain field bindings that onclick can read when submit or the
    // code button is tapped.
    view = Utils.findRequiredView(source, R.id.mima_zhaohui_phone, "field 'phoneEdit'");
    target.phoneEdit = (EditText) view;
    view = Utils.findRequiredView(source, R.id.mima_zhaohui_yanzhengma, "field 'yanzhengmaEdit'");
    target.yanzhengmaEdit = (EditText) view;
    // Submit is looked up only to attach the listener; it has no field.
    view = Utils.findRequiredView(source, R.id.mima_zhaohui_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Clears all seven stored fields; the submit view has none to clear.
   */
  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.yanzhengmaBtn = null;
    target.daojishiLayout = null;
    target.daojishiTxt = null;
    target.phoneEdit = null;
    target.yanzhengmaEdit = null;
  }
}
