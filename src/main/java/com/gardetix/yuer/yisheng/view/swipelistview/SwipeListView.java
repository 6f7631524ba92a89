/*
 * Tracks one swipe gesture at a time and records the open rows in openedItems by position.
 * handleSwipe runs from both onInterceptTouchEvent and onTouchEvent. A down records the row under
 * the finger, a horizontal move past the touch slop claims the gesture and drags the front view,
 * and the release snaps that view open or closed. Because list rows are recycled, layoutChildren
 * reapplies each visible row's offset from openedItems after every layout and rebinds the click
 * listeners with the row's current position.
 */
package com.gardetix.yuer.yisheng.view.swipelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gardetix.yuer.yisheng.R;

/**
 * A list whose rows hold a front view over a back view (ids from the swipeFrontView and
 * swipeBackView attributes, by default view_swipelist_frontview and view_swipelist_backview).
 * A horizontal swipe slides the front view aside by the width of the back view and leaves the row
 * open; taps on either view go to the BaseSwipeListViewListener (a tap on a row without a front
 * view counts as a front tap). Swipe modes: 0 none, 1 both ways, 2 right, 3 left.
 */
public class SwipeListView extends ListView {

    /**
     * Mode 1, both ways, has no constant; clamp treats any value other than 2 and 3 as both ways.
     */
    private static final int SWIPE_MODE_NONE = 0;
    private static final int SWIPE_MODE_RIGHT = 2;
    private static final int SWIPE_MODE_LEFT = 3;

    /**
     * Closes open rows when the list starts scrolling. Whoever takes the list's scroll events
     * hands them on to this.
     */
    public AbsListView.OnScrollListener swipeListViewOnScroll = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // While the list scrolls, a new down starts no swipe.
            listMoving = scrollState != SCROLL_STATE_IDLE;
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                // Only a finger-driven scroll closes rows; a fling alone does not.
                closeOpenedItems();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    private int swipeMode;
    private int frontViewId;
    private int backViewId;
    private BaseSwipeListViewListener swipeListViewListener;

    /** Open rows by position: -1 slid to the left, 1 slid to the right. */
    private SparseIntArray openedItems = new SparseIntArray();

    private int touchSlop;
    private boolean listMoving;
    private boolean swiping;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private View downFrontView;
    private int downBackWidth;
    private float downTranslation;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeListView);
        // Without the attribute, rows swipe to the left only.
        swipeMode = a.getInt(R.styleable.SwipeListView_swipeMode, SWIPE_MODE_LEFT);
        frontViewId = a.getResourceId(R.styleable.SwipeListView_swipeFrontView, R.id.view_swipelist_frontview);
        backViewId = a.getResourceId(R.styleable.SwipeListView_swipeBackView, R.id.view_swipelist_backview);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnScrollListener(swipeListViewOnScroll);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (swipeListViewListener != null) {
                    swipeListViewListener.onClickFrontView(position);
                }
            }
        });
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        swipeListViewListener = listener;
    }

    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
        if (swipeMode == SWIPE_MODE_NONE) {
            closeOpenedItems();
        }
    }

    public void closeOpenedItems() {
        // Only visible rows are moved back here; rows laid out later read an empty map and are
        // placed at 0 by layoutChildren.
        openedItems.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View front = getChildAt(i).findViewById(frontViewId);
            if (front != null) {
                front.setTranslationX(0);
            }
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = first + i;
            View child = getChildAt(i);
            final View front = child.findViewById(frontViewId);
            View back = child.findViewById(backViewId);
            if (front == null) {
                continue;
            }
            // A missing position reads as 0, so closed rows sit at 0 and open ones at plus or
            // minus the back width, as in -1 × 200 = -200.
            int side = openedItems.get(position);
            front.setTranslationX(back == null ? 0 : side * back.getWidth());
            // Listeners are rebuilt on each layout because the recycled row may now show another
            // position. A tap on an open front closes the row instead of reporting a click.
            front.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openedItems.get(position) != 0) {
                        closeItem(position, front);
                    } else if (swipeListViewListener != null) {
                        swipeListViewListener.onClickFrontView(position);
                    }
                }
            });
            if (back != null) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (swipeListViewListener != null) {
                            swipeListViewListener.onClickBackView(position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (handleSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (handleSwipe(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean handleSwipe(MotionEvent ev) {
        if (swipeMode == SWIPE_MODE_NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swiping = false;
                downX = ev.getX();
                downY = ev.getY();
                downFrontView = null;
                downPosition = pointToPosition((int) downX, (int) downY);
                // A down while the list is scrolling, or off any row, leaves downFrontView null,
                // which turns off swiping for this gesture.
                if (downPosition != INVALID_POSITION && !listMoving) {
                    View child = getChildAt(downPosition - getFirstVisiblePosition());
                    View back = child.findViewById(backViewId);
                    downFrontView = child.findViewById(frontViewId);
                    downBackWidth = back == null ? 0 : back.getWidth();
                    if (downFrontView != null) {
                        downTranslation = downFrontView.getTranslationX();
                    }
                }
                // Always false, so the list still sees the down and can press, click or scroll as
                // usual.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Rows with no front view, or with a back view of zero width, cannot be swiped.
                if (downFrontView == null || downBackWidth == 0) {
                    return false;
                }
                float dx = ev.getX() - downX;
                if (!swiping) {
                    float dy = ev.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                        // Keeps parents such as a pull-to-refresh layout from taking the gesture.
                        // It also sends the list's own handler a cancel, so the list drops the
                        // press and any scroll it had started.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    } else {
                        return false;
                    }
                }
                // The offset is measured from where the front started; a row open at -200 dragged
                // right by 50 moves to -150.
                downFrontView.setTranslationX(clamp(downTranslation + dx));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                // Lets parents intercept again on the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                float translation = downFrontView.getTranslationX();
                // Dragging past half the back width opens that side: with a width of 200, -120
                // snaps to -200 and is stored as -1, while -80 closes.
                if (Math.abs(translation) > downBackWidth / 2f) {
                    int side = translation < 0 ? -1 : 1;
                    openedItems.put(downPosition, side);
                    downFrontView.setTranslationX(side * downBackWidth);
                } else {
                    closeItem(downPosition, downFrontView);
                }
                return true;
            default:
                return false;
        }
    }

    private float clamp(float translation) {
        // Right mode allows 0 up to the width, left mode the negative width up to 0, and any other
        // mode both.
        float min = swipeMode == SWIPE_MODE_RIGHT ? 0 : -downBackWidth;
        float max = swipeMode == SWIPE_MODE_LEFT ? 0 : downBackWidth;
        return Math.max(min, Math.min(max, translation));
    }

    private void closeItem(int position, View front) {
        // Removing the entry makes the row read as closed in later layouts.
        openedItems.delete(position);
        front.setTranslationX(0);
    }
}
