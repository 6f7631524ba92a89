/*
 * Binds FansSendMsgActivity's views and clicks with Butter Knife. The constructor looks up each
 * required view in source, casts it into the matching target field, and sends clicks on the return
 * button, select-all layout and push layout to target.onclick, where the view ID picks the action.
 * The three click views are kept so unbind can detach their listeners and null the target's
 * fields, and unbind may run only once.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class FansSendMsgActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private FansSendMsgActivity target;
    /**
     * Kept only so unbind can remove the click listener.
     */
    private View returnBtnView;
    private View selectAllView;
    private View pushView;

    @UiThread
    public FansSendMsgActivity_ViewBinding(FansSendMsgActivity target, View source) {
        this.target = target;
        // Throws if the view is missing, and the string names the field and method in that error.
        View view = Utils.findRequiredView(source,R.id.return_btn,
                "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view,
                R.id.return_btn, "field 'returnBtn'", ImageButton.class);
        returnBtnView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a
        // double tap calls onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickView) {
                target.onclick(doClickView);
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.bottomlayout = Utils.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", LinearLayout.class);
        target.selectIcon = Utils.findRequiredViewAsType(source, R.id.select_icon, "field 'selectIcon'", ImageView.class);
        target.pushCount = Utils.findRequiredViewAsType(source, R.id.push_count, "field 'pushCount'", TextView.class);
        // select_all_layout has no field; it serves only as a click source.
        view = Utils.findRequiredView(source,R.id.select_all_layout, "method 'onclick'");
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickView) {
                target.onclick(doClickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_layout, "method 'onclick'");
        pushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickView) {
                target.onclick(doClickView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FansSendMsgActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnBtn = null;
        target.titleTxt = null;
        target.expandableListView = null;
        target.bottomlayout = null;
        target.selectIcon = null;
        target.pushCount = null;

        // Listeners are removed so the views no longer call into the activity.
        returnBtnView.setOnClickListener(null);
        returnBtnView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        pushView.setOnClickListener(null);
        pushView = null;
    }
}
