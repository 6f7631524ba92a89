/*
 * Feeds an article list in which each row shows the "Title" of a JSON object and an image loaded
 * through ImageLoad from its "ArticlePic" value. setData replaces the array and triggers a redraw.
 * getView inflates a row only when no recycled view is offered, and it keeps the row's two views
 * in a holder stored as the view's tag.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class ZixunAdapter extends BaseAdapter {
	private JSONArray items = new JSONArray();
	private LayoutInflater inflater;
	private Context context;
	public ZixunAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;

	}

	public void setData(JSONArray items) {
		this.items = items;
		super.notifyDataSetChanged();
	}

	public int getCount() {
		return this.items.length();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject item = ModelUtil.getJSONObjectAt(this.items, position);
		ViewHoder viewHoder = null;
		if (convertView == null) {
			viewHoder = new ViewHoder();
			convertView = this.inflater.inflate(R.layout.row_zixun_list, parent, false);
			viewHoder.pic = ButterKnife.findById(convertView, R.id.article_pic);
			viewHoder.title = ButterKnife.findById(convertView, R.id.article_title);
			// The tag is set only when the row is built, because a recycled view already carries
			// its holder.
			convertView.setTag(viewHoder);
		}else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		// The image is loaded on every bind so that a recycled row does not keep the previous
		// article's picture.
		ImageLoad.loadImg(context, ModelUtil.getStringByPath(item, "ArticlePic"), viewHoder.pic);
		viewHoder.title.setText(ModelUtil.getStringByPath(item, "Title"));
		return convertView;
	}

	class ViewHoder {
		ImageView pic;
		TextView title;
	}
}
