/*
 * Backs a single-choice list. Each row taken from a JSON array shows its "Title" text and a check
 * icon, and the check is visible only when the row's "TitleID" equals the selected object's.
 * setData replaces the array and the selection together and asks the list to redraw. getView
 * inflates a row only when no recycled view is offered and otherwise reuses the holder stored in
 * the view's tag.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhichengAdapter extends BaseAdapter {
	/**
	 * Starts as an empty array so getCount is 0 until setData is first called.
	 */
	private JSONArray items = new JSONArray();
	private JSONObject selected = new JSONObject();
	private LayoutInflater inflater;

	public ZhichengAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(JSONArray items, JSONObject selected) {
		this.items = items;
		this.selected = selected;
		super.notifyDataSetChanged();
	}

	public int getCount() {
		return this.items.length();
	}

	/**
	 * Returns the position itself, not the row's JSON object.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject item = ModelUtil.getJSONObjectAt(this.items, position);
		ViewHoder viewHoder = null;
		if (convertView == null) {
			viewHoder = new ViewHoder();
			convertView = this.inflater.inflate(R.layout.row_simple_list, parent, false);
			viewHoder.title = (TextView) convertView.findViewById(R.id.title);
			viewHoder.check = (ImageView)convertView.findViewById(R.id.check);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		viewHoder.title.setText(ModelUtil.getStringByPath(item, "Title"));
		// With a null selection every check is hidden; otherwise the two TitleID strings must be
		// equal by equals for the check to show.
		if (this.selected!=null && ModelUtil.getStringByPath(item, "TitleID").equals(ModelUtil.getStringByPath(selected, "TitleID"))) {
			viewHoder.check.setVisibility(View.VISIBLE);

		} else {
			viewHoder.check.setVisibility(View.GONE);

		}
		convertView.setTag(viewHoder);
		return convertView;
	}

	class ViewHoder {
		TextView title;
		ImageView check;
	}
}
