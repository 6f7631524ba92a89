package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.yuer.yisheng.R;

public class ZhensuoDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ZhensuoDetailActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = (ImageButton) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onclick(p0);
            }
        });
        target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) view;
        view = finder.findRequiredView(source, R.id.zhensuo_detail_bottom_all_layout, "field 'bottomLayout'");
        target.bottomLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.zhensuo_detail_bottom_layout1, "field 'layout1'");
        target.layout1 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.zhensuo_detail_bottom_layout2, "field 'layout2'");
        target.layout2 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.zhensuo_detail_bottom_edit, "field 'bottomEdit'");
        target.bottomEdit = (EditText) view;
        view = finder.findRequiredView(source, R.id.zhensuo_detail_bottom_show_btn, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.zhensuo_detail_bottom_submit_btn, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onclick(p0);
            }
        });
    }

    public static void reset(ZhensuoDetailActivity target)
    {
        target.returnBtn = null;
        target.titleTxt = null;
        target.listview = null;
        target.bottomLayout = null;
        target.layout1 = null;
        target.layout2 = null;
        target.bottomEdit = null;
    }
}
