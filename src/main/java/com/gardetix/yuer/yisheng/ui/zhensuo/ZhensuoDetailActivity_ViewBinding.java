/*
 * Binds ZhensuoDetailActivity's title bar, list, bottom-bar layouts and edit box to its fields
 * using plain casts. Clicks on the return button, the show button and the submit button go to
 * onclick. The binder holds only the target, and unbind nulls the seven fields the constructor
 * set.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class ZhensuoDetailActivity_ViewBinding implements Unbinder
{
    private ZhensuoDetailActivity target;

    public ZhensuoDetailActivity_ViewBinding(final ZhensuoDetailActivity target, View source)
    {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        // A direct cast replaces castView, so a mismatched widget type shows up as a plain
        // ClassCastException without the field description.
        target.returnBtn = (ImageButton) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onclick(p0);
            }
        });
        // titleTxt is looked up and cast in one expression, because its view is not needed for a
        // listener.
        target.titleTxt = (TextView) Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
        view = Utils.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) view;
        view = Utils.findRequiredView(source, R.id.zhensuo_detail_bottom_all_layout, "field 'bottomLayout'");
        target.bottomLayout = (LinearLayout) view;
        view = Utils.findRequiredView(source, R.id.zhensuo_detail_bottom_layout1, "field 'layout1'");
        target.layout1 = (RelativeLayout) view;
        view = Utils.findRequiredView(source, R.id.zhensuo_detail_bottom_layout2, "field 'layout2'");
        target.layout2 = (RelativeLayout) view;
        view = Utils.findRequiredView(source, R.id.zhensuo_detail_bottom_edit, "field 'bottomEdit'");
        target.bottomEdit = (EditText) view;
        // The show and submit buttons have no field. Each lookup exists only to attach a listener,
        // and neither view is kept afterwards.
        view = Utils.findRequiredView(source, R.id.zhensuo_detail_bottom_show_btn, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhensuo_detail_bottom_submit_btn, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onclick(p0);
            }
        });
    }

    @Override public void unbind()
    {
        // Clears exactly the seven fields set in the constructor, in the same order.
        target.returnBtn = null;
        target.titleTxt = null;
        target.listview = null;
        target.bottomLayout = null;
        target.layout1 = null;
        target.layout2 = null;
        target.bottomEdit = null;
    }
}
