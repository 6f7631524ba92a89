/*
 * Connects AddNewGroupActivity's view fields to views found under a source view. Clicks on the
 * return, delete, clear and save buttons go to the activity's onclick through debouncing
 * listeners. The save button gets a listener but no field. unbind clears the fields and listeners;
 * it works once, and a second call throws IllegalStateException.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class AddNewGroupActivity_ViewBinding implements Unbinder {
    private AddNewGroupActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these views.
     */
    private View returnBtnView;
    private View delBtnView;
    private View saveBtnView;
    private View clearBtnView;

    @UiThread
    public AddNewGroupActivity_ViewBinding(final AddNewGroupActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
        returnBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn' and method 'onclick'");
        target.delBtn = Utils.castView(view, R.id.del_btn, "field 'delBtn'", Button.class);
        delBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'onclick'");
        target.clearBtn = Utils.castView(view, R.id.clearBtn, "field 'clearBtn'", ImageButton.class);
        clearBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // Looked up only to attach the click listener; the activity has no field for the save
        // button.
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onclick'");
        saveBtnView = view;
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
        AddNewGroupActivity target = this.target;
        // target doubles as the bound flag, so a second unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnBtn = null;
        target.titleTxt = null;
        target.delBtn = null;
        target.edit = null;
        target.clearBtn = null;
        target.listView = null;
        target.scrollView = null;

        // Removing the listeners stops the views from keeping the activity reachable through
        // target.onclick.
        returnBtnView.setOnClickListener(null);
        returnBtnView = null;
        delBtnView.setOnClickListener(null);
        delBtnView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        clearBtnView.setOnClickListener(null);
        clearBtnView = null;
    }
}
