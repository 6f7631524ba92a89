/*
 * Binds a JSON array of notice objects to rows that show the content text and the CreateTime
 * timestamp split into day, time, weekday and year-month labels. setData supplies the array
 * together with two scale factors and refreshes the list. The scale factors are read only when a
 * row is first inflated, where they size a bubble layout. Recycled rows reuse their holder from
 * the view tag, and only their texts are rebound.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeAdapter extends BaseAdapter {

    private JSONArray items = new JSONArray();

    private LayoutInflater inflater;

    /**
     * Horizontal and vertical scale factors set by setData; getView multiplies them together to
     * size the bubble width.
     */
    private float scaleX;

    private float scaleY;

    public NoticeAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Rows inflated before this call keep the bubble width computed from the earlier scale values,
     * because the width is set only on inflation.
     */
    public void setData(JSONArray items, float scaleX, float scaleY) {
        this.items = items;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length();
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
        TextView contentText;
        TextView dayText;
        TextView weekText;
        TextView timeText;
        TextView monthText;
        LinearLayout bubbleLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JSONObject item = ModelUtil.getJSONObjectAt(items, position);
        ViewHoder viewHoder;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.item_notice, parent, false);
            viewHoder.dayText = ButterKnife.findById(convertView, R.id.day_txt);
            viewHoder.timeText = ButterKnife.findById(convertView, R.id.time_txt);
            viewHoder.weekText = ButterKnife.findById(convertView, R.id.week_txt);
            viewHoder.contentText = ButterKnife.findById(convertView, R.id.like_num_txt);
            viewHoder.monthText = ButterKnife.findById(convertView, R.id.month_txt);
            // The layout params of this view are cast to LinearLayout.LayoutParams below, so the
            // bubble's parent in the row layout must be a LinearLayout.
            viewHoder.bubbleLayout = ButterKnife.findById(convertView, 2131165903);
            LinearLayout.LayoutParams bubbleParams = (LinearLayout.LayoutParams) viewHoder.bubbleLayout.getLayoutParams();
            // The int cast truncates, so with scaleX 1.1 and scaleY 1.1 the width is 75 × 1.21 =
            // 90.75, stored as 90 pixels.
            bubbleParams.width = (int) (75 * scaleX * scaleY);
            viewHoder.bubbleLayout.setLayoutParams(bubbleParams);
            // Asks for a new layout pass so the changed width takes effect.
            viewHoder.bubbleLayout.requestLayout();

            // Tagging happens only on inflation, so the holder built here is the one every later
            // reuse of this row reads back.
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        // All four date labels come from the same CreateTime value, each formatted by a different
        // DateUtil helper.
        viewHoder.dayText.setText(DateUtil.getDay(ModelUtil.getLongByPath(item, "CreateTime")));
        viewHoder.timeText.setText(DateUtil.formatTime(ModelUtil.getLongByPath(item, "CreateTime")));
        // The weekday value follows a fixed prefix in the format string.
        viewHoder.weekText.setText(String.format("星期%s", DateUtil.getWeekDay(ModelUtil.getLongByPath(item, "CreateTime"))));
        viewHoder.contentText.setText(ModelUtil.getStringByPath(item, "Content"));
        viewHoder.monthText.setText(DateUtil.formatYearMonth(ModelUtil.getLongByPath(item, "CreateTime")));

        return convertView;
    }
}
