/*
 * Shows one image taken from a JSON object and makes the whole page clickable. newInstance stores
 * the data, click listener, lookup key and scale mode in public fields. onCreateView then sets the
 * image's scale type, tags the root view with the data for the shared listener, and loads the
 * image whose value is read from the data at the key path.
 */
package com.gardetix.yuer.yisheng.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONObject;

public final class GuanggaoPageFragment extends Fragment {

    public JSONObject data;

    public View.OnClickListener clickListener;

    /**
     * newInstance leaves this null. Unless it is set from outside, loadImage takes the single-URL
     * branch.
     */
    public String imageUrl;

    /**
     * This is the path into data for the image value. When it is empty or null, loadImage replaces
     * it with "Key" before reading.
     */
    public String key;

    /**
     * A value of 1 selects CENTER_CROP, and every other value, including the default 0, selects
     * FIT_CENTER.
     */
    public int scaleType;

    private ImageView imageView;


    public static GuanggaoPageFragment newInstance(JSONObject data, View.OnClickListener clickListener,String key,int scaleType) {
        final GuanggaoPageFragment f = new GuanggaoPageFragment();


        f.clickListener = clickListener;
        f.data = data;
        f.key = key;
        f.scaleType = scaleType;
        return f;
    }


    private void loadImage(){

        if(TextUtils.isEmpty(key)){
            key = "Key";
        }


        if(TextUtils.isEmpty(imageUrl)){
            ImageLoad.loadImg(getActivity(), ModelUtil.getStringByPath(data, key), imageView);
        }else{
            ImageLoad.loadImg(getActivity(), imageUrl,ModelUtil.getStringByPath(data, key), imageView);

        }



    }

    private void initView(View v) {
        imageView = (ImageView) v.findViewById(R.id.img);
        if (scaleType==1){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else{
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        }

    }

    private void bindView(View v) {
        // The data object is stored in the view's tag, so one click listener shared by many pages
        // can tell through getTag() which page was tapped.
        v.setTag(data);
        v.setOnClickListener(clickListener);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, and the fragment manager attaches the returned
        // view.
        final View v = inflater.inflate(R.layout.fragment_gogoinformation_page, null);

        // initView must run before loadImage, because loadImage writes into the imageView field
        // that initView assigns.
        initView(v);


        bindView(v);



        loadImage();

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
}
