/*
 * Fills a vertical LinearLayout with one fixed-height TextView per item, padded by offset empty
 * rows at each end. The visible height is exactly 2·offset+1 rows. Scroll position maps to
 * selectedIndex in onScrollChanged, which recolours the rows. After a touch ends, snapTask waits
 * for the scroll to stop and then eases to the nearest whole row. setSeletion works the other way
 * round, scrolling to a chosen index.
 */
package com.gardetix.yuer.yisheng.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the items scroll past a middle row between two lines, with offset rows shown
 * above and below it; the item in the middle row is the selected one, and the list snaps to whole
 * rows when the finger lets go.
 */
public class WheelView extends ScrollView {

    private static final int COLOR_NORMAL = 0xFFBBBBBB;
    private static final int COLOR_SELECTED = 0xFF333333;

    private LinearLayout itemsLayout;
    private List<String> items = new ArrayList<String>();
    /**
     * Empty rows added above and below the items, so the first and last items can still reach the
     * middle row.
     */
    private int offset = 1;
    private int itemHeight;
    /**
     * -1 only while there are no items. Otherwise it stays within 0 to items.size()-1.
     */
    private int selectedIndex = -1;
    private Paint linePaint = new Paint();

    /**
     * Polls every 50 ms until a fling has stopped, that is, until the scroll is unchanged across
     * one poll, then eases to the selected row.
     */
    private Runnable snapTask = new Runnable() {
        private int lastScrollY = -1;

        @Override
        public void run() {
            // lastScrollY starts at -1 and scrollY never is, so the first run always waits one
            // more poll.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            // Reset so the next touch's run starts waiting again.
            lastScrollY = -1;
            if (selectedIndex >= 0) {
                smoothScrollTo(0, selectedIndex * itemHeight);
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Each row is 40 dp tall, converted to pixels for this screen.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    public void setOffset(int offset) {
        this.offset = offset;
        buildItems();
    }

    public void setItems(List<String> items) {
        // The list is copied, and the first item is selected, or none when the list is empty.
        this.items = new ArrayList<String>(items);
        selectedIndex = this.items.isEmpty() ? -1 : 0;
        buildItems();
        scrollTo(0, 0);
    }

    public void setSeletion(int position) {
        if (items.isEmpty()) {
            return;
        }
        // The position is clamped into range. For example, 12 with 5 items selects index 4, and -3
        // selects index 0.
        selectedIndex = Math.max(0, Math.min(items.size() - 1, position));
        updateColors();
        // Posted so it runs after the pending layout, when the rows have their height to scroll
        // over.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, selectedIndex * itemHeight);
            }
        });
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    /**
     * Rows are rebuilt from scratch. Calling setOffset or setItems again replaces every TextView.
     */
    private void buildItems() {
        itemsLayout.removeAllViews();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < offset; i++) {
            rows.add("");
        }
        rows.addAll(items);
        for (int i = 0; i < offset; i++) {
            rows.add("");
        }
        for (String row : rows) {
            TextView textView = new TextView(getContext());
            textView.setText(row);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            itemsLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        updateColors();
        requestLayout();
    }

    private void updateColors() {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            TextView textView = (TextView) itemsLayout.getChildAt(i);
            // Child i shows item i - offset, so the padding rows never match selectedIndex.
            textView.setTextColor(i - offset == selectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, offset 1 with 40 dp rows gives exactly 120 dp, whatever height the parent
        // offers.
        int height = itemHeight * (offset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (items.isEmpty()) {
            return;
        }
        // The row whose top is nearest the scroll offset is selected. For example, with rows 40 px
        // tall, t = 70 gives round(1.75) = 2.
        int index = Math.max(0, Math.min(items.size() - 1, Math.round(t / (float) itemHeight)));
        if (index != selectedIndex) {
            selectedIndex = index;
            updateColors();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // A snap is scheduled when the finger lifts or the touch is cancelled, and any snap still
        // pending from the last touch is dropped.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(snapTask);
            postDelayed(snapTask, 50);
        }
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The two lines bound the middle row. scrollY is added because the canvas scrolls with the
        // content.
        float top = getScrollY() + offset * itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
