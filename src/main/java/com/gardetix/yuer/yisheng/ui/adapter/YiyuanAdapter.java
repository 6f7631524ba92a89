/*
 * Lists hospitals by name and shows a check on each row whose HospitalID matches the selected
 * hospital's. setHospitals supplies both the list and the selection, then redraws. getView binds
 * each row through a holder kept on the row's tag.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class YiyuanAdapter extends BaseAdapter {
	
	private JSONArray hospitals = new JSONArray();
	
	/**
	 * A null selection means nothing is selected, and getView then hides every check.
	 */
	private JSONObject selectedHospital = new JSONObject();
	
	private LayoutInflater inflater;

	public YiyuanAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	public void setHospitals(JSONArray hospitals, JSONObject selectedHospital) {
		this.hospitals = hospitals;
		this.selectedHospital = selectedHospital;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return hospitals.length();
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
		JSONObject hospital = ModelUtil.getJSONObjectAt(hospitals, position);
		
		ViewHoder hoder;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.item_yiyuan, parent, false);
			// Plain findViewById lookups with casts, done once per inflated row.
			hoder.nameText = (TextView) convertView.findViewById(R.id.item_text);
			hoder.checkIcon = (ImageView) convertView.findViewById(R.id.item_check);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		hoder.nameText .setText(ModelUtil.getStringByPath(hospital, "HospitalName"));
		if (selectedHospital == null) {
			hoder.checkIcon.setVisibility(View.GONE);
		} else {
			// Rows match by string equality of HospitalID, e.g. a selected hospital with id "7"
			// checks only rows whose HospitalID text is "7".
			if (ModelUtil.getStringByPath(hospital, "HospitalID").equals(ModelUtil.getStringByPath(selectedHospital, "HospitalID"))) {
				hoder.checkIcon.setVisibility(View.VISIBLE);
			} else {
				hoder.checkIcon.setVisibility(View.GONE);
			}
		}
		
		// Tagging after binding covers freshly inflated rows, which the reuse branch above reads
		// back later.
		convertView.setTag(hoder);
		return convertView;
	}

	class ViewHoder {
		TextView nameText;
		ImageView checkIcon;
	}
}
