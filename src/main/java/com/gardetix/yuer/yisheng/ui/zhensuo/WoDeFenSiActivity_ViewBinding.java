/*
 * Connects WoDeFenSiActivity's annotated fields and its onclick method to views under a source
 * view. It looks up returnBtn, title, pullListview and rightBtn by id, casts each to its field
 * type, and stores it on the target. It attaches click listeners that forward to target.onclick
 * for returnBtn, rightBtn and shareBtn. The three clickable views are kept here so unbind can
 * detach them later. unbind may run only once; a second call throws.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class WoDeFenSiActivity_ViewBinding implements Unbinder {
    private WoDeFenSiActivity target;

    /**
     * shareBtn has no field on the activity, so this reference is the only handle unbind has for
     * removing its listener.
     */
    private View returnBtnView;
    private View shareBtnView;
    private View rightBtnView;

    @UiThread
    public WoDeFenSiActivity_ViewBinding(final WoDeFenSiActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing from source, the lookup fails with this description, which names
        // both the field and the method that need the view.
        view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
        returnBtnView = view;
        // The debouncing listener drops further clicks until the previous one has been handled, so
        // rapid taps do not run onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.pullListview = Utils.findRequiredViewAsType(source, R.id.pullListview, "field 'pullListview'", PullToRefreshListView.class);
        view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onclick'");
        target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", Button.class);
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareBtn, "method 'onclick'");
        shareBtnView = view;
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
        WoDeFenSiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later call hit the check above and throw.
        this.target = null;

        target.returnBtn = null;
        target.title = null;
        target.pullListview = null;
        target.rightBtn = null;

        // Removing each listener stops the views from calling back into the released activity.
        returnBtnView.setOnClickListener(null);
        returnBtnView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
    }
}
