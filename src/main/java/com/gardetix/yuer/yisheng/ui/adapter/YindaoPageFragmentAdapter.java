/*
 * Supplies a fixed two-page pager of fragments, one per drawable in pageLayouts, each given its
 * position, its drawable and the page type passed at construction.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.YindaoPageFragment;

public class YindaoPageFragmentAdapter extends FragmentPagerAdapter {
	
	private String pageType;
	
	/**
	 * The page count comes from this array's length, so adding a drawable adds a page.
	 */
	protected static final int[] pageLayouts = 
		{ R.drawable.page_arrow_guide, R.drawable.page_synergism };

	public YindaoPageFragmentAdapter(FragmentManager fragmentManager, String type) {
		super(fragmentManager);
		this.pageType = type;
	}

	@Override
	public int getCount() {
		return pageLayouts.length;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		return YindaoPageFragment.newInstance(position, pageLayouts[position], pageType);
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed whenever the data set changes.
		return POSITION_NONE;
	}
}
