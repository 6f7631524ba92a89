/*
 * Single-select list adapter that shows each KeshiModel's department with a checked icon on at
 * most one row. The selection is a row position set through notifyDataSetChanged(List, int). -1
 * means nothing is selected, since positions start at 0.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.yindao.KeshiModel;

import java.util.ArrayList;
import java.util.List;

public class KeshiSelectAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<KeshiModel> datas = new ArrayList<KeshiModel>();
	/**
	 * Holds a position, not a model id; for example, 2 checks the third row of the current list.
	 */
	private int selectIndex = -1;
	public KeshiSelectAdapter(Context context) {
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		KeshiModel model = datas.get(position);
		ViewHoder hoder = null;
		// Rows are reused: the holder is created once and then read back from the view tag stored
		// below.
		if(convertView == null){
			hoder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_keshi_select_item, parent,false);
			hoder.nameTxt = (TextView) convertView.findViewById(R.id.item_name);
			hoder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
		}else{
			hoder = (ViewHoder) convertView.getTag();
		}
		hoder.nameTxt.setText(model.getDepartment());
		// Both icon branches must be set because a recycled row may still show the previous row's
		// icon.
		if(selectIndex == position){
			hoder.icon.setImageResource(R.drawable.table_select_icon);//选中
		}else{
			hoder.icon.setImageResource(R.drawable.table_noselect_icon);//不选中
		}
		convertView.setTag(hoder);
		return convertView;
	}

	/**
	 * selectId must be an index into value, since it is compared with positions; a value outside
	 * the list's range checks no row.
	 */
	public void notifyDataSetChanged(List<KeshiModel> value,int selectId) {
		this.selectIndex = selectId;
		datas.clear();
		datas.addAll(value);
		super.notifyDataSetChanged();
	}
	
	class ViewHoder{
		TextView nameTxt;
		ImageView icon;
	}
}
