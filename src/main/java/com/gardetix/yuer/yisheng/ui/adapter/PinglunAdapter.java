/*
 * Binds a JSON array of review objects to rows that show a nickname, a remark and a five-image
 * star rating. setItems replaces the array and refreshes the list. getView looks up each object by
 * position, reuses the row's holder from its tag, and sets the texts and star images. The Att
 * field decides how many stars, counted from star1 upward, use the right_xing_icon drawable; the
 * remaining stars use wrong_xing_icon.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class PinglunAdapter extends BaseAdapter {

    /**
     * Empty until setItems runs, so the list shows no rows before then.
     */
    private JSONArray items = new JSONArray();

    private LayoutInflater inflater;

    public PinglunAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the array reference and notifies observers, so the list calls getCount and getView
     * again; a null array would fail in getCount.
     */
    public void setItems(JSONArray items) {
        this.items = items;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views found once per inflated row so that rebinding skips repeated lookups; star1
     * to star5 are the five rating images set in the switch below.
     */
    class ViewHoder {
        TextView remark;
        TextView nickname;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JSONObject item = ModelUtil.getJSONObjectAt(items, position);
        ViewHoder viewHoder;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.item_pinglun, parent, false);
            viewHoder.star1 = ButterKnife.findById(convertView, R.id.star1_image);
            viewHoder.star2 = ButterKnife.findById(convertView, R.id.star2_image);
            viewHoder.star3 = ButterKnife.findById(convertView, R.id.star3_image);
            viewHoder.star4 = ButterKnife.findById(convertView, R.id.star4_image);
            viewHoder.star5 = ButterKnife.findById(convertView, R.id.star5_image);
            viewHoder.nickname = ButterKnife.findById(convertView, R.id.nick_name_txt);
            viewHoder.remark = ButterKnife.findById(convertView, R.id.remark_txt);
            // Tagging right after inflation lets later calls that receive this row as convertView
            // take the else branch.
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        // Nickname and remark are rebound on every call, so a recycled row never keeps the
        // previous review's text.
        viewHoder.nickname.setText(ModelUtil.getStringByPath(item, "BabyNickName"));
        viewHoder.remark.setText(ModelUtil.getStringByPath(item, "Remark"));
        // Att from 1 to 5 sets that many leading stars to right_xing_icon and the rest to
        // wrong_xing_icon. For example, Att 3 makes star1 to star3 right and star4 and star5
        // wrong. Each case sets all five images, so a recycled row's earlier rating is fully
        // overwritten rather than merged.
        switch (ModelUtil.getIntByPath(item, "Att")) {
            case 1://一颗星星
                viewHoder.star1.setImageResource(R.drawable.right_xing_icon);
                viewHoder.star2.setImageResource(R.drawable.wrong_xing_icon);
                viewHoder.star3.setImageResource(R.drawable.wrong_xing_icon);
                viewHoder.star4.setImageResource(R.drawable.wrong_xing_icon);
                viewHoder.star5.setImageResource(R.drawable.wrong_xing_icon);
                break;
            // Two stars: star1 and star2 get right_xing_icon.
            case 2:
                viewHoder.star1.setImageResource(R.drawable.right_xing_icon);
                viewHoder.star2.setImageResource(R.drawable.right_xing_icon);
                viewHoder.star3.setImageResource(R.drawable.wrong_xing_icon);
                viewHoder.star4.setImageResource(R.drawable.wrong_xing_icon);
                viewHoder.star5.setImageResource(R.drawable.wrong_xing_icon);
                break;
            // Three stars: star1 to star3 get right_xing_icon.
            case 3:
                viewHoder.star1.setImageResource(R.drawable.right_xing_icon);
                viewHoder.star2.setImageResource(R.drawable.right_xing_icon);
                viewHoder.star3.setImageResource(R.drawable.right_xing_icon);
                viewHoder.star4.setImageResource(R.drawable.wrong_xing_icon);
                viewHoder.star5.setImageResource(R.drawable.wrong_xing_icon);
                break;
            // Four stars: only star5 keeps wrong_xing_icon.
            case 4:
                viewHoder.star1.setImageResource(R.drawable.right_xing_icon);
                viewHoder.star2.setImageResource(R.drawable.right_xing_icon);
                viewHoder.star3.setImageResource(R.drawable.right_xing_icon);
                viewHoder.star4.setImageResource(R.drawable.right_xing_icon);
                viewHoder.star5.setImageResource(R.drawable.wrong_xing_icon);
                break;
            // Full rating: all five images use right_xing_icon.
            case 5:
                viewHoder.star1.setImageResource(R.drawable.right_xing_icon);
                viewHoder.star2.setImageResource(R.drawable.right_xing_icon);
                viewHoder.star3.setImageResource(R.drawable.right_xing_icon);
                viewHoder.star4.setImageResource(R.drawable.right_xing_icon);
                viewHoder.star5.setImageResource(R.drawable.right_xing_icon);
                break;
        }


        return convertView;
    }
}
