/*
 * Feeds a list with one row per JSON object in an order array, each row showing a user's name, a
 * start time, a status badge and a head picture. The caller pushes a new JSONArray through
 * notifyDataSetChanged(JSONArray), which swaps the stored array and asks the list to redraw;
 * getCount and getView then both read that array. getView inflates a row only when the list has
 * none to recycle, and keeps the row's child views in a ViewHoder tag so recycled rows skip the
 * lookups.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class WodeDingdanMenzhenAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    /**
     * 数据源
     */
    private JSONArray datas = new JSONArray();

    /**
     * 构造
     * @param context
     */
    public WodeDingdanMenzhenAdapter(Context context){
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the row's JSON object, so a caller must look the
        // object up in the data array by position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JSONObject model=ModelUtil.getJSONObjectAt(datas,position);
        ViewHoder holder;
        if (convertView == null) {
            holder=new ViewHoder();
            convertView=layoutInflater.inflate(R.layout.activity_zhensuo_item,parent, false);
            holder.titleView = ButterKnife.findById(convertView,R.id.item_title);
            holder.timeView = ButterKnife.findById(convertView,R.id.item_time);
            holder.stateView=ButterKnife.findById(convertView,R.id.item_state);
            holder.headImage=ButterKnife.findById(convertView,R.id.item_img);
            // Tagging the fresh row lets the else branch below recover its holder when the list
            // hands this view back for another position.
            convertView.setTag(holder);
        }else{
            holder=(ViewHoder) convertView.getTag();
        }
        holder.titleView.setText(ModelUtil.getStringByPath(model,"UName"));
        holder.timeView.setText(DateUtil.formatDateTime(ModelUtil.getLongByPath(model,"LdleSTime")));
        // Each branch sets the text, background and both colors, because a recycled row keeps
        // whatever the previous position left; a row last showing state 1 and reused for state 2
        // must have its title dimmed from #666666 to #aaaaaa. Any state other than 1 or 2 gets the
        // completed style.
        if (ModelUtil.getIntByPath(model,"CompleteState")==1){
            holder.stateView.setText("待接诊");
            holder.stateView.setBackgroundResource(R.drawable.yuyue_state_wait);
            holder.stateView.setTextColor(Color.parseColor("#3dc3ba"));
            holder.titleView.setTextColor(Color.parseColor("#666666"));
        }else if (ModelUtil.getIntByPath(model,"CompleteState")==2){
            holder.stateView.setText("待评价");
            holder.stateView.setBackgroundResource(R.drawable.yuyue_state_wait);
            holder.stateView.setTextColor(Color.parseColor("#3dc3ba"));
            holder.titleView.setTextColor(Color.parseColor("#aaaaaa"));
        }else{
            holder.stateView.setText("已完成");
            holder.stateView.setBackgroundResource(R.drawable.yuyue_state_wancheng);
            holder.stateView.setTextColor(Color.parseColor("#aaaaaa"));
            holder.titleView.setTextColor(Color.parseColor("#aaaaaa"));
        }
        // user_default2 is the drawable passed as the fallback for the head picture.
        ImageLoad.loadImg(layoutInflater.getContext(), ModelUtil.getStringByPath(model,"UHeadPic"), R.drawable.user_default2, holder.headImage);
        return convertView;
    }

    /**
     * 替换数据源并刷新列表数据
     */
    public void notifyDataSetChanged (JSONArray datas){
        // Only the reference is kept, so getView reads whatever the caller's array holds when it
        // next runs.
        this.datas=datas;
        super.notifyDataSetChanged();
    }


    class ViewHoder{
        TextView titleView;
        TextView timeView;
        TextView stateView;
        ImageView headImage;
    }
}
