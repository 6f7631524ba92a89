/*
 * Lists shortcut entries from a JSONArray, showing each entry's Content and a system icon. setData
 * sets both the records and listType, and listType decides whether system entries keep their icon.
 * Row views are looked up once per inflated row and reused through the row's tag.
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

/**
 * 快捷设置
 */
public class ImKuaijieAdapter extends BaseAdapter {

    private JSONArray items = new JSONArray();
    private LayoutInflater inflater;
    private int listType = 1; // 为1时系统条目也显示图标

    public ImKuaijieAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * listType applies to every row at once; the default of 1 holds until the first call.
     */
    public void setData(JSONArray items, int listType) {
        this.items = items;
        this.listType = listType;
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
            convertView = inflater.inflate(R.layout.item_im_kjsz, parent, false);
            hoder.contentText = ButterKnife.findById(convertView, R.id.title_text);
            hoder.systemIcon = ButterKnife.findById(convertView, R.id.system_icon);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        hoder.contentText.setText(ModelUtil.getStringByPath(item, "Content"));

        // The icon is hidden only for a system entry (IsSystem 1) when listType is not 1; every
        // other combination shows it. Example: IsSystem 1 with listType 2 hides it, IsSystem 0
        // with listType 2 shows it, and any entry with listType 1 shows it.
        if (ModelUtil.getIntByPath(item, "IsSystem") == 1 && listType != 1) {
            hoder.systemIcon.setVisibility(View.GONE);
        } else {
            hoder.systemIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    class ViewHoder {
        TextView contentText;
        ImageView systemIcon;
    }
}
