/*
 * Lists departments from a JSON array, with a check mark on every row whose DepartmentID matches
 * one of the selected department objects, so several can be checked at once. setData replaces the
 * array, copies the selected objects into the adapter's own list, then redraws. getView scans that
 * list for each row it binds.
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
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KeshiAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private JSONArray data = new JSONArray();

	/**
	 * The adapter's own list: setData clears and refills it, so later changes to the caller's list
	 * don't reach the adapter, though the JSONObjects inside are shared.
	 */
	private List<JSONObject> selectedList = new ArrayList<JSONObject>();

	public KeshiAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The array is kept by reference while the selection is copied; both are replaced before the
	 * redraw.
	 */
	public void setData(JSONArray data, List<JSONObject> selectedList) {
		this.data = data;
		this.selectedList.clear();
		this.selectedList.addAll(selectedList);

		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.data.length();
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

		JSONObject item = ModelUtil.getJSONObjectAt(data, position);

		ViewHoder holder = null;

		if (convertView == null) {
			holder = new ViewHoder();
			convertView = inflater.inflate(R.layout.user_keshi_item, parent,
					false);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.shangchuan_jiatge_item_title);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.shangchuan_jiage_item_check);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}

		holder.nameText.setText(ModelUtil.getStringByPath(item, "Department"));

		// A value of -1 means no selected object matched. The loop keeps the last matching index,
		// but only whether any matched is used. Example: with selected ids 3 and 7 and row id 7,
		// the index becomes 1 and the check shows.
		int selectedIndex = -1;

		// This is a linear scan per row, so binding costs one comparison for each selected entry.
		for (int i = 0; i < selectedList.size(); i++) {
			if (ModelUtil.getIntByPath(item, "DepartmentID") == ModelUtil
					.getIntByPath(selectedList.get(i), "DepartmentID")) {
				selectedIndex = i;
			}
		}

		if (selectedIndex == -1) {
			holder.checkIcon.setVisibility(View.GONE);
		} else {
			holder.checkIcon.setVisibility(View.VISIBLE);
		}

		// Set on every bind, so a newly inflated row stores its holder for reuse.
		convertView.setTag(holder);

		return convertView;
	}

	class ViewHoder {
		TextView nameText;
		ImageView checkIcon;
	}

}
