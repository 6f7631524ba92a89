/*
 * Shows one row per array entry, each with up to four time slots read from the keys model1 to
 * model4 of that entry. setData swaps in the array and triggers a rebind. getView then inflates or
 * reuses a row and styles each slot from its LdleSTime and LdleState values. The four click
 * listeners given to the constructor are shared by all rows. A listener can learn which row was
 * tapped only from the Integer position stored as the tag of the tapped time view. Because row
 * views are recycled, every branch resets the visibility, colour, paint flags and listener that an
 * earlier row may have left on the same views.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeGuanliAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private JSONArray data = new JSONArray();
	/**
	 * Each listener serves the same slot in every row; the row index reaches it only through the
	 * tag set on the time view in getView.
	 */
	private OnClickListener model1ClickListener;
	private OnClickListener model2ClickListener;
	private OnClickListener model3ClickListener;
	private OnClickListener model4ClickListener;

	public TimeGuanliAdapter(Context context, OnClickListener model1ClickListener, OnClickListener model2ClickListener, OnClickListener model3ClickListener, OnClickListener model4ClickListener) {
		inflater = LayoutInflater.from(context);
		this.model1ClickListener = model1ClickListener;
		this.model2ClickListener = model2ClickListener;
		this.model3ClickListener = model3ClickListener;
		this.model4ClickListener = model4ClickListener;
	}

	/**
	 * The array must not be null, since getCount reads its length; the reference is kept as given
	 * and the list is asked to rebind.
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
		// Returns the index, not the row's JSON, so code that needs the data reads it from the
		// array passed to setData.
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
		// Views are looked up only when a row is first inflated; a recycled row brings its holder
		// in the tag, so the code below must overwrite everything a previous row set.
		if(convertView == null) {
			hoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.row_time_guanli, parent, false);
			hoder.model1Status = ButterKnife.findById(convertView, R.id.txt_status_1);
			hoder.model1Time = ButterKnife.findById(convertView, R.id.time_1);
			hoder.model2Status = ButterKnife.findById(convertView, R.id.txt_status_2);
			hoder.model2Time = ButterKnife.findById(convertView, R.id.time_2);
			hoder.model3Status = ButterKnife.findById(convertView, R.id.txt_status_3);
			hoder.model3Time = ButterKnife.findById(convertView, R.id.time_3);
			hoder.model4Status = ButterKnife.findById(convertView, R.id.txt_status_4);
			hoder.model4Time = ButterKnife.findById(convertView, R.id.time_4);
			convertView.setTag(hoder);
		}else {
			hoder = (ViewHoder)convertView.getTag();
		}
		//模块1
		JSONObject model1Json = ModelUtil.getJSONObjectByPath(itemJson, "model1");
		// A missing slot hides both its views and removes the listener, so a recycled row neither
		// shows nor reacts to the slot of the row it last displayed.
		if(model1Json == null) {
			hoder.model1Status.setVisibility(View.GONE);
			hoder.model1Time.setVisibility(View.GONE);
			hoder.model1Time.setOnClickListener(null);
		}else {
			hoder.model1Time.setVisibility(View.VISIBLE);
			hoder.model1Time.setText(DateUtil.formatTime(ModelUtil.getLongByPath(model1Json, "LdleSTime")));
			// The row index travels with the view as its tag, because the shared listener receives
			// only the clicked view.
			hoder.model1Time.setTag(position);
			hoder.model1Time.setOnClickListener(model1ClickListener);
			// State 0 hides the label and shows plain grey text. State 1 shows a green label.
			// States 2 and 4 share the orange booked style. State 3 shows a grey label. Both 2/4
			// and 3 strike the time through. For example, state 4 gives label 已约, text #fe5a7c and
			// a strike-through.
			int status = ModelUtil.getIntByPath(model1Json, "LdleState");
			if(status == 0) {//不开放
				hoder.model1Status.setVisibility(View.GONE);
				hoder.model1Time.setTextColor(Color.parseColor("#666666"));
				// setFlags replaces the whole flag set, so 0 removes a strike-through left by a
				// recycled row but also drops anti-aliasing, which the next line restores.
				hoder.model1Time.getPaint().setFlags(0); //取消删除线
				hoder.model1Time.getPaint().setAntiAlias(true);//设置抗锯齿
			}else if(status == 1) {//开放
				hoder.model1Status.setVisibility(View.VISIBLE);
				hoder.model1Status.setBackgroundResource(R.drawable.bg_color_green);
				hoder.model1Status.setText("开放");
				hoder.model1Time.setTextColor(Color.parseColor("#3ec3ba"));
				hoder.model1Time.getPaint().setFlags(0); //取消删除线
				hoder.model1Time.getPaint().setAntiAlias(true);//设置抗锯齿
			}else if(status == 2 || status == 4) {//已约
				hoder.model1Status.setVisibility(View.VISIBLE);
				hoder.model1Status.setBackgroundResource(R.drawable.bg_color_orange);
				hoder.model1Status.setText("已约");
				hoder.model1Time.setTextColor(Color.parseColor("#fe5a7c"));
				// This again replaces every paint flag, so anti-aliasing has to be switched back
				// on after it, as in each branch.
				hoder.model1Time.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
				hoder.model1Time.getPaint().setAntiAlias(true);//设置抗锯齿
			}else if(status == 3) {//过期
				hoder.model1Status.setVisibility(View.VISIBLE);
				hoder.model1Status.setBackgroundResource(R.drawable.bg_color_gray);
				hoder.model1Status.setText("过期");
				hoder.model1Time.setTextColor(Color.parseColor("#aaaaaa"));
				hoder.model1Time.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
				hoder.model1Time.getPaint().setAntiAlias(true);//设置抗锯齿				
			}
		}
		//模块2
		JSONObject model2Json = ModelUtil.getJSONObjectByPath(itemJson, "model2");
		// Slot 2 follows the same rules as slot 1, with its own key and listener; setting the tag
		// and listener before the text has no effect on the result.
		if(model2Json == null) {
			hoder.model2Status.setVisibility(View.GONE);
			hoder.model2Time.setVisibility(View.GONE);
			hoder.model2Time.setOnClickListener(null);
		}else {
			hoder.model2Time.setVisibility(View.VISIBLE);
			hoder.model2Time.setTag(position);
			hoder.model2Time.setOnClickListener(model2ClickListener);
			hoder.model2Time.setText(DateUtil.formatTime(ModelUtil.getLongByPath(model2Json, "LdleSTime")));
			// Same state mapping as slot 1; the label and time view of this slot are styled
			// independently of the others.
			int status = ModelUtil.getIntByPath(model2Json, "LdleState");
			if(status == 0) {//不开放
				hoder.model2Status.setVisibility(View.GONE);
				hoder.model2Time.setTextColor(Color.parseColor("#666666"));
				hoder.model2Time.getPaint().setFlags(0); //取消删除线
				hoder.model2Time.getPaint().setAntiAlias(true);//设置抗锯齿				
			}else if(status == 1) {//开放
				hoder.model2Status.setVisibility(View.VISIBLE);
				hoder.model2Status.setBackgroundResource(R.drawable.bg_color_green);
				hoder.model2Status.setText("开放");
				hoder.model2Time.setTextColor(Color.parseColor("#3ec3ba"));
				hoder.model2Time.getPaint().setFlags(0); //取消删除线
				hoder.model2Time.getPaint().setAntiAlias(true);//设置抗锯齿					
			}else if(status == 2 || status == 4) {//已约
				hoder.model2Status.setVisibility(View.VISIBLE);
				hoder.model2Status.setBackgroundResource(R.drawable.bg_color_orange);
				hoder.model2Status.setText("已约");
				hoder.model2Time.setTextColor(Color.parseColor("#fe5a7c"));
				hoder.model2Time.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
				hoder.model2Time.getPaint().setAntiAlias(true);//设置抗锯齿					
			}else if(status == 3) {//过期
				hoder.model2Status.setVisibility(View.VISIBLE);
				hoder.model2Status.setBackgroundResource(R.drawable.bg_color_gray);
				hoder.model2Status.setText("过期");
				hoder.model2Time.setTextColor(Color.parseColor("#aaaaaa"));
				hoder.model2Time.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
				hoder.model2Time.getPaint().setAntiAlias(true);//设置抗锯齿					
			}
		}
		//模块3
		JSONObject model3Json = ModelUtil.getJSONObjectByPath(itemJson, "model3");
		// Slot 3 repeats the slot 1 handling for the model3 key and the third listener.
		if(model3Json == null) {
			hoder.model3Status.setVisibility(View.GONE);
			hoder.model3Time.setVisibility(View.GONE);
			hoder.model3Time.setOnClickListener(null);
		}else {
			hoder.model3Time.setVisibility(View.VISIBLE);
			hoder.model3Time.setTag(position);
			hoder.model3Time.setOnClickListener(model3ClickListener);
			hoder.model3Time.setText(DateUtil.formatTime(ModelUtil.getLongByPath(model3Json, "LdleSTime")));
			int status = ModelUtil.getIntByPath(model3Json, "LdleState");
			if(status == 0) {//不开放
				hoder.model3Status.setVisibility(View.GONE);
				hoder.model3Time.setTextColor(Color.parseColor("#666666"));
				hoder.model3Time.getPaint().setFlags(0); //取消删除线
				hoder.model3Time.getPaint().setAntiAlias(true);//设置抗锯齿					
			}else if(status == 1) {//开放
				hoder.model3Status.setVisibility(View.VISIBLE);
				hoder.model3Status.setBackgroundResource(R.drawable.bg_color_green);
				hoder.model3Status.setText("开放");
				hoder.model3Time.setTextColor(Color.parseColor("#3ec3ba"));
				hoder.model3Time.getPaint().setFlags(0); //取消删除线
				hoder.model3Time.getPaint().setAntiAlias(true);//设置抗锯齿					
			}else if(status == 2 || status == 4) {//已约
				hoder.model3Status.setVisibility(View.VISIBLE);
				hoder.model3Status.setBackgroundResource(R.drawable.bg_color_orange);
				hoder.model3Status.setText("已约");
				hoder.model3Time.setTextColor(Color.parseColor("#fe5a7c"));
				hoder.model3Time.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
				hoder.model3Time.getPaint().setAntiAlias(true);//设置抗锯齿					
			}else if(status == 3) {//过期
				hoder.model3Status.setVisibility(View.VISIBLE);
				hoder.model3Status.setBackgroundResource(R.drawable.bg_color_gray);
				hoder.model3Status.setText("过期");
				hoder.model3Time.setTextColor(Color.parseColor("#aaaaaa"));
				hoder.model3Time.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
				hoder.model3Time.getPaint().setAntiAlias(true);//设置抗锯齿					
			}
		}
		//模块4
		JSONObject model4Json = ModelUtil.getJSONObjectByPath(itemJson, "model4");
		// Slot 4 repeats the slot 1 handling for the model4 key and the fourth listener.
		if(model4Json == null) {
			hoder.model4Status.setVisibility(View.GONE);
			hoder.model4Time.setVisibility(View.GONE);
			hoder.model4Time.setOnClickListener(null);
		}else {
			hoder.model4Time.setVisibility(View.VISIBLE);
			hoder.model4Time.setTag(position);
			hoder.model4Time.setOnClickListener(model4ClickListener);
			hoder.model4Time.setText(DateUtil.formatTime(ModelUtil.getLongByPath(model4Json, "LdleSTime")));
			int status = ModelUtil.getIntByPath(model4Json, "LdleState");
			if(status == 0) {//不开放
				hoder.model4Status.setVisibility(View.GONE);
				hoder.model4Time.setTextColor(Color.parseColor("#666666"));
				hoder.model4Time.getPaint().setFlags(0); //取消删除线
				hoder.model4Time.getPaint().setAntiAlias(true);//设置抗锯齿					
			}else if(status == 1) {//开放
				hoder.model4Status.setVisibility(View.VISIBLE);
				hoder.model4Status.setBackgroundResource(R.drawable.bg_color_green);
				hoder.model4Status.setText("开放");
				hoder.model4Time.setTextColor(Color.parseColor("#3ec3ba"));
				hoder.model4Time.getPaint().setFlags(0); //取消删除线
				hoder.model4Time.getPaint().setAntiAlias(true);//设置抗锯齿					
			}else if(status == 2 || status == 4) {//已约
				hoder.model4Status.setVisibility(View.VISIBLE);
				hoder.model4Status.setBackgroundResource(R.drawable.bg_color_orange);
				hoder.model4Status.setText("已约");
				hoder.model4Time.setTextColor(Color.parseColor("#fe5a7c"));
				hoder.model4Time.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
				hoder.model4Time.getPaint().setAntiAlias(true);//设置抗锯齿					
			}else if(status == 3) {//过期
				hoder.model4Status.setVisibility(View.VISIBLE);
				hoder.model4Status.setBackgroundResource(R.drawable.bg_color_gray);
				hoder.model4Status.setText("过期");
				hoder.model4Time.setTextColor(Color.parseColor("#aaaaaa"));
				hoder.model4Time.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
				hoder.model4Time.getPaint().setAntiAlias(true);//设置抗锯齿					
			}
		}
		// The same view object is returned whether it was inflated here or recycled.
		return convertView;
	}
	
	/**
	 * Holds one status label and one time text per slot; the digit in each field name matches the
	 * JSON key and the listener that slot uses.
	 */
	class ViewHoder {
		TextView model1Status;
		TextView model1Time;
		TextView model2Status;
		TextView model2Time;
		TextView model3Status;
		TextView model3Time;
		TextView model4Status;
		TextView model4Time;
	}
}
