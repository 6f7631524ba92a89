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

public class XiaoxiActivity_ViewBinding implements Unbinder {
  private XiaoxiActivity target;

  private View returnBtnView;

  private View notifyButton;

  private View privateButton;

  private View feedbackButton;

  @UiThread
  public XiaoxiActivity_ViewBinding(final XiaoxiActivity target, View source) {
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
    target.tongzhiDian = Utils.findRequiredView(source, R.id.tongzhiDian, "field 'tongzhiDian'");
    target.sixinDian = Utils.findRequiredView(source, R.id.sixinDian, "field 'sixinDian'");
    target.fankuiDian = Utils.findRequiredView(source, R.id.fankuiDian, "field 'fankuiDian'");
    view = Utils.findRequiredView(source, R.id.tongzhibtn, "method 'onclick'");
    notifyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sixinbtn, "method 'onclick'");
    privateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fankuibtn, "method 'onclick'");
    feedbackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoxiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.tongzhiDian = null;
    target.sixinDian = null;
    target.fankuiDian = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    notifyButton.setOnClickListener(null);
    notifyButton = null;
    privateButton.setOnClickListener(null);
    privateButton = null;
    feedbackButton.setOnClickListener(null);
    feedbackButton = null;
  }
}
