/*
 * Wires the ShenfenRenzhengActivity layout to that activity. The constructor looks up each view
 * under the given root, stores five of them in the activity's fields, and hooks four clickable
 * views to the activity's single onclick method. Every lookup is required, so a missing id throws
 * at bind time, and each cast throws if the layout holds a different widget type. unbind later
 * nulls the five stored fields.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class ShenfenRenzhengActivity_ViewBinding implements Unbinder {
  private ShenfenRenzhengActivity target;

  public ShenfenRenzhengActivity_ViewBinding(final ShenfenRenzhengActivity target, View source) {
    this.target = target;
    View view;
    // One lookup feeds both the returnBtn field and a click handler; the quoted text is used only
    // in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    // Every handler passes the clicked view to the same onclick, so that method must branch on the
    // view's id.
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
    view = Utils.findRequiredView(source, R.id.shenfenzheng_img, "field 'shenfenzhengImg'");
    target.shenfenzhengImg = (ImageView) view;
    view = Utils.findRequiredView(source, R.id.zhiyezheng_img, "field 'zhiyezhengImg'");
    target.zhiyezhengImg = (ImageView) view;
    view = Utils.findRequiredView(source, R.id.zhichengzhengshu_img, "field 'zhichengzhengshuImg'");
    target.zhichengzhengshuImg = (ImageView) view;
    // The three layouts bound from here get click handlers but no field, so unbind has nothing of
    // theirs to clear.
    view = Utils.findRequiredView(source, R.id.shenfenrenzheng_shenfenzheng_layout, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.shenfenrenzheng_zhiyezhneg_layout, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.shenfenrenzheng_zhichengzhengshu_layout, "method 'onclick'");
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
    target.shenfenzhengImg = null;
    target.zhiyezhengImg = null;
    target.zhichengzhengshuImg = null;
  }
}
