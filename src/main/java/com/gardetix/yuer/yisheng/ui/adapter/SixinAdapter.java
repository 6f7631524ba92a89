/*
 * Builds message list rows from a JSON array: an avatar loaded from the HeadPic URL, the Name as
 * title, the Content text, and a dot shown when State is 1. The owner hands over a new array
 * through the one-argument notifyDataSetChanged, which triggers the redraw.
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
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SixinAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private JSONArray datas = new JSONArray();

    public SixinAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.length();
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
        JSONObject object = ModelUtil.getJSONObjectAt(datas, position);
        ViewHoder hoder;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_sixin_item, parent, false);
            hoder.iconImage = ButterKnife.findById(convertView, R.id.item_icon);
            hoder.titleText = ButterKnife.findById(convertView, R.id.item_title);
            hoder.contentText = ButterKnife.findById(convertView, R.id.item_content);
            hoder.dotView = ButterKnife.findById(convertView, R.id.item_dian);
            // Tagged once here; the else branch reads the holder back from a recycled row.
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // The loader gets the inflater's context, the URL, a drawable resource and the target
        // view; the call is made on every bind, so a recycled row is asked for the picture of its
        // new position.
        ImageLoad.loadImg(layoutInflater.getContext(), ModelUtil.getStringByPath(object, "HeadPic"), R.drawable.default_bj, hoder.iconImage);
        hoder.titleText.setText(ModelUtil.getStringByPath(object, "Name"));
        hoder.contentText.setText(ModelUtil.getStringByPath(object, "Content"));
        // The dot's visibility is set both ways, so a reused row never keeps another message's
        // unread mark.
        if (ModelUtil.getIntByPath(object, "State") == 1) {//未读
            hoder.dotView.setVisibility(View.VISIBLE);
        } else {
            hoder.dotView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHoder {
        ImageView iconImage;
        TextView titleText;
        TextView contentText;
        View dotView;
    }

    /**
     * Replaces the array reference, then triggers a redraw; getCount follows the new array's
     * length.
     */
    public void notifyDataSetChanged(JSONArray datas) {
        this.datas = datas;
        super.notifyDataSetChanged();
    }
}
