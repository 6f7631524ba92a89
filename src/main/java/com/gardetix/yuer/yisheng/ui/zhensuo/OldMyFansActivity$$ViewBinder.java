package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds returnBtn, titleTxt and listView by id and wires returnBtn's click to onclick.
 */
public class OldMyFansActivity$$ViewBinder<T extends OldMyFansActivity> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(final Finder finder, final T target, final Object source) {
        final InnerUnbinder<T> unbinder = this.createUnbinder(target);
        View view = (View)finder.findRequiredView(source, 2131624111, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = (ImageButton)finder.castView(view, 2131624111, "field 'returnBtn'");
        unbinder.returnView = view;
        // Debounced listener ignores rapid repeat taps before passing the view to onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onclick(clicked);
            }
        });
        target.titleTxt = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624113, "field 'titleTxt'"), 2131624113, "field 'titleTxt'");
        target.listView = (ListView)finder.castView((View)finder.findRequiredView(source, 2131624106, "field 'listView'"), 2131624106, "field 'listView'");
        return unbinder;
    }
    
    protected InnerUnbinder<T> createUnbinder(final T t) {
        return new InnerUnbinder<T>(t);
    }
    
    protected static class InnerUnbinder<T extends OldMyFansActivity> implements Unbinder
    {
        private T target;
        /**
         * Kept so unbind can detach the click listener from the exact view that got it.
         */
        View returnView;
        
        protected InnerUnbinder(final T target) {
            this.target = target;
        }
        
        /**
         * One use only: target is cleared after the first call, and a second call throws
         * IllegalStateException.
         */
        @Override
        public final void unbind() {
            if (this.target != null) {
                this.unbind(this.target);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        /**
         * Clears the listener and nulls the bound fields so the activity no longer holds these
         * views.
         */
        protected void unbind(final T t) {
            this.returnView.setOnClickListener(null);
            t.returnBtn = null;
            t.titleTxt = null;
            t.listView = null;
        }
    }
}
