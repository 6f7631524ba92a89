/*
 * Read-only list adapter that shows ZhichengModel titles in the same row layout as the city list,
 * with the same alternating background colours. It uses the caller's list directly without
 * copying, so the list must be non-null, and later changes the caller makes show after
 * notifyDataSetChanged.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.yindao.ZhichengModel;

import java.util.ArrayList;
import java.util.List;

public class SelectZhichengAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<ZhichengModel> datas = new ArrayList<ZhichengModel>();
	public SelectZhichengAdapter(Context context,List<ZhichengModel> datas) {
		this.layoutInflater = LayoutInflater.from(context);
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the ZhichengModel at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZhichengModel model = datas.get(position);
		ViewHoder hoder = null;
		// The row layout and view ids are shared with SelectCityAdapter, so changes to that layout
		// affect both lists.
		if(convertView == null){
			hoder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_select_city_item, parent,false);
			hoder.layout = (RelativeLayout) convertView.findViewById(R.id.city_item_layout);
			hoder.nameTxt = (TextView) convertView.findViewById(R.id.city_item_name);
		}else{
			hoder = (ViewHoder) convertView.getTag();
		}
		// Position 0 is white and position 1 is #f7f7f7, alternating down the list. Both colours
		// are set explicitly because recycled rows keep their previous background.
		if(position%2 == 0){
			hoder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
		}else{
			hoder.layout.setBackgroundColor(Color.parseColor("#f7f7f7"));
		}
		// The row shows the title field, not a name.
		hoder.nameTxt.setText(model.getTitle());
		convertView.setTag(hoder);
		return convertView;
	}
	
	class ViewHoder{
		RelativeLayout layout;
		TextView nameTxt;
	}
}
