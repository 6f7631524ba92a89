/*
 * Binds OldMyFansActivity's return button, title text and list by numeric view id, and sends
 * clicks on the return button to the activity's onclick. The constructor fills the three fields
 * and keeps the return button view in an InnerUnbinder. unbind passes through to that
 * InnerUnbinder, which removes the listener, nulls the three fields and refuses a second call.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OldMyFansActivity_ViewBinding implements Unbinder
{
    private Unbinder unbinder;

    public OldMyFansActivity_ViewBinding(final OldMyFansActivity target, final View source) {
        final InnerUnbinder<OldMyFansActivity> unbinder = this.createUnbinder(target);
        // The ids are passed as integer literals. Utils still throws if source has no view with
        // that id or if the view is not of the expected type.
        View view = Utils.findRequiredView(source, 2131624111, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view, 2131624111, "field 'returnBtn'", ImageButton.class);
        unbinder.returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onclick(clicked);
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, 2131624113, "field 'titleTxt'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, 2131624106, "field 'listView'", ListView.class);
        this.unbinder = unbinder;
    }

    @Override
    public void unbind() {
        unbinder.unbind();
    }
    
    protected InnerUnbinder<OldMyFansActivity> createUnbinder(final OldMyFansActivity t) {
        return new InnerUnbinder<OldMyFansActivity>(t);
    }
    
    /**
     * Keeps the target and the single view that received a listener, so unbinding can undo both.
     */
    protected static class InnerUnbinder<T extends OldMyFansActivity> implements Unbinder
    {
        private T target;
        View returnView;
        
        protected InnerUnbinder(final T target) {
            this.target = target;
        }
        
        @Override
        public final void unbind() {
            // A non-null target means the bindings are still live. It is nulled after cleanup, so
            // a repeated unbind falls through to the IllegalStateException.
            if (this.target != null) {
                this.unbind(this.target);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        protected void unbind(final T t) {
            // The listener comes off the saved view rather than the field, because returnBtn is
            // nulled on the next line.
            this.returnView.setOnClickListener(null);
            t.returnBtn = null;
            t.titleTxt = null;
            t.listView = null;
        }
    }
}
