package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.zhensuo.HackyViewPager;

public class XiangceViewPagerActivity_ViewBinding implements Unbinder {
  private XiangceViewPagerActivity target;

  private View returnBtnView;

  @UiThread
  public XiangceViewPagerActivity_ViewBinding(final XiangceViewPagerActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'titleTxt'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", HackyViewPager.class);
    target.photoPro = Utils.findRequiredViewAsType(source, R.id.photoPro, "field 'photoPro'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiangceViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.titleLayout = null;
    target.mViewPager = null;
    target.photoPro = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
