/*
 * Binds RenzhengJibenActivity's form views to its fields and routes thirteen clickable views to
 * the activity's single onclick. Each clickable view is also kept in a private field of this
 * binder, which is what lets unbind detach every listener later. Views without listeners are
 * looked up and type-checked in one findRequiredViewAsType call. The others are found first and
 * then cast, because the same View also needs a listener. unbind may run only once: it clears the
 * target, nulls the activity's fields and removes the listeners.
 */
package com.gardetix.yuer.yisheng.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class RenzhengJibenActivity_ViewBinding implements Unbinder {
  private RenzhengJibenActivity target;

  /**
   * Held only so unbind can clear this view's listener; the activity's own returnBtn field is
   * nulled separately.
   */
  private View returnBtnView;

  private View yiyuanBtnView;

  private View keshiBtnView;

  private View zhichengBtnView;

  private View fangxiangBtnView;

  private View shiliBtnView;

  private View zhiwuBtnView;

  private View nameClearBtnView;

  /**
   * touxiangBtn through zhengshuBtn have no field on the activity, so these binder fields are
   * their only reference for unbind.
   */
  private View touxiangBtnView;

  private View submitBtnView;

  private View shiliBackBtnView;

  private View touxiang2BntView;

  private View zhengshuBtnView;

  @UiThread
  public RenzhengJibenActivity_ViewBinding(final RenzhengJibenActivity target, View source) {
    this.target = target;

    // view is reused for each click-bound lookup, so the same instance can be cast, stored and
    // given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    // castView throws an IllegalStateException naming the field if the view is not an ImageButton.
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The debouncing listener drops clicks that follow too quickly and passes on the tapped view,
    // so onclick can tell the views apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // titleTxt only displays text, so it is looked up and typed in one step and gets no listener.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yiyuanBtn, "field 'yiyuanBtn' and method 'onclick'");
    // yiyuanBtn is a TextView used as a button; the field type must match the layout, or castView
    // throws.
    target.yiyuanBtn = Utils.castView(view, R.id.yiyuanBtn, "field 'yiyuanBtn'", TextView.class);
    yiyuanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keshiBtn, "field 'keshiBtn' and method 'onclick'");
    target.keshiBtn = Utils.castView(view, R.id.keshiBtn, "field 'keshiBtn'", TextView.class);
    keshiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhichengBtn, "field 'zhichengBtn' and method 'onclick'");
    target.zhichengBtn = Utils.castView(view, R.id.zhichengBtn, "field 'zhichengBtn'", TextView.class);
    zhichengBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fangxiangBtn, "field 'fangxiangBtn' and method 'onclick'");
    target.fangxiangBtn = Utils.castView(view, R.id.fangxiangBtn, "field 'fangxiangBtn'", TextView.class);
    fangxiangBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shiliBtn, "field 'shiliBtn' and method 'onclick'");
    target.shiliBtn = Utils.castView(view, R.id.shiliBtn, "field 'shiliBtn'", TextView.class);
    shiliBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // shiliLayout, like the image and edit fields below, only displays or takes input and gets no
    // listener.
    target.shiliLayout = Utils.findRequiredViewAsType(source, R.id.shiliLayout, "field 'shiliLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zhiwuBtn, "field 'zhiwuBtn' and method 'onclick'");
    target.zhiwuBtn = Utils.castView(view, R.id.zhiwuBtn, "field 'zhiwuBtn'", TextView.class);
    zhiwuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.touxiangImg = Utils.findRequiredViewAsType(source, R.id.touxiangImg, "field 'touxiangImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nameClearBtn, "field 'nameClearBtn' and method 'onclick'");
    target.nameClearBtn = Utils.castView(view, R.id.nameClearBtn, "field 'nameClearBtn'", ImageButton.class);
    nameClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    target.zhengshuImg = Utils.findRequiredViewAsType(source, R.id.zhengshuImg, "field 'zhengshuImg'", ImageView.class);
    // From here each id is click-only: the activity gets no field, and onclick must identify the
    // view by the View it receives.
    view = Utils.findRequiredView(source, R.id.touxiangBtn, "method 'onclick'");
    touxiangBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onclick'");
    // submitBtn gets the same debounced forwarding, so a double tap reaches onclick once.
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shiliBackBtn, "method 'onclick'");
    shiliBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.touxiang2Bnt, "method 'onclick'");
    touxiang2BntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhengshuBtn, "method 'onclick'");
    zhengshuBtnView = view;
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
    RenzhengJibenActivity target = this.target;
    // A second unbind call reaches this throw, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a failure further down still leaves this binder marked as
    // unbound.
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.yiyuanBtn = null;
    target.keshiBtn = null;
    target.zhichengBtn = null;
    target.fangxiangBtn = null;
    target.shiliBtn = null;
    target.shiliLayout = null;
    target.zhiwuBtn = null;
    target.touxiangImg = null;
    target.nameClearBtn = null;
    target.nameEdit = null;
    target.zhengshuImg = null;

    // Each listener is set to null before its reference is dropped, so the views stop forwarding
    // clicks into the unbound activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    yiyuanBtnView.setOnClickListener(null);
    yiyuanBtnView = null;
    keshiBtnView.setOnClickListener(null);
    keshiBtnView = null;
    zhichengBtnView.setOnClickListener(null);
    zhichengBtnView = null;
    fangxiangBtnView.setOnClickListener(null);
    fangxiangBtnView = null;
    shiliBtnView.setOnClickListener(null);
    shiliBtnView = null;
    zhiwuBtnView.setOnClickListener(null);
    zhiwuBtnView = null;
    nameClearBtnView.setOnClickListener(null);
    nameClearBtnView = null;
    touxiangBtnView.setOnClickListener(null);
    touxiangBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    shiliBackBtnView.setOnClickListener(null);
    shiliBackBtnView = null;
    touxiang2BntView.setOnClickListener(null);
    touxiang2BntView = null;
    zhengshuBtnView.setOnClickListener(null);
    zhengshuBtnView = null;
  }
}
