/*
 * Binds ShenheActivity's title bar, the shenhezhong text, the shenheshibai layout and text, and
 * two clickable buttons. The return button, renzhengBtn and the dianhua submit button all send
 * their clicks to onclick. renzhengBtn is also kept in a field. Binding stops with an exception if
 * any id is missing from the given root.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class ShenheActivity_ViewBinding implements Unbinder {
  private ShenheActivity target;

  public ShenheActivity_ViewBinding(final ShenheActivity target, View source) {
    this.target = target;
    View view;
    // A missing id throws IllegalStateException naming the field, so layout changes surface at
    // bind time.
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
    // The shenhezhong and shenheshibai views are plain fields with no listener, so the activity
    // can set their text or visibility later.
    view = Utils.findRequiredView(source, R.id.shenhezhong_txt, "field 'shenhezhongTxt'");
    target.shenhezhongTxt = (TextView) view;
    view = Utils.findRequiredView(source, R.id.shenheshibai_layout, "field 'shenheshibaiLayout'");
    target.shenheshibaiLayout = (LinearLayout) view;
    view = Utils.findRequiredView(source, R.id.shenheshibai_txt, "field 'shenheshibaiTxt'");
    target.shenheshibaiTxt = (TextView) view;
    // renzhengBtn is both stored and clickable, so the activity can adjust the button and still
    // receive its clicks.
    view = Utils.findRequiredView(source, R.id.shenhe_chongxinrenzheng_btn, "field 'renzhengBtn' and method 'onclick'");
    target.renzhengBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    // The dianhua button is looked up only for its listener and has no field.
    view = Utils.findRequiredView(source, R.id.dianhua_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // onclick receives the tapped view and must branch on its id, since all three listeners
          // call it.
          target.onclick(p0);
        }
      });
  }

  /**
   * Clears the six stored fields; the dianhua button has none.
   */
  @Override public void unbind() {
    target.returnBtn = null;
    target.titleTxt = null;
    target.shenhezhongTxt = null;
    target.shenheshibaiLayout = null;
    target.shenheshibaiTxt = null;
    target.renzhengBtn = null;
  }
}
