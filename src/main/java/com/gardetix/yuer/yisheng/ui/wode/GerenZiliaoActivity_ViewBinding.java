/*
 * Wires the profile-editing activity's layout to its fields and click handling with Butter Knife.
 * The constructor looks up each required view in the source tree by id, stores twelve of them into
 * the activity's fields, and puts a debounced click listener on fourteen views that all forward to
 * the single target.onclick(View). It keeps its own reference to each clickable view so that
 * unbind() can later detach those listeners. Construction must happen on the UI thread after the
 * layout is inflated, and unbind() may run only once per instance.
 */
package com.gardetix.yuer.yisheng.ui.wode;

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

public class GerenZiliaoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets it to null and uses that to detect a second
   * call.
   */
  private GerenZiliaoActivity target;

  /**
   * Each of these View references exists only so unbind() can remove the click listener from the
   * same view it was set on; views bound only as fields need no such reference.
   */
  private View returnBtnView;

  private View shiliBtnView;

  private View touxiangImgView;

  private View nameClearBtnView;

  private View zhengshuImgView;

  private View shiliLayoutView;

  private View changeTouxiangBtnView;

  private View nameLayoutView;

  private View zhiwuLayoutView;

  private View shehuiBtnLayoutView;

  private View yiyuanRlView;

  private View keshiRlView;

  private View zhengshuRlView;

  private View zhiwuLayoutNewView;

  @UiThread
  public GerenZiliaoActivity_ViewBinding(GerenZiliaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting the description string when the id
    // is absent, so a layout missing any of these ids fails at bind time and not later with a
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The listener calls the target captured from the constructor parameter, not the field, so it
    // keeps the activity reachable until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen clickable views reach this same method, so the activity has to tell them
        // apart by v.getId().
        target.onclick(v);
      }
    });
    // Views without a click binding are found and cast in one step and need no stored View
    // reference.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shiliBtn, "field 'shiliBtn' and method 'onclick'");
    target.shiliBtn = Utils.castView(view, R.id.shiliBtn, "field 'shiliBtn'", TextView.class);
    shiliBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.touxiangImg, "field 'touxiangImg' and method 'onclick'");
    target.touxiangImg = Utils.castView(view, R.id.touxiangImg, "field 'touxiangImg'", ImageView.class);
    touxiangImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nameClearBtn, "field 'nameClearBtn' and method 'onclick'");
    target.nameClearBtn = Utils.castView(view, R.id.nameClearBtn, "field 'nameClearBtn'", ImageButton.class);
    nameClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.yiyuanBtn = Utils.findRequiredViewAsType(source, R.id.yiyuanBtn, "field 'yiyuanBtn'", TextView.class);
    target.keshiBtn = Utils.findRequiredViewAsType(source, R.id.keshiBtn, "field 'keshiBtn'", TextView.class);
    target.zhichengBtn = Utils.findRequiredViewAsType(source, R.id.zhichengBtn, "field 'zhichengBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhengshuImg, "field 'zhengshuImg' and method 'onclick'");
    target.zhengshuImg = Utils.castView(view, R.id.zhengshuImg, "field 'zhengshuImg'", ImageView.class);
    zhengshuImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shiliLayout, "field 'shiliLayout' and method 'onclick'");
    target.shiliLayout = Utils.castView(view, R.id.shiliLayout, "field 'shiliLayout'", LinearLayout.class);
    shiliLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.zhiwuBtn = Utils.findRequiredViewAsType(source, R.id.zhiwuBtn, "field 'zhiwuBtn'", TextView.class);
    // Bound for clicks only: the activity has no field for this view, so the lookup result is kept
    // solely for unbind().
    view = Utils.findRequiredView(source, R.id.changeTouxiangBtn, "method 'onclick'");
    changeTouxiangBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nameLayout, "method 'onclick'");
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhiwuLayout, "method 'onclick'");
    zhiwuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shehuiBtnLayout, "method 'onclick'");
    shehuiBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The id carries a yisheng_ prefix that the stored reference's name lacks; the layout must
    // keep the prefixed id.
    view = Utils.findRequiredView(source, R.id.yisheng_yiyuanRl, "method 'onclick'");
    yiyuanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yisheng_keshiRl, "method 'onclick'");
    keshiRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhengshuRl, "method 'onclick'");
    zhengshuRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhiwuLayoutNew, "method 'onclick'");
    zhiwuLayoutNewView = view;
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
    // Reading and clearing the field first makes a repeat call throw below instead of touching
    // references that are already released.
    GerenZiliaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.shiliBtn = null;
    target.touxiangImg = null;
    target.nameEdit = null;
    target.nameClearBtn = null;
    target.yiyuanBtn = null;
    target.keshiBtn = null;
    target.zhichengBtn = null;
    target.zhengshuImg = null;
    target.shiliLayout = null;
    target.zhiwuBtn = null;

    // Every view given a listener in the constructor is detached here, so adding a click binding
    // there needs a matching pair of lines here.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    shiliBtnView.setOnClickListener(null);
    shiliBtnView = null;
    touxiangImgView.setOnClickListener(null);
    touxiangImgView = null;
    nameClearBtnView.setOnClickListener(null);
    nameClearBtnView = null;
    zhengshuImgView.setOnClickListener(null);
    zhengshuImgView = null;
    shiliLayoutView.setOnClickListener(null);
    shiliLayoutView = null;
    changeTouxiangBtnView.setOnClickListener(null);
    changeTouxiangBtnView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    zhiwuLayoutView.setOnClickListener(null);
    zhiwuLayoutView = null;
    shehuiBtnLayoutView.setOnClickListener(null);
    shehuiBtnLayoutView = null;
    yiyuanRlView.setOnClickListener(null);
    yiyuanRlView = null;
    keshiRlView.setOnClickListener(null);
    keshiRlView = null;
    zhengshuRlView.setOnClickListener(null);
    zhengshuRlView = null;
    zhiwuLayoutNewView.setOnClickListener(null);
    zhiwuLayoutNewView = null;
  }
}
