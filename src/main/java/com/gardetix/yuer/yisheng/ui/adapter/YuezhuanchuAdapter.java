/*
 * Lists card entries from YinhangkaItemModel, with one row drawn as selected.
 * notifyDataSetChanged(List, int) sets the rows and the selected position together before
 * redrawing. getView paints the selected row in highlight colors while the other rows alternate
 * backgrounds. Each row's icon comes from YinhangDatas, matched by the entry's type ID.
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
import com.gardetix.yuer.yisheng.app.YinhangDatas;
import com.gardetix.yuer.yisheng.bean.shezhi.YinhangkaItemModel;

import java.util.ArrayList;
import java.util.List;

public class YuezhuanchuAdapter extends BaseAdapter{
    private LayoutInflater layoutInflater;

    private List<YinhangkaItemModel> datas = new ArrayList<YinhangkaItemModel>();
    /**
     * Position drawn as selected. It starts at 0, so the first row is highlighted until a caller
     * sets it. A value outside 0..count-1 highlights no row.
     */
    private int selectIndex = 0;

    public YuezhuanchuAdapter(Context context) {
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
        final YinhangkaItemModel item = datas.get(position);
        ViewHoder hoder;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_yuezhuanchu_item, parent, false);
            hoder.layout = (RelativeLayout) convertView.findViewById(R.id.yinhangka_item_layout);
            hoder.nameTxt = (TextView) convertView.findViewById(R.id.yinhangka_item_name);
            hoder.contentTxt = (TextView) convertView.findViewById(R.id.yinhangka_item_txt);
            hoder.yinhangIcon = (ImageView) convertView.findViewById(R.id.yinhangka_item_icon);
            hoder.jiantou = (ImageView) convertView.findViewById(R.id.yinhangka_item_jiantou);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // Only the first row shows jiantou; the other rows hide it so a recycled view drops it.
        if(position == 0){
            hoder.jiantou.setVisibility(View.VISIBLE);
        }else{
            hoder.jiantou.setVisibility(View.GONE);
        }
        // The selected row ignores the stripe pattern, and the other rows alternate by even and
        // odd position. Both branches set the background and both text colors, so a recycled row
        // loses an old highlight.
        if(position == selectIndex){
            hoder.layout.setBackgroundColor(Color.parseColor("#08988d"));
            hoder.nameTxt.setTextColor(Color.parseColor("#ffffff"));
            hoder.contentTxt.setTextColor(Color.parseColor("#ffffff"));
        }else{
            if(position % 2 == 0){
                hoder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
            }else{
                hoder.layout.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }
            hoder.nameTxt.setTextColor(Color.parseColor("#5d5d5d"));
            hoder.contentTxt.setTextColor(Color.parseColor("#5e5e5e"));
        }
        hoder.nameTxt.setText(item.getBandType());
        hoder.contentTxt.setText(item.getBankCardNumber());
        // A linear scan of YinhangDatas.types looks for the entry's type ID. If several types
        // match, the last one wins; if none matches, index stays 0 and iconIds[0] is used. For
        // example, an ID equal to types[2] gives iconIds[2]. getBandTypeID() must be non-null, and
        // iconIds must be at least as long as types.
        int index = 0;
        for(int i = 0; i < YinhangDatas.types.length; i++){
            if(item.getBandTypeID().equals(YinhangDatas.types[i])){
                index = i;
            }
        }
        hoder.yinhangIcon.setImageResource(YinhangDatas.iconIds[index]);
        convertView.setTag(hoder);
        return convertView;
    }

    /**
     * Rows and the selected position change in a single redraw; selectIndex is read as a position
     * in value.
     */
    public void notifyDataSetChanged(List<YinhangkaItemModel> value,int selectIndex) {
        datas.clear();
        datas.addAll(value);
        this.selectIndex = selectIndex;
        super.notifyDataSetChanged();
    }

    class ViewHoder {
        RelativeLayout layout;
        TextView nameTxt;
        TextView contentTxt;
        ImageView yinhangIcon;
        ImageView jiantou;
    }
}
