package com.gardetix.yuer.yisheng.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A pull-to-refresh scroll view whose top image stretches with the pull from the start, in place
 * of moving the content; the image keeps the stretch of one strip while refreshing.
 */
public class PullToRefreshParallaxScrollView extends PullToRefreshScrollView {

    private ImageView imageView;
    private int imageHeight;

    public PullToRefreshParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageView(ImageView imageView, int heightPx) {
        this.imageView = imageView;
        this.imageHeight = heightPx;
        setImageHeight(heightPx);
    }

    @Override
    protected void onPullScroll(int value) {
        // Pulls from the end, or with no image set, scroll the content as usual.
        if (imageView == null || value > 0) {
            super.onPullScroll(value);
        } else {
            // The content stays in place and the image grows by the pull. With heightPx 300 and
            // value -80, the image becomes 380.
            super.onPullScroll(0);
            setImageHeight(imageHeight - value);
        }
    }

    private void setImageHeight(int height) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // An image that is not yet in a layout has no params, so its height is left alone.
        if (params == null) {
            return;
        }
        params.height = height;
        imageView.setLayoutParams(params);
    }
}
