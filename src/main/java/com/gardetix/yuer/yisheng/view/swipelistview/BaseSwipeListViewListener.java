package com.gardetix.yuer.yisheng.view.swipelistview;

/**
 * Taps on a SwipeListView row; position is the list position, header views included.
 */
public abstract class BaseSwipeListViewListener {

    /**
     * Both methods do nothing by default; override only the taps that are needed.
     */
    public void onClickFrontView(int position) {
    }

    public void onClickBackView(int position) {
    }
}
