/*
 * Renders a JSON array of messages as a conversation, placing each message in either a right-side
 * or a left-side layout within the same row. setMessages supplies the array and a mode and
 * refreshes the list. In mode 1 every message goes on the right and its text comes from Content.
 * In any other mode the SenderID field decides the side and the text comes from MsgContent. Each
 * bind shows one side, hides the other and clears the other side's texts, so a recycled row never
 * keeps the previous message's content.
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

public class SixinDetailAdapter extends BaseAdapter {

    private JSONArray messages = new JSONArray();
    private LayoutInflater inflater;
    /**
     * Mode 1 puts every message on the right, using the Content field; any other value makes the
     * side depend on each message's SenderID.
     */
    private int messageMode;

    public SixinDetailAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Mode and array are replaced together, so on refresh the whole list is laid out again under
     * the new mode.
     */
    public void setMessages(JSONArray messages, int messageMode) {
        this.messageMode = messageMode;
        this.messages =messages;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.length();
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
        TextView rightContent;
        TextView leftContent;
        TextView rightTime;
        TextView leftTime;
        LinearLayout rightLayout;
        LinearLayout leftLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JSONObject message = ModelUtil.getJSONObjectAt(messages, position);
        ViewHoder viewHoder = null;
        // Views are looked up only on first inflation; the holder is tagged at once so later calls
        // with this row take the else branch.
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.item_sixin_detail, parent, false);
            viewHoder.rightContent = ButterKnife.findById(convertView, R.id.right_content_txt);
            viewHoder.leftContent = ButterKnife.findById(convertView, R.id.left_content_txt);
            viewHoder.rightTime = ButterKnife.findById(convertView, R.id.right_time_txt);
            viewHoder.leftTime = ButterKnife.findById(convertView, R.id.left_time_txt);
            viewHoder.rightLayout = ButterKnife.findById(convertView, R.id.right_layout);
            viewHoder.leftLayout = ButterKnife.findById(convertView, 2131165565);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        // Mode 1 is checked before SenderID, so in this mode the SenderID value is ignored.
        if (messageMode == 1) {
            viewHoder.rightLayout.setVisibility(View.VISIBLE);
            viewHoder.leftLayout.setVisibility(View.GONE);
            viewHoder.leftContent.setText("");
            viewHoder.rightContent.setText(ModelUtil.getStringByPath(message, "Content"));
            viewHoder.leftTime.setText("");
            // All three branches format the Created timestamp the same way; only the side it lands
            // on differs.
            viewHoder.rightTime.setText(DateUtil.formatDateTime(ModelUtil.getLongByPath(message, "Created")));
        } else if (ModelUtil.getIntByPath(message, "SenderID") == 2) {
            viewHoder.rightLayout.setVisibility(View.VISIBLE);
            viewHoder.leftLayout.setVisibility(View.GONE);
            viewHoder.leftContent.setText("");
            viewHoder.rightContent.setText(ModelUtil.getStringByPath(message, "MsgContent"));
            viewHoder.leftTime.setText("");
            viewHoder.rightTime.setText(DateUtil.formatDateTime(ModelUtil.getLongByPath(message, "Created")));
        } else {
            // The right side's texts are cleared as well as hidden, matching the other branches,
            // so both sides are fully set on every bind.
            viewHoder.rightLayout.setVisibility(View.GONE);
            viewHoder.leftLayout.setVisibility(View.VISIBLE);
            viewHoder.leftContent.setText(ModelUtil.getStringByPath(message, "MsgContent"));
            viewHoder.rightContent.setText("");
            viewHoder.leftTime.setText(DateUtil.formatDateTime(ModelUtil.getLongByPath(message, "Created")));
            viewHoder.rightTime.setText("");
        }

        return convertView;
    }
}
