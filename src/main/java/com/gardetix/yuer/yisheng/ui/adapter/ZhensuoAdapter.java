/*
 * Binds call-appointment records from a JSONArray to list rows, each showing the user's name, a
 * start-to-end time span, a call-status badge and a head picture. The caller replaces the whole
 * array through notifyDataSetChanged(JSONArray), after which the list calls getCount and getView
 * against it. Rows are inflated from activity_zhensuo_item and recycled through a ViewHoder kept
 * in the view's tag, so a reused row keeps its earlier text, background and colors until getView
 * overwrites them.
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

public class ZhensuoAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    /**
     * 数据源
     */
    private JSONArray datas = new JSONArray();

    /**
     * 构造
     * @param context
     */
    public ZhensuoAdapter(Context context){
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the JSON object, so a caller must read the record from the data
        // array itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JSONObject model= ModelUtil.getJSONObjectAt(datas,position);
        ViewHoder holder;
        if (convertView == null) {
            holder=new ViewHoder();
            convertView=layoutInflater.inflate(R.layout.activity_zhensuo_item,parent, false);
            holder.titleView = ButterKnife.findById(convertView,R.id.item_title);
            holder.timeView = ButterKnife.findById(convertView,R.id.item_time);
            holder.stateView=ButterKnife.findById(convertView,R.id.item_state);
            holder.headImage=ButterKnife.findById(convertView,R.id.item_img);
        }else{
            holder=(ViewHoder) convertView.getTag();
        }
        holder.titleView.setText(ModelUtil.getStringByPath(model,"UName"));
        // The start and end times are formatted by different DateUtil methods and joined with "-"
        // into a single text.
        holder.timeView.setText(DateUtil.formatDateTime(ModelUtil.getLongByPath(model,"LdleSTime"))+"-"+DateUtil.formatTime(ModelUtil.getLongByPath(model,"LdleETime")));
        //状态  1:通话完成,2:通话失败,3:等待通话,其他:订单异常
        if (ModelUtil.getIntByPath(model,"CompleteState")==1){
            holder.stateView.setText("通话完成");
            holder.stateView.setBackgroundResource(R.drawable.yuyue_state_wancheng);
            holder.stateView.setTextColor(Color.parseColor("#aaaaaa"));
            holder.titleView.setTextColor(Color.parseColor("#aaaaaa"));
        }else if (ModelUtil.getIntByPath(model,"CompleteState")==2){
            holder.stateView.setText("通话失败");
            holder.stateView.setBackgroundResource(R.drawable.yuyue_state_error);
            holder.stateView.setTextColor(Color.parseColor("#f2390e"));
            holder.titleView.setTextColor(Color.parseColor("#aaaaaa"));
        }else if (ModelUtil.getIntByPath(model,"CompleteState")==3){
            holder.stateView.setText("等待通话");
            holder.stateView.setBackgroundResource(R.drawable.yuyue_state_wait);
            holder.stateView.setTextColor(Color.parseColor("#3dc3ba"));
            // Only the waiting state keeps the title at #666666; every other state dims it. Each
            // branch must reset the title color because a recycled row keeps the color left by its
            // last position.
            holder.titleView.setTextColor(Color.parseColor("#666666"));
        }else{
            // Any value other than 1, 2 or 3 lands here and reuses the completed badge background.
            holder.stateView.setText("订单异常");
            holder.stateView.setBackgroundResource(R.drawable.yuyue_state_wancheng);
            holder.stateView.setTextColor(Color.parseColor("#aaaaaa"));
            holder.titleView.setTextColor(Color.parseColor("#aaaaaa"));
        }
        ImageLoad.loadImg(layoutInflater.getContext(), ModelUtil.getStringByPath(model,"UHeadPic"), R.drawable.user_default2, holder.headImage);
        // Setting the tag after binding means a freshly inflated row carries its holder by the
        // time the list recycles it into the else branch.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * 替换数据源并刷新列表数据
     */
    public void notifyDataSetChanged (JSONArray datas){
        // The caller's array reference is stored as it is, then the base notifyDataSetChanged
        // makes the list query getCount and getView again.
        this.datas=datas;
        super.notifyDataSetChanged();
    }


    /**
     * Holds the four child views that each getView call rebinds.
     */
    class ViewHoder{
        TextView titleView;
        TextView timeView;
        TextView stateView;
        ImageView headImage;
    }
}
