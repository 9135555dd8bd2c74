/*
 * View that draws a circular progress ring. It draws a filled background disc, then a full track
 * ring, then an arc clockwise from 12 o'clock whose sweep is proportional to progress/max.
 * Progress is guarded by synchronized accessors, and setProgress uses postInvalidate, so it can be
 * called from a worker thread.
 */
package com.qualeria.culturalSXJZ.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条（广告页倒计时），setProgress 可在子线程调用
 */
public class CustomRoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int cricleColor = Color.GRAY;
    private int cricleProgressColor = Color.WHITE;
    private int roundBackgroundColor = Color.TRANSPARENT;
    /**
     * Progress is always clamped into 0..max.
     */
    private int max = 100;
    private int progress;

    public CustomRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCricleColor(int color) {
        cricleColor = color;
    }

    public void setCricleProgressColor(int color) {
        cricleProgressColor = color;
    }

    public void setRoundBackgroundColor(int color) {
        roundBackgroundColor = color;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Clamps the value, for example 150 to 100 and -5 to 0. postInvalidate schedules a redraw on
     * the UI thread from any thread.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is one twelfth of the width. The radius is pulled in by half the stroke so
        // the ring stays inside the view. For a width of 120: stroke 10, radius 55, outer edge at
        // 60.
        float stroke = getWidth() / 12f;
        float radius = getWidth() / 2f - stroke / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(roundBackgroundColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(cricleColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(cricleProgressColor);
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        // Starts at -90 degrees, which is the top. For example, progress 25 of 100 sweeps 90
        // degrees, a quarter ring, clockwise.
        canvas.drawArc(oval, -90, 360f * getProgress() / max, false, paint);
    }
}
