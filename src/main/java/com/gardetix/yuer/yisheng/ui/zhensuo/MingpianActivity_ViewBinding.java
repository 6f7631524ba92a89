/*
 * Connects MingpianActivity's view fields to its layout. The constructor finds each required view
 * by id in the source view, casts it to the field's type, and fails if any view is missing or has
 * the wrong type. returnBtn and rightbtn also keep a view reference and get a debouncing listener
 * that forwards the click to onclick. lineLayout is bound as a plain View, so no cast is checked
 * for it. unbind clears every bound field and both listeners, and throws if it is called after
 * target was cleared.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class MingpianActivity_ViewBinding implements Unbinder {
  private MingpianActivity target;

  private View returnBtnView;

  private View rightBtnView;

  @UiThread
  public MingpianActivity_ViewBinding(final MingpianActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the view is missing, naming both the
    // field and the onclick method that need it.
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The debouncing listener filters rapid repeated taps before forwarding to onclick, so one
    // quick double tap does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightbtn, "field 'rightbtn' and method 'onclick'");
    target.rightbtn = Utils.castView(view, R.id.rightbtn, "field 'rightbtn'", ImageButton.class);
    // Kept so unbind can remove this listener after the target's field has been nulled.
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.usernameTxt, "field 'usernameTxt'", TextView.class);
    target.yiyuanTxt = Utils.findRequiredViewAsType(source, R.id.yiyuanTxt, "field 'yiyuanTxt'", TextView.class);
    target.yaoqingmaTxt = Utils.findRequiredViewAsType(source, R.id.yaoqingmaTxt, "field 'yaoqingmaTxt'", TextView.class);
    target.qrcodeImg = Utils.findRequiredViewAsType(source, R.id.qrcodeImg, "field 'qrcodeImg'", ImageView.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msgTxt, "field 'msgTxt'", TextView.class);
    target.fensiLayout = Utils.findRequiredViewAsType(source, R.id.fensiLayout, "field 'fensiLayout'", LinearLayout.class);
    target.lineLayout = Utils.findRequiredView(source, R.id.lineLayout, "field 'lineLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MingpianActivity target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.rightbtn = null;
    target.titleTxt = null;
    target.mainScroll = null;
    target.userImg = null;
    target.usernameTxt = null;
    target.yiyuanTxt = null;
    target.yaoqingmaTxt = null;
    target.qrcodeImg = null;
    target.msgTxt = null;
    target.fensiLayout = null;
    target.lineLayout = null;

    // Listeners are detached through the saved views because the target's fields were nulled just
    // above.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
