/*
 * Lists service directions from a JSONArray and marks each one whose ServiceOrientationID matches
 * an entry in a separately held selection list. setData replaces the array, copies the selection
 * into the adapter's own list, then triggers a redraw. getView compares IDs rather than object
 * identity, so selections built from different JSON objects still match rows.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择服务方向的列表
 */
public class FangxiangAdapter extends BaseAdapter {

    private JSONArray items = new JSONArray();
    private LayoutInflater inflater;
    private List<JSONObject> selectedItems = new ArrayList<>();

    public FangxiangAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * The selection list is cleared and refilled rather than replaced, so the adapter never holds
     * the caller's list. selectedItems must not be null, because addAll is called on it.
     */
    public void setData(JSONArray items, List<JSONObject> selectedItems) {
        this.items = items;
        this.selectedItems.clear();
        this.selectedItems.addAll(selectedItems);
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject item = ModelUtil.getJSONObjectAt(items, position);
        ViewHoder holder;
        // A new row only looks up its views here. Its holder is attached at the end of getView, on
        // the same path as reused rows.
        if (convertView == null) {
            holder = new ViewHoder();
            convertView = inflater.inflate(R.layout.layout_lv_diff_local_item, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
            holder.detailText = (TextView) convertView.findViewById(R.id.detail_text);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
        } else {
            holder = (ViewHoder) convertView.getTag();
        }

        //绑定数据
        holder.titleText.setText(String.format("%s：", ModelUtil.getStringByPath(item, "ServiceOrientation")));
        holder.detailText.setText(ModelUtil.getStringByPath(item, "ServiceOrientationDetail"));

        // The loop keeps the last matching index, but only whether it is still -1 matters.
        // Example: selected IDs [2, 5] and an item with ID 5 give index 1, so the check icon
        // shows.
        int index = -1; //未选中时为-1
        for (int i = 0; i < selectedItems.size(); i++) {
            if (ModelUtil.getIntByPath(item, "ServiceOrientationID") ==
                    ModelUtil.getIntByPath(selectedItems.get(i), "ServiceOrientationID")) {
                index = i;
            }
        }
        if (index == -1) {
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        // This must run before a new row is returned, because the else branch above reads the
        // holder back from this tag on reuse.
        convertView.setTag(holder);
        return convertView;
    }


    class ViewHoder {
        TextView titleText;
        TextView detailText;
        ImageView checkIcon;
    }
}
