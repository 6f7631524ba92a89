/*
 * Binds MenzhenGuanliActivity's views from a root view. Seven fields are looked up and assigned:
 * the return button, title, scroll view, phone checkbox, and the price, time and address texts.
 * Four views send their clicks to the single onclick method: the return button and the price, time
 * and address rows. The three rows are not stored in the activity; only the InnerUnbinder keeps
 * them, so unbind can remove all four listeners before nulling the fields. The outer class just
 * holds that unbinder and passes unbind on to it, and a second unbind throws.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class MenzhenGuanliActivity_ViewBinding implements Unbinder {

    private Unbinder unbinder;

    public MenzhenGuanliActivity_ViewBinding(MenzhenGuanliActivity target, View source) {
        // Binding happens in the constructor, so the fields are set as soon as this object is
        // created.
        unbinder = bindViews(target, source);
    }

    @Override
    public void unbind() {
        unbinder.unbind();
    }

    public Unbinder bindViews(final MenzhenGuanliActivity target, View source) {
        InnerUnbinder<MenzhenGuanliActivity> innerUnbinder = createUnbinder(target);
        // The description names both a field and a method because this one view is stored and also
        // gets a click listener.
        View returnBtnView = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(returnBtnView, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
        innerUnbinder.returnBtnView = returnBtnView;
        // Each of the four listeners passes the tapped view on, so onclick receives whichever
        // button or row was clicked.
        returnBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        View titleTxtView = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
        target.titleTxt = Utils.castView(titleTxtView, R.id.title_txt, "field 'titleTxt'", TextView.class);
        View mainScrollView = Utils.findRequiredView(source, R.id.main_scroll, "field 'mainScroll'");
        target.mainScroll = Utils.castView(mainScrollView, R.id.main_scroll, "field 'mainScroll'", ScrollView.class);
        View phoneCheckBoxView = Utils.findRequiredView(source, R.id.phone_checkbox, "field 'phoneCheckBox'");
        // The phone checkbox is stored as an ImageButton but gets no click listener from this
        // binding.
        target.phoneCheckBox = Utils.castView(phoneCheckBoxView, R.id.phone_checkbox, "field 'phoneCheckBox'", ImageButton.class);
        View jiageTxtView = Utils.findRequiredView(source, R.id.jiage_txt, "field 'jiageTxt'");
        target.jiageTxt = Utils.castView(jiageTxtView, R.id.jiage_txt, "field 'jiageTxt'", TextView.class);
        View shijianTxtView = Utils.findRequiredView(source, R.id.shijian_txt, "field 'shijianTxt'");
        target.shijianTxt = Utils.castView(shijianTxtView, R.id.shijian_txt, "field 'shijianTxt'", TextView.class);
        View addressTxtView = Utils.findRequiredView(source, R.id.address_txt, "field 'addressTxt'");
        target.addressTxt = Utils.castView(addressTxtView, R.id.address_txt, "field 'addressTxt'", TextView.class);
        // These rows are looked up only to attach a listener; the activity has no field for them,
        // so the InnerUnbinder's reference is the only one kept.
        View jiageLayoutView = Utils.findRequiredView(source, R.id.jiage_layout, "method 'onclick'");
        innerUnbinder.jiageLayoutView = jiageLayoutView;
        jiageLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        View shijianLayoutView = Utils.findRequiredView(source, R.id.shijian_layout, "method 'onclick'");
        innerUnbinder.shijianLayoutView = shijianLayoutView;
        shijianLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        View addressLayoutView = Utils.findRequiredView(source, R.id.address_layout, "method 'onclick'");
        innerUnbinder.addressLayoutView = addressLayoutView;
        addressLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        return innerUnbinder;
    }

    protected InnerUnbinder<MenzhenGuanliActivity> createUnbinder(MenzhenGuanliActivity target) {
        return new InnerUnbinder<MenzhenGuanliActivity>(target);
    }

    protected static class InnerUnbinder<T extends MenzhenGuanliActivity> implements Unbinder {
        private T target;

        View returnBtnView;
        /**
         * Each row reference exists only so clearViews can detach that row's listener.
         */
        View jiageLayoutView;
        View shijianLayoutView;
        View addressLayoutView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws IllegalStateException; it is not silently ignored.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            // Removing the listeners means the views stop holding the activity through the
            // anonymous click handlers, which capture target.
            returnBtnView.setOnClickListener(null);
            target.returnBtn = null;
            target.titleTxt = null;
            target.mainScroll = null;
            target.phoneCheckBox = null;
            target.jiageTxt = null;
            target.shijianTxt = null;
            target.addressTxt = null;
            jiageLayoutView.setOnClickListener(null);
            shijianLayoutView.setOnClickListener(null);
            addressLayoutView.setOnClickListener(null);
        }
    }
}
