/*
 * Connects TongzhiDetailActivity's views to its fields. The constructor finds the back button, two
 * title texts, the author/date text, the scroll view, the WebView container and the share button
 * in the root view. Clicks on both buttons go to onclick through debouncing listeners. unbind
 * nulls those fields and removes both listeners, and throws if called a second time.
 */
package com.gardetix.yuer.yisheng.ui.wode;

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

public class TongzhiDetailActivity_ViewBinding implements Unbinder {
  private TongzhiDetailActivity target;

  /**
   * The button views are kept so that unbind can clear their listeners after the activity's fields
   * are nulled.
   */
  private View returnBtnView;

  private View rightBtnView;

  @UiThread
  public TongzhiDetailActivity_ViewBinding(final TongzhiDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws at once with a message naming the field if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleTxt1 = Utils.findRequiredViewAsType(source, R.id.title_txt1, "field 'titleTxt1'", TextView.class);
    target.zuozheTxt = Utils.findRequiredViewAsType(source, R.id.zuozhe_txt, "field 'zuozheTxt'", TextView.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mainScroll'", ScrollView.class);
    // Typed as LinearLayout because the activity adds its own WebView into this container.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    // Both buttons share onclick, which branches on the view id.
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
    TongzhiDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any second unbind call throw.
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.titleTxt1 = null;
    target.zuozheTxt = null;
    target.mainScroll = null;
    target.webview = null;
    target.rightBtn = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
