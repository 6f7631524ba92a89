/*
 * Connects the views of a detail screen to fields of a ZhuanjiaDetailActivity and routes their
 * clicks to it. The constructor looks up each view by id inside source and stores it in the
 * matching field of target. It also attaches a click listener to three views, and each of those
 * listeners calls target.onclick with the clicked view. unbind reverses this: it nulls every field
 * it set, detaches the three listeners and clears its own references, and it may be called only
 * once.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ZhuanjiaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ZhuanjiaDetailActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so that unbind can remove
   * their listeners. dianhuaTxt has no activity field and is reachable only through its field
   * here.
   */
  private View returnBtnView;

  private View dianhuaTxtView;

  private View pingjiaBtnView;

  @UiThread
  public ZhuanjiaDetailActivity_ViewBinding(final ZhuanjiaDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // absent from source. A layout missing one of these ids therefore stops binding at that view.
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    // castView checks the found view against ImageButton and reports the field name if the view is
    // some other type.
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check of the two calls above in one
    // step, for views that need no listener.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.homeBody = Utils.findRequiredViewAsType(source, R.id.homeBody, "field 'homeBody'", LinearLayout.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.zhichenTxt = Utils.findRequiredViewAsType(source, R.id.zhichenTxt, "field 'zhichenTxt'", TextView.class);
    target.yiyuanTxt = Utils.findRequiredViewAsType(source, R.id.yiyuanTxt, "field 'yiyuanTxt'", TextView.class);
    target.shanchangTxt = Utils.findRequiredViewAsType(source, R.id.shanchangTxt, "field 'shanchangTxt'", TextView.class);
    target.beijingTxt = Utils.findRequiredViewAsType(source, R.id.beijingTxt, "field 'beijingTxt'", TextView.class);
    target.twImg = Utils.findRequiredViewAsType(source, R.id.twImg, "field 'twImg'", ImageView.class);
    target.twLbl = Utils.findRequiredViewAsType(source, R.id.twLbl, "field 'twLbl'", TextView.class);
    target.phoneImg = Utils.findRequiredViewAsType(source, R.id.phoneImg, "field 'phoneImg'", ImageView.class);
    target.phoneLbl = Utils.findRequiredViewAsType(source, R.id.phoneLbl, "field 'phoneLbl'", TextView.class);
    target.yishenTuwenTxt = Utils.findRequiredViewAsType(source, R.id.yishenTuwenTxt, "field 'yishenTuwenTxt'", TextView.class);
    target.yishenDianhuaTxt = Utils.findRequiredViewAsType(source, R.id.yishenDianhuaTxt, "field 'yishenDianhuaTxt'", TextView.class);
    target.pingjiaLayout = Utils.findRequiredViewAsType(source, R.id.pingjiaLayout, "field 'pingjiaLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pingjiaBtn, "field 'pingjiaBtn' and method 'onclick'");
    target.pingjiaBtn = Utils.castView(view, R.id.pingjiaBtn, "field 'pingjiaBtn'", TextView.class);
    pingjiaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.jiantouimg = Utils.findRequiredViewAsType(source, R.id.jiantouimg, "field 'jiantouimg'", ImageView.class);
    target.nodataTxt = Utils.findRequiredViewAsType(source, R.id.nodataTxt, "field 'nodataTxt'", TextView.class);
    target.txtcount = Utils.findRequiredViewAsType(source, R.id.txtcount, "field 'txtcount'", TextView.class);
    target.fendaImg = Utils.findRequiredViewAsType(source, R.id.fendaImg, "field 'fendaImg'", ImageView.class);
    target.fendaTxt = Utils.findRequiredViewAsType(source, R.id.fendaTxt, "field 'fendaTxt'", TextView.class);
    target.fendaLbl = Utils.findRequiredViewAsType(source, R.id.fendaLbl, "field 'fendaLbl'", TextView.class);
    // Only the listener is wanted for dianhuaTxt, so this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.dianhuaTxt, "method 'onclick'");
    dianhuaTxtView = view;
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
    // The target is copied to a local and this.target is nulled before the fields are cleared. Any
    // later unbind therefore sees null and throws IllegalStateException instead of clearing twice.
    ZhuanjiaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding the views after unbinding; any later use
    // of them finds null.
    target.returnBtn = null;
    target.titleTxt = null;
    target.homeBody = null;
    target.userImg = null;
    target.nameTxt = null;
    target.zhichenTxt = null;
    target.yiyuanTxt = null;
    target.shanchangTxt = null;
    target.beijingTxt = null;
    target.twImg = null;
    target.twLbl = null;
    target.phoneImg = null;
    target.phoneLbl = null;
    target.yishenTuwenTxt = null;
    target.yishenDianhuaTxt = null;
    target.pingjiaLayout = null;
    target.pingjiaBtn = null;
    target.jiantouimg = null;
    target.nodataTxt = null;
    target.txtcount = null;
    target.fendaImg = null;
    target.fendaTxt = null;
    target.fendaLbl = null;

    // The anonymous listeners capture target, so detaching them removes the views' references back
    // to the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    dianhuaTxtView.setOnClickListener(null);
    dianhuaTxtView = null;
    pingjiaBtnView.setOnClickListener(null);
    pingjiaBtnView = null;
  }
}
