/*
 * Binds the seventeen views of an AddGroupAdapter.ViewHoder from one inflated row and clears them
 * again on unbind. The constructor looks up each view by id in the source view and casts it to the
 * field's type, filling four numbered slot groups plus one spacer. ButterKnife.bind in the
 * holder's constructor loads this class by its name, so field names and ids here must match the
 * @BindView fields in the holder.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class AddGroupAdapter$ViewHoder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets it to null, and that null marks the binding as
   * cleared.
   */
  private AddGroupAdapter.ViewHoder target;

  @UiThread
  public AddGroupAdapter$ViewHoder_ViewBinding(AddGroupAdapter.ViewHoder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not of
    // the given class; the quoted field name appears in that error message.
    target.fansImg1 = Utils.findRequiredViewAsType(source, R.id.tongxiang_img1, "field 'fansImg1'", ImageView.class);
    target.fansImg2 = Utils.findRequiredViewAsType(source, R.id.tongxiang_img2, "field 'fansImg2'", ImageView.class);
    target.fansImg3 = Utils.findRequiredViewAsType(source, R.id.tongxiang_img3, "field 'fansImg3'", ImageView.class);
    target.fansImg4 = Utils.findRequiredViewAsType(source, R.id.tongxiang_img4, "field 'fansImg4'", ImageView.class);
    target.fansName1 = Utils.findRequiredViewAsType(source, R.id.tongxiang_name1, "field 'fansName1'", TextView.class);
    target.fansName2 = Utils.findRequiredViewAsType(source, R.id.tongxiang_name2, "field 'fansName2'", TextView.class);
    target.fansName3 = Utils.findRequiredViewAsType(source, R.id.tongxiang_name3, "field 'fansName3'", TextView.class);
    target.fansName4 = Utils.findRequiredViewAsType(source, R.id.tongxiang_name4, "field 'fansName4'", TextView.class);
    target.fanslayout1 = Utils.findRequiredViewAsType(source, R.id.tongxiang_layout1, "field 'fanslayout1'", LinearLayout.class);
    target.fanslayout2 = Utils.findRequiredViewAsType(source, R.id.tongxiang_layout2, "field 'fanslayout2'", LinearLayout.class);
    target.fanslayout3 = Utils.findRequiredViewAsType(source, R.id.tongxiang_layout3, "field 'fanslayout3'", LinearLayout.class);
    target.fanslayout4 = Utils.findRequiredViewAsType(source, R.id.tongxiang_layout4, "field 'fanslayout4'", LinearLayout.class);
    target.imglayout1 = Utils.findRequiredViewAsType(source, R.id.imglayout1, "field 'imglayout1'", RelativeLayout.class);
    target.imglayout2 = Utils.findRequiredViewAsType(source, R.id.imglayout2, "field 'imglayout2'", RelativeLayout.class);
    target.imglayout3 = Utils.findRequiredViewAsType(source, R.id.imglayout3, "field 'imglayout3'", RelativeLayout.class);
    target.imglayout4 = Utils.findRequiredViewAsType(source, R.id.imglayout4, "field 'imglayout4'", RelativeLayout.class);
    // The Space field, which getView shows only under the last row.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupAdapter.ViewHoder target = this.target;
    // unbind can run once per binding: the first call nulls target below, so a second call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.fansImg1 = null;
    target.fansImg2 = null;
    target.fansImg3 = null;
    target.fansImg4 = null;
    target.fansName1 = null;
    target.fansName2 = null;
    target.fansName3 = null;
    target.fansName4 = null;
    target.fanslayout1 = null;
    target.fanslayout2 = null;
    target.fanslayout3 = null;
    target.fanslayout4 = null;
    target.imglayout1 = null;
    target.imglayout2 = null;
    target.imglayout3 = null;
    target.imglayout4 = null;
    target.view = null;
  }
}
