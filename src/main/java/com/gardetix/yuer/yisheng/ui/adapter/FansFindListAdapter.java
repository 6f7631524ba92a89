/*
 * Shows a list of fans from a JSONArray; each row has an avatar, a name, an age line, the time the
 * fan was added and two optional markers. setData stores the records together with the image base
 * URL, and getView passes that URL with HeadImage to ImageLoad. Rows flagged IsNewInvi get a
 * tinted background. Every branch sets visibility, colour or text explicitly, so recycled rows do
 * not carry state over from other records.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONArray;
import org.json.JSONObject;

public class FansFindListAdapter extends BaseAdapter {
    private JSONArray items = new JSONArray();
    private LayoutInflater inflater;
    private Context context;
    private String imageBaseUrl;

    public FansFindListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    /**
     * The base URL is used by every later getView call. No row can be drawn before the first call,
     * because items starts as an empty array and getCount returns 0.
     */
    public void setData(JSONArray items, String imageBaseUrl) {
        this.items = items;
        this.imageBaseUrl = imageBaseUrl;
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
            convertView = inflater.inflate(R.layout.yisheng_fans_item, parent, false);
            hoder.headImage = ButterKnife.findById(convertView, R.id.fans_find_list_item_headImg);
            hoder.nameText = ButterKnife.findById(convertView, R.id.fans_find_list_item_name);
            hoder.regInviteIcon = ButterKnife.findById(convertView, R.id.reg_invite_buy_icon);
            hoder.newInviteIcon = ButterKnife.findById(convertView, R.id.fans_manager_new_invite_icon);
            hoder.container = ButterKnife.findById(convertView, R.id.root_container);
            hoder.ageText = ButterKnife.findById(convertView, R.id.age_text);
            hoder.addedTimeText = ButterKnife.findById(convertView, R.id.fans_added_text);
            // The holder is stored on the row so that the else branch can recover it when the list
            // recycles this view.
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }

        if (ModelUtil.getIntByPath(item, "IsRegInvi") == 1) {
            hoder.regInviteIcon.setVisibility(View.VISIBLE); //显示购买图标
        } else {
            hoder.regInviteIcon.setVisibility(View.GONE); //不显示
        }

        // An IsNewInvi value of 1 both shows the new-invite icon and tints the outer container.
        // Any other value hides the icon and resets the container to white.
        if (ModelUtil.getIntByPath(item, "IsNewInvi") == 1) {
            hoder.newInviteIcon.setVisibility(View.VISIBLE);
            hoder.container.setBackgroundColor(UIHelper.getColor2(context, R.color.fff6ec));
        } else {
            hoder.newInviteIcon.setVisibility(View.GONE);
            hoder.container.setBackgroundColor(UIHelper.getColor2(context, R.color.white));
        }
        //绑定数据
        ImageLoad.loadImg(context, imageBaseUrl, ModelUtil.getStringByPath(item, "HeadImage"), hoder.headImage); //头像
        hoder.nameText.setText(ModelUtil.getStringByPath(item, "Name"));
        String age = ModelUtil.getStringByPath(item, "UserAge");
        String babyAge = ModelUtil.getStringByPath(item, "BabyAge");
        // The age line has three cases. If both values are empty, the placeholder shows. If a user
        // age is present, the line reads "<age>岁 <babyAge>" even when babyAge is empty; for
        // example, age "30" and babyAge "" give "30岁 " with a trailing space. If only babyAge is
        // present, it is shown alone.
        if (TextUtils.isEmpty(age) && TextUtils.isEmpty(babyAge)) {
            hoder.ageText.setText("尚未完善");
        } else {
            if (!TextUtils.isEmpty(age)) {
                hoder.ageText.setText(String.format("%s岁 %s", age, babyAge));
            } else {
                hoder.ageText.setText(String.format("%s", babyAge));
            }
        }
        // Created is first checked as a string, so a missing value yields empty text instead of a
        // formatted date. Otherwise it is read as a long and passed through DateUtil.formatDate.
        if (!TextUtils.isEmpty(ModelUtil.getStringByPath(item, "Created"))) { //时间
            hoder.addedTimeText.setText(String.format("添加于%s", DateUtil.formatDate(ModelUtil.getLongByPath(item, "Created"))));
        } else {
            hoder.addedTimeText.setText("");
        }

        return convertView;
    }


    class ViewHoder {
        ImageView headImage;
        ImageView regInviteIcon; //购买标识
        ImageView newInviteIcon; //新邀请标识
        TextView nameText;
        TextView ageText;
        TextView addedTimeText;
        RelativeLayout container; //最外层的容器
    }
}
