/*
 * Renders a list in which each row holds up to three time-slot buttons, one for each model on a
 * ShezhiTimeItemViewModel, and lets the hosting screen toggle slots in and out of a selection. The
 * screen pushes the rows and the currently selected start times together through
 * notifyDataSetChanged(List, List). getView then draws each slot as hidden, unclickable, selected
 * or unselected. Clicks go to the two listeners passed to the constructor, so a change in
 * selection only shows once notifyDataSetChanged is called again with the new list.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.zhensuo.ShezhiTimeItemViewModel;
import com.gardetix.yuer.yisheng.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ShezhiTimeAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;

    /**
     * Listener attached to clickable slots that are not in the selection; the button's tag carries
     * the flat slot index set in getView.
     */
    private View.OnClickListener addl;
    /**
     * Listener attached to clickable slots already in the selection; it uses the same tag scheme
     * as addl.
     */
    private View.OnClickListener removel;

    /**
     * Start times of the selected slots. getView checks each slot's getLdleSTime() with contains,
     * so a slot matches by Long equality.
     */
    private List<Long> selectLdleSTime = new ArrayList<Long>();
    /**
     * Rows drawn by the list, each carrying up to three slot models.
     */
    private List<ShezhiTimeItemViewModel> datas = new ArrayList<ShezhiTimeItemViewModel>();

    public ShezhiTimeAdapter(Context context, View.OnClickListener addl, View.OnClickListener removel) {
        layoutInflater = LayoutInflater.from(context);
        this.addl = addl;
        this.removel = removel;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the row model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ShezhiTimeItemViewModel item = datas.get(position);
        ViewHoder hoder;
        // A fresh row is inflated and its six views are looked up once. A recycled row reuses the
        // holder that setTag stored at the end of an earlier call.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_zhensuo_shezhi_time_item, parent, false);

            hoder.btn1 = (Button) convertView.findViewById(R.id.shezhi_time_btn1);
            hoder.btn2 = (Button) convertView.findViewById(R.id.shezhi_time_btn2);
            hoder.btn3 = (Button) convertView.findViewById(R.id.shezhi_time_btn3);

            hoder.img1 = (ImageView) convertView.findViewById(R.id.shezhi_time_img1);
            hoder.img2 = (ImageView) convertView.findViewById(R.id.shezhi_time_img2);
            hoder.img3 = (ImageView) convertView.findViewById(R.id.shezhi_time_img3);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }

        // All three slots go through the same four cases, and every case sets visibility and
        // listener again, because a recycled row still carries the previous position's state. A
        // missing model hides both the button and its image and removes the listener.
        if (item.getModel1() == null) {
            hoder.btn1.setVisibility(View.GONE);
            hoder.img1.setVisibility(View.GONE);
            hoder.btn1.setOnClickListener(null);
        } else {
            hoder.btn1.setVisibility(View.VISIBLE);
            // A null start time formats as 0; otherwise the value is multiplied by 1000 before
            // DateUtil.formatTime.
            hoder.btn1.setText(DateUtil.formatTime(item.getModel1().getLdleSTime() == null ? 0 : item.getModel1().getLdleSTime() * 1000));
            // Any state other than 0 or 1 shows the overlay image and the inactive colors and
            // leaves the button without a listener, so the slot cannot be toggled.
            if (item.getModel1().getLdleState() != 1 && item.getModel1().getLdleState() != 0) {
                hoder.img1.setVisibility(View.VISIBLE);
                hoder.btn1.setBackgroundColor(Color.parseColor("#d9d9d9"));
                hoder.btn1.setTextColor(Color.parseColor("#e2e2e2"));
                hoder.btn1.setOnClickListener(null);
            } else {
                hoder.img1.setVisibility(View.GONE);
                // States 0 and 1 are clickable. A slot whose start time is in the selection gets
                // the selected colors and removel; any other slot gets the plain colors and addl.
                if (selectLdleSTime.contains(item.getModel1().getLdleSTime())) {
                    hoder.btn1.setBackgroundColor(Color.parseColor("#08988d"));
                    hoder.btn1.setTextColor(Color.parseColor("#ffffff"));
                    // The tag is row * 3 + slot, with the slot counted 0, 1, 2. For example, the
                    // second button of row 4 gets 4 * 3 + 1 = 13, and tag / 3 = 4 and tag % 3 = 1
                    // recover the row and the slot.
                    hoder.btn1.setTag(position * 3);
                    hoder.btn1.setOnClickListener(removel);
                } else {
                    hoder.btn1.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    hoder.btn1.setTextColor(Color.parseColor("#08988d"));
                    hoder.btn1.setTag(position * 3);
                    hoder.btn1.setOnClickListener(addl);
                }
            }
        }
        if (item.getModel2() == null) {
            hoder.btn2.setVisibility(View.GONE);
            hoder.img2.setVisibility(View.GONE);
            hoder.btn2.setOnClickListener(null);
        } else {
            hoder.btn2.setVisibility(View.VISIBLE);
            hoder.btn2.setText(DateUtil.formatTime(item.getModel2().getLdleSTime() == null ? 0 : item.getModel2().getLdleSTime() * 1000));
            if (item.getModel2().getLdleState() != 1 && item.getModel2().getLdleState() != 0) {
                hoder.img2.setVisibility(View.VISIBLE);
                hoder.btn2.setBackgroundColor(Color.parseColor("#d9d9d9"));
                hoder.btn2.setTextColor(Color.parseColor("#e2e2e2"));
                hoder.btn2.setOnClickListener(null);
            } else {
                hoder.img2.setVisibility(View.GONE);
                if (selectLdleSTime.contains(item.getModel2().getLdleSTime())) {
                    hoder.btn2.setBackgroundColor(Color.parseColor("#08988d"));
                    hoder.btn2.setTextColor(Color.parseColor("#ffffff"));
                    hoder.btn2.setTag(position * 3 + 1);
                    hoder.btn2.setOnClickListener(removel);
                } else {
                    hoder.btn2.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    hoder.btn2.setTextColor(Color.parseColor("#08988d"));
                    hoder.btn2.setTag(position * 3 + 1);
                    hoder.btn2.setOnClickListener(addl);
                }
            }
        }
        if (item.getModel3() == null) {
            hoder.btn3.setVisibility(View.GONE);
            hoder.img3.setVisibility(View.GONE);
            hoder.btn3.setOnClickListener(null);
        } else {
            hoder.btn3.setVisibility(View.VISIBLE);
            hoder.btn3.setText(DateUtil.formatTime(item.getModel3().getLdleSTime() == null ? 0 : item.getModel3().getLdleSTime() * 1000));
            if (item.getModel3().getLdleState() != 1 && item.getModel3().getLdleState() != 0) {
                hoder.img3.setVisibility(View.VISIBLE);
                hoder.btn3.setBackgroundColor(Color.parseColor("#d9d9d9"));
                hoder.btn3.setTextColor(Color.parseColor("#e2e2e2"));
                hoder.btn3.setOnClickListener(null);
            } else {
                hoder.img3.setVisibility(View.GONE);
                if (selectLdleSTime.contains(item.getModel3().getLdleSTime())) {
                    hoder.btn3.setBackgroundColor(Color.parseColor("#08988d"));
                    hoder.btn3.setTextColor(Color.parseColor("#ffffff"));
                    hoder.btn3.setTag(position * 3 + 2);
                    hoder.btn3.setOnClickListener(removel);
                } else {
                    hoder.btn3.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    hoder.btn3.setTextColor(Color.parseColor("#08988d"));
                    hoder.btn3.setTag(position * 3 + 2);
                    hoder.btn3.setOnClickListener(addl);
                }
            }
        }
        // The holder is stored on every path, so the next recycle of this view finds it.
        convertView.setTag(hoder);
        return convertView;
    }

    /**
     * Replaces both the selection and the rows in the adapter's own lists, then asks the list to
     * redraw. Later changes to the caller's lists do not show until the next call, and a null
     * argument throws from addAll.
     */
    public void notifyDataSetChanged(List<ShezhiTimeItemViewModel> value,
                                     List<Long> selectLdleID) {
        selectLdleSTime.clear();
        selectLdleSTime.addAll(selectLdleID);
        datas.clear();
        datas.addAll(value);
        super.notifyDataSetChanged();
    }

    /**
     * Caches one row's three buttons and their overlay images, so findViewById runs only when a
     * row is inflated.
     */
    class ViewHoder {
        Button btn1;
        Button btn2;
        Button btn3;
        ImageView img1;
        ImageView img2;
        ImageView img3;
    }
}
