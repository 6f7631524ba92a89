/*
 * Builds the strip from a layout resource and switches it between three looks: pull and release,
 * which show only a label, and refreshing, which also shows the spinner. The footer flag only
 * picks the default set of three labels. PullToRefreshBase drives the looks through the
 * package-private methods, and the public setters let callers replace the labels. The spinner's
 * visibility is the only record of whether the strip is in the refreshing look.
 */
package com.gardetix.yuer.yisheng.view.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;

/**
 * The strip shown above (header) or below (footer) the refreshable view while it is pulled or
 * refreshing: a label and a spinner.
 */
public class LoadingLayout extends LinearLayout {

    private ProgressBar progressBar;
    private TextView labelText;

    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;

    public LoadingLayout(Context context, boolean footer) {
        super(context);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_pulltorefresh_loading, this);
        progressBar = (ProgressBar) findViewById(R.id.view_ptr_progress);
        labelText = (TextView) findViewById(R.id.view_ptr_label);
        if (footer) {
            pullLabel = "上拉加载更多";
            releaseLabel = "松开加载更多";
            refreshingLabel = "正在加载...";
        } else {
            pullLabel = "下拉刷新";
            releaseLabel = "松开刷新";
            refreshingLabel = "正在刷新...";
        }
        // Through reset the strip starts in the pull look, with the spinner hidden.
        reset();
    }

    public void setPullLabel(CharSequence label) {
        pullLabel = label;
        // A hidden spinner means the pull or the release look, so the new text is shown at once in
        // either one.
        if (progressBar.getVisibility() != View.VISIBLE) {
            labelText.setText(label);
        }
    }

    public void setReleaseLabel(CharSequence label) {
        // Nothing is redrawn here; the new text appears on the next releaseToRefresh call.
        releaseLabel = label;
    }

    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
        if (progressBar.getVisibility() == View.VISIBLE) {
            labelText.setText(label);
        }
    }

    void pullToRefresh() {
        progressBar.setVisibility(View.GONE);
        labelText.setText(pullLabel);
    }

    void releaseToRefresh() {
        progressBar.setVisibility(View.GONE);
        labelText.setText(releaseLabel);
    }

    void refreshing() {
        progressBar.setVisibility(View.VISIBLE);
        labelText.setText(refreshingLabel);
    }

    void reset() {
        pullToRefresh();
    }
}
