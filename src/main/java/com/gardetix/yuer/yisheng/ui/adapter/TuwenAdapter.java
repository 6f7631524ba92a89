/*
 * Lists paid consultation entries, each with a head picture, a name, a payment date, a fee, a
 * reply status button and an optional picture-text icon. setData replaces the array and rebinds.
 * Each row view keeps its own copy of the reply button's inflated text and background, so a
 * recycled row can go back to them after showing the waiting state. The first row hides its
 * divider and every other row shows one.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.DoubleUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONArray;
import org.json.JSONObject;

public class TuwenAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private JSONArray data = new JSONArray();
	private Context context;
	
	public TuwenAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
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
		JSONObject itemJson = ModelUtil.getJSONObjectAt(data, position);
		ViewHoder hoder = null;
		if(convertView == null) {
			hoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.row_tuwen, parent, false);
			hoder.headPic = ButterKnife.findById(convertView, R.id.head_pic);
			hoder.pictureTextIcon = ButterKnife.findById(convertView, R.id.imgPic);
			hoder.name = ButterKnife.findById(convertView, R.id.txt_name);
			hoder.date = ButterKnife.findById(convertView, R.id.txt_pay_date);
			hoder.replyStatus = ButterKnife.findById(convertView, R.id.btn_reply);
			// Captured only on fresh inflation, before any binding touches the button; captured
			// after binding, the values could be another row's waiting state.
			hoder.defaultReplyText = hoder.replyStatus.getText();
			hoder.defaultReplyBg = hoder.replyStatus.getBackground();
			hoder.fee = ButterKnife.findById(convertView, R.id.fee);
			hoder.container = ButterKnife.findById(convertView, R.id.container_1);
			hoder.divider = ButterKnife.findById(convertView, R.id.view_divider);
			convertView.setTag(hoder);
		}else {
			hoder = (ViewHoder)convertView.getTag();
		}
		// Both cases are set explicitly because a recycled view that once sat at index 0 would
		// otherwise keep its divider hidden.
		if(position == 0) {
			hoder.divider.setVisibility(View.GONE);
		}else {
			hoder.divider.setVisibility(View.VISIBLE);
		}
		ImageLoad.loadImg(context, ModelUtil.getStringByPath(itemJson, "HeadPic"), hoder.headPic);
		hoder.name.setText(ModelUtil.getStringByPath(itemJson, "Name"));
		// PaySuccessLong is read as a long and handed to DateUtil.formatDate for display.
		hoder.date.setText(DateUtil.formatDate(ModelUtil.getLongByPath(itemJson, "PaySuccessLong")));
		// TransactionAmount is read as a double, formatted by DoubleUtil.formatDouble and placed
		// into the "费用：…元" text.
		hoder.fee.setText(String.format("费用：%s元", DoubleUtil.formatDouble(ModelUtil.getDoubleByPath(itemJson, "TransactionAmount"))));
		// The waiting label is set when CompleteState is 1. Any other state restores the text and
		// background the row had when it was inflated.
		if(ModelUtil.getIntByPath(itemJson, "CompleteState") == 1) {
			hoder.replyStatus.setText("等待回复");
			hoder.replyStatus.setBackgroundResource(R.drawable.bg_button_color_yellow);
		}else {
			hoder.replyStatus.setText(hoder.defaultReplyText);
			hoder.replyStatus.setBackgroundDrawable(hoder.defaultReplyBg);
		}
		// The icon is shown only when IsPictureText equals 1; every other value hides it.
		if(ModelUtil.getIntByPath(itemJson, "IsPictureText") == 1) {
			hoder.pictureTextIcon.setVisibility(View.VISIBLE);
		}else {
			hoder.pictureTextIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Besides the views, stores the reply button's inflated text and background, one pair per row
	 * view.
	 */
	class ViewHoder {
		ImageView headPic;
		ImageView pictureTextIcon;
		TextView name;
		TextView date;
		TextView replyStatus;
		CharSequence defaultReplyText;
		Drawable defaultReplyBg;
		TextView fee;
		LinearLayout container;
		View divider;
	}
}
