/*
 * Lists level entries from a JSON array, showing each LevelName with a check icon on the row whose
 * LevelID equals that of the selected entry. The owner supplies rows and selection through the
 * two-argument notifyDataSetChanged, and getView rebuilds each row from those two fields.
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

public class JibieAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private JSONArray datas = new JSONArray();
    private JSONObject selectModel = new JSONObject();

    public JibieAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    /**
     * Gives back the index, not the JSON row.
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
            convertView = layoutInflater.inflate(R.layout.activity_jibie_item, parent, false);
            hoder.nameText = (TextView) convertView.findViewById(R.id.item_name);
            hoder.selectIcon = (ImageView) convertView.findViewById(R.id.item_select);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        hoder.nameText.setText(ModelUtil.getStringByPath(object,"LevelName"));
        // The check is shown or hidden on every bind, so a recycled row never keeps another row's
        // mark; a null selection hides it everywhere.
        if (selectModel != null && ModelUtil.getStringByPath(object, "LevelID").equals(ModelUtil.getStringByPath(selectModel, "LevelID"))) {
            hoder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            hoder.selectIcon.setVisibility(View.GONE);
        }
        // Storing the holder each time lets the else branch above retrieve it when this view comes
        // back for reuse.
        convertView.setTag(hoder);
        return convertView;
    }

    class ViewHoder {
        TextView nameText;
        ImageView selectIcon;
    }

    /**
     * Keeps the caller's array and object themselves, not copies, then triggers a redraw.
     */
    public void notifyDataSetChanged(JSONArray datas, JSONObject selectModel) {
        this.datas = datas;
        this.selectModel = selectModel;
        super.notifyDataSetChanged();
    }
}
