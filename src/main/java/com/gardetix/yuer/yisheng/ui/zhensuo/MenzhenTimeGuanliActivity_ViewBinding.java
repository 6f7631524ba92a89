/*
 * Binds MenzhenTimeGuanliActivity's return button, title text, submit button and pull-to-refresh
 * list from a root view, and both buttons send their clicks to the activity's onclick. bindViews
 * reuses one local view variable for every lookup. It stores the two clickable views in the
 * InnerUnbinder so unbindViews can detach their listeners before the four fields are nulled.
 * Construction binds right away, and unbind delegates to the inner object, which throws if called
 * a second time.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class MenzhenTimeGuanliActivity_ViewBinding implements Unbinder {
  private Unbinder unbinder;

  public MenzhenTimeGuanliActivity_ViewBinding(MenzhenTimeGuanliActivity target, View source) {
    unbinder = bindViews(target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }

  /**
   * Protected factory, so a subclass binding can return its own InnerUnbinder.
   */
  protected InnerUnbinder<MenzhenTimeGuanliActivity> createUnbinder(MenzhenTimeGuanliActivity target) {
    return new InnerUnbinder<MenzhenTimeGuanliActivity>(target);
  }

  protected static class InnerUnbinder<T extends MenzhenTimeGuanliActivity> implements Unbinder {
    private T target;

    View returnView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(this.target);

      // Nulled last; this null is what makes a repeated unbind fail.
      this.target = null;
    }

    protected void unbindViews(T target) {
      // Each listener is detached next to the field for its view, and the fields without listeners
      // are just nulled.
      this.returnView.setOnClickListener(null);
      target.returnBtn = null;
      target.titleTxt = null;
      this.submitView.setOnClickListener(null);
      target.submitBtn = null;
      target.pullListView = null;
    }
  }

  public InnerUnbinder<MenzhenTimeGuanliActivity> bindViews(final MenzhenTimeGuanliActivity target, View source) {
    InnerUnbinder<MenzhenTimeGuanliActivity> inner = createUnbinder(target);

    View view;

    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // Saved before the next lookup reassigns view; without it this listener could not be removed
    // on unbind.
    inner.returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", TextView.class);


    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onclick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    inner.submitView = view;
    // Debounced like the return button; both call the same onclick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.listview, "field 'pullListView'");
    target.pullListView = Utils.castView(view, R.id.listview, "field 'pullListView'", PullToRefreshListView.class);

    return inner;
  }
}
