/*
 * Lists service orientations from a JSON array, each row showing a select or unselect icon and a
 * two-colored line made of orientation and detail. setData supplies the array and the selected
 * ServiceOrientationID string, then redraws. getView compares each row's id with that string and
 * builds the colored text with spans. Recycled rows keep their views in a holder stored as the
 * tag.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class JinYanDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private Context context;

	private JSONArray data = new JSONArray();

	/**
	 * Compared as a string with each row's ServiceOrientationID; while it is null, String.equals
	 * matches no row.
	 */
	private String selectedOrientationId;

	public JinYanDetailAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Stores the array by reference along with the selection, then redraws so every icon is
	 * recomputed against the new selection.
	 */
	public void setData(JSONArray data, String selectedOrientationId) {
		this.data = data;
		this.selectedOrientationId = selectedOrientationId;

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
			convertView = inflater.inflate(R.layout.listitem_jinyan_detail_item,
					parent, false);
			holder.iconView = ButterKnife.findById(convertView,
					R.id.jinyan_detail_item_icon);
			holder.contentText = ButterKnife.findById(convertView,
					R.id.jinyan_detail_item_content);
			convertView.setTag(holder);

		} else {
			holder = (ViewHoder) convertView.getTag();
		}

		// Both branches set an image, so a recycled row never keeps the previous item's icon.
		if (ModelUtil.getStringByPath(item,
				"ServiceOrientationID").equals(selectedOrientationId)) {
			holder.iconView.setImageResource(R.drawable.jinyan_icon_select);
		} else {
			holder.iconView.setImageResource(R.drawable.jinyan_icon_unselect);
		}

		// The prefix ends in a full-width colon, which counts as one character in the span offsets
		// below.
		String orientationPrefix=ModelUtil.getStringByPath(item, "ServiceOrientation") + "：";
		String orientationName=ModelUtil.getStringByPath(item,
				"ServiceOrientationDetail");
		SpannableStringBuilder builder = new SpannableStringBuilder(
				orientationPrefix+orientationName);
		// Colors are looked up from resources on each bind, and a new pair of spans is made for
		// each row's builder.
		ForegroundColorSpan yellowSpan = new ForegroundColorSpan(UIHelper
				.getColor2(context, R.color.appointment_detail_price_normal_txt));

		ForegroundColorSpan grayBSpan = new ForegroundColorSpan(UIHelper
				.getColor2(context, R.color.appointment_detail_grey_txt));

		// Example: prefix "AB：" has length 3 and detail "xyz" has length 3, so the builder is 6
		// long. The first span covers 0 to 3 and the second covers 6 - 3 = 3 to 6, so the two
		// colors meet exactly after the colon.
		builder.setSpan(yellowSpan, 0, orientationPrefix.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		builder.setSpan(grayBSpan, builder.length()-orientationName.length(), builder.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		holder.contentText.setText(builder);

		return convertView;
	}

	class ViewHoder {
		ImageView iconView;
		TextView contentText;
	}

}
