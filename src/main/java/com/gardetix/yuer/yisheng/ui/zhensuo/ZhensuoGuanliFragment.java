/*
 * Shows one page of a grid of clinic-management entries, six per page, where the page number picks
 * which six of twelve indexed entries (0–11) fill the six bound slots. newInstance stores the
 * click listener, page and display state in fields; onCreateView then binds the views, tags each
 * slot with its global index and fills its icon and title from two index-keyed lookups. The same
 * formula, position * 6 + slot, is used for the tag, the icon and the title, so these stay in
 * step. badge, statusOne and statusTwo only change how entries 1 and 7 are drawn.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;

public final class ZhensuoGuanliFragment extends Fragment{

    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.img3)
    ImageView img3;
    /**
     * Extra image in the third slot; only resolveIconRes changes its visibility, and only for
     * index 7.
     */
    @BindView(R.id.itemimg3)
    ImageView itemimg3;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.txt4)
    TextView txt4;
    @BindView(R.id.layout5)
    LinearLayout layout5;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.txt5)
    TextView txt5;
    @BindView(R.id.layout6)
    LinearLayout layout6;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.txt6)
    TextView txt6;

    /**
     * Shared by all six slots; it must be set before onCreateView, because bindClickListeners
     * attaches it there.
     */
    public View.OnClickListener clickListener;
    /**
     * Page number: page 0 covers indices 0–5 and page 1 covers 6–11, while any higher page yields
     * indices with no icon and an empty title.
     */
    public int position;
    /**
     * Empty or null shows itemimg3 beside entry 7; any other text hides it and switches entry 7's
     * icon.
     */
    public String badge;
    /**
     * Together with statusTwo, this picks entry 1's icon: if either equals 1 one resource is used,
     * otherwise another.
     */
    public int statusOne;
    public int statusTwo;
    public String label;


    /**
     * Values go straight into fields rather than into an arguments Bundle.
     */
    public static ZhensuoGuanliFragment newInstance(View.OnClickListener clickListener,
                                                    int position, String badge, String label, int statusOne, int statusTwo) {
        ZhensuoGuanliFragment fragment = new ZhensuoGuanliFragment();
        fragment.clickListener = clickListener;
        fragment.position = position;
        fragment.badge = badge;
        fragment.label = label;
        fragment.statusOne = statusOne;
        fragment.statusTwo = statusTwo;
        return fragment;
    }

    private void bindClickListeners() {
        // Each tag is the slot's global entry index; on page 1, for example, layout1 gets 6 and
        // layout6 gets 11, matching the icon and title shown in those slots.
        layout1.setTag(position * 6);
        layout1.setOnClickListener(clickListener);
        layout2.setTag(position * 6 + 1);
        layout2.setOnClickListener(clickListener);
        layout3.setTag(position * 6 + 2);
        layout3.setOnClickListener(clickListener);
        layout4.setTag(position * 6 + 3);
        layout4.setOnClickListener(clickListener);
        layout5.setTag(position * 6 + 4);
        layout5.setOnClickListener(clickListener);
        layout6.setTag(position * 6 + 5);
        layout6.setOnClickListener(clickListener);
    }

    //根据位置获取图标
    private int resolveIconRes(int index) {
        // Maps a global index to a drawable resource; -1 survives for any index outside 0–11, and
        // updateItems treats it as no icon. This must run after binding, because index 7 also
        // changes itemimg3's visibility.
        int res = -1;
        switch (index) {
            case 0:
                res = 2131099931;
                break;
            case 1:
                // Entry 1 gets the first icon only when neither status equals 1; for example,
                // statusOne 0 with statusTwo 1 takes the else branch.
                if (this.statusOne != 1 && this.statusTwo != 1) {
                    res = 2131099940;
                } else {
                    res = 2131099932;
                }
                break;
            case 2:
                res = 2131099928;
                break;
            case 3:
                res = 2131099929;
                break;
            case 4:
                res = 2131099938;
                break;
            case 5:
                res = 2131099930;
                break;
            case 6:
                res = 2131099934;
                break;
            case 7:
                // Index 7 only occurs on page 1, in the third slot, which is why it drives
                // itemimg3; TextUtils.isEmpty counts null as empty.
                if (TextUtils.isEmpty(this.badge)) {
                    itemimg3.setVisibility(View.VISIBLE);
                    res = 2131099933;
                } else {
                    itemimg3.setVisibility(View.GONE);
                    res = 2131099941;
                }
                break;
            case 8:
                res = 2131099806;
                break;
            case 9:
                res = 2131099935;
                break;
            case 10:
                res = 2131099936;
                break;
            case 11:
                res = 2131099937;
                break;
        }
        return res;
    }

    //标题
    private String resolveTitle(int index) {
        // Indices outside 0–11 match no case and return this empty title.
        String title = "";
        switch (index) {
            case 0:
                title = "医生答";
                break;
            case 1:
                title = "电话问诊";
                break;
            case 2:
                title = "图文咨询";
                break;
            case 3:
                title = "群发消息";
                break;
            case 4:
                title = "健康优选";
                break;
            case 5:
                title = "公告栏";
                break;
            case 6:
                title = "邀请粉丝";
                break;
            case 7:
                title = "微课堂";
                break;
            case 8:
                title = "健康经验";
                break;
            case 9:
                title = "医学资讯";
                break;
            case 10:
                title = "诊所信息";
                break;
            case 11:
                title = "邀请同行";
                break;
        }
        return title;
    }

    /**
     * Fills each slot from the same global index that bindClickListeners tags it with; an icon of
     * -1 sets a null bitmap so the slot shows no image.
     */
    private void updateItems() {
        int resid1 = resolveIconRes(position * 6);
        if (resid1 == -1) {
            img1.setImageBitmap(null);
        } else {
            img1.setImageResource(resid1);
        }
        txt1.setText(resolveTitle(position * 6));

        int resid2 = resolveIconRes(position * 6 + 1);
        if (resid2 == -1) {
            img2.setImageBitmap(null);
        } else {
            img2.setImageResource(resid2);
        }
        txt2.setText(resolveTitle(position * 6 + 1));


        int resid3 = resolveIconRes(position * 6 + 2);
        if (resid3 == -1) {
            img3.setImageBitmap(null);
        } else {
            img3.setImageResource(resid3);
        }
        txt3.setText(resolveTitle(position * 6 + 2));


        int resid4 = resolveIconRes(position * 6 + 3);
        if (resid4 == -1) {
            img4.setImageBitmap(null);
        } else {
            img4.setImageResource(resid4);
        }
        txt4.setText(resolveTitle(position * 6 + 3));


        int resid5 = resolveIconRes(position * 6 + 4);
        if (resid5 == -1) {
            img5.setImageBitmap(null);
        } else {
            img5.setImageResource(resid5);
        }
        txt5.setText(resolveTitle(position * 6 + 4));


        int resid6 = resolveIconRes(position * 6 + 5);
        if (resid6 == -1) {
            img6.setImageBitmap(null);
        } else {
            img6.setImageResource(resid6);
        }
        txt6.setText(resolveTitle(position * 6 + 5));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent; the view returned from onCreateView is attached to the
        // container by the fragment framework.
        View v = inflater.inflate(2131296489, null);
        // Binding has to come first, since both following calls read the bound view fields, which
        // are null until then.
        ButterKnife.bind(this, v);
        bindClickListeners();
        updateItems();

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds nothing to the saved state; the fields set by newInstance are not written here.
        super.onSaveInstanceState(outState);
    }
}
