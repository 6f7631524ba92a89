/*
 * Connects WodeShoucangActivity to its views. The constructor looks up each id in source, stores
 * the typed views in the activity's fields, and sends clicks on the four action ids to onclick;
 * unbind undoes both. The return and right buttons are both fields and click targets, while
 * delete_btn and delete_all_btn are held only here, for their listeners.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshSwipeListView;

public class WodeShoucangActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private WodeShoucangActivity target;

    /**
     * Views that got a click listener, kept so unbind can remove each listener.
     */
    private View returnView;
    private View rightView;
    private View deleteSelectedView;
    private View deleteAllView;

    @UiThread
    public WodeShoucangActivity_ViewBinding(final WodeShoucangActivity target, View source) {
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

        view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onclick'");
        target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", Button.class);
        rightView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);

        target.pullSwipelistview = Utils.findRequiredViewAsType(source, R.id.pull_swipelistview, "field 'pullSwipelistview'", PullToRefreshSwipeListView.class);

        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);

        // No activity field holds delete_btn; only its click is wired.
        view = Utils.findRequiredView(source, R.id.delete_btn, "method 'onclick'");
        deleteSelectedView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.delete_all_btn, "method 'onclick'");
        deleteAllView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
    }

    /**
     * Clears the activity's view fields and detaches every click listener. It may run once; a
     * second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        WodeShoucangActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnBtn = null;
        target.rightBtn = null;
        target.titleTxt = null;
        target.pullSwipelistview = null;
        target.bottomLayout = null;

        returnView.setOnClickListener(null);
        returnView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        deleteSelectedView.setOnClickListener(null);
        deleteSelectedView = null;
        deleteAllView.setOnClickListener(null);
        deleteAllView = null;
    }
}
