/*
 * Lists consultation orders from a JSON array, each with a head picture, a name, a payment date, a
 * fee and a status label. setData replaces the array and rebinds. getView inflates or reuses a row
 * view and sets every field on each bind. The first row hides its divider.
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
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.DoubleUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONArray;
import org.json.JSONObject;

public class WodeDingdanImAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private JSONArray data = new JSONArray();
	private Context context;
	
	public WodeDingdanImAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * The array must not be null, since getCount reads its length.
	 */
	public void setData(JSONArray arr) {
		data = arr;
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
		JSONObject json = ModelUtil.getJSONObjectAt(data, position);
		ViewHoder hoder = null;
		if(convertView == null) {
			hoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.row_wodedingdan_im, parent, false);
			hoder.name = ButterKnife.findById(convertView, R.id.txt_title);
			hoder.date = ButterKnife.findById(convertView, R.id.txt_date);
			hoder.statusLabel = ButterKnife.findById(convertView, R.id.btn_status);
			hoder.headPic = ButterKnife.findById(convertView, R.id.imgView);
			hoder.divider = ButterKnife.findById(convertView, R.id.view_divider);
			hoder.fee = ButterKnife.findById(convertView, R.id.fee);
			convertView.setTag(hoder);
		}else {
			hoder = (ViewHoder)convertView.getTag();
		}
		// Set in both cases because a recycled view may have been at index 0 before.
		if(position == 0) {
			hoder.divider.setVisibility(View.GONE);
		}else {
			hoder.divider.setVisibility(View.VISIBLE);
		}
		// Both branches set text and background explicitly, so no inflated defaults need to be
		// kept. A CompleteState of 1 shows 等待回复 on yellow; any other value, 2 for example, shows
		// 咨询结束 on grey.
		if(ModelUtil.getIntByPath(json, "CompleteState") == 1) {
			hoder.statusLabel.setText("等待回复");
			hoder.statusLabel.setBackgroundResource(R.drawable.bg_button_color_yellow);
		}else {
			hoder.statusLabel.setText("咨询结束");
			hoder.statusLabel.setBackgroundResource(R.drawable.bg_button_color_gray);
		}
		// ico_head is passed alongside the HeadPic value for the head image.
		ImageLoad.loadImg(context, ModelUtil.getStringByPath(json, "HeadPic"), R.drawable.ico_head, hoder.headPic);
		hoder.name.setText(ModelUtil.getStringByPath(json, "Name"));
		hoder.date.setText(DateUtil.formatDate(ModelUtil.getLongByPath(json, "PaySuccessLong")));
		// TransactionAmount is formatted by DoubleUtil.formatDouble and placed into the "费用:…元"
		// text.
		hoder.fee.setText(String.format("费用:%s元", DoubleUtil.formatDouble(ModelUtil.getDoubleByPath(json, "TransactionAmount"))));
		return convertView;
	}
	
	class ViewHoder {
		TextView name;
		TextView date;
		TextView statusLabel;
		ImageView headPic;
		TextView fee;
		View divider;
	}
}
