/*
 * Binds WodeYinhangkaActivity's title bar and list. The constructor finds each required id in
 * source, assigns the typed views to the activity's fields, and sends clicks on the return and
 * right buttons to onclick. unbind clears those fields and listeners and may run only once.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class WodeYinhangkaActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private WodeYinhangkaActivity target;

    /**
     * Views that got a click listener, kept so unbind can remove each listener.
     */
    private View returnView;
    private View addView;

    @UiThread
    public WodeYinhangkaActivity_ViewBinding(final WodeYinhangkaActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
        returnView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);

        view = Utils.findRequiredView(source, R.id.right_btn, "field 'addBtn' and method 'onclick'");
        target.addBtn = Utils.castView(view, R.id.right_btn, "field 'addBtn'", Button.class);
        addView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        target.pullListview = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'pullListview'", PullToRefreshListView.class);
    }

    /**
     * Clears the activity's view fields and detaches both click listeners; a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        WodeYinhangkaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnBtn = null;
        target.titleTxt = null;
        target.addBtn = null;
        target.pullListview = null;

        returnView.setOnClickListener(null);
        returnView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
