/*
 * Connects ZhensuoGuanliFragment's annotated view fields to views found in an inflated layout, and
 * later clears them. The constructor looks up every field by resource ID and expected type, and
 * unbind reverses that exactly once.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public final class ZhensuoGuanliFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null, the binding counts as cleared.
   */
  private ZhensuoGuanliFragment target;

  @UiThread
  public ZhensuoGuanliFragment_ViewBinding(ZhensuoGuanliFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or the view has another type, so the
    // layout must contain all nineteen views, itemimg3 included.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.itemimg3 = Utils.findRequiredViewAsType(source, R.id.itemimg3, "field 'itemimg3'", ImageView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", LinearLayout.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", LinearLayout.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
    target.layout6 = Utils.findRequiredViewAsType(source, R.id.layout6, "field 'layout6'", LinearLayout.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhensuoGuanliFragment target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view hierarchy without holding
    // on to it.
    target.layout1 = null;
    target.img1 = null;
    target.txt1 = null;
    target.layout2 = null;
    target.img2 = null;
    target.txt2 = null;
    target.layout3 = null;
    target.img3 = null;
    target.itemimg3 = null;
    target.txt3 = null;
    target.layout4 = null;
    target.img4 = null;
    target.txt4 = null;
    target.layout5 = null;
    target.img5 = null;
    target.txt5 = null;
    target.layout6 = null;
    target.img6 = null;
    target.txt6 = null;
  }
}
