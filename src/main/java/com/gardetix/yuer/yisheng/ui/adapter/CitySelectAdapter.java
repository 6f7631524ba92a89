/*
 * Feeds a list view rows from a JSON array, in one of two modes: province rows show a name and an
 * arrow, and city rows show a name plus a check icon on the row whose CityID matches the selected
 * city. The owner swaps data, mode and selection together through the three-argument
 * notifyDataSetChanged, which triggers a redraw, and getView reads all three fields each time it
 * binds a row.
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

public class CitySelectAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray datas = new JSONArray();
    private JSONObject selectModel = new JSONObject();
    /**
     * True selects province rows, false selects city rows.
     */
    private boolean type = true;

    public CitySelectAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    /**
     * Returns the index itself rather than the JSON row, so callers look the row up in the array
     * they passed in.
     */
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
            convertView = layoutInflater.inflate(R.layout.activity_city_select_item, parent, false);
            hoder.nameText = (TextView) convertView.findViewById(R.id.city_item_name);
            hoder.arrowIcon = (ImageView) convertView.findViewById(R.id.city_item_jiantou);
            hoder.selectIcon = (ImageView) convertView.findViewById(R.id.city_item_select);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        if (type == true) {//省份
            hoder.nameText.setText(ModelUtil.getStringByPath(object, "ProviceName"));
            hoder.arrowIcon.setVisibility(View.VISIBLE);
            hoder.selectIcon.setVisibility(View.GONE);
        } else {//城市
            hoder.nameText.setText(ModelUtil.getStringByPath(object, "CityName"));
            hoder.arrowIcon.setVisibility(View.GONE);
            // Both IDs are compared as strings; a null selection hides the check on every row.
            if(selectModel!=null&&ModelUtil.getStringByPath(object,"CityID").equals(ModelUtil.getStringByPath(selectModel,"CityID"))){
                hoder.selectIcon.setVisibility(View.VISIBLE);
            }else{
                hoder.selectIcon.setVisibility(View.GONE);
            }
        }
        // Runs on every bind, so fresh and recycled rows both keep their holder for the next
        // reuse.
        convertView.setTag(hoder);
        return convertView;
    }

    class ViewHoder {
        TextView nameText;
        ImageView arrowIcon;
        ImageView selectIcon;
    }

    /**
     * All three fields are assigned before the base class is asked to redraw, so the next getView
     * calls see the new mode and selection together.
     */
    public void notifyDataSetChanged(JSONArray datas, boolean type, JSONObject selectModel) {
        this.type = type;
        this.datas = datas;
        this.selectModel = selectModel;
        super.notifyDataSetChanged();
    }
}
