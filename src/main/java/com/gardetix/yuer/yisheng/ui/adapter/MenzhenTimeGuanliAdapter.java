/*
 * Renders each row of a JSON array as up to four time slots, read from nested objects under model1
 * to model4. Each present slot shows a start time formatted from LdleSTime and, depending on
 * LdleState, a label, a text color and strikethrough or none; an absent slot is hidden and loses
 * its click handler. Four click listeners from the constructor, one per slot column, are shared by
 * all rows, and each slot's time text is tagged with its row position so the clicked view carries
 * its row index. The owner replaces the rows through notifyDataSetChanged.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenzhenTimeGuanliAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray datas = new JSONArray();
    /**
     * One listener per slot column, shared across rows; getView tags the clicked view with its row
     * position.
     */
    private View.OnClickListener slot1Listener;
    private View.OnClickListener slot2Listener;
    private View.OnClickListener slot3Listener;
    private View.OnClickListener slot4Listener;

    /**
     * The four listeners are stored as given; a null one leaves that slot column with no click
     * handler.
     */
    public MenzhenTimeGuanliAdapter(Context context, View.OnClickListener slot1Listener, View.OnClickListener slot2Listener, View.OnClickListener slot3Listener, View.OnClickListener slot4Listener) {
        layoutInflater = LayoutInflater.from(context);
        this.slot1Listener = slot1Listener;
        this.slot2Listener = slot2Listener;
        this.slot3Listener = slot3Listener;
        this.slot4Listener = slot4Listener;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index, the same value put as an Integer in each slot's time text tag.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row's JSON object; the four slot objects below are read from it.
        JSONObject object = ModelUtil.getJSONObjectAt(datas, position);
        ViewHoder hoder;
        // Inflating and looking up all eight views happens only for a new row; the holder is
        // tagged so reuse skips the lookups.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_menzhen_time_guanli_item, parent, false);
            hoder.stateText1 = ButterKnife.findById(convertView, R.id.item_state_txt1);
            hoder.timeText1 = ButterKnife.findById(convertView, R.id.item_time_txt1);
            hoder.stateText2 = ButterKnife.findById(convertView, R.id.item_state_txt2);
            hoder.timeText2 = ButterKnife.findById(convertView, R.id.item_time_txt2);
            hoder.stateText3 = ButterKnife.findById(convertView, R.id.item_state_txt3);
            hoder.timeText3 = ButterKnife.findById(convertView, R.id.item_time_txt3);
            hoder.stateText4 = ButterKnife.findById(convertView, R.id.item_state_txt4);
            hoder.timeText4 = ButterKnife.findById(convertView, R.id.item_time_txt4);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        //1
        JSONObject obj1 = ModelUtil.getJSONObjectByPath(object, "model1");
        // A row without model1 hides both views of slot 1 and clears the click handler, so the
        // view holds no listener from an earlier row.
        if (obj1 == null) {
            hoder.stateText1.setVisibility(View.GONE);
            hoder.timeText1.setVisibility(View.GONE);
            hoder.timeText1.setOnClickListener(null);
        } else {
            // Set back to visible because a recycled row may have hidden this slot.
            hoder.timeText1.setVisibility(View.VISIBLE);
            // The LdleSTime value is read as a long and passed to DateUtil.formatTime for the
            // displayed text.
            hoder.timeText1.setText(DateUtil.formatTime(ModelUtil.getLongByPath(obj1, "LdleSTime")));
            // The position is boxed into the time text's own tag, separate from the row view's tag
            // that holds the holder, giving the shared slot1Listener the row index through the
            // clicked view.
            hoder.timeText1.setTag(position);
            // Assigning the listener on every bind also restores it when the view was last used by
            // a row with no model1.
            hoder.timeText1.setOnClickListener(slot1Listener);
            // LdleState picks the look, per the branch comments: 0 no label and plain text, 1
            // open, 2, 4 or 6 booked, 3 expired, 5 occupied. Any other value matches no branch, so
            // the label and text style stay as this view last showed them.
            int state = ModelUtil.getIntByPath(obj1, "LdleState");
            // State 0 hides the label and clears any strikethrough left by an earlier row.
            if (state == 0) {
                hoder.stateText1.setVisibility(View.GONE);
                hoder.timeText1.setTextColor(Color.parseColor("#666666"));
                // setFlags replaces the whole flag set, dropping strikethrough but also
                // anti-aliasing, so the next line turns anti-aliasing back on.
                hoder.timeText1.getPaint().setFlags(0);
                hoder.timeText1.getPaint().setAntiAlias(true);
            } else if (state == 1) {//开放
                hoder.stateText1.setVisibility(View.VISIBLE);
                hoder.stateText1.setBackgroundResource(R.drawable.time_state_icon);
                // Each label-showing branch sets its own label text, so text from a recycled row
                // is replaced.
                hoder.stateText1.setText("开放");
                hoder.timeText1.setTextColor(Color.parseColor("#3ec3ba"));
                hoder.timeText1.getPaint().setFlags(0);
                hoder.timeText1.getPaint().setAntiAlias(true);
            } else if (state == 2 || state == 4 || state == 6) {//已约
                hoder.stateText1.setVisibility(View.VISIBLE);
                hoder.stateText1.setBackgroundResource(R.drawable.time_state_icon1);
                hoder.stateText1.setText("已约");
                hoder.timeText1.setTextColor(Color.parseColor("#fe5a7c"));
                // Strikethrough lives in the paint flags; every branch sets the flags explicitly
                // so a reused view does not keep the wrong style.
                hoder.timeText1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.timeText1.getPaint().setAntiAlias(true);
            } else if (state == 3) {//过期
                hoder.stateText1.setVisibility(View.VISIBLE);
                hoder.stateText1.setBackgroundResource(R.drawable.time_state_icon2);
                hoder.stateText1.setText("过期");
                hoder.timeText1.setTextColor(Color.parseColor("#aaaaaa"));
                hoder.timeText1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.timeText1.getPaint().setAntiAlias(true);
            } else if (state == 5) {//占用
                hoder.stateText1.setVisibility(View.VISIBLE);
                hoder.stateText1.setBackgroundResource(R.drawable.time_state_icon3);
                hoder.stateText1.setText("占用");
                hoder.timeText1.setTextColor(Color.parseColor("#666666"));
                hoder.timeText1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.timeText1.getPaint().setAntiAlias(true);
            }
        }
        //2
        JSONObject obj2 = ModelUtil.getJSONObjectByPath(object, "model2");
        // Slot 2 repeats slot 1's logic on model2 with slot2Listener; here the tag and listener
        // are set before the text, an order that does not change the result.
        if (obj2 == null) {
            hoder.stateText2.setVisibility(View.GONE);
            hoder.timeText2.setVisibility(View.GONE);
            hoder.timeText2.setOnClickListener(null);
        } else {
            // Made visible again first, since a reused row may have hidden slot 2.
            hoder.timeText2.setVisibility(View.VISIBLE);
            hoder.timeText2.setTag(position);
            hoder.timeText2.setOnClickListener(slot2Listener);
            hoder.timeText2.setText(DateUtil.formatTime(ModelUtil.getLongByPath(obj2, "LdleSTime")));
            // Same state-to-style mapping as slot 1; a change to one slot's styling has to be
            // copied to all four.
            int state = ModelUtil.getIntByPath(obj2, "LdleState");
            if (state == 0) {
                hoder.stateText2.setVisibility(View.GONE);
                hoder.timeText2.setTextColor(Color.parseColor("#666666"));
                hoder.timeText2.getPaint().setFlags(0);
                hoder.timeText2.getPaint().setAntiAlias(true);
            } else if (state == 1) {//开放
                hoder.stateText2.setVisibility(View.VISIBLE);
                hoder.stateText2.setBackgroundResource(R.drawable.time_state_icon);
                hoder.stateText2.setText("开放");
                hoder.timeText2.setTextColor(Color.parseColor("#3ec3ba"));
                hoder.timeText2.getPaint().setFlags(0);
                hoder.timeText2.getPaint().setAntiAlias(true);
            } else if (state == 2 || state == 4 || state == 6) {//已约
                hoder.stateText2.setVisibility(View.VISIBLE);
                hoder.stateText2.setBackgroundResource(R.drawable.time_state_icon1);
                hoder.stateText2.setText("已约");
                hoder.timeText2.setTextColor(Color.parseColor("#fe5a7c"));
                hoder.timeText2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.timeText2.getPaint().setAntiAlias(true);
            } else if (state == 3) {//过期
                hoder.stateText2.setVisibility(View.VISIBLE);
                hoder.stateText2.setBackgroundResource(R.drawable.time_state_icon2);
                hoder.stateText2.setText("过期");
                hoder.timeText2.setTextColor(Color.parseColor("#aaaaaa"));
                hoder.timeText2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.timeText2.getPaint().setAntiAlias(true);
            } else if (state == 5) {//占用
                hoder.stateText2.setVisibility(View.VISIBLE);
                hoder.stateText2.setBackgroundResource(R.drawable.time_state_icon3);
                hoder.stateText2.setText("占用");
                hoder.timeText2.setTextColor(Color.parseColor("#666666"));
                hoder.timeText2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.timeText2.getPaint().setAntiAlias(true);
            }
        }
        //3
        JSONObject obj3 = ModelUtil.getJSONObjectByPath(object, "model3");
        // Slot 3 works the same way on model3 with slot3Listener.
        if (obj3 == null) {
            hoder.stateText3.setVisibility(View.GONE);
            hoder.timeText3.setVisibility(View.GONE);
            hoder.timeText3.setOnClickListener(null);
        } else {
            // Position tag and slot3Listener are set on each bind, as for slot 1.
            hoder.timeText3.setVisibility(View.VISIBLE);
            hoder.timeText3.setTag(position);
            hoder.timeText3.setOnClickListener(slot3Listener);
            hoder.timeText3.setText(DateUtil.formatTime(ModelUtil.getLongByPath(obj3, "LdleSTime")));
            // For example, an LdleState of 4 lands in the booked branch below, giving the booked
            // label and a struck-through time.
            int state = ModelUtil.getIntByPath(obj3, "LdleState");
            if (state == 0) {
                hoder.stateText3.setVisibility(View.GONE);
                hoder.timeText3.setTextColor(Color.parseColor("#666666"));
                hoder.timeText3.getPaint().setFlags(0);
                hoder.timeText3.getPaint().setAntiAlias(true);
            } else if (state == 1) {//开放
                hoder.stateText3.setVisibility(View.VISIBLE);
                hoder.stateText3.setBackgroundResource(R.drawable.time_state_icon);
                hoder.stateText3.setText("开放");
                hoder.timeText3.setTextColor(Color.parseColor("#3ec3ba"));
                hoder.timeText3.getPaint().setFlags(0);
                hoder.timeText3.getPaint().setAntiAlias(true);
            } else if (state == 2 || state == 4 || state == 6) {//已约
                hoder.stateText3.setVisibility(View.VISIBLE);
                hoder.stateText3.setBackgroundResource(R.drawable.time_state_icon1);
                hoder.stateText3.setText("已约");
                hoder.timeText3.setTextColor(Color.parseColor("#fe5a7c"));
                hoder.timeText3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.timeText3.getPaint().setAntiAlias(true);
            } else if (state == 3) {//过期
                hoder.stateText3.setVisibility(View.VISIBLE);
                hoder.stateText3.setBackgroundResource(R.drawable.time_state_icon2);
                hoder.stateText3.setText("过期");
                hoder.timeText3.setTextColor(Color.parseColor("#aaaaaa"));
                hoder.timeText3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.timeText3.getPaint().setAntiAlias(true);
            } else if (state == 5) {//占用
                hoder.stateText3.setVisibility(View.VISIBLE);
                hoder.stateText3.setBackgroundResource(R.drawable.time_state_icon3);
                hoder.stateText3.setText("占用");
                hoder.timeText3.setTextColor(Color.parseColor("#666666"));
                hoder.timeText3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.timeText3.getPaint().setAntiAlias(true);
            }
        }
        //4
        JSONObject obj4 = ModelUtil.getJSONObjectByPath(object, "model4");
        // Slot 4 mirrors the others on model4 with slot4Listener.
        if (obj4 == null) {
            hoder.stateText4.setVisibility(View.GONE);
            hoder.timeText4.setVisibility(View.GONE);
            hoder.timeText4.setOnClickListener(null);
        } else {
            // Reset to visible, tagged and wired with slot4Listener like the earlier slots.
            hoder.timeText4.setVisibility(View.VISIBLE);
            hoder.timeText4.setTag(position);
            hoder.timeText4.setOnClickListener(slot4Listener);
            hoder.timeText4.setText(DateUtil.formatTime(ModelUtil.getLongByPath(obj4, "LdleSTime")));
            // A state of, say, 7 matches none of the branches, so the label and text style stay as
            // this view last showed them.
            int state = ModelUtil.getIntByPath(obj4, "LdleState");
            if (state == 0) {
                hoder.stateText4.setVisibility(View.GONE);
                hoder.timeText4.setTextColor(Color.parseColor("#666666"));
                hoder.timeText4.getPaint().setFlags(0);
                hoder.timeText4.getPaint().setAntiAlias(true);
            } else if (state == 1) {//开放
                hoder.stateText4.setVisibility(View.VISIBLE);
                hoder.stateText4.setBackgroundResource(R.drawable.time_state_icon);
                hoder.stateText4.setText("开放");
                hoder.timeText4.setTextColor(Color.parseColor("#3ec3ba"));
                hoder.timeText4.getPaint().setFlags(0);
                hoder.timeText4.getPaint().setAntiAlias(true);
            } else if (state == 2 || state == 4 || state == 6) {//已约
                hoder.stateText4.setVisibility(View.VISIBLE);
                hoder.stateText4.setBackgroundResource(R.drawable.time_state_icon1);
                hoder.stateText4.setText("已约");
                hoder.timeText4.setTextColor(Color.parseColor("#fe5a7c"));
                hoder.timeText4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.timeText4.getPaint().setAntiAlias(true);
            } else if (state == 3) {//过期
                hoder.stateText4.setVisibility(View.VISIBLE);
                hoder.stateText4.setBackgroundResource(R.drawable.time_state_icon2);
                hoder.stateText4.setText("过期");
                hoder.timeText4.setTextColor(Color.parseColor("#aaaaaa"));
                hoder.timeText4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.timeText4.getPaint().setAntiAlias(true);
            } else if (state == 5) {//占用
                hoder.stateText4.setVisibility(View.VISIBLE);
                hoder.stateText4.setBackgroundResource(R.drawable.time_state_icon3);
                hoder.stateText4.setText("占用");
                hoder.timeText4.setTextColor(Color.parseColor("#666666"));
                hoder.timeText4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.timeText4.getPaint().setAntiAlias(true);
            }
        }
        // The returned view carries the holder tag set when it was first built.
        return convertView;
    }

    /**
     * Holds the label and time views for each of the four slots, numbered to match model1 to
     * model4.
     */
    class ViewHoder {
        TextView stateText1;
        TextView timeText1;
        TextView stateText2;
        TextView timeText2;
        TextView stateText3;
        TextView timeText3;
        TextView stateText4;
        TextView timeText4;
    }

    /**
     * Keeps the caller's array, not a copy, and triggers a redraw so every visible row is rebuilt
     * from it.
     */
    public void notifyDataSetChanged(JSONArray datas) {
        this.datas = datas;
        super.notifyDataSetChanged();
    }
}
