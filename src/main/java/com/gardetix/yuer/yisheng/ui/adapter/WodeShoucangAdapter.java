/*
 * Shows saved articles as rows that switch between a plain list and an edit mode with a check mark
 * per row. Each row's checked state lives inside its JSON object as isChecked. Tapping a row's
 * click area flips that field and passes the adapter's own array back through setCollections to
 * redraw, and getCheckedIds later reads the same field to build the id list. The display mode
 * passed with each refresh decides whether pictures reload on every redraw or only when a row's
 * picture URL differs from the one it last loaded.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WodeShoucangAdapter extends BaseAdapter {
	
	private JSONArray collections = new JSONArray();
	
	private int editMode = 0; //  0-normal 1-edit_mode
	private int displayMode = 1; // 1-load images 2-skip image loading
	
	private LayoutInflater inflater;
	private Context context;

	public WodeShoucangAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context =  context;
	}
	
	/**
	 * Builds a comma-separated list of DoctorCollectionID values for rows whose isChecked is 1, in
	 * array order; e.g. checked ids 12 and 34 build "12,34," and the trailing comma is then cut to
	 * give "12,34". With nothing checked, the result is the empty string.
	 */
	public String getCheckedIds() {
		String ids = "";
		for (int i = 0; i < collections.length(); i++) {
			JSONObject collection = ModelUtil.getJSONObjectAt(collections, i);
			if (ModelUtil.getIntByPath(collection, "isChecked") == 1) {
				ids += ModelUtil.getStringByPath(collection, "DoctorCollectionID");
				ids += ",";
			}
		}
		// Trims only when something was appended, since one id plus its comma is at least two
		// characters; e.g. "5," becomes "5".
		if (ids.length() > 1) {
			ids = ids.substring(0, ids.length()-1);
		}
		return ids;
	}
	
	/**
	 * Stores the array re-parsed from its JSON text rather than the caller's reference; the click
	 * handler relies on this method to redraw after changing isChecked.
	 */
	public void setCollections(JSONArray collections, int mode, int displayMode) {
		this.displayMode = displayMode;
		this.collections = ModelUtil.parseArray(collections.toString());		
		this.editMode = mode;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return collections.length();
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
		final JSONObject collection = ModelUtil.getJSONObjectAt(collections, position);
		
		ViewHoder hoder;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.item_wode_shoucang, parent, false);
			hoder.titleText = ButterKnife.findById(convertView, R.id.item_name);
			hoder.introText = ButterKnife.findById(convertView, R.id.item_wode_shoucang_intro);
			hoder.articleImage = ButterKnife.findById(convertView, R.id.item_pic);
			hoder.checkIcon = ButterKnife.findById(convertView, R.id.item_wode_shoucang_check_icon);
			hoder.checkLayout = ButterKnife.findById(convertView, R.id.item_wode_shoucang_check_layout);
			hoder.divider = ButterKnife.findById(convertView, R.id.item_wode_shoucang_divider);
			hoder.clickArea = ButterKnife.findById(convertView, R.id.item_wode_shoucang_click_area);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		// Normal mode hides the check area and shows the divider, and edit mode does the reverse;
		// the check icon is updated from isChecked only in edit mode.
		if (editMode == 0) {
			hoder.checkLayout.setVisibility(View.GONE);
			hoder.divider.setVisibility(View.VISIBLE);
		} else {
			hoder.checkLayout.setVisibility(View.VISIBLE);
			hoder.divider.setVisibility(View.GONE);
			
			// An isChecked of 1 means selected; the click handler writes 2 for unselected, and a
			// row that never had the field shows the unchecked icon.
			if (ModelUtil.getIntByPath(collection, "isChecked") == 1) {
				hoder.checkIcon.setImageResource(R.drawable.icon_check_green);
			} else {
				hoder.checkIcon.setImageResource(R.drawable.icon_check_black);
			}
		}
		
		hoder.titleText.setText(ModelUtil.getStringByPath(collection, "Title"));
		hoder.introText.setText(ModelUtil.getStringByPath(collection, "Introduction"));
		// Mode 2 skips image loading for rows already showing this picture, so a redraw caused only
		// by a check toggle does not reload every picture.
		String articlePic = ModelUtil.getStringByPath(collection, "ArticlePic");
		if (displayMode == 1 || !TextUtils.equals(articlePic, hoder.loadedPic)) {
			ImageLoad.loadImg(context, articlePic, hoder.articleImage);
			hoder.loadedPic = articlePic;
		}
		
		// The index is stored on the click area because the listener reads the row from this tag
		// at click time.
		hoder.clickArea.setTag(position);
		// A new listener is attached on every bind, replacing the one left from the row's previous
		// position.
		hoder.clickArea.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position = (int) v.getTag();
				JSONObject collection = ModelUtil.getJSONObjectAt(collections, position);
				try {
					// The toggle turns 1 into 2 and anything else into 1, so the first tap on an
					// unmarked row selects it.
					if (ModelUtil.getIntByPath(collection, "isChecked") == 1) {
						collection.put("isChecked", 2);
					} else {
						collection.put("isChecked", 1);
					}
					// Redraws with display mode 2 so rows whose picture is unchanged skip
					// reloading, while the current edit mode is kept.
					setCollections(collections, editMode, 2);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
		// The holder is tagged here, after binding, for both fresh and recycled rows; the reuse
		// branch at the top of getView depends on this tag.
		convertView.setTag(hoder);
		return convertView;
	}

	class ViewHoder {
		TextView titleText;
		TextView introText;
		ImageView articleImage;
		ImageView checkIcon;
		RelativeLayout checkLayout;
		LinearLayout clickArea;
		View divider;
		/**
		 * Picture URL last loaded into this row's image view, compared against the row's
		 * ArticlePic in display mode 2.
		 */
		String loadedPic;
	}
}
