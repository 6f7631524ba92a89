/*
 * Connects ShopSpecialDetailActivity's view fields to views in its layout and sends clicks from
 * six views to its onclick method. The constructor finds each required view by id, casts it into
 * the matching field and gives each click view a DebouncingOnClickListener. It keeps those click
 * views in fields so unbind can remove their listeners and drop every reference. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class ShopSpecialDetailActivity_ViewBinding implements Unbinder {
  private ShopSpecialDetailActivity target;

  private View viewShopCount;

  private View viewIvColose;

  private View viewShopLayout;

  private View viewShopConfirm;

  private View viewShopReduce;

  private View viewShopAdd;

  @UiThread
  public ShopSpecialDetailActivity_ViewBinding(final ShopSpecialDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time instead of leaving a null field.
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shopTitle'", TextView.class);
    target.shopJiage = Utils.findRequiredViewAsType(source, R.id.shop_jiage, "field 'shopJiage'", TextView.class);
    target.attrLayout = Utils.findRequiredViewAsType(source, R.id.attr_layout, "field 'attrLayout'", LinearLayout.class);
    // shop_count is both a field and a click source, so it is found once, then cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.shop_count, "field 'shopcount' and method 'onclick'");
    target.shopcount = Utils.castView(view, R.id.shop_count, "field 'shopcount'", TextView.class);
    viewShopCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_colose, "method 'onclick'");
    viewIvColose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_layout, "method 'onclick'");
    viewShopLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_confirm, "method 'onclick'");
    viewShopConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_reduce, "method 'onclick'");
    viewShopReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_add, "method 'onclick'");
    viewShopAdd = view;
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
    ShopSpecialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what marks the bindings as cleared, so the check above rejects any
    // later call.
    this.target = null;

    target.shopImg = null;
    target.shopTitle = null;
    target.shopJiage = null;
    target.attrLayout = null;
    target.shopcount = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewShopCount.setOnClickListener(null);
    viewShopCount = null;
    viewIvColose.setOnClickListener(null);
    viewIvColose = null;
    viewShopLayout.setOnClickListener(null);
    viewShopLayout = null;
    viewShopConfirm.setOnClickListener(null);
    viewShopConfirm = null;
    viewShopReduce.setOnClickListener(null);
    viewShopReduce = null;
    viewShopAdd.setOnClickListener(null);
    viewShopAdd = null;
  }
}
