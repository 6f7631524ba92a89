/*
 * Binds the search screen's views and click handlers: each id is looked up in the source view,
 * cast to the field's type and stored on the target activity. The return button, clear button and
 * search view all forward their clicks to the activity's onclick through debouncing listeners. The
 * binding keeps these three views so that unbind() can detach those listeners. unbind() nulls
 * every bound field and view reference and can run only once, because a second call finds target
 * already null and throws.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class FansFindListActivityList_ViewBinding implements Unbinder {
    private FansFindListActivityList target;

    private View viewReturnBtn;

    private View viewClearBtn;

    private View viewSearch;

    @UiThread
    public FansFindListActivityList_ViewBinding(final FansFindListActivityList target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, so the error raised for a missing
        // required view says what was expected.
        view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
        viewReturnBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_txt, "field 'noDataTxt'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onclick'");
        target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", ImageButton.class);
        viewClearBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        // The search view has no field on the activity, so this binding holds the only reference
        // to it, kept for unbind().
        view = Utils.findRequiredView(source, R.id.search, "method 'onclick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FansFindListActivityList target = this.target;
        // target also serves as the bound flag, where null means unbind() has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.returnBtn = null;
        target.titleTxt = null;
        target.listView = null;
        target.progress = null;
        target.noDataTxt = null;
        target.edit = null;
        target.clearBtn = null;

        // Each listener captures target, so it is removed from the view kept for it, and the kept
        // reference is then dropped.
        viewReturnBtn.setOnClickListener(null);
        viewReturnBtn = null;
        viewClearBtn.setOnClickListener(null);
        viewClearBtn = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;

        this.target = null;
    }
}
