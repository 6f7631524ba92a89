/*
 * Displays a JSON array of bank cards as simple rows, each showing the card's picture, its type
 * name and its tail number. setCards swaps in a new array and redraws. getView binds the element
 * at the row's position onto a recycled or new row through a tagged holder. The adapter holds no
 * selection state, and getItem and getItemId return row indices.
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

public class WodeYinhangkaAdapter extends BaseAdapter {
	
	/**
	 * Empty until setCards is called, which gives zero rows; getCount calls length() on it, so it
	 * must not be null.
	 */
	private JSONArray cards = new JSONArray();
	
	private LayoutInflater inflater;

	private Context context;

	public WodeYinhangkaAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context =  context;
	}
	
	public void setCards(JSONArray cards) {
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
		// Views are looked up once per inflated row and cached on its tag, so recycled rows skip
		// the lookups.
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.item_wode_yinhangka, parent, false);
			hoder.cardImage = ButterKnife.findById(convertView, R.id.item_img);
			hoder.cardTypeText = ButterKnife.findById(convertView, R.id.item_text);
			hoder.tailText = ButterKnife.findById(convertView, R.id.item_wode_yinhangka_card_tail);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		// Picture, type name and tail number are all reset on every bind, so a recycled row never
		// shows the previous card's values.
		ImageLoad.loadImg(context, ModelUtil.getStringByPath(card, "CardPic"), hoder.cardImage);
		hoder.cardTypeText.setText(ModelUtil.getStringByPath(card, "CardTypeName"));
		hoder.tailText.setText(ModelUtil.getStringByPath(card, "TailNumber"));
		
		return convertView;
	}

	class ViewHoder {
		ImageView cardImage;
		TextView cardTypeText;
		TextView tailText;
	}
}
