/*
 * Binds a JSONArray of call-order records to list rows, one row per array element. setData swaps
 * in a new array and asks the list to redraw. getView reads each record's fields by key through
 * ModelUtil and fills a recycled row whose child views are cached in a ViewHoder stored on the
 * row's tag. The state label's text and background from the inflated layout are captured once per
 * row, so rows reused from other records can be put back to that look.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.DoubleUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONArray;
import org.json.JSONObject;

public class DianHuaAdapter extends BaseAdapter {

    private JSONArray items = new JSONArray();
    private LayoutInflater inflater;
    private Context context;

    public DianHuaAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    /**
     * The adapter keeps a reference to the given array, not a copy. The array must not be null,
     * because getCount calls length() on it.
     */
    public void setData(JSONArray items) { //数据改变通知视图更新
        this.items = items;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length();
    }

    /**
     * Returns the position itself, not the JSON record, so a caller that needs the record has to
     * read it from the array.
     */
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
        // Only a freshly inflated row looks up its child views; a reused row gets its holder back
        // from the tag set below.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.layout_rv_dian_hua_item, parent, false);
            hoder.headImage = ButterKnife.findById(convertView, R.id.yisheng_shaoshi_head_img);
            hoder.phoneIcon = ButterKnife.findById(convertView, R.id.yisheng_shaoshi_phone_icon);
            hoder.nameText = ButterKnife.findById(convertView, R.id.name_text);
            hoder.timeText = ButterKnife.findById(convertView, R.id.tel_text);
            hoder.stateText = ButterKnife.findById(convertView, R.id.state_text);
            // These are captured right after inflation, before any binding changes the label, so
            // they hold the layout's own text and background. The else branch below restores them
            // on rows reused from a record whose CompleteState was 3.
            hoder.defaultStateText = hoder.stateText.getText();
            hoder.defaultStateBg = hoder.stateText.getBackground();
            hoder.feeText = ButterKnife.findById(convertView, R.id.fee_text);
            hoder.container = ButterKnife.findById(convertView, R.id.container);
            hoder.divider = ButterKnife.findById(convertView, R.id.divider);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }

        // The first row hides its divider. Every other row sets VISIBLE explicitly, because a
        // recycled view may last have been row 0.
        if (position == 0) {
            hoder.divider.setVisibility(View.GONE);
        } else {
            hoder.divider.setVisibility(View.VISIBLE);
        }

        //绑定数据
        ImageLoad.loadImg(context, ModelUtil.getStringByPath(item, "UHeadPic"), hoder.headImage);
        hoder.nameText.setText(ModelUtil.getStringByPath(item, "UName")); //取出昵称，显示出来
        // LdleSTime is read as a long and turned into date-time text by DateUtil.formatDateTime.
        hoder.timeText.setText(DateUtil.formatDateTime(ModelUtil.getLongByPath(item, "LdleSTime")));
        // TransactionAmount is read as a double, boxed, and formatted by DoubleUtil before it is
        // inserted into the fee template.
        hoder.feeText.setText(String.format("费用:%s元", DoubleUtil.formatDouble(Double.valueOf(ModelUtil.getDoubleByPath(item, "TransactionAmount"))))); //服务金额

        // State 3 sets text and background; other states get the layout's original text and background.
        if (ModelUtil.getIntByPath(item, "CompleteState") == 3) {
            hoder.stateText.setText("等待通话");
            hoder.stateText.setBackgroundResource(R.drawable.btn_bg_ff926c_rounded_4);
        } else {
            hoder.stateText.setText(hoder.defaultStateText);
            hoder.stateText.setBackgroundDrawable(hoder.defaultStateBg);
        }
        // Both branches set the visibility, so a reused row never keeps the phone icon from a
        // previous record.
        if (ModelUtil.getIntByPath(item, "IsTelephone") == 1) {
            hoder.phoneIcon.setVisibility(View.VISIBLE); //电话订单显示电话图标
        } else {
            hoder.phoneIcon.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHoder {
        ImageView headImage;
        ImageView phoneIcon;
        TextView nameText;
        TextView timeText; //电话时间
        TextView stateText;
        CharSequence defaultStateText;
        Drawable defaultStateBg;
        TextView feeText;
        LinearLayout container;
        View divider;
    }
}
