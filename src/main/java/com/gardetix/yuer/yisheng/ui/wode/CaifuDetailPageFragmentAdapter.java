/*
 * Feeds the income pager one CaifuDetailPageFragment per entry of a JSON array of types, with each
 * tab titled by the entry's Value. setPages swaps in the array and notifies the pager. Because
 * every page is reported as changed, the pager rebuilds its pages from the new array.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;

public class CaifuDetailPageFragmentAdapter extends FragmentPagerAdapter {

    private JSONArray pages = new JSONArray();

    public CaifuDetailPageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPages(JSONArray pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.length();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position yet.
        return CaifuDetailPageFragment.newInstance(ModelUtil.getJSONObjectAt(pages, position), position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces all pages to be recreated when the data changes.
        return FragmentPagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the entry's Value, e.g. the first type's label.
        return ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(pages, position), "Value");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object val = super.instantiateItem(container, position);
        ((CaifuDetailPageFragment) val).typeInfo = ModelUtil.getJSONObjectAt(pages, position);

        return val;
    }
}
