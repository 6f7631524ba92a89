/*
 * Title bar view that inflates its own layout, shows a title, finishes the hosting screen when
 * back is pressed, and offers an optional image button on the right. The image is made visible
 * only when setMoreImg is called, and its click action is set separately with setMoreImgAction.
 */
package com.gardetix.yuer.yisheng.im;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;

/**
 * 聊天界面标题栏：返回、标题和右侧的图片按钮
 */
public class TemplateTitle extends LinearLayout {

    private TextView titleText;
    private ImageView moreImg;

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_template_title, this);
        titleText = (TextView) findViewById(R.id.template_title_text);
        moreImg = (ImageView) findViewById(R.id.template_title_more);
        // The back handler casts the view's context to Activity, so this view must be inflated
        // with an Activity context and not the application context.
        findViewById(R.id.template_title_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setMoreImg(int resId) {
        moreImg.setImageResource(resId);
        moreImg.setVisibility(VISIBLE);
    }

    public void setMoreImgAction(OnClickListener listener) {
        moreImg.setOnClickListener(listener);
    }
}
