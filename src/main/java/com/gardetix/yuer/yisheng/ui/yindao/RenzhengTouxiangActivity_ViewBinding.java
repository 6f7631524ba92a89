/*
 * Binds RenzhengTouxiangActivity's return button, title and avatar image from the given root view.
 * Four views send their clicks to the same onclick: the return button, submit, and the paizhao and
 * xiangce buttons. Only the return button among them is also stored in a field, and the image is
 * stored without a listener. Binding throws on the first missing id.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class RenzhengTouxiangActivity_ViewBinding implements Unbinder {
  private RenzhengTouxiangActivity target;

  public RenzhengTouxiangActivity_ViewBinding(final RenzhengTouxiangActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if source lacks the id, so a renamed layout id fails at bind time.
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
    target.titleTxt = (TextView) Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    // userImg is stored but not clickable; taps on it do not reach onclick.
    view = Utils.findRequiredView(source, R.id.renzheng_touxiang_user_img, "field 'userImg'");
    target.userImg = (ImageView) view;
    // Submit, paizhao and xiangce are looked up only for their listeners, so onclick must tell
    // them apart by the id of the clicked view.
    view = Utils.findRequiredView(source, R.id.renzheng_touxiang_submit, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.renzheng_touxiang_paizhao_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on unchanged, which is what lets a single onclick serve all
          // four buttons.
          target.onclick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.renzheng_touxiang_xiangce_btn, "method 'onclick'");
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
   * Clears the three stored fields; the three listener-only buttons were never stored.
   */
  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.userImg = null;
  }
}
