/*
 * Lists items from a JSON array, each row showing an image loaded from its Img field and its Title
 * text. setData takes the array and the base address that ImageLoad combines with each Img value,
 * then redraws. getView reuses recycled rows through a holder kept as the view tag.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONArray;
import org.json.JSONObject;

public class JinYanListAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private Context context;

	private JSONArray data = new JSONArray();

	/**
	 * Passed to ImageLoad together with each row's Img name. getCount is 0 until setData runs, so
	 * no row reads this field before it is set.
	 */
	private String imageBaseUrl;

	public JinYanListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Replaces the array reference and base address together, so images and titles of one update
	 * stay consistent, then redraws.
	 */
	public void setData(JSONArray data, String imageBaseUrl) {
		this.data = data;
		this.imageBaseUrl = imageBaseUrl;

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
			convertView = inflater.inflate(R.layout.listitem_jinyan_list_item,
					parent, false);
			holder.image = ButterKnife.findById(convertView,
					R.id.jinyan_list_item_imageview);
			holder.titleText = ButterKnife.findById(convertView,
					R.id.jinyan_list_item_title);
			convertView.setTag(holder);

		} else {
			holder = (ViewHoder) convertView.getTag();
		}

		// Called on every bind with the current item's Img, so a recycled row is pointed at the
		// new item's image.
		ImageLoad.loadImg(context, imageBaseUrl,
				ModelUtil.getStringByPath(item, "Img"), holder.image);

		// The title is overwritten on every bind, replacing any text left in a recycled row.
		holder.titleText.setText(ModelUtil.getStringByPath(item, "Title"));

		return convertView;
	}

	class ViewHoder {
		ImageView image;
		TextView titleText;
	}

}
