/*
 * Connects PushMessageActivity to its layout. The constructor casts six views into the activity's
 * fields and sends clicks on three views to onclick: the return button, the button layout and the
 * next layout. Each of those clicked views is stored on an InnerUnbinder, which the binding keeps
 * as its unbinder. unbind forwards to it, and InnerUnbinder then clears the three listeners, nulls
 * the six fields and throws if called twice. createUnbinder lets a subclass substitute its own
 * InnerUnbinder.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class PushMessageActivity_ViewBinding implements Unbinder {
    private Unbinder unbinder;

    public PushMessageActivity_ViewBinding(final PushMessageActivity target, View source) {
        InnerUnbinder<PushMessageActivity> unbinder = createUnbinder(target);
        View view;
        // return_btn is fetched as a raw View first, because the same view is needed for the cast,
        // for the unbinder and for the listener.
        view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
        unbinder.returnButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.selectIcon = Utils.findRequiredViewAsType(source, R.id.select_icon, "field 'selectIcon'", ImageView.class);
        // R.id.button_layout is both the bottonLayout field and a click target, so it goes through
        // the same fetch, cast, store and listen steps as the return button.
        view = Utils.findRequiredView(source, R.id.button_layout, "field 'bottonLayout' and method 'onclick'");
        target.bottonLayout = Utils.castView(view, R.id.button_layout, "field 'bottonLayout'", LinearLayout.class);
        unbinder.bottomLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.nodata_text, "field 'noDataTxt'", TextView.class);
        // next_layout has no field and is bound only for clicks. nextButtonView is the only
        // reference kept for removing its listener later.
        view = Utils.findRequiredView(source, R.id.next_layout, "method 'onclick'");
        unbinder.nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // unbind relies on this field, and it is set only after every lookup has succeeded.
        this.unbinder = unbinder;
    }

    @Override
    public void unbind() {
        unbinder.unbind();
    }

    protected InnerUnbinder<PushMessageActivity> createUnbinder(PushMessageActivity target) {
        return new InnerUnbinder<PushMessageActivity>(target);
    }

    protected static class InnerUnbinder<T extends PushMessageActivity> implements Unbinder {
        /**
         * Null after the first unbind, which is how a second call is detected.
         */
        private T target;

        View returnButtonView;

        View bottomLayoutView;

        View nextButtonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            this.target = null;
        }

        protected void unbindViews(T target) {
            // Listeners come off the saved views rather than the fields, since next_layout has no
            // field and the other two fields are nulled in this same pass.
            returnButtonView.setOnClickListener(null);
            target.returnBtn = null;
            target.titleTxt = null;
            target.listView = null;
            target.selectIcon = null;
            bottomLayoutView.setOnClickListener(null);
            target.bottonLayout = null;
            target.noDataTxt = null;
            nextButtonView.setOnClickListener(null);
        }
    }
}
