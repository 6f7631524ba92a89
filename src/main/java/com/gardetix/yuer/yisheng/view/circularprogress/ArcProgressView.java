/*
 * Draws a grey ring with a teal arc over it sweeping progress/max of a full turn. A Runnable on
 * the view's queue adds one to progress every 10 ms until max; start resets progress and runs it,
 * stop resets and halts it, and setPasue posts or removes it without touching progress.
 */
package com.gardetix.yuer.yisheng.view.circularprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top while running, one step of max every 10 ms, and stays
 * full once max is reached. setPasue(false) halts it where it is, setPasue(true) lets it go on.
 */
public class ArcProgressView extends View {

    private static final long STEP_MILLIS = 10;

    /**
     * Number of 10 ms steps, so the default 100 fills the ring in about one second.
     */
    private long max = 100;
    private int progress;
    private boolean running;
    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (progress < max) {
                progress++;
                invalidate();
                postDelayed(this, STEP_MILLIS);
            } else {
                // At max the chain ends by not reposting, leaving the ring full.
                running = false;
            }
        }
    };

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(0xFFE5E5E5);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFF2BB5A5);
    }

    /**
     * Does not restart the tick; if progress already exceeds the new max, the arc is drawn full
     * and a running tick stops on its next run.
     */
    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    public void start() {
        removeCallbacks(tick);
        progress = 0;
        running = true;
        invalidate();
        postDelayed(tick, STEP_MILLIS);
    }

    public void stop() {
        removeCallbacks(tick);
        running = false;
        progress = 0;
        invalidate();
    }

    /**
     * Progress is kept, so true resumes from where it halted; after max, the first tick just
     * clears running again.
     */
    public void setPasue(boolean running) {
        removeCallbacks(tick);
        this.running = running;
        if (running) {
            postDelayed(tick, STEP_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its outline, so insetting by half its width keeps the whole ring
        // inside the padding.
        float inset = ringPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(oval, ringPaint);
        // With max zero or less no sweep can be worked out, so only the grey ring is drawn.
        if (max > 0 && progress > 0) {
            // -90 degrees is the top; progress 25 of max 100 sweeps 360 * 25 / 100 = 90 degrees, a
            // quarter turn clockwise, and min caps it at a full ring.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, arcPaint);
        }
    }
}
