/*
 * Lists ZhensuoDetailItemModel records, each row showing a date, a fixed type label, a name, a
 * score and the record text. notifyDataSetChanged(List) copies the entries in and redraws. getView
 * binds each field and styles the rows by position: jiantou appears only on the first row, and
 * backgrounds alternate.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.zhensuo.ZhensuoDetailItemModel;
import com.gardetix.yuer.yisheng.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhensuoDetailAdapter extends BaseAdapter{
    private LayoutInflater layoutInflater;

    private List<ZhensuoDetailItemModel> datas = new ArrayList<ZhensuoDetailItemModel>();

    public ZhensuoDetailAdapter(Context context) {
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
        final ZhensuoDetailItemModel item = datas.get(position);
        ViewHoder hoder;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_zhensuo_detail_item, parent, false);
            hoder.layout = (LinearLayout)convertView.findViewById(R.id.zhensuo_detail_item_layout);
            hoder.dateTxt = (TextView) convertView.findViewById(R.id.zhensuo_detail_item_date_txt);
            hoder.typeTxt = (TextView) convertView.findViewById(R.id.zhensuo_detail_item_type_txt);
            hoder.nameTxt = (TextView) convertView.findViewById(R.id.zhensuo_detail_item_name_txt);
            hoder.fenshuTxt = (TextView) convertView.findViewById(R.id.zhensuo_detail_item_fenshu_txt);
            hoder.contentTxt = (TextView) convertView.findViewById(R.id.zhensuo_detail_item_content_txt);
            hoder.jiantou = (ImageView) convertView.findViewById(R.id.zhensuo_detail_item_jiantou);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // Only position 0 shows jiantou. Other rows hide it, so a recycled view that was first
        // loses it.
        if(position==0){
            hoder.jiantou.setVisibility(View.VISIBLE);
        }else{
            hoder.jiantou.setVisibility(View.GONE);
        }
        // Even rows take one background and odd rows the other.
        if(position%2==0){
            hoder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }else{
            hoder.layout.setBackgroundColor(Color.parseColor("#f2f1f1"));
        }
        // A null ldleSTime formats as 0; otherwise it is multiplied by 1000 before
        // DateUtil.formatDate.
        hoder.dateTxt.setText(DateUtil.formatDate(item.getLdleSTime()==null?0:item.getLdleSTime()*1000));
        // The type label is the same fixed text for every row and does not depend on the item.
        hoder.typeTxt.setText("电话咨询");
        // The name follows a fixed prefix. Through concatenation, a null name shows as the text
        // null.
        hoder.nameTxt.setText("育儿顾问:"+item.getName());
        hoder.fenshuTxt.setText(item.getTotalScore());
        hoder.contentTxt.setText(item.getRecord());
        convertView.setTag(hoder);
        return convertView;
    }

    /**
     * Replaces the entries in the adapter's own list and then redraws. A null list throws from
     * addAll.
     */
    public void notifyDataSetChanged(List<ZhensuoDetailItemModel> value) {
        datas.clear();
        datas.addAll(value);
        super.notifyDataSetChanged();
    }

    /**
     * Caches the row's views, so findViewById runs only when a row is inflated.
     */
    class ViewHoder{
        LinearLayout layout;
        TextView dateTxt;
        TextView typeTxt;
        TextView nameTxt;
        TextView fenshuTxt;
        TextView contentTxt;
        ImageView jiantou;
    }
}
