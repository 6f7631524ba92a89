/*
 * Supplies tag views from a growing list of JSON tag objects and reports which positions start
 * selected by comparing each tag's TagId with a stored id. addTags appends to the list rather than
 * replacing it, and it replaces the selected id on each call.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.tagview.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    private final List<JSONObject> tags;
    private final Context context;
    private String selectedTagId;

    public TagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<JSONObject>();
    }

    /**
     * Appends, so calling twice with the same list duplicates every tag; the new selectedTagId
     * replaces the old one for all tags, including those added earlier.
     */
    public void addTags(List<JSONObject> tags, String selectedTagId) {
        this.selectedTagId = selectedTagId;
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike position-only adapters, this returns the tag object itself.
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh view on each call, so no earlier row state needs to be cleared.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag, null);

        TextView tv = (TextView) view.findViewById(R.id.tagview);
        tv.setText(ModelUtil.getStringByPath(tags.get(position), "TagName"));
        return view;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Called per position to set the initial selection: a tag counts as selected when its
        // TagId text exactly equals selectedTagId.
        return ModelUtil.getStringByPath(tags.get(position), "TagId").equals(selectedTagId);
    }
}
