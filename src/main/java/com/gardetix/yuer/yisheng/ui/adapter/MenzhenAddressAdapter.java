/*
 * Shows address rows from a JSON array in one of two modes set by an int flag. With the flag at 1
 * each row can carry a check icon marking the address whose AddressID matches the selected one;
 * with any other value rows show an arrow and no check. Rows whose Deaf value is 1 also show the
 * defaultText label. The owner sets rows, selection and mode at once through the three-argument
 * notifyDataSetChanged.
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
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenzhenAddressAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray datas = new JSONArray();
    /**
     * Starts null until the owner passes a selection.
     */
    private JSONObject select;
    /**
     * 1 is the mode that marks a selection; every other value takes the arrow branch.
     */
    private int type = 1;

    public MenzhenAddressAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject object = ModelUtil.getJSONObjectAt(datas, position);
        ViewHoder hoder;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_menzhen_address_item, parent, false);
            hoder.addressText = ButterKnife.findById(convertView, R.id.item_name);
            hoder.defaultText = ButterKnife.findById(convertView, R.id.item_moren_txt);
            hoder.selectIcon = ButterKnife.findById(convertView, R.id.item_select);
            hoder.arrowIcon = ButterKnife.findById(convertView, R.id.item_jiantou);
            // The holder is tagged only when the row is first built, since a recycled row keeps
            // its tag.
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        hoder.addressText.setText(ModelUtil.getStringByPath(object, "Address"));
        // The default label and both icons are set on each bind, because the view may be reused
        // from a row that showed them.
        if (ModelUtil.getIntByPath(object, "Deaf") == 1) {
            hoder.defaultText.setVisibility(View.VISIBLE);
        } else {
            hoder.defaultText.setVisibility(View.GONE);
        }
        if (type == 1) {//选中
            hoder.arrowIcon.setVisibility(View.GONE);
            if (ModelUtil.getStringByPath(object, "AddressID").equals(ModelUtil.getStringByPath(select, "AddressID"))) {
                hoder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                hoder.selectIcon.setVisibility(View.GONE);
            }
        } else {
            hoder.arrowIcon.setVisibility(View.VISIBLE);
            hoder.selectIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHoder {
        TextView addressText;
        TextView defaultText;
        ImageView selectIcon;
        ImageView arrowIcon;
    }

    public void notifyDataSetChanged(JSONArray datas, JSONObject select, int type) {
        this.datas = datas;
        this.select = select;
        this.type = type;
        super.notifyDataSetChanged();
    }
}
