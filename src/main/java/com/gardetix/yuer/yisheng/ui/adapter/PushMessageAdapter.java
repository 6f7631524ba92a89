/*
 * Lists fan groups and marks each row with one of two images, chosen by whether the group's
 * GroupByID is a key in a selection map supplied by the caller. setGroups takes the array and the
 * map together and refreshes. getView fills each row from the element at its position and puts
 * that JSON object in the clickable row's tag alongside the shared listener, so the listener can
 * tell which group was tapped. The map is only read here; the caller changes it, and the change
 * appears after the next refresh.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushMessageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private View.OnClickListener clickListener;
	
	private JSONArray groups = new JSONArray();
	/**
	 * Keyed by GroupByID; only key membership is checked, and the values are never read in this
	 * class.
	 */
	private Map<String, JSONObject> checkedGroups = new HashMap<>();
	
	public PushMessageAdapter(Context context, View.OnClickListener clickListener){
		inflater = LayoutInflater.from(context);
		this.clickListener = clickListener;
	}
	
	/**
	 * Both arguments replace the current ones in a single refresh, so the rows and the marks
	 * always come from the same call.
	 */
	public void setGroups(JSONArray list,Map<String, JSONObject> checkedGroups){
		this.groups = list;
		this.checkedGroups = checkedGroups;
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
			convertView = this.inflater.inflate(2130968690, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.custom_txt);
			holder.icon = (ImageView) convertView.findViewById(R.id.iconbtn);
			holder.row = (LinearLayout) convertView.findViewById(R.id.row);
			holder.divider = convertView.findViewById(R.id.divider);
		}else{
			holder = (ViewHoder) convertView.getTag();
		}
		
		// Both branches are needed because a recycled row may have either visibility.
		if(position == 0){
			holder.divider.setVisibility(View.GONE);
		}else{
			holder.divider.setVisibility(View.VISIBLE);
		}
		
		String groupId =  ModelUtil.getStringByPath(itemDic, "GroupByID");
		// For example, with a map holding the key "7", the row whose GroupByID is "7" gets the
		// first image and all other rows get the second.
		if(this.checkedGroups.containsKey(groupId)){
			holder.icon.setImageResource(2130837701);
		}else{
			holder.icon.setImageResource(2130837700);
		}
		// The listener receives the row view, and it can read this tag to get the tapped group's
		// JSON object.
		holder.row.setTag(itemDic);
		holder.row.setOnClickListener(this.clickListener);
		holder.title.setText(String.format("%s | %s", ModelUtil.getStringByPath(itemDic, "GroupName"), ModelUtil.getStringByPath(itemDic, "FansCount")));
		convertView.setTag(holder);
		
		return convertView;
	}
	
	class ViewHoder{
		TextView title;
		ImageView icon;
		LinearLayout row;
		View divider;
	}
}
