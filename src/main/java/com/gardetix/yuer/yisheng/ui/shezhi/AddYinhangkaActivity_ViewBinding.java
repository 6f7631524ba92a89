/*
 * Binds AddYinhangkaActivity's form: three EditTexts and two Buttons become activity fields, and
 * the return, picker and submit clicks all go to the activity's onclick. Views are found under
 * source by id and cast directly. A missing id throws from findRequiredView, and a type mismatch
 * throws a ClassCastException. unbind nulls the seven fields on the target.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class AddYinhangkaActivity_ViewBinding implements Unbinder {
    private AddYinhangkaActivity target;

    /**
     * Expects the activity's layout to be set already, because every lookup is relative to source.
     */
    public AddYinhangkaActivity_ViewBinding(final AddYinhangkaActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = (ImageButton) view;
        // The debouncing listener drops rapid repeat taps and passes the tapped view, which
        // onclick uses to tell the four clickable views apart.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onclick(p0);
                    }
                });
        target.titleTxt = (TextView) Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
        view = Utils.findRequiredView(source, R.id.yinhangka_add_kaihuyinhang_btn, "field 'kaihuyinhangBtn' and method 'onclick'");
        target.kaihuyinhangBtn = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onclick(p0);
                    }
                });
        target.nameEdit = (EditText) Utils.findRequiredView(source, R.id.yinhangka_add_name, "field 'nameEdit'");
        view = Utils.findRequiredView(source, R.id.yinhangka_add_kaihudiqu_btn, "field 'kaihudiquBtn' and method 'onclick'");
        target.kaihudiquBtn = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onclick(p0);
                    }
                });
        target.kahaoEdit = (EditText) Utils.findRequiredView(source, R.id.yinhangka_add_kahao, "field 'kahaoEdit'");
        // kaihuhangEdit only takes input, so unlike the picker buttons it gets no listener.
        view = Utils.findRequiredView(source, R.id.yinhangka_add_kaihuhang, "field 'kaihuhangEdit'");
        target.kaihuhangEdit = (EditText) view;
        // The submit button is click-only and is looked up by mima_xiugai_submit_btn, so this
        // layout must contain a view with that id.
        view = Utils.findRequiredView(source, R.id.mima_xiugai_submit_btn, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onclick(p0);
                    }
                });
    }

    /**
     * Only the fields are nulled; the listeners set above stay on the views, and target remains
     * referenced.
     */
    @Override public void unbind() {
        target.returnBtn = null;
        target.titleTxt = null;
        target.kaihuyinhangBtn = null;
        target.nameEdit = null;
        target.kaihudiquBtn = null;
        target.kahaoEdit = null;
        target.kaihuhangEdit = null;
    }
}
