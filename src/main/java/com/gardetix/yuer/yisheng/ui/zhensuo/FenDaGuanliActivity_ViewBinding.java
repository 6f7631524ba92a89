/*
 * Connects the activity's annotated fields and click handler to views inside the inflated layout,
 * and removes those links in unbind. The constructor looks up each required view by id, casts it
 * to its field's type and assigns it to the target. The return button and the price row each get a
 * debouncing listener that calls target.onclick. Both clickable views are kept here so that unbind
 * can detach their listeners later.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class FenDaGuanliActivity_ViewBinding implements Unbinder {
    private FenDaGuanliActivity target;
    private View returnBtnView;
    private View priceRowView;

    @UiThread
    public FenDaGuanliActivity_ViewBinding(final FenDaGuanliActivity target, View source) {
        this.target = target;
        View view;
        // The description string ends up in the exception that Butter Knife throws when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
        returnBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
        target.fendaCheckBox = Utils.findRequiredViewAsType(source, R.id.fendaCheckBox, "field 'fendaCheckBox'", ImageButton.class);
        target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.jiageTxt, "field 'jiageTxt'", TextView.class);
        // The price row gets no field on the target; only its listener is wired.
        view = Utils.findRequiredView(source, 2131165435, "method 'onclick'");
        priceRowView = view;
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
        FenDaGuanliActivity target = this.target;
        // unbind may run once, and a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnBtn = null;
        target.titleTxt = null;
        target.mainScroll = null;
        target.fendaCheckBox = null;
        target.jiageTxt = null;

        // Listeners are detached so that the views no longer hold the activity through these
        // callbacks.
        returnBtnView.setOnClickListener(null);
        returnBtnView = null;
        priceRowView.setOnClickListener(null);
        priceRowView = null;
    }
}
