/*
 * Fills a list in which each row shows up to four member slots, read from keys model1 to model4 of
 * one JSON object in the array given to setData. A slot is hidden when its model is null, shows a
 * plus tile wired to the add listener when Type is -100, a tile wired to the delete listener when
 * Type is -200, and otherwise shows a member name and head picture loaded against the image base
 * URL. Rows are recycled through a ViewHoder stored as the view tag, so every branch sets
 * visibility, background and listener for its slot to overwrite what an earlier row left.
 * imageBaseUrl stays null until setData is first called.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddGroupAdapter extends BaseAdapter {
    /**
     * Starts as an empty array so getCount returns 0 before setData is called.
     */
    private JSONArray data = new JSONArray();
    private LayoutInflater inflater;
    private View.OnClickListener addClickListener;
    private View.OnClickListener deleteClickListener;
    private Context context;
    /**
     * Base passed to ImageLoad with each member's BabyHeadPic path.
     */
    private String imageBaseUrl;

    /**
     * addLis is attached to every slot whose Type is -100 and delete to every slot whose Type is
     * -200; the adapter sets no row index on the clicked layout, so the listeners receive only the
     * tapped view.
     */
    public AddGroupAdapter(Context context, View.OnClickListener addLis, View.OnClickListener delete) {
        inflater = LayoutInflater.from(context);
        addClickListener = addLis;
        this.deleteClickListener = delete;
        this.context = context;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later changes to it show on the
     * next redraw; notifyDataSetChanged makes the list call getCount and getView again.
     */
    public void setData(JSONArray data1, String imgUrl) {
        this.data = data1;
        this.imageBaseUrl = imgUrl;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the row object; callers needing the JSON must read it
        // from the array they passed to setData.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        JSONObject item = ModelUtil.getJSONObjectAt(data, i);
        ViewHoder hoder = null;
        // Inflates only when the list offers no recycled view; the holder binds the views once and
        // is stored as the tag, so recycled rows skip the lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_addgroup, viewGroup, false);
            hoder = new ViewHoder(view);
            view.setTag(hoder);
        } else {
            hoder = (ViewHoder) view.getTag();
        }

        // With three rows, position 2 shows the spacer and positions 0 and 1 hide it; the else
        // branch matters because a recycled last-row view can come back at another position.
        if (i == data.length() - 1) {//最后一行
            hoder.view.setVisibility(View.VISIBLE);
        } else {
            hoder.view.setVisibility(View.GONE);
        }

        // Each row object carries its slots under model1 to model4; a slot whose lookup gives null
        // is treated as empty below.
        JSONObject model1 = ModelUtil.getJSONObjectByPath(item, "model1");
        JSONObject model2 = ModelUtil.getJSONObjectByPath(item, "model2");
        JSONObject model3 = ModelUtil.getJSONObjectByPath(item, "model3");
        JSONObject model4 = ModelUtil.getJSONObjectByPath(item, "model4");

        // Empty slot: hide the picture frame and name, drop any listener and clear the text, so a
        // recycled view shows nothing from an earlier row.
        if (model1 == null) {
            hoder.imglayout1.setVisibility(View.GONE);
            hoder.fansName1.setVisibility(View.GONE);
            hoder.fanslayout1.setOnClickListener(null);
            hoder.fansName1.setText("");
        } else {
            // The name starts hidden; only the member branch turns it back on, so the two tile
            // types show an icon without a name.
            hoder.fansName1.setVisibility(View.GONE);
            // The add tile uses background tongxiang_back2 and add_icon, and taps go to
            // addClickListener.
            if (ModelUtil.getIntByPath(model1, "Type") == -100) {//是加号
                hoder.imglayout1.setVisibility(View.VISIBLE);
                hoder.imglayout1.setBackgroundResource(R.drawable.tongxiang_back2);
                hoder.fansImg1.setImageResource(R.drawable.add_icon);
                hoder.fanslayout1.setOnClickListener(addClickListener);
            } else if (ModelUtil.getIntByPath(model1, "Type") == -200) {
                hoder.imglayout1.setVisibility(View.VISIBLE);
                hoder.imglayout1.setBackgroundResource(R.drawable.tongxiang_back2);
                hoder.fansImg1.setImageResource(R.drawable.ic_addd);
                hoder.fanslayout1.setOnClickListener(deleteClickListener);
            } else {
                hoder.imglayout1.setBackgroundResource(R.drawable.tongxiang_back1);
                hoder.imglayout1.setVisibility(View.VISIBLE);
                hoder.fansName1.setVisibility(View.VISIBLE);
                hoder.fanslayout1.setOnClickListener(null);
                hoder.fansName1.setText(ModelUtil.getStringByPath(model1, "UName"));
                // The first slot passes R.drawable.morentouxiang twice as extra arguments to
                // loadImg, which slots two to four do not pass.
                ImageLoad.loadImg(context, imageBaseUrl, ModelUtil.getStringByPath(model1, "BabyHeadPic"), R.drawable.morentouxiang, R.drawable.morentouxiang, hoder.fansImg1);
            }
        }

        // Slots two to four repeat the same three-way choice on model2 to model4, each with its
        // own numbered views.
        if (model2 == null) {
            hoder.imglayout2.setVisibility(View.GONE);
            hoder.fansName2.setVisibility(View.GONE);
            hoder.fanslayout2.setOnClickListener(null);
            hoder.fansName2.setText("");
        } else {
            hoder.fansName2.setVisibility(View.GONE);
            if (ModelUtil.getIntByPath(model2, "Type") == -100) {//是加号
                hoder.imglayout2.setVisibility(View.VISIBLE);
                hoder.imglayout2.setBackgroundResource(R.drawable.tongxiang_back2);
                hoder.fansImg2.setImageResource(R.drawable.add_icon);
                hoder.fanslayout2.setOnClickListener(addClickListener);
            } else if (ModelUtil.getIntByPath(model2, "Type") == -200) {
                hoder.imglayout2.setVisibility(View.VISIBLE);
                hoder.imglayout2.setBackgroundResource(R.drawable.tongxiang_back2);
                hoder.fansImg2.setImageResource(R.drawable.ic_addd);
                hoder.fanslayout2.setOnClickListener(deleteClickListener);
            } else {
                hoder.imglayout2.setBackgroundResource(R.drawable.tongxiang_back1);
                hoder.imglayout2.setVisibility(View.VISIBLE);
                hoder.fansName2.setVisibility(View.VISIBLE);
                hoder.fanslayout2.setOnClickListener(null);
                hoder.fansName2.setText(ModelUtil.getStringByPath(model2, "UName"));
                ImageLoad.loadImg(context, imageBaseUrl, ModelUtil.getStringByPath(model2, "BabyHeadPic"), hoder.fansImg2);
            }
        }

        if (model3 == null) {
            hoder.imglayout3.setVisibility(View.GONE);
            hoder.fansName3.setVisibility(View.GONE);
            hoder.fanslayout3.setOnClickListener(null);
            hoder.fansName3.setText("");
        } else {
            hoder.fansName3.setVisibility(View.GONE);
            if (ModelUtil.getIntByPath(model3, "Type") == -100) {//是加号
                hoder.imglayout3.setVisibility(View.VISIBLE);
                hoder.imglayout3.setBackgroundResource(R.drawable.tongxiang_back2);
                hoder.fansImg3.setImageResource(R.drawable.add_icon);
                hoder.fanslayout3.setOnClickListener(addClickListener);
            } else if (ModelUtil.getIntByPath(model3, "Type") == -200) {
                hoder.imglayout3.setVisibility(View.VISIBLE);
                hoder.imglayout3.setBackgroundResource(R.drawable.tongxiang_back2);
                hoder.fansImg3.setImageResource(R.drawable.ic_addd);
                hoder.fanslayout3.setOnClickListener(deleteClickListener);
            } else {
                hoder.imglayout3.setBackgroundResource(R.drawable.tongxiang_back1);
                hoder.imglayout3.setVisibility(View.VISIBLE);
                hoder.fansName3.setVisibility(View.VISIBLE);
                hoder.fanslayout3.setOnClickListener(null);
                hoder.fansName3.setText(ModelUtil.getStringByPath(model3, "UName"));
                ImageLoad.loadImg(context, imageBaseUrl, ModelUtil.getStringByPath(model3, "BabyHeadPic"), hoder.fansImg3);
            }
        }

        if (model4 == null) {
            hoder.imglayout4.setVisibility(View.GONE);
            hoder.fansName4.setVisibility(View.GONE);
            hoder.fanslayout4.setOnClickListener(null);
            hoder.fansName4.setText("");
        } else {
            hoder.fansName4.setVisibility(View.GONE);
            if (ModelUtil.getIntByPath(model4, "Type") == -100) {//是加号
                hoder.imglayout4.setVisibility(View.VISIBLE);
                hoder.imglayout4.setBackgroundResource(R.drawable.tongxiang_back2);
                hoder.fansImg4.setImageResource(R.drawable.add_icon);
                hoder.fanslayout4.setOnClickListener(addClickListener);
            } else if (ModelUtil.getIntByPath(model4, "Type") == -200) {
                hoder.imglayout4.setVisibility(View.VISIBLE);
                hoder.imglayout4.setBackgroundResource(R.drawable.tongxiang_back2);
                hoder.fansImg4.setImageResource(R.drawable.ic_addd);
                hoder.fanslayout4.setOnClickListener(deleteClickListener);
            } else {
                hoder.imglayout4.setBackgroundResource(R.drawable.tongxiang_back1);
                hoder.imglayout4.setVisibility(View.VISIBLE);
                hoder.fansName4.setVisibility(View.VISIBLE);
                hoder.fanslayout4.setOnClickListener(null);
                hoder.fansName4.setText(ModelUtil.getStringByPath(model4, "UName"));
                ImageLoad.loadImg(context, imageBaseUrl, ModelUtil.getStringByPath(model4, "BabyHeadPic"), hoder.fansImg4);
            }
        }

        return view;
    }

    /**
     * Holder whose fields the generated ViewHoder_ViewBinding fills; each number 1 to 4 is one
     * slot, where fanslayout is the click target, imglayout the framed background, fansImg the
     * picture and fansName the name.
     */
    class ViewHoder {
        @BindView(R.id.tongxiang_img1)
        ImageView fansImg1;
        @BindView(R.id.tongxiang_img2)
        ImageView fansImg2;
        @BindView(R.id.tongxiang_img3)
        ImageView fansImg3;
        @BindView(R.id.tongxiang_img4)
        ImageView fansImg4;
        @BindView(R.id.tongxiang_name1)
        TextView fansName1;
        @BindView(R.id.tongxiang_name2)
        TextView fansName2;
        @BindView(R.id.tongxiang_name3)
        TextView fansName3;
        @BindView(R.id.tongxiang_name4)
        TextView fansName4;
        @BindView(R.id.tongxiang_layout1)
        LinearLayout fanslayout1;
        @BindView(R.id.tongxiang_layout2)
        LinearLayout fanslayout2;
        @BindView(R.id.tongxiang_layout3)
        LinearLayout fanslayout3;
        @BindView(R.id.tongxiang_layout4)
        LinearLayout fanslayout4;
        @BindView(R.id.imglayout1)
        RelativeLayout imglayout1;
        @BindView(R.id.imglayout2)
        RelativeLayout imglayout2;
        @BindView(R.id.imglayout3)
        RelativeLayout imglayout3;
        @BindView(R.id.imglayout4)
        RelativeLayout imglayout4;

        /**
         * Spacer shown only under the last row.
         */
        @BindView(R.id.view)
        Space view;

        public ViewHoder(View view) {
            // Runs once per inflated row; getView then reuses this holder through the view tag.
            ButterKnife.bind(this, view);

        }
    }
}
