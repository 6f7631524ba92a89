/*
 * Backs a list with a JSON array of fan groups, drawing each row as the group name and fan count,
 * plus a divider and a badge. setGroups swaps in a new array and refreshes the list. getView reads
 * the element at the row's position and reuses the holder kept in a recycled row's tag. It then
 * sets every part again, so a recycled row keeps nothing from its previous item.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class OldMyFansAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Starts empty so getCount returns zero before setGroups is first called.
	 */
	private JSONArray groups = new JSONArray();
	
	public OldMyFansAdapter(Context context){
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * The list must not be null, because getCount calls length on it.
	 */
	public void setGroups(JSONArray list){
		this.groups = list;
		super.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.groups.length();
	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final JSONObject itemDic = ModelUtil.getJSONObjectAt(this.groups, position);
		ViewHoder holder = null;
		if(convertView == null){
			holder = new ViewHoder();
			convertView = this.inflater.inflate(2130968631, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.custom_txt);
			holder.divider = convertView.findViewById(R.id.divider);
			holder.badge = convertView.findViewById(R.id.red_badge);
		}else{
			holder = (ViewHoder) convertView.getTag();
		}
		
		// The first row hides its divider, so lines appear only between rows; both branches are
		// needed because a recycled view may arrive in either state.
		if(position == 0){
			holder.divider.setVisibility(View.GONE);
		}else{
			holder.divider.setVisibility(View.VISIBLE);
		}
		
		// The badge shows only when IsNewInvi is exactly 1; any other value hides it.
		int isNewInvi = ModelUtil.getIntByPath(itemDic, "IsNewInvi");
		if(isNewInvi == 1){
			holder.badge.setVisibility(View.VISIBLE);
		}else{
			holder.badge.setVisibility(View.GONE);
		}
		// For example, GroupName "A" with FansCount "12" gives the text "A | 12".
		holder.title.setText(String.format("%s | %s", ModelUtil.getStringByPath(itemDic, "GroupName"), ModelUtil.getStringByPath(itemDic, "FansCount")));
		// Storing the holder here lets the next reuse of this view skip the findViewById lookups.
		convertView.setTag(holder);
		return convertView;
	}
	
	class ViewHoder{
		TextView title;
		View divider;
		View badge;
	}
}
