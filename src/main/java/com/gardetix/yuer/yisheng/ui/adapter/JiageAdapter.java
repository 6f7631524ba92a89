/*
 * Shows a list of price options from a JSON array, one row per object, with its SPrice text and a
 * check mark on the row whose ServicePriceID equals the selected id. Callers pass both the array
 * and the selected id through updateData, which redraws the list. getView then binds each row,
 * reusing recycled rows through a holder kept in the view tag.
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

public class JiageAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private JSONArray data = new JSONArray();

	/**
	 * Id of the checked price, compared with each row's ServicePriceID. It starts at 0, so no row
	 * is checked before updateData.
	 */
	private int selectedPriceId = 0;

	public JiageAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's array by reference, not a copy, along with the selection, then asks the
	 * list to redraw every row.
	 */
	public void updateData(JSONArray data, int selectedPriceId) {
		this.data = data;
		this.selectedPriceId = selectedPriceId;

		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.data.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the JSON object at that position.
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
			convertView = inflater.inflate(R.layout.shangchuan_jiage_item,
					parent, false);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.shangchuan_jiatge_item_title);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.shangchuan_jiage_item_check);

		} else {
			holder = (ViewHoder) convertView.getTag();
		}

		holder.priceText.setText(ModelUtil.getStringByPath(item, "SPrice"));
		// 0 means no price is selected
		if (selectedPriceId != 0 && selectedPriceId == ModelUtil.getIntByPath(item,
				"ServicePriceID")) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			// The icon is hidden explicitly because a recycled row may still show the check from
			// an earlier item. For example, with selection 12 only the row whose id is 12 shows
			// it.
			holder.checkIcon.setVisibility(View.GONE);
		}

		// Set on every bind, so a freshly inflated row carries its holder the next time it is
		// reused.
		convertView.setTag(holder);

		return convertView;
	}

	class ViewHoder {
		TextView priceText;
		ImageView checkIcon;
	}

}
