/*
 * Binds MyFansActivity's views and click handlers. The constructor looks up each view by id in
 * source, fills six fields on the activity, and gives four buttons a debouncing listener that
 * forwards every click to target.onclick. unbind undoes this once, clearing the fields and
 * listeners; a second call throws IllegalStateException.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.sidebar.SideBar;

public class MyFansActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private MyFansActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners. Three of them have no
   * field on the activity.
   */
  private View returnBtnView;
  private View manageBtnView;
  private View sendMsgBtnView;
  private View findListBtnView;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    this.target = target;

    View view;
    // The description string names what needed the view, for the error raised if the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    // The return button is both a field and a click target, so a single lookup serves both.
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap cannot run
    // onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These views are only assigned to fields; none of them gets a listener here.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.fansList = Utils.findRequiredViewAsType(source, R.id.fans_list, "field 'fansList'", ExpandableListView.class);
    target.fansSideBar = Utils.findRequiredViewAsType(source, R.id.fans_sideBar, "field 'fansSideBar'", SideBar.class);
    target.fansNodataTxt = Utils.findRequiredViewAsType(source, R.id.fans_nodata_txt, "field 'fansNodataTxt'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    // The management, message and find-list buttons exist only as click targets, so they are
    // looked up without a cast.
    view = Utils.findRequiredView(source, R.id.management_btn, "method 'onclick'");
    manageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg_btn, "method 'onclick'");
    sendMsgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_list_btn, "method 'onclick'");
    findListBtnView = view;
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
    MyFansActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.fansList = null;
    target.fansSideBar = null;
    target.fansNodataTxt = null;
    target.headerLayout = null;

    // Listeners are removed so the views no longer hold this binding or, through it, the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    manageBtnView.setOnClickListener(null);
    manageBtnView = null;
    sendMsgBtnView.setOnClickListener(null);
    sendMsgBtnView = null;
    findListBtnView.setOnClickListener(null);
    findListBtnView = null;
  }
}
