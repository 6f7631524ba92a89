/*
 * Pages a ViewPager over a JSON array, one GuanggaoPage2Fragment per element, each given its
 * element and the shared click listener. Passing a new array to notifyDataSetChanged(JSONArray)
 * replaces the data and rebuilds every page.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.gardetix.yuer.yisheng.ui.GuanggaoPage2Fragment;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;

public class GuanggaoPageFragment2Adapter extends FragmentPagerAdapter {
    private JSONArray datas = new JSONArray();
    private View.OnClickListener l;

    public GuanggaoPageFragment2Adapter(FragmentManager fm,View.OnClickListener l) {
        super(fm);
        this.l = l;
    }

     @Override
     public Fragment getItem(int position) {
         return GuanggaoPage2Fragment.newInstance(ModelUtil.getJSONObjectAt(datas, position),l);
     }

     @Override
     public Object instantiateItem(ViewGroup container, int position) {
         // The superclass may return a fragment the FragmentManager already holds instead of
         // calling getItem, so the model and listener are assigned again here to keep a reused
         // page in step with the current array.
         GuanggaoPage2Fragment fragment = (GuanggaoPage2Fragment) super.instantiateItem(container, position);
         fragment.l = l;
         fragment.model = ModelUtil.getJSONObjectAt(datas, position);
         return fragment;
     }

     @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every current page on each data change
        // rather than keep stale ones.
        return POSITION_NONE;
    }
    public void notifyDataSetChanged(JSONArray value){
        datas = value;
        this.notifyDataSetChanged();
    }
 }
