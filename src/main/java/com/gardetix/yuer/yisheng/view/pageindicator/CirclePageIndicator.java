/*
 * Draws one circle per page of a ViewPager in a row centred in the view. setViewPager links it: a
 * page listener keeps the filled circle on the selected page, and an observer on the adapter then
 * set re-measures and redraws when its data changes. The count is read from the pager's adapter on
 * every measure and draw; with no pager or adapter it is 0, giving a padding-plus-one-pixel size
 * and no circles.
 */
package com.gardetix.yuer.yisheng.view.pageindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles, one per page of a ViewPager, the current page's filled.
 */
public class CirclePageIndicator extends View {

    private ViewPager viewPager;
    private int currentPage;
    private float radius;
    private float spacing;
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Re-measuring is needed as well, because the width depends on the page count.
            requestLayout();
            invalidate();
        }
    };

    /**
     * Lets code build it with no attributes, as CircleBannerView does.
     */
    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 10 * density;
        fillPaint.setColor(Color.WHITE);
        pagePaint.setColor(0x66FFFFFF);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Starts from the pager's current page so the right circle is filled before any page
        // change.
        currentPage = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        // Only an adapter already on the pager gets the observer, so the pager's adapter must be
        // set before this call.
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    private int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Circles plus the gaps between them plus padding, with 1 added after truncation; 3 pages
        // at density 2 give 3 * 12 + 2 * 20 = 76, so 77 px without padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(count - 1, 0) * spacing) + 1;
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius) + 1;
        // resolveSize lets an exact size, or a smaller limit, from the parent win.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float rowWidth = count * 2 * radius + (count - 1) * spacing;
        // Centres the row inside the padding; left is the first circle's outer edge.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Each centre lies one diameter plus one gap past the previous one.
            float cx = left + radius + i * (2 * radius + spacing);
            canvas.drawCircle(cx, cy, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }
}
