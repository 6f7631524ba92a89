/*
 * Drives an expandable list of fan groups used to choose who receives a message. Each element of
 * groups is one group object with a name, an ID, a count and a FansGroupByList array of its
 * members. The selection lives in childrenByGroup, keyed by each group's GroupById string; the
 * adapter only reads it, to draw check marks on members and a whole-group mark on headers. A
 * header's checkbox container carries its group object as a tag and forwards clicks to the
 * listener given in the constructor.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择粉丝发送消息的分组列表
 */
public class FansSendMsgAdapter extends BaseExpandableListAdapter {
    private JSONArray groups = new JSONArray(); //粉丝分组列表
    private LayoutInflater inflater;
    private Context context;
    private View.OnClickListener clickListener;
    /**
     * Maps a group ID string to the member objects chosen in that group. A missing key means no
     * member of that group is chosen.
     */
    private Map<String, List<JSONObject>> childrenByGroup = new HashMap<>();
    private String imageBaseUrl;


    public FansSendMsgAdapter(Context context, View.OnClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.clickListener = clickListener;
    }

    //每个组中选中成员的集合
    public void setData(JSONArray items, String imageBaseUrl, Map<String, List<JSONObject>> childrenByGroup) {
        this.groups = items;
        this.imageBaseUrl = imageBaseUrl;
        this.childrenByGroup = childrenByGroup;
        super.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        JSONObject groupItem = ModelUtil.getJSONObjectAt(groups, groupPosition);
        // Members are read from the group's own FansGroupByList array at childPosition, so child
        // order follows that array.
        JSONObject item = ModelUtil.getJSONObjectAt(ModelUtil.getJSONArrayByPath(groupItem, "FansGroupByList"), childPosition); //子成员,子组中的某个成员对象
        ChildHoder hoder;
        if (convertView == null) {
            hoder = new ChildHoder();
            convertView = inflater.inflate(R.layout.layout_fans_send_msg_lv_childitem, parent, false); //子item
            hoder.headImage = ButterKnife.findById(convertView, R.id.fans_find_list_item_headImg);
            hoder.nameText = ButterKnife.findById(convertView, R.id.fans_find_list_item_name);
            hoder.selectIcon = ButterKnife.findById(convertView, R.id.select_icon); // 是否被选中
            hoder.regInviteIcon = ButterKnife.findById(convertView, R.id.reg_invite_buy_icon);
            hoder.ageText = ButterKnife.findById(convertView, R.id.age_text);
            hoder.addedTimeText = ButterKnife.findById(convertView, R.id.fans_added_text);
            convertView.setTag(hoder);
        } else {
            hoder = (ChildHoder) convertView.getTag();
        }

        //是否被选中的子成员
        List<JSONObject> selectedItems = childrenByGroup.get(ModelUtil.getStringByPath(groupItem, "GroupById")); //每个组的ID
        // JSONObject does not override equals, so contains compares identity. A member counts as
        // selected only if the very same object instance from the groups data was put into the
        // list.
        if (selectedItems != null && selectedItems.contains(item)) {
            hoder.selectIcon.setImageResource(R.drawable.check);  //选中
        } else {
            hoder.selectIcon.setImageResource(R.drawable.multichoice); //没选中
        }

        if (ModelUtil.getIntByPath(item, "IsRegInvi") == 1) {
            hoder.regInviteIcon.setVisibility(View.VISIBLE); //显示图标
        } else {
            hoder.regInviteIcon.setVisibility(View.GONE); //不显示
        }

        //绑定数据
        ImageLoad.loadImg(context, imageBaseUrl, ModelUtil.getStringByPath(item, "HeadImage"), hoder.headImage);
        hoder.nameText.setText(ModelUtil.getStringByPath(item, "Name")); //用户名
        String age = ModelUtil.getStringByPath(item, "UserAge");  //用户的年龄
        String babyAge = ModelUtil.getStringByPath(item, "BabyAge");  //宝宝的年龄
        if (TextUtils.isEmpty(age) && TextUtils.isEmpty(babyAge)) {
            hoder.ageText.setText("尚未完善");
        } else {
            if (!TextUtils.isEmpty(age)) {
                hoder.ageText.setText(String.format("%s岁 %s", age, babyAge));
            } else {
                hoder.ageText.setText(String.format("%s", babyAge));
            }
        }
        if (!TextUtils.isEmpty(ModelUtil.getStringByPath(item, "Created"))) {
            hoder.addedTimeText.setText(String.format("添加于%s", DateUtil.formatDate(ModelUtil.getLongByPath(item, "Created"))));
        } else {
            hoder.addedTimeText.setText("");
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //每一个组相对应的子成员的个数
        return ModelUtil.getJSONArrayByPath(ModelUtil.getJSONObjectAt(groups, groupPosition), "FansGroupByList").length();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groups.length(); //有多少个组
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        JSONObject item = ModelUtil.getJSONObjectAt(groups, groupPosition); //每个组的集合(包含组名，组ID，子集合)
        GroupHoder hoder;
        if (convertView == null) {
            hoder = new GroupHoder();
            convertView = inflater.inflate(R.layout.layout_fans_send_msg_lv_grouptitle, parent, false);

            hoder.checkIcon = ButterKnife.findById(convertView, R.id.select_icon);
            hoder.titleText = ButterKnife.findById(convertView, R.id.group_title_text); //组的标题
            hoder.arrowDownIcon = ButterKnife.findById(convertView, R.id.arrow_down_icon);
            hoder.arrowUpIcon = ButterKnife.findById(convertView, R.id.arrow_up_icon);
            hoder.divider = ButterKnife.findById(convertView, R.id.group_divider);
            hoder.container = ButterKnife.findById(convertView, R.id.checkbox_container);
            convertView.setTag(hoder);
        } else {
            hoder = (GroupHoder) convertView.getTag();
        }

        // Unlike the flat lists, here only the first group shows its divider. Both cases are set
        // explicitly because headers are recycled.
        if (groupPosition == 0) {
            hoder.divider.setVisibility(View.VISIBLE);
        } else {
            hoder.divider.setVisibility(View.GONE);
        }

        // Exactly one of the two arrows is shown: the down arrow while the group is collapsed, the
        // up arrow while it is expanded.
        if (isExpanded == false) {
            hoder.arrowDownIcon.setVisibility(View.VISIBLE);
            hoder.arrowUpIcon.setVisibility(View.GONE);
        } else {
            hoder.arrowDownIcon.setVisibility(View.GONE);
            hoder.arrowUpIcon.setVisibility(View.VISIBLE);
        }

        String key = ModelUtil.getStringByPath(item, "GroupById");
        // The whole-group mark compares sizes only. Example: a group of 4 members with 4 selected
        // shows check, and with 3 selected shows multichoice. A group with an empty member array
        // and an empty list in the map also shows check, since 0 equals 0.
        if (childrenByGroup.get(key) == null) {
            hoder.checkIcon.setImageResource(R.drawable.multichoice);
        } else {
            if (childrenByGroup.get(key).size() == ModelUtil.getJSONArrayByPath(item, "FansGroupByList").length()) {//如果该组有选中的子成员的个数，与该对应组的所有子成员个数相等，则认为该组所有成员等都被选中了
                hoder.checkIcon.setImageResource(R.drawable.check); //全选
            } else {
                hoder.checkIcon.setImageResource(R.drawable.multichoice); //未全选
            }
        }
        // The group object rides on the container's tag so that the shared click listener can tell
        // which group was tapped. It is reset on every bind because a header view may be reused
        // for another group.
        hoder.container.setTag(item);
        hoder.container.setOnClickListener(clickListener);

        // The title joins GroupByName and GroupByCount; for example, "A" and "12" give "A | 12".
        // The count is taken from the data field, not from the length of FansGroupByList.
        hoder.titleText.setText(String.format("%s | %s", ModelUtil.getStringByPath(item, "GroupByName"), ModelUtil.getStringByPath(item, "GroupByCount")));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Returning true lets member rows receive child clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    class ChildHoder {
        ImageView headImage;
        ImageView selectIcon;
        ImageView regInviteIcon;
        TextView nameText;
        TextView ageText;
        TextView addedTimeText;
    }

    class GroupHoder {
        TextView titleText; //组的标题
        ImageView checkIcon;
        ImageView arrowDownIcon;
        ImageView arrowUpIcon;
        View divider;
        LinearLayout container;
    }
}
