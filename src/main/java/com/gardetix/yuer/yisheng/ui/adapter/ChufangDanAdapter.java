/*
 * Shows one row per id in idList, taking each row's details from detailMap: product image, name, a
 * core marker, spec text and selected count. The editable flag switches between showing the select
 * button and bottom bar with the arrow hidden, and the reverse. Every select button shares one
 * click listener and carries its row position as the tag, which is how the listener tells rows
 * apart. The holder is created on inflation and stored as the view tag at the end of getView.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChufangDanAdapter extends BaseAdapter {
    /**
     * Keyed by the ids in idList; each value holds a "shop" object plus "guige" and "count"
     * entries read in getView.
     */
    private Map<String, JSONObject> detailMap = new HashMap<>();
    /**
     * Sets the row order and count; an id missing from detailMap still gets a row.
     */
    private List<String> idList = new ArrayList<>();
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private Context context;
    private String imageBaseUrl;
    /**
     * false until setData is called, so rows start in the non-editing layout.
     */
    private boolean editable;

    public ChufangDanAdapter(Context context, View.OnClickListener itemIconCLick) {
        inflater = LayoutInflater.from(context);
        clickListener = itemIconCLick;
        this.context=context;

    }

    /**
     * All four values are replaced before one redraw; the row count comes from tempidList while
     * content comes from data, so the two are passed together.
     */
    public void setData(Map<String, JSONObject> data,List<String> tempidList,String imgUrl,boolean edit) {
        detailMap = data;
        this.imageBaseUrl=imgUrl;
        this.editable = edit;
        this.idList = tempidList;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return idList.size();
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
        // Positions come from getCount, which is idList.size(), so the index stays within the
        // list.
        String id = idList.get(i);

        ViewHoder hoder = null;
        // Unlike the other adapters here, the tag is set after binding rather than on inflation;
        // both orders give the same tag.
        if (view == null) {
            hoder = new ViewHoder();
            view = inflater.inflate(R.layout.item_yao_car_right_item, viewGroup, false);
            hoder.productImg = ButterKnife.findById(view, R.id.product_img);
            hoder.arrowImg = ButterKnife.findById(view, R.id.ic_arrow_small);
            hoder.coreIcon = ButterKnife.findById(view, R.id.icon_core);
            hoder.nameTxt = ButterKnife.findById(view, R.id.product_name);
            hoder.specTxt = ButterKnife.findById(view, R.id.product_guige);
            hoder.countTxt = ButterKnife.findById(view, R.id.product_yixuan);
            hoder.selectBtn = ButterKnife.findById(view, R.id.select_btn);
            hoder.bottomBar=ButterKnife.findById(view, R.id.layout1);
        } else {
            hoder = (ViewHoder) view.getTag();
        }

        if (editable) {//可编辑
            hoder.selectBtn.setVisibility(View.VISIBLE);
            hoder.bottomBar.setVisibility(View.VISIBLE);//编辑的时候 不显示箭头
            hoder.arrowImg.setVisibility(View.GONE);
        } else {
            hoder.selectBtn.setVisibility(View.GONE);
            hoder.bottomBar.setVisibility(View.GONE);
            hoder.arrowImg.setVisibility(View.VISIBLE);
        }
        // The position is stored as an Integer tag, so the shared clickListener reads getTag() to
        // learn which row was tapped.
        hoder.selectBtn.setTag(i);
        hoder.selectBtn.setOnClickListener(clickListener);
        // When detailMap is null or holds no entry for this id, this whole block is skipped.
        if (detailMap != null) {
            JSONObject detailObj = detailMap.get(id);
            if (detailObj != null) {
                // The shop object supplies the image path SmallImg, ProductName and the IsCore
                // flag.
                JSONObject drugObj = ModelUtil.getJSONObjectByPath(detailObj, "shop");
                if (drugObj != null) {
                    ImageLoad.loadImg(context,imageBaseUrl,ModelUtil.getStringByPath(drugObj,"SmallImg"),hoder.productImg);
                    hoder.nameTxt.setText(ModelUtil.getStringByPath(drugObj, "ProductName"));
                    // IsCore 1 shows the core icon; any other value hides it, so a recycled row
                    // does not keep an earlier row's icon.
                    if(ModelUtil.getIntByPath(drugObj,"IsCore")==1){//核心药材
                        hoder.coreIcon.setVisibility(View.VISIBLE);
                    }else{
                        hoder.coreIcon.setVisibility(View.GONE);
                    }
                } else {
                    // Without a shop object the core icon is hidden.
                    hoder.coreIcon.setVisibility(View.GONE);
                }
                hoder.specTxt.setText(ModelUtil.getStringByPath(detailObj, "guige"));
                // A count of "3" displays as 已选：3件.
                hoder.countTxt.setText(String.format("已选：%s件",ModelUtil.getStringByPath(detailObj, "count")));
            }

        }

        // Stores the holder so recycled rows can read it back through getTag.
        view.setTag(hoder);
        return view;
    }

    class ViewHoder {
        ImageView productImg;
        ImageView arrowImg;
        ImageView coreIcon;
        TextView nameTxt;
        TextView specTxt;
        TextView countTxt;
        Button selectBtn;
        View bottomBar;
    }
}
