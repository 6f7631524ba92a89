/*
 * Fills ChuFangDetailActivity's bound view fields from a source view and sends returnBtn and
 * rightBtn clicks to its onclick method through debouncing listeners. The constructor sets every
 * field, checking each view's type against its field, and unbind nulls those fields and detaches
 * the two listeners it kept. unbind may be called once per binder; a second call throws.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.bannerview.CircleBannerView;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshScrollView;

public class ChuFangDetailActivity_ViewBinding implements Unbinder {
  private ChuFangDetailActivity target;

  private View returnBtnView;

  private View rightBtnView;

  @UiThread
  public ChuFangDetailActivity_ViewBinding(final ChuFangDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each of the two buttons is both a field and a click source. The raw view is kept so unbind
    // can clear its listener, and castView fails if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onclick(v);
      }
    });
    // The remaining views only fill fields and get no listener, so the binder keeps no reference
    // to them.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", CircleBannerView.class);
    target.detailTitleTxt = Utils.findRequiredViewAsType(source, R.id.detailTitleTxt, "field 'detailTitleTxt'", TextView.class);
    target.detailTxt = Utils.findRequiredViewAsType(source, R.id.detailTxt, "field 'detailTxt'", TextView.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.jiageTxt, "field 'jiageTxt'", TextView.class);
    target.detailTabBody = Utils.findRequiredViewAsType(source, R.id.detail_tab_body, "field 'detailTabBody'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", PullToRefreshScrollView.class);
    target.shopcount = Utils.findRequiredViewAsType(source, R.id.shopcount, "field 'shopcount'", TextView.class);
    target.arrtTxt = Utils.findRequiredViewAsType(source, R.id.arrt_txt, "field 'arrtTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the activity's fields be cleared after the binder drops its own reference.
    // After this, activity code that reads these fields gets null.
    ChuFangDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.returnBtn = null;
    target.rightBtn = null;
    target.titleTxt = null;
    target.bannerView = null;
    target.detailTitleTxt = null;
    target.detailTxt = null;
    target.jiageTxt = null;
    target.detailTabBody = null;
    target.scroll = null;
    target.shopcount = null;
    target.arrtTxt = null;

    // Only the two views that received listeners need detaching here.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
