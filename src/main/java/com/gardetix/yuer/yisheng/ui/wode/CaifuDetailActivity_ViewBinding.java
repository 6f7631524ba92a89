/*
 * Binds CaifuDetailActivity's view fields and click handling to a view tree. The constructor looks
 * up each required view by id, casts it into the target's field, and routes clicks on the five
 * clickable views to target.onclick. It keeps those five views so that unbind can detach their
 * listeners, and unbind then nulls every bound field on the target. A binding can be unbound only
 * once; a second unbind throws IllegalStateException.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pageindicator.TabPageIndicator;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class CaifuDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CaifuDetailActivity target;

  /**
   * Kept only so unbind can remove their click listeners. type_toggle, item2_layout and
   * item3_layout have no field on the activity, so these references are the only handles to them.
   */
  private View returnBtnView;
  private View typeLayoutView;
  private View typeToggleView;
  private View item2LayoutView;
  private View item3LayoutView;

  @UiThread
  public CaifuDetailActivity_ViewBinding(final CaifuDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    // castView checks that the found view is an ImageButton before storing it in the target's
    // field.
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // Every clickable view gets a DebouncingOnClickListener that calls the same onclick, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_layout, "field 'typeLayout' and method 'onclick'");
    target.typeLayout = Utils.castView(view, R.id.type_layout, "field 'typeLayout'", RelativeLayout.class);
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.item2Select = Utils.findRequiredViewAsType(source, R.id.item2_select, "field 'item2Select'", ImageView.class);
    target.item3Select = Utils.findRequiredViewAsType(source, R.id.item3_select, "field 'item3Select'", ImageView.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'typeIcon'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.shouruLayout = Utils.findRequiredViewAsType(source, R.id.shouru_layout, "field 'shouruLayout'", LinearLayout.class);
    target.zhichuLayout = Utils.findRequiredViewAsType(source, R.id.zhichu_layout, "field 'zhichuLayout'", RelativeLayout.class);
    target.zhichuList = Utils.findRequiredViewAsType(source, R.id.zhichu_list, "field 'zhichuList'", PullToRefreshListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.zhichu_progress_bar, "field 'progressBar'", ProgressBar.class);
    // type_toggle is bound for clicks only, since the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.type_toggle, "method 'onclick'");
    typeToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item2_layout, "method 'onclick'");
    item2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item3_layout, "method 'onclick'");
    item3LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is copied and the field cleared first, so any later call hits the null check and
    // throws.
    CaifuDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.typeLayout = null;
    target.item2Select = null;
    target.item3Select = null;
    target.typeIcon = null;
    target.titleTxt = null;
    target.pager = null;
    target.indicator = null;
    target.shouruLayout = null;
    target.zhichuLayout = null;
    target.zhichuList = null;
    target.progressBar = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    typeToggleView.setOnClickListener(null);
    typeToggleView = null;
    item2LayoutView.setOnClickListener(null);
    item2LayoutView = null;
    item3LayoutView.setOnClickListener(null);
    item3LayoutView = null;
  }
}
