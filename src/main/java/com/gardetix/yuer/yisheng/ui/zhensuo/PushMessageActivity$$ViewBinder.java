package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gardetix.yuer.yisheng.R;

/**
 * Binds the views and click handlers of PushMessageActivity. All three clickable views route to
 * the single onclick method, which switches on view ID.
 */
public class PushMessageActivity$$ViewBinder<T extends PushMessageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Required views throw if absent from the layout, so every ID here must exist in
        // activity_pushmessage or the top bar.
        view = finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = finder.castView(view, R.id.return_btn, "field 'returnBtn'");
        unbinder.returnButtonView = view;
        // Debouncing drops rapid repeat taps, so one tap cannot both finish the screen and fire
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.titleTxt = finder.castView(finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'"), R.id.title_txt, "field 'titleTxt'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.selectIcon = finder.castView(finder.findRequiredView(source, R.id.select_icon, "field 'selectIcon'"), R.id.select_icon, "field 'selectIcon'");
        view = finder.findRequiredView(source, R.id.button_layout, "field 'bottonLayout' and method 'onclick'");
        target.bottonLayout = finder.castView(view, R.id.button_layout, "field 'bottonLayout'");
        unbinder.bottomLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.noDataTxt = finder.castView(finder.findRequiredView(source, R.id.nodata_text, "field 'noDataTxt'"), R.id.nodata_text, "field 'noDataTxt'");
        // next_layout has no field. Only its view is kept so unbind can detach the listener.
        view = finder.findRequiredView(source, R.id.next_layout, "method 'onclick'");
        unbinder.nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Keeps the clickable views so their listeners can be removed and the target's fields nulled
     * on unbind.
     */
    protected static class InnerUnbinder<T extends PushMessageActivity> implements Unbinder {
        private T target;

        View returnButtonView;

        View bottomLayoutView;

        View nextButtonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind may run only once; a second call throws.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            this.target = null;
        }

        /**
         * Clears listeners before nulling fields. next_layout has only its listener to clear,
         * having no field.
         */
        protected void unbindViews(T target) {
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
