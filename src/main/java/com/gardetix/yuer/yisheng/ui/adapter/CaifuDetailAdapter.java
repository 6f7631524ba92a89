/*
 * Shows one row per transaction object in the array given to setData: its type text, its formatted
 * date, and its amount with a color and sign chosen by the flow direction. The three text views
 * are found once when a row is inflated, kept in a ViewHoder stored as the view tag, and reused
 * when the list recycles the row.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.DoubleUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CaifuDetailAdapter extends BaseAdapter {
    private JSONArray data = new JSONArray();
    private LayoutInflater inflater;

    public CaifuDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's array reference and asks the list to redraw.
     */
    public void setData(JSONArray d) {
        this.data = d;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the transaction object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        JSONObject item = ModelUtil.getJSONObjectAt(data, i);
        ViewHoder hoder = null;
        // The views are looked up only for a new row, and the tag set here stays on the view when
        // the list recycles it.
        if (view == null) {
            hoder = new ViewHoder();
            view = inflater.inflate(R.layout.item_caifudetail, viewGroup, false);
            hoder.transactionTypeTxt = ButterKnife.findById(view, R.id.caifudetail_type);
            hoder.dateTxt = ButterKnife.findById(view, R.id.caifudetail_date);
            hoder.amountTxt = ButterKnife.findById(view, R.id.caifudetail_number);
            view.setTag(hoder);
        } else {
            hoder = (ViewHoder) view.getTag();
        }

        hoder.transactionTypeTxt.setText(ModelUtil.getStringByPath(item, "TransactionType"));
        // TransactionDate is read as a long and turned into display text by DateUtil.formatTime.
        hoder.dateTxt.setText(DateUtil.formatTime(ModelUtil.getLongByPath(item, "TransactionDate")));

        // TransFlow 2 draws the amount in #3ec3ba with a plus prefixed to formatDouble's text, so
        // 12.5 shows as "+" followed by its formatted value; any other flow uses #f53333 with no
        // sign added, so a minus appears only if the stored amount or its formatting carries one.
        if (ModelUtil.getIntByPath(item, "TransFlow") == 2) {//收益
            hoder.amountTxt.setTextColor(Color.parseColor("#3ec3ba"));
            hoder.amountTxt.setText(String.format("+%s", DoubleUtil.formatDouble(ModelUtil.getDoubleByPath(item, "TransactionAmount"))));
        } else {//消费
            hoder.amountTxt.setTextColor(Color.parseColor("#f53333"));
            hoder.amountTxt.setText(DoubleUtil.formatDouble(ModelUtil.getDoubleByPath(item, "TransactionAmount")));
        }


        return view;
    }

    /**
     * Holds the three text views of one row so recycled rows skip findById.
     */
    class ViewHoder {
        TextView transactionTypeTxt;
        TextView dateTxt;
        TextView amountTxt;

    }
}
