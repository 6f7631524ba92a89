/*
 * Attaches AboutActivity to its layout by filling returnBtn, titleTxt and versionTxt and wiring
 * four clickable views, the return button plus update_rl, agreement_rl and version_rl, to the
 * activity's single onclick method, which branches on view id. Each listener is a
 * DebouncingOnClickListener, so rapid repeat taps are filtered before onclick sees them. unbind
 * nulls the three fields, removes all four listeners and can be called only once.
 */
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * update_rl, agreement_rl and version_rl have no field in the activity, so these references are
   * the only handles unbind has for removing their listeners.
   */
  private View updateView;

  private View agreementView;

  private View versionView;

  /**
   * Needed for listener removal because target.returnBtn is nulled before the listeners are
   * detached.
   */
  private View returnBtnView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    View view;
    // The return button's view is both cast into the field and given the click listener. The
    // description names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'versionTxt'", TextView.class);
    // Bound only for clicks, so the lookup is not cast to a widget type. A layout without this id
    // fails here with an error naming the onclick method.
    view = Utils.findRequiredView(source, R.id.update_rl, "method 'onclick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_rl, "method 'onclick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // Taps on this view feed the clickTimes window, so any filtering by the debouncer also affects
    // how many taps are recorded toward the five-tap gesture.
    view = Utils.findRequiredView(source, R.id.version_rl, "method 'onclick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // The target is nulled just below, so a repeated unbind throws instead of touching the already
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.versionTxt = null;

    // Each stored view gets a null listener before its reference is dropped, so none of the four
    // views keeps a callback into the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    versionView.setOnClickListener(null);
    versionView = null;
  }
}
