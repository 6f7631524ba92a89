/*
 * Lists fan groups from a JSON array so one can be chosen, marking the row whose GroupByID equals
 * the selected id given with the data. setGroups stores both the array and the selected id, then
 * refreshes. getView binds each row with a "name | count" label, hides the divider above the first
 * row, and toggles a check icon.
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

public class SelectFansAdapter extends BaseAdapter {

    private JSONArray groups = new JSONArray();
    private LayoutInflater inflater;
    /**
     * Compared as text with each group's GroupByID; calling setGroups again with a different id
     * moves the check mark to the matching row on refresh.
     */
    private String selectedGroupId;

    public SelectFansAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The array and the selected id are replaced together, so the check state is always judged
     * against the array passed in the same call.
     */
    public void setGroups(JSONArray groups, String selectedGroupId) {
        this.groups = groups;
        this.selectedGroupId = selectedGroupId;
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
        ImageView checkIcon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JSONObject group = ModelUtil.getJSONObjectAt(groups, position);
        ViewHoder viewHoder = null;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.item_select_fans, parent, false);
            viewHoder.nameText = (TextView) convertView.findViewById(R.id.fans_group_name_txt);
            viewHoder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
            viewHoder.divider = convertView.findViewById(R.id.divider_view);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        // Only the first row hides its divider; both branches are needed because rows are
        // recycled.
        if (position == 0) {
            viewHoder.divider.setVisibility(View.GONE);
        } else {
            viewHoder.divider.setVisibility(View.VISIBLE);
        }
        // Uses exact string equality, so "7" and "07" do not match; visibility is set in both
        // branches so a recycled row drops a check it showed before.
        if (ModelUtil.getStringByPath(group, "GroupByID").equals(selectedGroupId)) {
            viewHoder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHoder.checkIcon.setVisibility(View.GONE);
        }
        viewHoder.nameText.setText(String.format("%s | %s", ModelUtil.getStringByPath(group, "GroupName"), ModelUtil.getStringByPath(group, "FansCount")));
        // The tag is stored again on each bind, so a freshly inflated row carries its holder for
        // later reuse.
        convertView.setTag(viewHoder);
        return convertView;
    }
}
