/*
 * Draws the letters in equal-height cells and maps touches to those cells. onMeasure sizes the
 * view from the font's line height times the letter count. onDraw and onTouchEvent both divide the
 * actual padded height by the count, so drawing and hit-testing agree even when the view is
 * stretched. The chosen index links touch and drawing: a move sets it and a release clears it.
 */
package com.gardetix.yuer.yisheng.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical strip of index letters (A to Z and # until setDatas gives others); touching or sliding
 * over it reports the letter under the finger.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_CHOSEN = 0xFF2BB5A5;

    private List<String> letters = new ArrayList<String>();
    /**
     * Index of the highlighted letter, or -1 when none is highlighted.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(String.valueOf(c));
        }
        letters.add("#");
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<String> letters, DisplayMetrics displayMetrics) {
        // Copies the list, so later changes to the caller's list do not reach the bar. The
        // measured height depends on the count, hence requestLayout.
        this.letters = new ArrayList<String>(letters);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics));
        choose = -1;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Each cell gets six pixels beyond the line height, and the width is twice the text size
        // plus padding; for example, 24 px text gives 48 px.
        int cell = (int) (metrics.descent - metrics.ascent) + 6;
        int width = (int) paint.getTextSize() * 2 + getPaddingLeft() + getPaddingRight();
        int height = cell * letters.size() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? COLOR_CHOSEN : COLOR_NORMAL);
            paint.setFakeBoldText(i == choose);
            // Centers the glyphs in the cell. Ascent is negative, so subtracting half of ascent
            // plus descent moves the baseline down from the cell's middle.
            float y = getPaddingTop() + cell * i + cell / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(letters.get(i), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        int action = event.getActionMasked();
        // A release clears the highlight and the background without calling the listener.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            setBackgroundColor(0x00000000);
            invalidate();
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            setBackgroundColor(0x22000000);
        }
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
        // With a height of 540 px, no padding and 27 letters, each cell is 20 px and a touch at y
        // 65 gives index 3. Touches above or below the bar clamp to the first or last letter.
        int index = (int) ((event.getY() - getPaddingTop()) / cell);
        index = Math.max(0, Math.min(letters.size() - 1, index));
        // The listener fires only when the finger enters a new cell, not on every move.
        if (index != choose) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters.get(index));
            }
            invalidate();
        }
        // Consuming every event keeps the moves and the up coming to this view.
        return true;
    }
}
