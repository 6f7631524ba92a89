/*
 * Multi-select list adapter that shows each FangxiangModel's name with a selected or unselected
 * icon. A row counts as selected when its model is contained in the selection list. The caller
 * supplies both the items and the selection through notifyDataSetChanged(List, List).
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
import com.gardetix.yuer.yisheng.bean.yindao.FangxiangModel;

import java.util.ArrayList;
import java.util.List;

public class FangxiangSelectAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<FangxiangModel> datas = new ArrayList<FangxiangModel>();
	/**
	 * Kept by reference to the caller's list, so selections the caller adds or removes show on the
	 * next redraw. Membership uses FangxiangModel's equals through contains.
	 */
	private List<FangxiangModel> selectIndexs = new ArrayList<FangxiangModel>();
	
	public FangxiangSelectAdapter(Context context) {
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the model.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FangxiangModel model = datas.get(position);
		ViewHoder hoder = null;
		// A new row gets a fresh holder; a recycled row gets its holder back from the tag set at
		// the end of this method.
		if(convertView == null){
			hoder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_keshi_select_item, parent,false);
			hoder.nameTxt = (TextView) convertView.findViewById(R.id.item_name);
			hoder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
		}else{
			hoder = (ViewHoder) convertView.getTag();
		}
		hoder.nameTxt.setText(model.getName());
		if(selectIndexs.contains(model)){
			hoder.icon.setImageResource(R.drawable.table_select_icon);//选中
		}else{
			hoder.icon.setImageResource(R.drawable.table_noselect_icon);//不选中
		}
		convertView.setTag(hoder);
		return convertView;
	}

	/**
	 * value is copied into datas, so later changes to value are not seen. selectIndexs, by
	 * contrast, is stored by reference.
	 */
	public void notifyDataSetChanged(List<FangxiangModel> value,List<FangxiangModel> selectIndexs) {
		this.selectIndexs = selectIndexs;
		datas.clear();
		datas.addAll(value);
		super.notifyDataSetChanged();
	}
	
	class ViewHoder{
		TextView nameTxt;
		ImageView icon;
	}
}
