/*
 * Supplies a SwipeListView built from this widget's own attributes as the refreshable list, with
 * the platform list id in place of the android:id it would take from them.
 */
package com.gardetix.yuer.yisheng.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.gardetix.yuer.yisheng.view.swipelistview.SwipeListView;

/**
 * Pull-to-refresh around a SwipeListView, which reads its swipe attributes from this widget's XML.
 */
public class PullToRefreshSwipeListView extends PullToRefreshAdapterViewBase<SwipeListView> {

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeListView listView = new SwipeListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }
}
