/*
 * Butter Knife binding for WebViewActivity: it looks up the pull-to-refresh WebView, progress bar,
 * title and both buttons by id and routes button clicks to target.onclick. The button views are
 * kept so unbind can remove their listeners. unbind also nulls every bound field and throws
 * IllegalStateException on a second call.
 */
package com.gardetix.yuer.yisheng.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View rightBtnView;

  private View returnBtnView;

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.pullmWeb = Utils.findRequiredViewAsType(source, R.id.pullm_web, "field 'pullmWeb'", PullToRefreshWebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    // DebouncingOnClickListener ignores a quick second click, so a double tap does not open the
    // share picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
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
    WebViewActivity target = this.target;
    // target doubles as the bound marker; it is nulled first so a repeated unbind is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullmWeb = null;
    target.bar = null;
    target.titleTxt = null;
    target.rightBtn = null;
    target.returnBtn = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
