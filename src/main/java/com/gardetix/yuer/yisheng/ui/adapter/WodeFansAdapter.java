/*
 * Lists follower records from a JSON array, with a per-row check mark showing whether the
 * follower's UserID is in a selection list. setFans supplies the array, a base URL for avatar
 * images and the selected ids in one call, then redraws. getView rebuilds each row from those
 * three pieces of state. The adapter only displays the selection and never changes selectedIds
 * itself, so a caller that toggles a selection must call setFans again.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class WodeFansAdapter extends BaseAdapter {
	private String imageBaseUrl;
	private JSONArray fans = new JSONArray();
	/**
	 * Kept as the adapter's own list: setFans clears it and copies the caller's ids in, so later
	 * changes to the caller's list are not seen until the next setFans.
	 */
	private List<String> selectedIds = new ArrayList<>();
	
	private LayoutInflater inflater;

	private Context context;

	public WodeFansAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context =  context;
	}
	
	/**
	 * selectedIds must be non-null because addAll iterates it; duplicate ids are kept but do not
	 * change the contains check in getView.
	 */
	public void setFans(JSONArray orders, String imageBaseUrl, List<String> selectedIds) {
		this.fans = orders;
		this.imageBaseUrl = imageBaseUrl;
		
		this.selectedIds.clear();
		this.selectedIds.addAll(selectedIds);
		
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fans.length();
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
		JSONObject fans = ModelUtil.getJSONObjectAt(this.fans, position);
		
		ViewHoder hoder;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.item_fans, parent, false);
			hoder.avatar = ButterKnife.findById(convertView, R.id.item_fans_avatar);
			hoder.nameText = ButterKnife.findById(convertView, R.id.item_fans_nick_name);
			hoder.checkIcon = ButterKnife.findById(convertView, R.id.item_fans_check_icon);
			hoder.regIcon = ButterKnife.findById(convertView, R.id.item_img);
			hoder.divider = ButterKnife.findById(convertView, R.id.item_line);
			hoder.infoText = ButterKnife.findById(convertView, R.id.item_fans_info);
			hoder.extraText = ButterKnife.findById(convertView, R.id.item_fans_extra);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		// Here only the last row hides its divider, e.g. with 5 fans, row 4 has none and rows 0 to
		// 3 show one.
		if (position == (this.fans.length()-1)) {
			hoder.divider.setVisibility(View.GONE);
		} else {
			hoder.divider.setVisibility(View.VISIBLE);
		}
		
		// Matching is by string equality on UserID, so ids in selectedIds must use the same text
		// form as the JSON field.
		if (selectedIds.contains(ModelUtil.getStringByPath(fans, "UserID"))) {
			hoder.checkIcon.setImageResource(R.drawable.icon_check_green);
		} else {
			hoder.checkIcon.setImageResource(R.drawable.icon_check_black);
		}
		
		// An IsRegInvi of 1 shows the extra icon and any other value hides it; both branches run
		// so a recycled row does not keep a stale icon.
		if (ModelUtil.getIntByPath(fans, "IsRegInvi") == 1) {
			hoder.regIcon.setVisibility(View.VISIBLE);
		} else {
			hoder.regIcon.setVisibility(View.GONE);
		}
		
		// The avatar path from BabyHeadPic is passed together with imageBaseUrl, which stays null
		// until setFans is first called.
		ImageLoad.loadImg(context, imageBaseUrl, ModelUtil.getStringByPath(fans, "BabyHeadPic"), hoder.avatar);
		
		hoder.nameText.setText(ModelUtil.getStringByPath(fans, "UName"));
		String userAge = ModelUtil.getStringByPath(fans, "UserAge");
		String babyAge = ModelUtil.getStringByPath(fans, "BabyAge");
		// There are three cases. When both ages are empty, the not-yet-completed text is shown.
		// When a user age is present, it is shown with the years suffix followed by the baby age,
		// e.g. "30" and "" give "30岁 ". Otherwise only the baby age is shown.
		if (TextUtils.isEmpty(userAge) && TextUtils.isEmpty(babyAge)) {
			hoder.infoText.setText("尚未完善");
		} else if (!TextUtils.isEmpty(userAge)) {
			hoder.infoText.setText(String.format("%s岁 %s", userAge, babyAge));
		} else {
			hoder.infoText.setText(String.format("%s", babyAge));
		}
		
		
		return convertView;
	}

	class ViewHoder {
		ImageView checkIcon;
		ImageView avatar;
		ImageView regIcon;
		TextView nameText;
		TextView infoText;
		TextView extraText;
		View divider;
	}
}
