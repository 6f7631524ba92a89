/*
 * Connects the header buttons, text views, scroll view and content container of a given layout to
 * the matching fields of ZixunDetailActivity. It sends clicks on the three image buttons to the
 * activity's onclick method, passing the view that was clicked. The fields must not be read before
 * the constructor runs. unbind undoes the work by clearing every assigned field and detaching the
 * three listeners.
 */
package com.gardetix.yuer.yisheng.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class ZixunDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value here is how unbind
   * detects that the bindings were already cleared.
   */
  private ZixunDetailActivity target;

  /**
   * Clickable views are kept here as well as in the target's fields, because unbind nulls the
   * target's fields before it removes these listeners.
   */
  private View returnBtnView;

  private View imgBtnView;

  private View shoucangBtnView;

  @UiThread
  public ZixunDetailActivity_ViewBinding(ZixunDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field and method in that error, so a missing view fails at bind time instead of as
    // a later null.
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the clicked view to
    // onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.titleTxt1 = Utils.findRequiredViewAsType(source, R.id.titleTxt1, "field 'titleTxt1'", TextView.class);
    target.zuozheTxt = Utils.findRequiredViewAsType(source, R.id.zuozheTxt, "field 'zuozheTxt'", TextView.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.imgBtn, "field 'imgBtn' and method 'onclick'");
    target.imgBtn = Utils.castView(view, R.id.imgBtn, "field 'imgBtn'", ImageButton.class);
    imgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucangBtn, "field 'shoucangBtn' and method 'onclick'");
    target.shoucangBtn = Utils.castView(view, R.id.shoucangBtn, "field 'shoucangBtn'", ImageButton.class);
    shoucangBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Bound as a LinearLayout, so the layout's view with this id must be of that type or the cast
    // fails.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZixunDetailActivity target = this.target;
    // A second unbind fails here, because this.target is nulled on the next line before any other
    // clearing happens.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.titleTxt1 = null;
    target.zuozheTxt = null;
    target.mainScroll = null;
    target.imgBtn = null;
    target.shoucangBtn = null;
    target.webview = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    imgBtnView.setOnClickListener(null);
    imgBtnView = null;
    shoucangBtnView.setOnClickListener(null);
    shoucangBtnView = null;
  }
}
