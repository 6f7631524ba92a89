/*
 * Binds this package's CitySelectActivity to its return button, title and a plain ListView, and
 * forwards return clicks through a debouncing listener to onclick.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class CitySelectActivity_ViewBinding implements Unbinder {
    private CitySelectActivity target;

    public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        // Direct cast, so a view at this id that is not an ImageButton throws a
        // ClassCastException.
        target.returnBtn = (ImageButton) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onclick(p0);
                    }
                });
        target.titleTxt = (TextView) Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
        // The listview id is cast to a plain ListView, so this activity's layout must hold that
        // type under the id.
        target.listview = (ListView) Utils.findRequiredView(source, R.id.listview, "field 'listview'");
    }

    /**
     * Nulls the three fields and leaves the return button's listener attached.
     */
    @Override public void unbind() {
        target.returnBtn = null;
        target.titleTxt = null;
        target.listview = null;
    }
}
