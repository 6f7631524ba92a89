/*
 * Lists one row per object in the array given to setData, showing its Detail text, a divider under
 * every row but the last, and an arrow image unless mode is 1. setData replaces the list and the
 * mode together and then redraws; rows are recycled through a ViewHoder kept in the view tag.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChargeListAdapter extends BaseAdapter {
    private JSONArray data = new JSONArray();
    private LayoutInflater inflater;

    /**
     * Defaults to 1, so arrows stay hidden until setData passes another mode.
     */
    private int mode = 1;// 1为冲水
    public ChargeListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(JSONArray d,int mode) {
        this.data = d;
        this.mode = mode;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.length();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        JSONObject item = ModelUtil.getJSONObjectAt(data, i);
        ViewHoder hoder=null;
        if (view==null){
            view = inflater.inflate(R.layout.item_charge,viewGroup, false);
            hoder = new ViewHoder(view);
            view.setTag(hoder);
        }else {
            hoder = (ViewHoder) view.getTag();
        }

        hoder.nameTxt.setText(ModelUtil.getStringByPath(item,"Detail"));
        // With four rows, position 3 hides the divider; the else restores it because a recycled
        // last row can reappear higher up.
        if (i==data.length()-1){//最后一行，没有下划线
            hoder.line.setVisibility(View.GONE);
        }else {
            hoder.line.setVisibility(View.VISIBLE);
        }

        // Any mode other than 1 shows the arrow, and both branches set visibility so recycled rows
        // follow the current mode.
        if (mode==1){//充水没有剪头
            hoder.jiantou.setVisibility(View.GONE);

        }else{

            hoder.jiantou.setVisibility(View.VISIBLE);
        }

        return view;
    }


    class ViewHoder {
        @BindView(R.id.name)
        TextView nameTxt;
        @BindView(R.id.jiantou)
        ImageView jiantou;
        @BindView(R.id.line)
        View line;

        /**
         * ButterKnife.bind fills the three fields through the generated ViewHoder_ViewBinding and
         * throws if a view id is missing.
         */
        public ViewHoder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
