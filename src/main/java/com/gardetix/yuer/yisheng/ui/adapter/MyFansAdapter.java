/*
 * Backs an expandable list of fans grouped by letter: each group object in the JSON array carries
 * a Letter header and a FansUserList array whose entries become child rows. setData takes the
 * groups and the image base address, then redraws. getGroupCount, getChildrenCount and the two
 * view methods all index into the same stored array, so group and child positions must stay within
 * it. A child row shows the head image, name, an age line, an added date, a divider and two invite
 * markers, and its background is tinted for new invites.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFansAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;

	/**
	 * Array of group objects, each with Letter and FansUserList. It starts empty, so the list
	 * shows no groups before setData.
	 */
	private JSONArray data = new JSONArray();

	private String imageBaseUrl;

	private Context context;

	public MyFansAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Stores the array by reference and the base address for head images, then redraws both
	 * headers and children, since both read from this array.
	 */
	public void setData(JSONArray data, String imageBaseUrl) {
		this.data = data;
		this.imageBaseUrl = imageBaseUrl;

		super.notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// The child is reached by going from the group at groupPosition to its FansUserList and
		// then to the entry at childPosition, the same path getChildrenCount uses to count.
		JSONArray fansUserList = ModelUtil.getJSONArrayByPath(
				ModelUtil.getJSONObjectAt(data, groupPosition), "FansUserList");

		JSONObject item = ModelUtil.getJSONObjectAt(fansUserList, childPosition);

		ChildHoder holder = null;

		if (convertView == null) {
			holder = new ChildHoder();
			convertView = inflater.inflate(R.layout.listitem_myfans_item,
					parent, false);
			holder.headImage = ButterKnife.findById(convertView,
					R.id.myfans_item_head);
			holder.nameText = ButterKnife.findById(convertView,
					R.id.fensi_item_txt);
			holder.divider = ButterKnife.findById(convertView, R.id.myfans_item_divider);
			holder.regInviteIcon = ButterKnife.findById(convertView,
					R.id.listitem_clinic_icon_jp);
			holder.newInviteIcon = ButterKnife.findById(convertView,
					R.id.fensi_item_new_invite);
			holder.itemLayout = ButterKnife.findById(convertView,
					R.id.fensi_item_layout);
			holder.ageText = ButterKnife.findById(
					convertView, R.id.myfans_item_age);
			holder.addedDateText=ButterKnife.findById(
					convertView, R.id.fensi_item_txt_date);
			convertView.setTag(holder);
		} else {
			holder = (ChildHoder) convertView.getTag();
		}

		// The divider is hidden on a group's last child: in a group of 4, child 3 hides it and
		// children 0 to 2 show it.
		if (childPosition == fansUserList.length() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		// IsRegInvi equal to 1 shows the marker; any other value hides it, clearing the marker on
		// a recycled row.
		if (ModelUtil.getIntByPath(item, "IsRegInvi") == 1) {
			holder.regInviteIcon.setVisibility(View.VISIBLE);

		} else {
			holder.regInviteIcon.setVisibility(View.GONE);
			
		}

		// A new invite both shows its marker and tints the background. Other values hide the
		// marker and set the other color, so a recycled row loses the tint.
		if (ModelUtil.getIntByPath(item, "IsNewInvi") == 1) {
			holder.newInviteIcon.setVisibility(View.VISIBLE);
			holder.itemLayout.setBackgroundColor(UIHelper.getColor2(context, R.color.myfans_tag_bj_color));
		} else {
			holder.newInviteIcon.setVisibility(View.GONE);
			holder.itemLayout.setBackgroundColor(UIHelper.getColor2(context, R.color.myfans_tag_bj_trans_color));
		}

		// The head image is loaded from the base address set by setData plus this fan's HeadImage
		// name.
		ImageLoad.loadImg(context, imageBaseUrl,
				ModelUtil.getStringByPath(item, "HeadImage"), holder.headImage);

		holder.nameText.setText(ModelUtil.getStringByPath(item, "Name"));

		String userAge=ModelUtil.getStringByPath(item, "UserAge");
		String babyAge=ModelUtil.getStringByPath(item, "BabyAge");
		
		// There are three cases. When both ages are empty, a fixed placeholder is shown. When
		// there is a user age, it is followed by the 岁 mark, a space and the baby age, so "30" and
		// "" give "30岁 ". Otherwise only the baby age is shown.
		if(TextUtils.isEmpty(userAge)&&TextUtils.isEmpty(babyAge)){
			holder.ageText.setText("尚未完善");
		}else if(!TextUtils.isEmpty(userAge)){
			holder.ageText.setText(String.format("%s岁 %s", userAge,babyAge));
		}else{
			holder.ageText.setText(String.format("%s", babyAge));
		}
		
		// Created is checked as a string to tell whether it is present, then read as a long for
		// DateUtil.formatDate. An empty value clears the text, so a recycled row doesn't keep an
		// old date.
		if(!TextUtils.isEmpty( ModelUtil.getStringByPath(item, "Created")))
		    holder.addedDateText.setText(String.format("添加于%s", DateUtil.formatDate(ModelUtil.getLongByPath(item, "Created"))));
		else
		   	holder.addedDateText.setText("");

		return convertView;
	}

	/**
	 * Views of one fan row, which are looked up once when the row is inflated.
	 */
	class ChildHoder {
		ImageView headImage;
		TextView nameText;
		TextView ageText;
		View divider;
		RelativeLayout itemLayout;
		ImageView regInviteIcon;
		ImageView newInviteIcon;
		TextView addedDateText;
	}

	/**
	 * Counts a group's children from the length of its FansUserList, so the count agrees with what
	 * getChildView indexes.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		JSONObject group = ModelUtil.getJSONObjectAt(data, groupPosition);

		JSONArray fansUserList = ModelUtil.getJSONArrayByPath(group,
				"FansUserList");

		return fansUserList.length();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {

		return this.data.length();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A group header shows only the group's Letter field.
		JSONObject group = ModelUtil.getJSONObjectAt(data, groupPosition);
		GroupHoder holder = null;

		if (convertView == null) {
			holder = new GroupHoder();
			convertView = inflater.inflate(R.layout.listitem_myfans_group,
					parent, false);
			holder.letterText = ButterKnife.findById(convertView,
					R.id.myfans_group_letter);
			convertView.setTag(holder);
		} else {
			holder = (GroupHoder) convertView.getTag();
		}

		holder.letterText.setText(ModelUtil.getStringByPath(group, "Letter"));

		return convertView;
	}

	/**
	 * Group and child ids are all 0, so the adapter reports that its ids are not stable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row is selectable, so child clicks are delivered to the list's listeners.
		return true;
	}

	class GroupHoder {
		TextView letterText;
	}

}
