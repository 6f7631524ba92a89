/*
 * Connects the views of a WodeDingdanActivity layout to the activity's fields and sends clicks on
 * four of them to its onclick method. The constructor looks up each view by id under the given
 * root and assigns it to the target. It also keeps the four clickable views in private fields so
 * that unbind can later detach their listeners. unbind may run only once, after the constructor:
 * it clears every assigned field and removes the listeners.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

public class WodeDingdanActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the binding as released,
     * which is what the guard in unbind checks.
     */
    private WodeDingdanActivity target;

    /**
     * These views are kept only so unbind can remove the listeners attached to them. imTab and
     * phoneTab are also stored on the target, but fendaTab is not.
     */
    private View returnBtnView;
    private View imTabView;
    private View phoneTabView;
    private View fendaTabView;

    @UiThread
    public WodeDingdanActivity_ViewBinding(WodeDingdanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception quoting this description if the layout has no view
        // with the id, so the layout must contain every id used here.
        view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
        returnBtnView = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending. It then passes the view to onclick, which tells the four views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The phone, im and fenda groups are bound as fields only, with no listener. Each group
        // gets a text, a line, a body, a progress bar and a pull-to-refresh list.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
        target.phoneLine = Utils.findRequiredView(source, R.id.phoneLine, "field 'phoneLine'");
        target.phoneBody = Utils.findRequiredViewAsType(source, R.id.phoneBody, "field 'phoneBody'", RelativeLayout.class);
        target.phonePro = Utils.findRequiredViewAsType(source, R.id.phonePro, "field 'phonePro'", ProgressBar.class);
        target.pullPhoneList = Utils.findRequiredViewAsType(source, R.id.pullPhoneList, "field 'pullPhoneList'", PullToRefreshListView.class);
        target.imTxt = Utils.findRequiredViewAsType(source, R.id.imTxt, "field 'imTxt'", TextView.class);
        target.imLine = Utils.findRequiredView(source, R.id.imLine, "field 'imLine'");
        target.imBody = Utils.findRequiredViewAsType(source, R.id.imBody, "field 'imBody'", RelativeLayout.class);
        target.imPro = Utils.findRequiredViewAsType(source, R.id.imPro, "field 'imPro'", ProgressBar.class);
        target.pullImList = Utils.findRequiredViewAsType(source, R.id.pullImList, "field 'pullImList'", PullToRefreshListView.class);
        view = Utils.findRequiredView(source, R.id.imTab, "field 'imTab' and method 'onclick'");
        target.imTab = Utils.castView(view, R.id.imTab, "field 'imTab'", RelativeLayout.class);
        imTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneTab, "field 'phoneTab' and method 'onclick'");
        target.phoneTab = Utils.castView(view, R.id.phoneTab, "field 'phoneTab'", RelativeLayout.class);
        phoneTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.fendaTxt = Utils.findRequiredViewAsType(source, R.id.fendaTxt, "field 'fendaTxt'", TextView.class);
        target.fendaLine = Utils.findRequiredView(source, R.id.fendaLine, "field 'fendaLine'");
        target.fendaBody = Utils.findRequiredViewAsType(source, R.id.fendaBody, "field 'fendaBody'", RelativeLayout.class);
        target.fendaPro = Utils.findRequiredViewAsType(source, R.id.fendaPro, "field 'fendaPro'", ProgressBar.class);
        target.pullFendaList = Utils.findRequiredViewAsType(source, R.id.pullFendaList, "field 'pullFendaList'", PullToRefreshListView.class);
        // fendaTab is looked up only to attach its click listener. No target field receives it,
        // which is why it is absent from the field nulling in unbind.
        view = Utils.findRequiredView(source, R.id.fendaTab, "method 'onclick'");
        fendaTabView = view;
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

        WodeDingdanActivity target = this.target;
        // A second call finds target already null and throws rather than writing to a released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnBtn = null;
        target.titleTxt = null;
        target.phoneTxt = null;
        target.phoneLine = null;
        target.phoneBody = null;
        target.phonePro = null;
        target.pullPhoneList = null;
        target.imTxt = null;
        target.imLine = null;
        target.imBody = null;
        target.imPro = null;
        target.pullImList = null;
        target.imTab = null;
        target.phoneTab = null;
        target.fendaTxt = null;
        target.fendaLine = null;
        target.fendaBody = null;
        target.fendaPro = null;
        target.pullFendaList = null;

        // Removing the listeners stops the views from referencing the anonymous classes that hold
        // the target.
        returnBtnView.setOnClickListener(null);
        returnBtnView = null;
        imTabView.setOnClickListener(null);
        imTabView = null;
        phoneTabView.setOnClickListener(null);
        phoneTabView = null;
        fendaTabView.setOnClickListener(null);
        fendaTabView = null;
    }
}
