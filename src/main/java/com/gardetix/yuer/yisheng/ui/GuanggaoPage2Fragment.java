/*
 * Shows one image taken from the "Key" value of a JSON model and hands clicks on the whole page to
 * a listener supplied by the creator. newInstance sets the model and listener directly on the
 * fields. onCreateView then builds the view in a fixed order: look up the image view, attach the
 * tag and listener, then load the image. Because the model is stored as the view's tag, the
 * listener can call getTag on the clicked view to get back the model for this page.
 */
package com.gardetix.yuer.yisheng.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONObject;

public final class GuanggaoPage2Fragment extends Fragment {

    public JSONObject model;
    public View.OnClickListener l;
    private ImageView img;

    /**
     * The model and listener are assigned to the fields instead of being put in an arguments
     * Bundle, so they are available as soon as this method returns.
     */
    public static GuanggaoPage2Fragment newInstance(JSONObject model, View.OnClickListener l) {
        GuanggaoPage2Fragment fragment = new GuanggaoPage2Fragment();
        fragment.l = l;
        fragment.model = model;
        return fragment;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.guanggao_page2, null);
        // initView must run before initData, because initData writes into img, which is null until
        // findViewById has been called.
        initView(v);
        initEvent(v);
        initData();
        return v;
    }

    private void initView(View v) {
        img = (ImageView) v.findViewById(R.id.guanggao_img);
    }

    private void initEvent(View v) {
        // The tag is set before the listener so that any click already sees the model on the view
        // it receives.
        v.setTag(model);
        v.setOnClickListener(l);
    }

    private void initData() {
        // R.drawable.default_bj is passed to the loader with the URL string read from the model's
        // "Key" path.
        ImageLoad.loadImg(getActivity(), ModelUtil.getStringByPath(model, "Key"), R.drawable.default_bj, img);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }}
