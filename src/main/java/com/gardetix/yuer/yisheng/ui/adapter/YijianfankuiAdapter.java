/*
 * Renders a feedback conversation as chat rows, placing each message on the right or the left
 * depending on its sender. setMessages replaces the whole message array and redraws. getView reads
 * the message at the row's position, shows one of the two bubble layouts and fills its text and
 * formatted creation time. Each row holds both sides, and only one side is visible at a time.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class YijianfankuiAdapter extends BaseAdapter {
	
	private JSONArray messages = new JSONArray();
	
	private LayoutInflater inflater;

	public YijianfankuiAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	public void setMessages(JSONArray messages) {
		this.messages = messages;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.length();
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
		JSONObject message = ModelUtil.getJSONObjectAt(messages, position);
		
		ViewHoder hoder;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.item_yijianfankui, parent, false);
			hoder.rightMsgText = ButterKnife.findById(convertView, R.id.item_yijianfankui_right_msg);
			hoder.leftMsgText = ButterKnife.findById(convertView, R.id.item_yijianfankui_left_msg);
			hoder.rightTimeText = ButterKnife.findById(convertView, R.id.item_yijianfankui_right_time);
			hoder.leftTimeText = ButterKnife.findById(convertView, R.id.item_yijianfankui_left_time);
			hoder.rightLayout = ButterKnife.findById(convertView, R.id.item_yijianfankui_right_layout);
			hoder.leftLayout = ButterKnife.findById(convertView, R.id.item_yijianfankui_left_layout);
			
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		// A SenderID of 2 puts the message in the right-hand bubble, and every other value puts it
		// on the left.
		if (ModelUtil.getIntByPath(message, "SenderID") == 2) {
			hoder.rightLayout.setVisibility(View.VISIBLE);
			hoder.leftLayout.setVisibility(View.GONE);
			
			// The hidden side's texts are cleared as well, so a recycled row never keeps an
			// earlier message in its invisible bubble.
			hoder.leftMsgText.setText("");
			hoder.rightMsgText.setText(ModelUtil.getStringByPath(message, "MsgContent"));
			hoder.leftTimeText.setText("");
			// Created is read as a long and passed to DateUtil.formatDateTime for display.
			hoder.rightTimeText.setText(DateUtil.formatDateTime(ModelUtil.getLongByPath(message, "Created")));
		} else {
			// Mirrors the branch above for the left side, clearing the right-hand texts.
			hoder.rightLayout.setVisibility(View.GONE);
			hoder.leftLayout.setVisibility(View.VISIBLE);
			
			hoder.leftMsgText.setText(ModelUtil.getStringByPath(message, "MsgContent"));
			hoder.rightMsgText.setText("");
			hoder.leftTimeText.setText(DateUtil.formatDateTime(ModelUtil.getLongByPath(message, "Created")));
			hoder.rightTimeText.setText("");
		}
		
		return convertView;
	}

	class ViewHoder {
		TextView leftMsgText;
		TextView rightMsgText;
		TextView leftTimeText;
		TextView rightTimeText;
		LinearLayout leftLayout;
		LinearLayout rightLayout;
	}
}
