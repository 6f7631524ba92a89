/*
 * Feeds a list with one row per group object from a JSON array. Each row shows the group name and
 * fans count joined as "name | count". setGroups replaces the data and triggers a refresh. getView
 * then reads the object at each position and binds it to a row, reusing the view references kept
 * in the row's tag. The first row hides its divider, and rows whose IsNewInvi field equals 1 show
 * a badge.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFansGroupAdapter extends BaseAdapter {

    /**
     * Starts as an empty array, so getCount returns 0 until setGroups is first called.
     */
    private JSONArray groups = new JSONArray();
    private LayoutInflater inflater;

    public MyFansGroupAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole array rather than merging into it; the array passed in must not be null,
     * since getCount calls length on it.
     */
    public void setGroups(JSONArray groups) {
        this.groups = groups;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.length();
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
        TextView nameText;
        View divider;
        View newBadge;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JSONObject group = ModelUtil.getJSONObjectAt(groups, position);
        ViewHoder viewHoder = null;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.item_my_fans_group, parent, false);
            viewHoder.nameText = (TextView) convertView.findViewById(R.id.fans_group_name_txt);
            viewHoder.divider = convertView.findViewById(R.id.divider_view);
            viewHoder.newBadge = convertView.findViewById(R.id.new_badge_view);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        // Dividers appear only between rows, so the first row's divider is hidden; both branches
        // set visibility because a recycled row may carry either state.
        if (position == 0) {
            viewHoder.divider.setVisibility(View.GONE);
        } else {
            viewHoder.divider.setVisibility(View.VISIBLE);
        }
        // Only the value 1 shows the badge; any other value hides it, which also clears a badge
        // left on a recycled row.
        if (ModelUtil.getIntByPath(group, "IsNewInvi") == 1) {
            viewHoder.newBadge.setVisibility(View.VISIBLE);
        } else {
            viewHoder.newBadge.setVisibility(View.GONE);
        }
        // For a GroupName of "A" and a FansCount of "12", the label reads "A | 12".
        viewHoder.nameText.setText(String.format("%s | %s", ModelUtil.getStringByPath(group, "GroupName"), ModelUtil.getStringByPath(group, "FansCount")));
        // Stores the holder on the row so later calls that receive this row as convertView can
        // read it back.
        convertView.setTag(viewHoder);

        return convertView;
    }
}
