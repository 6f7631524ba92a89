/*
 * Connects YishengMingpianActivity's annotated fields and its onclick method to views found under
 * a source view. returnBtn and rightbtn are looked up, cast to ImageButton, stored on the target
 * and given click listeners that forward to target.onclick. The other ten fields are looked up and
 * cast to their declared types, with lineLayout left as a plain View. The two clickable views are
 * kept here so unbind can detach their listeners. unbind nulls every bound field and throws if
 * called a second time.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class YishengMingpianActivity_ViewBinding implements Unbinder {
    private YishengMingpianActivity target;

    /**
     * These hold the clickable views only so unbind can clear the listeners attached below.
     */
    private View returnBtnView;
    private View rightbtnView;

    @UiThread
    public YishengMingpianActivity_ViewBinding(final YishengMingpianActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes the lookup fail with this description, naming the field and the
        // method that need the view.
        view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
        returnBtnView = view;
        // The debouncing listener drops further clicks until the previous one has been handled, so
        // a double tap does not run onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightbtn, "field 'rightbtn' and method 'onclick'");
        target.rightbtn = Utils.castView(view, R.id.rightbtn, "field 'rightbtn'", ImageButton.class);
        rightbtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The layout id title feeds the field titleTxt; here the id and field names differ.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTxt'", TextView.class);
        target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
        target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
        target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.usernameTxt, "field 'usernameTxt'", TextView.class);
        target.yiyuanTxt = Utils.findRequiredViewAsType(source, R.id.yiyuanTxt, "field 'yiyuanTxt'", TextView.class);
        target.yaoqingmaTxt = Utils.findRequiredViewAsType(source, R.id.yaoqingmaTxt, "field 'yaoqingmaTxt'", TextView.class);
        target.qrcodeImg = Utils.findRequiredViewAsType(source, R.id.qrcodeImg, "field 'qrcodeImg'", ImageView.class);
        target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msgTxt, "field 'msgTxt'", TextView.class);
        target.fensiLayout = Utils.findRequiredViewAsType(source, R.id.fensiLayout, "field 'fensiLayout'", LinearLayout.class);
        // lineLayout needs no cast because its field is declared as View.
        target.lineLayout = Utils.findRequiredView(source, R.id.lineLayout, "field 'lineLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        YishengMingpianActivity target = this.target;
        // Clearing target right after this check makes a repeated unbind throw instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnBtn = null;
        target.rightbtn = null;
        target.titleTxt = null;
        target.mainScroll = null;
        target.userImg = null;
        target.usernameTxt = null;
        target.yiyuanTxt = null;
        target.yaoqingmaTxt = null;
        target.qrcodeImg = null;
        target.msgTxt = null;
        target.fensiLayout = null;
        target.lineLayout = null;

        // Detaching the listeners stops the two buttons from calling back into the released
        // activity.
        returnBtnView.setOnClickListener(null);
        returnBtnView = null;
        rightbtnView.setOnClickListener(null);
        rightbtnView = null;
    }
}
