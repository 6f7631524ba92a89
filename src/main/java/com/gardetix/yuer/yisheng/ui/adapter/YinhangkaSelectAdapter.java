/*
 * Lists bank cards for choosing one and marks each row whose CardTypeID matches the selected
 * card's. setCards installs the array and the selected card together and redraws. getView binds
 * the picture and type name, then sets check visibility by comparing type ids. The selection is
 * kept outside the adapter, so picking another card means calling setCards again with the new
 * selection.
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

public class YinhangkaSelectAdapter extends BaseAdapter {
	
	private JSONArray cards = new JSONArray();
	/**
	 * Starts as an empty object; setCards may replace it with null to show no check on any row.
	 */
	private JSONObject selectedCard = new JSONObject();
	
	private LayoutInflater inflater;

	private Context context;

	public YinhangkaSelectAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context =  context;
	}
	
	public void setCards(JSONArray cards, JSONObject selectedCard) {
		this.selectedCard = selectedCard;
		this.cards = cards;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cards.length();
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
		JSONObject card = ModelUtil.getJSONObjectAt(cards, position);
		
		ViewHoder hoder;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.item_select_yinhangka, parent, false);
			hoder.cardImage = ButterKnife.findById(convertView, R.id.item_img);
			hoder.cardTypeText = ButterKnife.findById(convertView, R.id.item_text);
			hoder.checkIcon = ButterKnife.findById(convertView, R.id.item_check);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		ImageLoad.loadImg(context, ModelUtil.getStringByPath(card, "CardPic"), hoder.cardImage);
		hoder.cardTypeText.setText(ModelUtil.getStringByPath(card, "CardTypeName"));
		
		// A null selection hides the check on every row.
		if (selectedCard == null) {
			hoder.checkIcon.setVisibility(View.GONE);
		} else {
			// Comparison is by the CardTypeID string, so every card sharing the selected type id
			// is checked, not just one row.
			if (ModelUtil.getStringByPath(card, "CardTypeID").equals(ModelUtil.getStringByPath(selectedCard, "CardTypeID"))) {
				hoder.checkIcon.setVisibility(View.VISIBLE);
			} else {
				hoder.checkIcon.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}

	class ViewHoder {
		ImageView cardImage;
		TextView cardTypeText;
		ImageView checkIcon;
	}
}
