/*
 * Lists entries of a JSON array, each showing a picture, a title, a short intro and a publish
 * date. setData stores the array together with two scale factors. Those factors set the picture
 * height once, when a row view is first inflated. Every bind reloads the image and all three
 * texts, so recycled rows always show the current entry.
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

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONArray;
import org.json.JSONObject;

public class TongzhiAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private JSONArray data = new JSONArray();
	private Context context;
	/**
	 * Read only while inflating a new row, to size the picture.
	 */
	private float scaleX;
	private float scaleY;
	
	public TongzhiAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * The array must not be null. Before the first call getCount is 0, so no row is ever inflated
	 * while both scales are still 0.
	 */
	public void setData(JSONArray arr, float scaleX, float scaleY) {
		data = arr;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.length();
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
		JSONObject itemJson = ModelUtil.getJSONObjectAt(data, position);
		ViewHoder hoder = null;
		if(convertView == null) {
			hoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.row_tongzhi, parent, false);
			hoder.picture = ButterKnife.findById(convertView, R.id.imgView);
			hoder.title = ButterKnife.findById(convertView, R.id.txt_title);
			hoder.intro = ButterKnife.findById(convertView, R.id.txt_msg);
			hoder.publishDate = ButterKnife.findById(convertView, R.id.txt_date);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)hoder.picture.getLayoutParams();
			// For example, scaleX 1.5 and scaleY 1.0 give 147 × 1.5 × 1.0 = 220.5, truncated to
			// 220. A recycled row keeps the height computed when it was inflated.
			params.height = (int)(147 * scaleX * scaleY);
			hoder.picture.setLayoutParams(params);
			hoder.picture.requestLayout();
			convertView.setTag(hoder);
		}else {
			hoder = (ViewHoder)convertView.getTag();
		}
		// Loaded on every bind, so a recycled row's picture is replaced by the current entry's
		// Pic.
		ImageLoad.loadImg(context, ModelUtil.getStringByPath(itemJson, "Pic"), hoder.picture);
		hoder.title.setText(ModelUtil.getStringByPath(itemJson, "Title"));
		hoder.intro.setText(ModelUtil.getStringByPath(itemJson, "ShortIntro"));
		hoder.publishDate.setText(ModelUtil.getStringByPath(itemJson, "PublishDate"));
		return convertView;
	}
	
	class ViewHoder {
		ImageView picture;
		TextView title;
		TextView intro;
		TextView publishDate;
	}
}
