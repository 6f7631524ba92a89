/*
 * Lists YaoqingDetailItemModel entries with a name, a head picture and a date line. Rows are set
 * through notifyDataSetChanged(List). getView binds the text directly and starts a
 * ThreadImageLoader for the picture, using the context kept from the constructor.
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
import com.gardetix.yuer.yisheng.bean.shezhi.YaoqingDetailItemModel;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.ThreadImageLoader;

import java.util.ArrayList;
import java.util.List;

public class YaoqingDetailAdapter extends BaseAdapter{
    private LayoutInflater layoutInflater;
    /**
     * Kept only to hand to ThreadImageLoader in getView.
     */
    private Context context;
    private List<YaoqingDetailItemModel> datas = new ArrayList<YaoqingDetailItemModel>();

    public YaoqingDetailAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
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
        final YaoqingDetailItemModel item = datas.get(position);
        ViewHoder hoder;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_yaoqing_detail_item, parent, false);
            hoder.nameTxt = (TextView)convertView.findViewById(R.id.item_name);
            hoder.detailTxt = (TextView)convertView.findViewById(R.id.item_detail);
            hoder.img = (ImageView) convertView.findViewById(R.id.item_img);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        hoder.nameTxt.setText(item.getName());
        // A new loader starts on every bind, including for recycled rows, and targets this row's
        // ImageView with the item's getHeadPic().
        new ThreadImageLoader(context,hoder.img,item.getHeadPic()).execute();
        // The creation time is multiplied by 1000 and formatted with DateUtil.formatDate after a
        // fixed label; a null time formats as 0.
        hoder.detailTxt.setText("注册："+DateUtil.formatDate(item.getCreated()==null?0:item.getCreated()*1000));
        convertView.setTag(hoder);
        return convertView;
    }

    /**
     * Replaces the rows in the adapter's own list and then redraws. A null list throws from
     * addAll.
     */
    public void notifyDataSetChanged(List<YaoqingDetailItemModel> value) {
        datas.clear();
        datas.addAll(value);
        super.notifyDataSetChanged();
    }

    class ViewHoder{
        TextView nameTxt;
        TextView detailTxt;
        ImageView img;
    }
}
