/*
 * Lists people from a JSON array, each with a head picture, a name, a baby age, an invitation
 * badge and a selected/unselected icon. setData stores the array and a picture base URL, and
 * copies the selected user ids into the adapter's own list. getView looks up each row's UserID in
 * that list to choose the icon. Every field is reassigned on each bind, so recycled rows carry
 * nothing over.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WoDeFenSiListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private JSONArray data = new JSONArray();
	private String picBaseUrl;
	private Context context;
	/**
	 * Owned by the adapter and refilled by copying in setData, so later changes to the caller's
	 * list have no effect until the next setData.
	 */
	private List<String> selectedUserIds = new ArrayList<String>();
	
	public WoDeFenSiListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * None of the three arguments may be null for array and ids: getCount reads the array's length
	 * and addAll iterates the id list.
	 */
	public void setData(JSONArray array, String picBaseUrl, List<String> selectedUserIds) {
		this.data = array;
		this.picBaseUrl = picBaseUrl;
		this.selectedUserIds.clear();
		this.selectedUserIds.addAll(selectedUserIds);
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
			convertView = inflater.inflate(R.layout.row_baby_list, parent, false);
			hoder.babyPic = ButterKnife.findById(convertView, R.id.imgView);
			hoder.nameText = ButterKnife.findById(convertView, R.id.txt_title);
			hoder.ageText = ButterKnife.findById(convertView, R.id.txt_age);
			hoder.inviteBadge = ButterKnife.findById(convertView, R.id.invite_badge);
			hoder.selectedIcon = ButterKnife.findById(convertView, R.id.imgAdd);
			convertView.setTag(hoder);
		}else {
			hoder = (ViewHoder)convertView.getTag();
		}
		// The badge is shown only when IsRegInvi equals 1 and hidden for every other value.
		if(ModelUtil.getIntByPath(json, "IsRegInvi") == 1) {
			hoder.inviteBadge.setVisibility(View.VISIBLE);
		}else {
			hoder.inviteBadge.setVisibility(View.GONE);
		}
		// contains compares with equals, so ids must match exactly; for example "105" and "105 "
		// count as different users.
		if(selectedUserIds.contains(ModelUtil.getStringByPath(json, "UserID"))) {
			hoder.selectedIcon.setImageResource(R.drawable.fs_btn_reply_press);
		}else {
			hoder.selectedIcon.setImageResource(R.drawable.fs_btn_reply_normal);
		}
		hoder.nameText.setText(ModelUtil.getStringByPath(json, "Name"));
		hoder.ageText.setText(ModelUtil.getStringByPath(json, "BabyAge"));
		// Uses the base URL stored by setData and passes ico_head in both drawable slots.
		ImageLoad.loadImg(context, this.picBaseUrl, ModelUtil.getStringByPath(json, "BabyHeadPic"), R.drawable.ico_head, R.drawable.ico_head, hoder.babyPic);
		return convertView;
	}
	
	class ViewHoder {
		ImageView babyPic;
		TextView nameText;
		TextView ageText;
		ImageView inviteBadge;
		ImageView selectedIcon;
	}
}
