/*
 * Attaches XiangceViewPagerActivity's return button, title text, title bar and HackyViewPager to
 * its fields, and sends return-button clicks to onclick. The constructor calls bindFields, which
 * records the one clicked view in an InnerUnbinder and returns it for the binding to keep. unbind
 * forwards to that InnerUnbinder, which removes the listener, nulls the four fields and throws on
 * a second call.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class XiangceViewPagerActivity_ViewBinding implements Unbinder {
  private Unbinder unbinder;

  public XiangceViewPagerActivity_ViewBinding(XiangceViewPagerActivity target, View source) {
    unbinder = bindFields(target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }

  /**
   * Returns the InnerUnbinder so that the constructor can store it as the binding's only state.
   */
  public Unbinder bindFields(final XiangceViewPagerActivity target, View source) {
    InnerUnbinder<XiangceViewPagerActivity> unbinder = createUnbinder(target);
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The remaining fields are fetched with findRequiredView and then checked with castView in two
    // steps, which gives the same checks as findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'titleLayout'");
    target.titleLayout = Utils.castView(view, R.id.title, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    // HackyViewPager is not imported, so it resolves from this same package.
    target.mViewPager = Utils.castView(view, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    return unbinder;
  }

  protected InnerUnbinder<XiangceViewPagerActivity> createUnbinder(XiangceViewPagerActivity target) {
    return new InnerUnbinder<XiangceViewPagerActivity>(target);
  }

  protected static class InnerUnbinder<T extends XiangceViewPagerActivity> implements Unbinder {
    private T target;

    /**
     * The only view given a listener. It is kept so releaseViews can detach the listener even
     * after returnBtn is nulled.
     */
    View clickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means releaseViews already ran, so a repeat call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      clickView.setOnClickListener(null);
      target.returnBtn = null;
      target.titleTxt = null;
      target.titleLayout = null;
      target.mViewPager = null;
    }
  }
}
