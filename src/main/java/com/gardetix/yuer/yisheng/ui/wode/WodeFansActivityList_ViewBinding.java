/*
 * Binds the views of a WodeFansActivityList layout into the activity's fields and sends clicks on
 * four of them to its onclick method. The constructor resolves each id under the given root and
 * keeps the clickable views privately so unbind can detach their listeners. unbind may be called
 * once; it clears each field and listener.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class WodeFansActivityList_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as released.
     */
    private WodeFansActivityList target;

    /**
     * One field per view that gets a click listener. All four views are also stored on the target.
     */
    private View returnBtnView;
    private View rightBtnView;
    private View clearBtnView;
    private View textBtnView;

    @UiThread
    public WodeFansActivityList_ViewBinding(WodeFansActivityList target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, quoting the field and method named in the
        // description, so the layout must contain all nine ids.
        view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageButton.class);
        returnBtnView = view;
        // Every click goes to the single onclick method, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onclick'");
        target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", Button.class);
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'onclick'");
        target.clearBtn = Utils.castView(view, R.id.clearBtn, "field 'clearBtn'", ImageButton.class);
        clearBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textBtn, "field 'textBtn' and method 'onclick'");
        target.textBtn = Utils.castView(view, R.id.textBtn, "field 'textBtn'", Button.class);
        textBtnView = view;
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

        WodeFansActivityList target = this.target;
        // A repeat call throws instead of clearing an already released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnBtn = null;
        target.titleTxt = null;
        target.rightBtn = null;
        target.listView = null;
        target.progress = null;
        target.noDataTxt = null;
        target.edit = null;
        target.clearBtn = null;
        target.textBtn = null;

        // Removing the listeners stops the views from referencing the anonymous classes that hold
        // the target.
        returnBtnView.setOnClickListener(null);
        returnBtnView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        clearBtnView.setOnClickListener(null);
        clearBtnView = null;
        textBtnView.setOnClickListener(null);
        textBtnView = null;
    }
}
