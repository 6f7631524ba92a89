/*
 * Attaches debouncing click listeners to back_btn and policy_btn that call
 * AgreementActivity.onclick; no fields are bound. unbind detaches both listeners and throws
 * IllegalStateException if it is called a second time.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    private View backBtnView;
    private View policyBtnView;

    @UiThread
    public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
        this.target = target;

        View view;
        // Both ids are required, so a layout lacking either fails during binding.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onclick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy_btn, "method 'onclick'");
        policyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementActivity target = this.target;
        // target doubles as the bound flag, so a second unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
        policyBtnView.setOnClickListener(null);
        policyBtnView = null;
    }
}
