/*
 * Lists users by name and baby head picture, reading each row from a JSONArray that the caller
 * supplies together with a picture domain. Until notifyDataSetChanged(JSONArray, String) runs, the
 * data array is empty, so the list shows no rows, and picDomain is null. Rows are recycled through
 * a ViewHoder stored as the view's tag.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class WodeYonghuAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    /**
     * 数据源
     */
    private JSONArray datas = new JSONArray();
    /**
     * Passed to ImageLoad with every picture path; it is set only by the two-argument
     * notifyDataSetChanged.
     */
    private String picDomain;
    /**
     * 构造
     * @param context
     */
    public WodeYonghuAdapter(Context context){
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.length();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        JSONObject model= ModelUtil.getJSONObjectAt(datas,position);
        ViewHoder holder;
        if (convertView == null) {
            holder=new ViewHoder();
            convertView=layoutInflater.inflate(R.layout.activity_wodeyonghu_item,parent, false);
            holder.titleView = ButterKnife.findById(convertView,R.id.item_title);

            holder.headImage=ButterKnife.findById(convertView,R.id.item_img);
        }else{
            holder=(ViewHoder) convertView.getTag();
        }
        holder.titleView.setText(ModelUtil.getStringByPath(model,"UName"));
        // This ImageLoad overload takes two drawables, and user_default2 is given for both.
        ImageLoad.loadImg(layoutInflater.getContext(), picDomain,ModelUtil.getStringByPath(model,"BabyHeadPic"),R.drawable.user_default2,R.drawable.user_default2,holder.headImage);
        // The tag is attached after binding, so a freshly inflated row already carries its holder
        // when the list recycles it into the else branch above.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * 替换数据源和图片域名并刷新列表数据
     */
    public void notifyDataSetChanged (JSONArray datas,String picDomain){
        this.datas=datas;
        this.picDomain=picDomain;
        super.notifyDataSetChanged();
    }


    class ViewHoder{
        TextView titleView;
        ImageView headImage;
    }
}
