package com.gardetix.yuer.yisheng.view.tagview;

/**
 * Implemented by a tag adapter that tells which tags start out selected.
 */
public interface OnInitSelectedPosition {

    /**
     * True when the tag at this position should start out selected.
     */
    boolean isSelectedPosition(int position);
}
