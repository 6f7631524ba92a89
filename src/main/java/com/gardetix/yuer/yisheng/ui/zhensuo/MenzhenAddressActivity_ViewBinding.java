/*
 * Wires up MenzhenAddressActivity's views. It looks up the return button, title text and
 * pull-to-refresh list in the given root view, stores them in the activity's fields, and routes
 * the return button's clicks to the activity's onclick. The outer object only delegates to an
 * InnerUnbinder. That unbinder keeps the button so unbind can detach its listener and then null
 * all three fields. A second unbind throws, because the first one clears the inner target.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class MenzhenAddressActivity_ViewBinding implements Unbinder {

    private Unbinder unbinder;

    public MenzhenAddressActivity_ViewBinding(MenzhenAddressActivity target, View source) {
        // Binding happens in the constructor, so the activity's fields are set as soon as this
        // object exists.
        unbinder = bindViews(target, source);
    }

    @Override
    public void unbind() {
        unbinder.unbind();
    }

    public Unbinder bindViews(final MenzhenAddressActivity target, View source) {
        InnerUnbinder<MenzhenAddressActivity> innerUnbinder = createUnbinder(target);
        // findRequiredView fails with this description if the id is missing from the layout,
        // naming the field and method that needed the view.
        View returnBtnView = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(returnBtnView, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
        innerUnbinder.returnBtnView = returnBtnView;
        // Clicks pass through a debouncing listener, so repeated taps within one frame reach
        // onclick only once.
        returnBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        View titleTxtView = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
        target.titleTxt = Utils.castView(titleTxtView, R.id.title_txt, "field 'titleTxt'", TextView.class);
        View pullListviewView = Utils.findRequiredView(source, R.id.listview, "field 'pullListview'");
        target.pullListview = Utils.castView(pullListviewView, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
        return innerUnbinder;
    }

    /**
     * Protected factory, so a subclass binding can supply an InnerUnbinder that clears more views.
     */
    protected InnerUnbinder<MenzhenAddressActivity> createUnbinder(MenzhenAddressActivity target) {
        return new InnerUnbinder<MenzhenAddressActivity>(target);
    }

    protected static class InnerUnbinder<T extends MenzhenAddressActivity> implements Unbinder {
        private T target;

        /**
         * Kept only so the click listener can be removed on unbind; the other views are reached
         * through the activity's fields.
         */
        View returnBtnView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            // Views are cleared before target is nulled, because clearViews needs the target.
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            returnBtnView.setOnClickListener(null);
            target.returnBtn = null;
            target.titleTxt = null;
            target.pullListview = null;
        }
    }
}
