/*
 * Lists WodeQianbaoItemModel transactions, one row per entry, with date, type and amount.
 * notifyDataSetChanged(List) copies the entries in and triggers a redraw. getView binds each entry
 * and applies styling by position: a bottom line appears only under the last row, and backgrounds
 * alternate. The sign of the amount picks its text color.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.shezhi.WodeQianbaoItemModel;
import com.gardetix.yuer.yisheng.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class WodezhanghuAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;

    private List<WodeQianbaoItemModel> datas = new ArrayList<WodeQianbaoItemModel>();

    public WodezhanghuAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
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
        final WodeQianbaoItemModel item = datas.get(position);
        ViewHoder hoder;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_wodezhanghu_item, parent, false);
            hoder.layout = (LinearLayout) convertView.findViewById(R.id.yuerqianbao_item_layout);
            hoder.timeTxt = (TextView) convertView.findViewById(R.id.yuerqianbao_item_time);
            hoder.typeTxt = (TextView) convertView.findViewById(R.id.yuerqianbao_item_type);
            hoder.amountTxt = (TextView) convertView.findViewById(R.id.yuerqianbao_item_amount);
            hoder.bottomLine = (View) convertView.findViewById(R.id.yuerqianbao_item_bottom_line);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // Only the last row shows the bottom line. Every other row hides it, so a recycled view
        // that was last loses the line.
        if (position == datas.size() - 1) {
            hoder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            hoder.bottomLine.setVisibility(View.GONE);
        }
        // A null transaction date formats as 0; otherwise it is multiplied by 1000 before
        // DateUtil.formatDate.
        hoder.timeTxt.setText(DateUtil.formatDate(item.getTransactionDate() == null ? 0 : item.getTransactionDate() * 1000));
        hoder.typeTxt.setText(item.getType());
        // Zero counts as non-negative and takes the same color as positive amounts; only a value
        // below zero takes the other color. Both branches show the number unchanged through string
        // concatenation, so negatives keep their minus sign.
        if(item.getTransactionAmount() >= 0){
            hoder.amountTxt.setTextColor(Color.parseColor("#57cfa9"));
            hoder.amountTxt.setText("" + item.getTransactionAmount());
        }else{
            hoder.amountTxt.setTextColor(Color.parseColor("#fe5a7c"));
            hoder.amountTxt.setText("" + item.getTransactionAmount());
        }
        // Even positions take the first color and odd positions the second, alternating row by
        // row.
        if(position % 2 == 0){
            hoder.layout.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }else{
            hoder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        convertView.setTag(hoder);
        return convertView;
    }

    /**
     * Replaces the entries in the adapter's own list and then redraws. A null list throws from
     * addAll.
     */
    public void notifyDataSetChanged(List<WodeQianbaoItemModel> value) {
        datas.clear();
        datas.addAll(value);
        super.notifyDataSetChanged();
    }

    /**
     * Caches the row's views, so lookups happen only when a row is inflated.
     */
    class ViewHoder {
        LinearLayout layout;
        TextView timeTxt;
        TextView typeTxt;
        TextView amountTxt;
        View bottomLine;
    }
}
