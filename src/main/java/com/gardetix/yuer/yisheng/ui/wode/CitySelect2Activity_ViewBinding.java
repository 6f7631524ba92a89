/*
 * Connects CitySelect2Activity to its inflated layout. It finds each required view in the source,
 * casts it into the activity's field, and gives the return button a debouncing listener that calls
 * onclick. unbind undoes all of this once.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class CitySelect2Activity_ViewBinding implements Unbinder {
  private CitySelect2Activity target;

  private View returnBtnView;

  @UiThread
  public CitySelect2Activity_ViewBinding(final CitySelect2Activity target, View source) {
    this.target = target;

    View view;
    // The return button serves as both a field and a click target, so it is looked up once and
    // kept for unbind.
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
    target.pulllistview = Utils.findRequiredViewAsType(source, R.id.pulllistview, "field 'pulllistview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelect2Activity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pulllistview = null;

    // Removing the listener stops the button from holding on to the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
