/*
 * Lists regions at one of three levels chosen in setData, with names taken from ProviceName at
 * level 1, CityName at level 2 and DName at level 3. Levels 1 and 2 show an arrow and hide the
 * check mark; level 3 hides the arrow and shows the check only on the row whose DID equals the
 * selected object's DID. The row's three views are looked up on inflation and the holder is stored
 * as the view tag at the end of getView.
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

public class CitySelect2Adapter extends BaseAdapter {
    private JSONArray data = new JSONArray();
    private LayoutInflater inflater;
    /**
     * Read only at level 3; setData may pass null, which the check in getView allows for.
     */
    private JSONObject selected = new JSONObject();
    /**
     * Defaults to 1, so rows read ProviceName until setData gives another level.
     */
    private int level = 1;

    public CitySelect2Adapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The level, list and selection are set together before one redraw, so getView never mixes a
     * new list with an old level.
     */
    public void setData(JSONArray d, int level, JSONObject selectedObj) {
        this.level = level;
        this.data = d;
        this.selected = selectedObj;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.length();
    }

    @Override
    public Object getItem(int i) {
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
        if (view == null) {
            hoder = new ViewHoder();
            view = inflater.inflate(R.layout.item_select_city, viewGroup, false);
            // Plain findViewById with casts; the holder is tagged later, at the end of getView.
            hoder.nameTxt = (TextView) view.findViewById(R.id.name);
            hoder.arrowImg = (ImageView) view.findViewById(R.id.ic_arrow);
            hoder.checkImg = (ImageView) view.findViewById(R.id.checked_img);
        } else {
            hoder = (ViewHoder) view.getTag();
        }

        // A level outside 1 to 3 matches no case, so the row's views are not updated.
        switch (level) {
            case 1:
                hoder.nameTxt.setText(ModelUtil.getStringByPath(item, "ProviceName"));
                hoder.arrowImg.setVisibility(View.VISIBLE);
                hoder.checkImg.setVisibility(View.GONE);
                break;
            case 2:
                hoder.nameTxt.setText(ModelUtil.getStringByPath(item, "CityName"));
                hoder.arrowImg.setVisibility(View.VISIBLE);
                hoder.checkImg.setVisibility(View.GONE);
                break;
            case 3:
                hoder.nameTxt.setText(ModelUtil.getStringByPath(item, "DName"));
                hoder.arrowImg.setVisibility(View.GONE);
                // With a selected DID of "5", only the row whose DID is "5" shows the check; a
                // null selection hides it on every row.
                if (selected != null && ModelUtil.getStringByPath(item, "DID").equals(ModelUtil.getStringByPath(selected, "DID"))) {
                    hoder.checkImg.setVisibility(View.VISIBLE);
                } else {
                    hoder.checkImg.setVisibility(View.GONE);
                }
                break;
        }

        // Stores the holder so recycled rows can read it back through getTag.
        view.setTag(hoder);
        return view;
    }

    class ViewHoder {
        TextView nameTxt;
        ImageView arrowImg;
        ImageView checkImg;
    }
}
