/*
 * Binds RenzhengJibenActivity's form from the given root view. The form has the return button and
 * title, an avatar image, name and yiyuan inputs, buttons for chengshi, keshi, zhicheng and
 * fangxiang, a zhengshu image, a shanchang input, a shili layout, and the submit and shili
 * buttons. Ten views get click listeners, and every one calls the same onclick, which must branch
 * on the id of the view it receives. Twelve views are also stored in fields, and unbind clears
 * them; submit and the shili button are looked up only for their listeners. Each lookup is
 * required, so a missing id stops binding with an exception.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class RenzhengJibenActivity_ViewBinding implements Unbinder {
  private RenzhengJibenActivity target;

  public RenzhengJibenActivity_ViewBinding(final RenzhengJibenActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    // The title only needs a field, so the lookup and the cast happen in one expression.
    target.titleTxt = (TextView) Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    // The same id is bound in RenzhengTouxiangActivity_ViewBinding; findViewById searches only the
    // source tree, so each screen gets its own view.
    view = Utils.findRequiredView(source, R.id.renzheng_touxiang_user_img, "field 'touxiangImg' and method 'onclick'");
    target.touxiangImg = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    // nameEdit, yiyuanEdit and shanchangEdit are plain field bindings that onclick can read on
    // submit.
    target.nameEdit = (EditText) Utils.findRequiredView(source, R.id.renzheng_jiben_name, "field 'nameEdit'");
    // The chengshi, keshi, zhicheng and fangxiang buttons are each stored and clickable, so the
    // activity can show a choice on the button it opened from.
    view = Utils.findRequiredView(source, R.id.renzheng_jiben_chengshi_btn, "field 'chengshiBtn' and method 'onclick'");
    target.chengshiBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    target.yiyuanEdit = (EditText) Utils.findRequiredView(source, R.id.renzheng_jiben_yiyuan, "field 'yiyuanEdit'");
    view = Utils.findRequiredView(source, R.id.renzheng_jiben_keshi_btn, "field 'keshiBtn' and method 'onclick'");
    target.keshiBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.renzheng_jiben_zhicheng_btn, "field 'zhichengBtn' and method 'onclick'");
    target.zhichengBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    // The zhengshu image is clickable as well as stored, so a tap on the image reaches onclick
    // with the image as the view.
    view = Utils.findRequiredView(source, R.id.renzheng_zhengshu_img, "field 'zhengshuImg' and method 'onclick'");
    target.zhengshuImg = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.renzheng_jiben_fangxiang_btn, "field 'fangxiangBtn' and method 'onclick'");
    target.fangxiangBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    target.shanchangEdit = (EditText) Utils.findRequiredView(source, R.id.renzheng_jiben_shanchang, "field 'shanchangEdit'");
    // A whole layout is clickable here, so a tap anywhere inside it that is not consumed by a
    // clickable child reaches onclick with the layout as the view.
    view = Utils.findRequiredView(source, R.id.renzheng_shili_layout, "field 'shiliLayout' and method 'onclick'");
    target.shiliLayout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    // Submit has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.renzheng_jiben_submit, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    // The shili button is a separate view from shiliLayout; both reach onclick, each with its own
    // id.
    view = Utils.findRequiredView(source, R.id.renzheng_shili_btn, "method 'onclick'");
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
   * unbind clears the twelve stored fields; submit and the shili button were never stored.
   */
  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.touxiangImg = null;
    target.nameEdit = null;
    target.chengshiBtn = null;
    target.yiyuanEdit = null;
    target.keshiBtn = null;
    target.zhichengBtn = null;
    target.zhengshuImg = null;
    target.fangxiangBtn = null;
    target.shanchangEdit = null;
    target.shiliLayout = null;
  }
}
