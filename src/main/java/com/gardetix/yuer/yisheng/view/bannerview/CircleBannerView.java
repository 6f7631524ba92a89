/*
 * Stacks a ViewPager and a CirclePageIndicator in a FrameLayout and turns pages with a Runnable
 * that reposts itself on the view's message queue. initUI must run before notifyDataSetChanged,
 * which uses the adapter that initUI creates. startAd arms the timer, which keeps running until
 * the view is detached; setIsRun only makes it skip turns.
 */
package com.gardetix.yuer.yisheng.view.bannerview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.gardetix.yuer.yisheng.ui.adapter.GuanggaoPageFragmentAdapter;
import com.gardetix.yuer.yisheng.view.pageindicator.CirclePageIndicator;

import org.json.JSONArray;

/**
 * An ad banner: a pager of GuanggaoPageFragment pages with a circle indicator at the bottom, which
 * turns to the next page every few seconds once started, unless paused by setIsRun(false).
 */
public class CircleBannerView extends FrameLayout {

    /**
     * Milliseconds between automatic turns, and before the first one.
     */
    private static final long SCROLL_INTERVAL = 4000;

    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private GuanggaoPageFragmentAdapter adapter;
    private int displayType = 1;
    private boolean isRun = true;

    /**
     * Reposts itself even when paused or with fewer than two pages, so setIsRun(true) resumes
     * without another startAd. With 3 pages the item runs 0, 1, 2, 0, since (2 + 1) % 3 = 0.
     */
    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (isRun && count > 1) {
                // Turning through the indicator moves the pager and updates the filled dot in one
                // call.
                indicator.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public CircleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new CirclePageIndicator(context);
        // 8 dp in pixels; at density 3 the indicator sits 24 px above the bottom.
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = margin;
        addView(indicator, params);
    }

    /**
     * fitCenter shows whole pictures; otherwise they are cropped to fill the page. imgKey names the
     * picture field of each item.
     */
    public void initUI(FragmentManager fragmentManager, boolean fitCenter, View.OnClickListener listener, String imgKey) {
        // Kept and passed to the adapter with each new data set: 2 for fitCenter, 1 otherwise.
        displayType = fitCenter ? 2 : 1;
        adapter = new GuanggaoPageFragmentAdapter(fragmentManager, listener, imgKey);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }

    public void notifyDataSetChanged(JSONArray items, String picDomain) {
        adapter.setData(picDomain, items, displayType);
        // Each new data set starts again from the first page.
        viewPager.setCurrentItem(0);
    }

    public void startAd() {
        // Removing a pending run first keeps repeated calls from starting two timers that would
        // turn pages twice as often.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, SCROLL_INTERVAL);
    }

    public void setIsRun(boolean isRun) {
        this.isRun = isRun;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the self-reposting chain so it does not keep running for a detached view.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
