/*
 * Draws a row of five star outlines sized from the view's height, then paints each star's filled
 * share over it by clipping. setStarRating clamps the value to 0..5 and invalidates the view.
 * onMeasure asks for a 16dp high row wide enough for five stars and four quarter-height gaps.
 * onDraw builds each star with starPath, draws it with the empty paint, then draws it again with
 * the fill paint inside a clip rectangle as wide as that star's filled fraction.
 */
package com.taldeno.businessesin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars showing a rating from 0 to 5; the filled part follows the rating (halves and
 * fractions included).
 */
public class StarBarView extends View {

    private static final int STAR_COUNT = 5;
    /**
     * Kept in 0..5 by setStarRating and starts at 0, so a new view draws only empty stars.
     */
    private float starRating;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#E0E0E0"));
        fillPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setStarRating(float starRating) {
        // Out-of-range input is clamped, not rejected: 7 becomes 5 and -1 becomes 0.
        this.starRating = Math.max(0, Math.min(STAR_COUNT, starRating));
        invalidate();
    }

    public float getStarRating() {
        return starRating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        int height = resolveSize(size, heightMeasureSpec);
        // Width is five squares plus four gaps of a quarter height. At density 2 the height is 32
        // px, so the width is 32*5 + 8*4 = 192 px.
        int width = resolveSize(height * STAR_COUNT + height / 4 * (STAR_COUNT - 1), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getHeight();
        if (size <= 0) return;
        int gap = size / 4;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * (size + gap);
            Path star = starPath(left, size);
            canvas.drawPath(star, emptyPaint);
            // Share of star i that is filled: with rating 3.5, stars 0 to 2 get 1, star 3 gets 0.5
            // and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, starRating - i));
            if (fill > 0) {
                // The canvas is saved and restored around each clip; otherwise the next star's
                // clip would be intersected with this one.
                canvas.save();
                canvas.clipRect(left, 0, left + size * fill, size);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }

    private static Path starPath(float left, float size) {
        Path path = new Path();
        float cx = left + size / 2f;
        float cy = size / 2f;
        float outer = size / 2f;
        // Points alternate between the tip radius and an inner radius of 0.4 of it, so ten points
        // give five tips.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Starts straight up at 90 degrees and steps 36 degrees. y is subtracted because
            // canvas y grows downward, which puts the first tip at the top.
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy - r * Math.sin(angle));
            if (k == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        return path;
    }
}
