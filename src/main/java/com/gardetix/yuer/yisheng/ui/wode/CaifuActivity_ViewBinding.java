/*
 * Binds CaifuActivity's fields and click handler to its layout. Required views are looked up by id
 * and assigned to fields, and each of the four clickable views gets a debouncing listener that
 * calls target.onclick. unbind may run once: it nulls the fields and removes the listeners, and a
 * second call throws.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class CaifuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already cleared.
   */
  private CaifuActivity target;

  /**
   * Kept only to detach listeners in unbind. detailBtn, yinhangkaBtn and zhuanchuBtn have no
   * fields in the activity and exist here only as click targets.
   */
  private View returnBtnView;

  private View detailBtnView;

  private View yinhangkaBtnView;

  private View zhuanchuBtnView;

  @UiThread
  public CaifuActivity_ViewBinding(final CaifuActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if its id is absent, so the layout must
    // contain all ten ids looked up here.
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.yueTxt = Utils.findRequiredViewAsType(source, R.id.yueTxt, "field 'yueTxt'", TextView.class);
    target.beiyuetxt = Utils.findRequiredViewAsType(source, R.id.beiyuetxt, "field 'beiyuetxt'", TextView.class);
    target.xiangmutxt = Utils.findRequiredViewAsType(source, R.id.xiangmutxt, "field 'xiangmutxt'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.dongjietxt = Utils.findRequiredViewAsType(source, R.id.dongjietxt, "field 'dongjietxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detailBtn, "method 'onclick'");
    detailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinhangkaBtn, "method 'onclick'");
    yinhangkaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanchuBtn, "method 'onclick'");
    zhuanchuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaifuActivity target = this.target;
    // Guards against a second unbind, since the fields below have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.yueTxt = null;
    target.beiyuetxt = null;
    target.xiangmutxt = null;
    target.scroll = null;
    target.dongjietxt = null;

    // Clearing the listeners removes the views' references to the activity held through them.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    detailBtnView.setOnClickListener(null);
    detailBtnView = null;
    yinhangkaBtnView.setOnClickListener(null);
    yinhangkaBtnView = null;
    zhuanchuBtnView.setOnClickListener(null);
    zhuanchuBtnView = null;
  }
}
