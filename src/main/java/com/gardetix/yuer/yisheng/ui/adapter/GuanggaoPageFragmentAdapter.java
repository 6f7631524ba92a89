/*
 * Feeds a ViewPager with one GuanggaoPageFragment per element of a JSONArray. getItemPosition
 * always returns POSITION_NONE, so every setData call makes the pager drop and rebuild all pages.
 * instantiateItem then writes the current listener, record, key, base URL and display type
 * straight into the fragment's fields, which also covers fragments the pager reuses instead of
 * creating. saveState returns null, so the adapter saves no page state.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.gardetix.yuer.yisheng.ui.GuanggaoPageFragment;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;

public class GuanggaoPageFragmentAdapter extends FragmentStatePagerAdapter {
    private JSONArray items = new JSONArray();
    private View.OnClickListener clickListener;
    private String baseUrl;
    private String extra = "";
    /**
     * Handed to each page as its scaleType; it keeps the default of 1 until setData replaces it.
     */
    private int displayType = 1;

    public GuanggaoPageFragmentAdapter(FragmentManager fm, View.OnClickListener clickListener) {
        super(fm);
        this.clickListener = clickListener;
    }

    public GuanggaoPageFragmentAdapter(FragmentManager fm, View.OnClickListener clickListener,
                                       String extra) {
        super(fm);
        this.clickListener = clickListener;
        this.extra = extra;
    }

    public void setData(String baseUrl, JSONArray items, int displayType) {
        this.items = items;
        this.baseUrl = baseUrl;
        this.displayType = displayType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Fragment getItem(int position) {
        return GuanggaoPageFragment.newInstance(ModelUtil.getJSONObjectAt(items, position), clickListener, extra, displayType);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as stale, so the notifyDataSetChanged call in setData
        // recreates pages from the new items.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment it already holds instead of calling getItem. The fields are
        // therefore reassigned here every time, so they match the current items and settings.
        GuanggaoPageFragment f = (GuanggaoPageFragment) super.instantiateItem(container, position);
        f.clickListener = clickListener;
        f.data = ModelUtil.getJSONObjectAt(items, position); //取出来的某一条数据
        f.key = extra;
        f.imageUrl = baseUrl; //资源文件的url
        f.scaleType = displayType;
        return f;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
