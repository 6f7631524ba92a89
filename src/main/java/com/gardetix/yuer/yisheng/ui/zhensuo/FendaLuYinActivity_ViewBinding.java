/*
 * Binds FendaLuYinActivity's nine view fields from a source view. It routes clicks from four views
 * (cancel, send, the main record button and close) to the activity's single onclick through
 * ButterKnife's debouncing listener. Each clickable view is kept in its own field so unbind can
 * remove its listener. unbind nulls the target first, then clears every field and listener, so
 * calling it twice throws IllegalStateException. The views must be bound before the activity uses
 * any of them.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.circularprogress.ArcProgressView;

public class FendaLuYinActivity_ViewBinding implements Unbinder {
  private FendaLuYinActivity target;

  private View viewQuxiaoLayout;

  private View viewFasongLayout;

  private View viewLuyinLayout;

  private View viewCloseLayout;

  @UiThread
  public FendaLuYinActivity_ViewBinding(final FendaLuYinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type, so a
    // layout without these views cannot bind.
    target.fendaDaojishi = Utils.findRequiredViewAsType(source, R.id.fenda_daojishi, "field 'fendaDaojishi'", TextView.class);
    target.fendaImg = Utils.findRequiredViewAsType(source, R.id.fenda_img, "field 'fendaImg'", ImageView.class);
    target.fendaState = Utils.findRequiredViewAsType(source, R.id.fenda_state, "field 'fendaState'", TextView.class);
    // Views that are both fields and click targets are found once, cast to their field type, and
    // kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.quxiao_layout, "field 'quxiaoLayout' and method 'onclick'");
    target.quxiaoLayout = Utils.castView(view, R.id.quxiao_layout, "field 'quxiaoLayout'", LinearLayout.class);
    viewQuxiaoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fasong_layout, "field 'fasongLayout' and method 'onclick'");
    target.fasongLayout = Utils.castView(view, R.id.fasong_layout, "field 'fasongLayout'", LinearLayout.class);
    viewFasongLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.arcProgressView = Utils.findRequiredViewAsType(source, R.id.arcProgressView, "field 'arcProgressView'", ArcProgressView.class);
    view = Utils.findRequiredView(source, R.id.luyin_layout, "field 'luyinLayout' and method 'onclick'");
    target.luyinLayout = Utils.castView(view, R.id.luyin_layout, "field 'luyinLayout'", RelativeLayout.class);
    viewLuyinLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.fendaTishi = Utils.findRequiredViewAsType(source, R.id.fenda_tishi, "field 'fendaTishi'", TextView.class);
    target.sanshiJishi = Utils.findRequiredViewAsType(source, R.id.sanshi_jishi, "field 'sanshiJishi'", TextView.class);
    // Close has no field of its own. It is bound only for clicks, and its view is kept solely so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.close_layout, "method 'onclick'");
    viewCloseLayout = view;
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
    FendaLuYinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a second unbind hit the check above.
    this.target = null;

    target.fendaDaojishi = null;
    target.fendaImg = null;
    target.fendaState = null;
    target.quxiaoLayout = null;
    target.fasongLayout = null;
    target.arcProgressView = null;
    target.luyinLayout = null;
    target.fendaTishi = null;
    target.sanshiJishi = null;

    // Detaching each listener stops clicks that arrive after unbind from calling onclick on an
    // activity whose fields are already null.
    viewQuxiaoLayout.setOnClickListener(null);
    viewQuxiaoLayout = null;
    viewFasongLayout.setOnClickListener(null);
    viewFasongLayout = null;
    viewLuyinLayout.setOnClickListener(null);
    viewLuyinLayout = null;
    viewCloseLayout.setOnClickListener(null);
    viewCloseLayout = null;
  }
}
