/*
 * Feeds a two-page pager of management fragments that share one click listener and one set of
 * filter values. setFilters stores new filter values and notifies the pager. Because
 * getItemPosition reports every page as changed and instantiateItem writes the current values onto
 * whichever fragment it returns, each page picks up the new filters. This holds even when the
 * fragment manager hands back an existing fragment instead of calling getItem.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.gardetix.yuer.yisheng.ui.zhensuo.ZhensuoGuanliFragment;

public class ZhensuoGuanliFragmentAdapter extends FragmentPagerAdapter {
	
	private String filterName;
	private String filterValue;
	private int filterType;
	private int filterStatus;
	/**
	 * Shared by both pages; it is passed to new fragments and written again onto reused ones.
	 */
	private View.OnClickListener clickListener;
	
	public ZhensuoGuanliFragmentAdapter(FragmentManager fragmentManager, View.OnClickListener listener) {
		super(fragmentManager);
		clickListener = listener;
	}
	
	public void setFilters(String filterName, String filterValue, int filterType, int filterStatus) {
		this.filterName = filterName;
		this.filterValue = filterValue;
		this.filterType = filterType;
		this.filterStatus = filterStatus;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return 2;
	}
	

	@Override
	public Fragment getItem(int position) {
		// Runs only when no fragment exists yet for this position; values passed here would go
		// stale after later setFilters calls, which is why instantiateItem writes them again.
		return ZhensuoGuanliFragment.newInstance(
				clickListener, position, filterName, filterValue, filterType, filterStatus);
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ZhensuoGuanliFragment fragment = (ZhensuoGuanliFragment) super.instantiateItem(container, position);
		// The fragment may be a reused instance, so hand it the current values
		fragment.clickListener = clickListener;
		fragment.position = position;
		// The filter values map onto the fragment fields in order: name to badge, value to label,
		// type to statusOne and status to statusTwo.
		fragment.badge = filterName;
		fragment.label = filterValue;
		fragment.statusOne = filterType;
		fragment.statusTwo = filterStatus;
		return fragment;
	}
}
