/*
 * Shows a JSON array of card objects, each with a picture loaded from its CardPic field, a type
 * name and a tail number. It marks the card that matches a selected card object. setCards supplies
 * the list and the selected card together and refreshes. getView compares BankCardID values as
 * strings to decide which row shows the check icon. The stored context is passed to the image
 * loader on each bind.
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

public class SelectYinhangkaAdapter extends BaseAdapter {

    private JSONArray cards = new JSONArray();
    /**
     * Starts as an empty object and can be set to null through setCards; getView checks for null
     * before reading it.
     */
    private JSONObject selectedCard = new JSONObject();
    private LayoutInflater inflater;
    /**
     * Kept only to pass to ImageLoad.loadImg on each bind.
     */
    private Context context;

    public SelectYinhangkaAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * The selected card is matched by its BankCardID, not by reference, so it need not be an
     * element of the array passed with it.
     */
    public void setCards(JSONArray cards, JSONObject selectedCard) {
        this.cards = cards;
        this.selectedCard = selectedCard;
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

    class ViewHoder {
        ImageView cardImage;
        TextView cardType;
        TextView tailNumber;
        ImageView checkIcon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JSONObject card = ModelUtil.getJSONObjectAt(cards, position);
        ViewHoder viewHoder;

        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.item_select_yinhangka, parent, false);
            viewHoder.cardImage = ButterKnife.findById(convertView, R.id.card_image);
            viewHoder.cardType = ButterKnife.findById(convertView, R.id.card_type_txt);
            viewHoder.tailNumber = ButterKnife.findById(convertView, R.id.tail_number_txt);
            viewHoder.checkIcon = ButterKnife.findById(convertView, R.id.check_icon);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        // The image is requested on every bind, recycled rows included, so each row shows the
        // current card's picture.
        ImageLoad.loadImg(context, ModelUtil.getStringByPath(card, "CardPic"), viewHoder.cardImage);
        viewHoder.cardType.setText(ModelUtil.getStringByPath(card, "CardTypeName"));
        viewHoder.tailNumber.setText(ModelUtil.getStringByPath(card, "TailNumber"));
        // A selected card whose BankCardID equals a row's BankCardID marks that row, even if it
        // was taken from another array; when selectedCard is null, every check icon is hidden.
        if (selectedCard != null && ModelUtil.getStringByPath(card, "BankCardID").equals(ModelUtil.getStringByPath(selectedCard, "BankCardID"))) {
            viewHoder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHoder.checkIcon.setVisibility(View.GONE);
        }

        return convertView;
    }
}
