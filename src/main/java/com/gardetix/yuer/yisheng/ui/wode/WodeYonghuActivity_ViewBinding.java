/*
 * Binds WodeYonghuActivity's return button, title text and pull-to-refresh list, with the work
 * split between this wrapper and an InnerUnbinder it returns. The constructor calls bindViews,
 * which gets the holder from createUnbinder, fills the activity's fields and records the return
 * view. unbind simply delegates to that holder. Subclasses can override createUnbinder or
 * releaseViews to extend the teardown.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class WodeYonghuActivity_ViewBinding implements Unbinder {
  private Unbinder unbinder;

  public WodeYonghuActivity_ViewBinding(WodeYonghuActivity target, View source) {
    unbinder = bindViews(target, source);
  }

  @Override public void unbind() {
    unbinder.unbind();
  }

  public Unbinder bindViews(final WodeYonghuActivity target, View source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // castView throws IllegalStateException naming the field if the view is not an ImageButton,
    // rather than a bare ClassCastException.
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // Kept so releaseViews can detach this view's click listener without going through the
    // activity field.
    unbinder.returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
    return unbinder;
  }

  protected InnerUnbinder<WodeYonghuActivity> createUnbinder(WodeYonghuActivity target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WodeYonghuActivity> implements Unbinder {
    View returnView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      // Removing the listener drops the handler's reference to the activity before the fields are
      // nulled.
      returnView.setOnClickListener(null);
      target.returnBtn = null;
      target.titleTxt = null;
      target.pullListview = null;
    }
  }
}
