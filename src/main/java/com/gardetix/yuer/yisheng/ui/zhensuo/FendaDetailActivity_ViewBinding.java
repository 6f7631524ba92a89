/*
 * Wires FendaDetailActivity to its inflated layout. Each required view is looked up by id, cast to
 * its field's type and stored in the activity. The five ids handled by onclick get debouncing
 * listeners that forward to it, and the five clickable views are kept so unbind can later remove
 * those listeners. unbind nulls every view field and listener and throws if called a second time.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.gardetix.yuer.yisheng.R;

public class FendaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here is how a second unbind is detected.
   */
  private FendaDetailActivity target;

  /**
   * view to view5 keep the return, right, voice, record and cancel views, in that order, so unbind
   * can remove their listeners.
   */
  private View view;
  private View view2;
  private View view3;
  private View view4;
  private View view5;

  /**
   * findRequiredView fails with the given description if an id is missing from the layout, so a
   * layout without any of these ids cannot be bound.
   */
  @UiThread
  public FendaDetailActivity_ViewBinding(final FendaDetailActivity target, View source) {
    this.target = target;

    // This local shadows the field; the field is written as this.view.
    View view;
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    this.view = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the click to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msg_txt, "field 'msgTxt'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", RoundedImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userDetail = Utils.findRequiredViewAsType(source, R.id.user_detail, "field 'userDetail'", TextView.class);
    target.detailImg1 = Utils.findRequiredViewAsType(source, R.id.detail_img_1, "field 'detailImg1'", ImageView.class);
    target.detailImg2 = Utils.findRequiredViewAsType(source, R.id.detail_img_2, "field 'detailImg2'", ImageView.class);
    target.detailImg3 = Utils.findRequiredViewAsType(source, R.id.detail_img_3, "field 'detailImg3'", ImageView.class);
    target.detailImg4 = Utils.findRequiredViewAsType(source, R.id.detail_img_4, "field 'detailImg4'", ImageView.class);
    target.detailImg5 = Utils.findRequiredViewAsType(source, R.id.detail_img_5, "field 'detailImg5'", ImageView.class);
    target.detailImg6 = Utils.findRequiredViewAsType(source, R.id.detail_img_6, "field 'detailImg6'", ImageView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", LinearLayout.class);
    target.huidaLayout = Utils.findRequiredViewAsType(source, R.id.huida_layout, "field 'huidaLayout'", LinearLayout.class);
    // huidaLine is a plain View field, so no cast is needed.
    target.huidaLine = Utils.findRequiredView(source, R.id.huida_line, "field 'huidaLine'");
    target.fendaImg = Utils.findRequiredViewAsType(source, R.id.fenda_img, "field 'fendaImg'", ImageView.class);
    target.fendaState = Utils.findRequiredViewAsType(source, R.id.fenda_state, "field 'fendaState'", TextView.class);
    target.fendaPlay = Utils.findRequiredViewAsType(source, R.id.fenda_play, "field 'fendaPlay'", ImageView.class);
    target.fendaTime = Utils.findRequiredViewAsType(source, R.id.fenda_time, "field 'fendaTime'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detailTime'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The voice, record and cancel views have no activity field; only their listeners matter.
    view = Utils.findRequiredView(source, R.id.fenda_voice_layout, "method 'onclick'");
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenda_record, "method 'onclick'");
    this.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onclick'");
    this.view5 = view;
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
    // @CallSuper requires any subclass override to call this method.
    FendaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.rightBtn = null;
    target.msgTxt = null;
    target.userImg = null;
    target.userName = null;
    target.userDetail = null;
    target.detailImg1 = null;
    target.detailImg2 = null;
    target.detailImg3 = null;
    target.detailImg4 = null;
    target.detailImg5 = null;
    target.detailImg6 = null;
    target.imgLayout = null;
    target.huidaLayout = null;
    target.huidaLine = null;
    target.fendaImg = null;
    target.fendaState = null;
    target.fendaPlay = null;
    target.fendaTime = null;
    target.detailTime = null;
    target.bottomLayout = null;
    target.scrollView = null;

    // Removing the listeners drops the views' references to the activity.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
