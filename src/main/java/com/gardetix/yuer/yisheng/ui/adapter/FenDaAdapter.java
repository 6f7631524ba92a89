/*
 * Lists answered questions using the same row layout as the call list, but gives its view IDs
 * different roles. The phone-icon slot marks a new question, the time slot shows the Created
 * string as it arrives, and the fee slot shows ProblemMoney. setData stores the records and the
 * image base URL, which getView combines with HeadPic to load the avatar. The state label's text
 * comes straight from StatesText, and only its background depends on States.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.DoubleUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 医生回答的问答列表
 */
public class FenDaAdapter extends BaseAdapter {

    private JSONArray items = new JSONArray();
    private LayoutInflater inflater;
    private Context context;
    private String imageBaseUrl;

    public FenDaAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    public void setData(JSONArray items, String imageBaseUrl) {
        this.items = items;
        // Stored for every later getView call, where it is passed with HeadPic to ImageLoad.
        this.imageBaseUrl = imageBaseUrl; //资源url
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject item = ModelUtil.getJSONObjectAt(items, position);
        ViewHoder hoder;
        if (convertView == null) {
            hoder = new ViewHoder();
            // This layout is shared with the call list, so the view IDs keep their call-list names
            // while they hold question data.
            convertView = inflater.inflate(R.layout.layout_rv_dian_hua_item, parent, false);
            hoder.headImage = ButterKnife.findById(convertView, R.id.yisheng_shaoshi_head_img);
            hoder.newProblemIcon = ButterKnife.findById(convertView, R.id.yisheng_shaoshi_phone_icon);
            hoder.nameText = ButterKnife.findById(convertView, R.id.name_text);
            hoder.createdText = ButterKnife.findById(convertView, R.id.tel_text);
            hoder.stateText = ButterKnife.findById(convertView, R.id.state_text);
            hoder.moneyText = ButterKnife.findById(convertView, R.id.fee_text);
            hoder.container = ButterKnife.findById(convertView, R.id.container);
            hoder.divider = ButterKnife.findById(convertView, R.id.divider);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }

        // The top row hides its divider and later rows show it. Both cases are set because rows
        // are recycled.
        if (position == 0) {
            hoder.divider.setVisibility(View.GONE);
        } else {
            hoder.divider.setVisibility(View.VISIBLE);
        }

        ImageLoad.loadImg(context, imageBaseUrl, ModelUtil.getStringByPath(item, "HeadPic"), hoder.headImage); //头像
        hoder.nameText.setText(ModelUtil.getStringByPath(item, "Name"));
        // Created is shown as raw text, with no date formatting, unlike the time fields in the
        // other lists.
        hoder.createdText.setText(ModelUtil.getStringByPath(item, "Created"));
        hoder.moneyText.setText(String.format("费用：%s元", DoubleUtil.formatDouble(Double.valueOf(ModelUtil.getDoubleByPath(item, "ProblemMoney")))));
        hoder.stateText.setText(ModelUtil.getStringByPath(item, "StatesText"));  //文本视图显示内容
        //文本视图的背景
        if (ModelUtil.getIntByPath(item, "States") == 4) {
            hoder.stateText.setBackgroundResource(R.drawable.btn_bg_ff926c_rounded_4); //背景橙色
        } else {
            hoder.stateText.setBackgroundResource(R.drawable.btn_bg_4d5e81_rounded_4); //背景深蓝色
        }
        // Both branches set visibility, so the new-question icon cannot leak onto a reused row.
        if (ModelUtil.getIntByPath(item, "IsNewProblem") == 1) { //新问题的标识
            hoder.newProblemIcon.setVisibility(View.VISIBLE);
        } else {
            hoder.newProblemIcon.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHoder {
        ImageView headImage;
        ImageView newProblemIcon; //新问题
        TextView nameText;
        TextView createdText;
        TextView stateText;
        TextView moneyText;
        LinearLayout container;
        View divider;
    }
}
