/*
 * Connects FansDetailActivity's view fields to the views under a given root. The constructor looks
 * up each required id, checks its type and assigns the view to the matching target field. It also
 * routes clicks on the return button through a debouncing listener to target.onclick. unbind
 * reverses all of this, and a second call is rejected.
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

import com.gardetix.yuer.yisheng.R;

import me.gujun.android.taggroup.TagGroup;

public class FansDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private FansDetailActivity target;

  /**
   * Keeps the return button view so that unbind can remove its click listener after the target
   * field has been nulled.
   */
  private View returnBtnView;

  @UiThread
  public FansDetailActivity_ViewBinding(final FansDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source, so the
    // layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The debouncing listener drops rapid repeat clicks before calling target.onclick, which
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.fansName = Utils.findRequiredViewAsType(source, R.id.fans_name, "field 'fansName'", TextView.class);
    target.fansNianLing = Utils.findRequiredViewAsType(source, R.id.fans_nianling, "field 'fansNianLing'", TextView.class);
    target.tagShoushu = Utils.findRequiredViewAsType(source, R.id.tag_shoushu, "field 'tagShoushu'", TagGroup.class);
    target.fansShoushu = Utils.findRequiredViewAsType(source, R.id.fans_shoushu, "field 'fansShoushu'", TextView.class);
    target.tagFamail = Utils.findRequiredViewAsType(source, R.id.tag_famail, "field 'tagFamail'", TagGroup.class);
    target.fansFamail = Utils.findRequiredViewAsType(source, R.id.fans_famail, "field 'fansFamail'", TextView.class);
    target.tagGuomin = Utils.findRequiredViewAsType(source, R.id.tag_guomin, "field 'tagGuomin'", TagGroup.class);
    target.fansGuomin = Utils.findRequiredViewAsType(source, R.id.fans_guomin, "field 'fansGuomin'", TextView.class);
    target.tagShiwu = Utils.findRequiredViewAsType(source, R.id.tag_shiwu, "field 'tagShiwu'", TagGroup.class);
    target.fansShiwu = Utils.findRequiredViewAsType(source, R.id.fans_shiwu, "field 'fansShiwu'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.fansJiluLayout = Utils.findRequiredViewAsType(source, R.id.fans_jilu_layout, "field 'fansJiluLayout'", LinearLayout.class);
    target.fansYongyaoLayout = Utils.findRequiredViewAsType(source, R.id.fans_yongyao_layout, "field 'fansYongyaoLayout'", LinearLayout.class);
    target.noJilu = Utils.findRequiredViewAsType(source, R.id.no_jilu, "field 'noJilu'", TextView.class);
    target.noYongyao = Utils.findRequiredViewAsType(source, R.id.no_yongyao, "field 'noYongyao'", TextView.class);
    // The two divider lines are bound as plain View, so no type cast is needed.
    target.zhenliaoline = Utils.findRequiredView(source, R.id.zhenliao_line, "field 'zhenliaoline'");
    target.yongyaoline = Utils.findRequiredView(source, R.id.yongyao_line, "field 'yongyaoline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FansDetailActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.img = null;
    target.fansName = null;
    target.fansNianLing = null;
    target.tagShoushu = null;
    target.fansShoushu = null;
    target.tagFamail = null;
    target.fansFamail = null;
    target.tagGuomin = null;
    target.fansGuomin = null;
    target.tagShiwu = null;
    target.fansShiwu = null;
    target.scrollView = null;
    target.fansJiluLayout = null;
    target.fansYongyaoLayout = null;
    target.noJilu = null;
    target.noYongyao = null;
    target.zhenliaoline = null;
    target.yongyaoline = null;

    // Removing the listener keeps the button from calling back into the target after the bindings
    // are cleared.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
