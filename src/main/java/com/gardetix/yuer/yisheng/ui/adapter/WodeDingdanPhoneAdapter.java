/*
 * Turns a JSON array of phone-consultation orders into list rows, one per array element. A caller
 * replaces the whole array through setOrders, which triggers a redraw. getView then reads the
 * element at the row's position and fills a recycled or newly inflated row with the caller's
 * picture, name, start time, fee and a colored status label. Rows are keyed only by position, so
 * getItem and getItemId hand back the index rather than the order object.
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

public class WodeDingdanPhoneAdapter extends BaseAdapter {
	
	/**
	 * Starts empty so the list shows no rows before setOrders is called; it must not be set to
	 * null, because getCount calls length() on it.
	 */
	private JSONArray orders = new JSONArray();
	
	private LayoutInflater inflater;

	private Context context;

	public WodeDingdanPhoneAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context =  context;
	}
	
	/**
	 * Replaces the array by reference instead of merging into it, then asks the attached list to
	 * rebuild its visible rows.
	 */
	public void setOrders(JSONArray orders) {
		this.orders = orders;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, so a click handler that needs the order must look it up in the
		// array it passed to setOrders.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject order = ModelUtil.getJSONObjectAt(orders, position);
		
		ViewHoder hoder;
		// The holder is created and tagged only when a row is inflated; recycled rows get it back
		// from the tag, which saves repeating the six view lookups.
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.item_wode_dingdan_phone, parent, false);
			hoder.nameText = ButterKnife.findById(convertView, R.id.item_name);
			hoder.timeText = ButterKnife.findById(convertView, R.id.item_wode_dingdan_phone_time);
			hoder.statusText = ButterKnife.findById(convertView, R.id.item_wode_dingdan_phone_status);
			hoder.headImage = ButterKnife.findById(convertView, R.id.item_pic);
			hoder.divider = ButterKnife.findById(convertView, R.id.item_line);
			hoder.feeText = ButterKnife.findById(convertView, R.id.item_wode_dingdan_phone_fee);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		// Only the top row hides its divider, so a separator appears above every later row; both
		// branches set visibility because a recycled view may carry the other state.
		if (position == 0) {
			hoder.divider.setVisibility(View.GONE);
		} else {
			hoder.divider.setVisibility(View.VISIBLE);
		}
		
		// CompleteState 1, 2 and 3 map to the call-completed, call-failed and waiting-for-call
		// labels on blue, orange and red backgrounds; any other value falls to the abnormal-order
		// label on blue.
		if (ModelUtil.getIntByPath(order, "CompleteState") == 1) {
			hoder.statusText.setText("通话完成");
			hoder.statusText.setBackgroundResource(R.drawable.button_label_blue);
		} else if (ModelUtil.getIntByPath(order, "CompleteState") == 2) {
			hoder.statusText.setText("通话失败");
			hoder.statusText.setBackgroundResource(R.drawable.button_label_orange);
		} else if (ModelUtil.getIntByPath(order, "CompleteState") == 3) {
			hoder.statusText.setText("等待通话");
			hoder.statusText.setBackgroundResource(R.drawable.button_label_red);
		} else {
			hoder.statusText.setText("订单异常");
			hoder.statusText.setBackgroundResource(R.drawable.button_label_blue);
		}
		
		// The default image resource is passed along with the head picture URL from UHeadPic.
		ImageLoad.loadImg(context, ModelUtil.getStringByPath(order, "UHeadPic"), R.drawable.default_image, hoder.headImage);
		
		hoder.nameText.setText(ModelUtil.getStringByPath(order, "UName"));
		hoder.timeText.setText(DateUtil.formatDateTime(ModelUtil.getLongByPath(order, "LdleSTime")));
		// The amount from TransactionAmount is formatted by DoubleUtil.formatDouble and fills the
		// %s between the fee prefix and the yuan unit.
		hoder.feeText.setText(String.format("费用:%s元", DoubleUtil.formatDouble(ModelUtil.getDoubleByPath(order, "TransactionAmount"))));
		
		return convertView;
	}

	class ViewHoder {
		ImageView headImage;
		TextView nameText;
		TextView timeText;
		TextView statusText;
		View divider;
		TextView feeText;
	}
}
