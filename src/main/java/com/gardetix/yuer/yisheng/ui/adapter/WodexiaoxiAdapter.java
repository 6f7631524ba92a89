/*
 * Shows a list of WodeXiaoxiItemModel titles, each row with a delete control wired to a listener
 * supplied by the hosting screen. Data arrives only through notifyDataSetChanged(List), which
 * copies it into the adapter's list before redrawing. getView styles each row by its position: the
 * first row shows an icon, the last row shows a bottom line, backgrounds alternate, and a state of
 * 1 shows an indicator.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.shezhi.WodeXiaoxiItemModel;

import java.util.ArrayList;
import java.util.List;

public class WodexiaoxiAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Click listener shared by every row's delete control; the tag set in getView passes the row
     * position to it.
     */
    private View.OnClickListener dell;

    private List<WodeXiaoxiItemModel> datas = new ArrayList<WodeXiaoxiItemModel>();

    public WodexiaoxiAdapter(Context context,View.OnClickListener dell) {
        layoutInflater = LayoutInflater.from(context);
        this.dell = dell;
    }

    @Override
    public int getCount() {
        return datas.size();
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
        final WodeXiaoxiItemModel item = datas.get(position);
        ViewHoder hoder;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_wodexiaoxi_item, parent, false);
            hoder.layout = (RelativeLayout) convertView.findViewById(R.id.xiaoxi_item_layout);
            hoder.deleteBtn = (RelativeLayout) convertView.findViewById(R.id.xiaoxi_item_delete_btn);
            hoder.txt = (TextView) convertView.findViewById(R.id.xiaoxi_item_txt);
            hoder.icon = (ImageView) convertView.findViewById(R.id.xiaoxi_item_icon);
            hoder.bottomLine = (View) convertView.findViewById(R.id.xiaoxi_item_bottom_line);
            hoder.stateView = (View) convertView.findViewById(R.id.xiaoxi_item_state);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // With a single item, position 0 is both first and last, so that row shows both the icon
        // and the bottom line.
        if (position == datas.size() - 1) {
            hoder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            hoder.bottomLine.setVisibility(View.GONE);
        }
        if (position == 0) {
            hoder.icon.setVisibility(View.VISIBLE);
        } else {
            hoder.icon.setVisibility(View.GONE);
        }
        // Even positions take one background and odd positions the other, which gives alternating
        // stripes.
        if(position % 2 == 0){
            hoder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }else{
            hoder.layout.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }
        hoder.txt.setText(item.getTitle());
        // Only state 1 shows the indicator. Every other value hides it, which also clears it on
        // recycled rows.
        if(item.getState() == 1){
            hoder.stateView.setVisibility(View.VISIBLE);
        }else{
            hoder.stateView.setVisibility(View.GONE);
        }
        // The position in the tag holds only until the data changes; the next notifyDataSetChanged
        // rebinds every visible row and sets new tags.
        hoder.deleteBtn.setTag(position);
        hoder.deleteBtn.setOnClickListener(dell);
        convertView.setTag(hoder);
        return convertView;
    }

    /**
     * Replaces the rows in the adapter's own list and then redraws. A null list throws from
     * addAll.
     */
    public void notifyDataSetChanged(List<WodeXiaoxiItemModel> value) {
        datas.clear();
        datas.addAll(value);
        super.notifyDataSetChanged();
    }

    /**
     * Caches the row's views, so lookups happen only when a row is inflated.
     */
    class ViewHoder {
        RelativeLayout layout;
        RelativeLayout deleteBtn;
        TextView txt;
        ImageView icon;
        View bottomLine;
        View stateView;
    }
}
