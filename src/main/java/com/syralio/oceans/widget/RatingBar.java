/*
 * Takes the star size from the measured height minus vertical padding, and the width from five
 * stars with 4dp gaps. onDraw rebuilds one shared Path for each star and paints it in the filled
 * or empty colour according to currentStarCount. setCurrentStartCount clamps that count and
 * requests a redraw.
 */
package com.syralio.oceans.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Read-only row of five stars, the first {@link #setCurrentStartCount(int)} of them filled.
 * Stars are as tall as the view (16dp when the height wraps the content).
 */
public class RatingBar extends View {

    private static final int STAR_TOTAL = 5;
    private static final int DEFAULT_STAR_SIZE_DP = 16;
    private static final int STAR_SPACING_DP = 4;
    /**
     * Both star colours are fully opaque ARGB values.
     */
    private static final int COLOR_FILLED = 0xFFFFB400;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int defaultStarSize;
    private final int spacing;
    private int currentStarCount;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // dp to px rounded to nearest: at density 3, 16dp gives 48.5, which becomes 48.
        defaultStarSize = (int) (DEFAULT_STAR_SIZE_DP * density + 0.5f);
        spacing = (int) (STAR_SPACING_DP * density + 0.5f);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Fills the first count stars (clamped to 0..5).
     */
    public void setCurrentStartCount(int count) {
        // Example: 7 becomes 5 and -1 becomes 0.
        currentStarCount = Math.max(0, Math.min(STAR_TOTAL, count));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an EXACTLY height and caps the default under AT_MOST, and the star
        // size follows that height. Example: density 3, no padding, wrapped height gives 48 px
        // stars and a width of 5*48 + 4*12 = 288.
        int height = resolveSize(defaultStarSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int starSize = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int width = starSize * STAR_TOTAL + spacing * (STAR_TOTAL - 1) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the laid-out height, which may differ from the measured one. When padding leaves no
        // room, nothing is drawn.
        int starSize = getHeight() - getPaddingTop() - getPaddingBottom();
        if (starSize <= 0) {
            return;
        }
        float radius = starSize / 2f;
        float centerY = getPaddingTop() + radius;
        for (int i = 0; i < STAR_TOTAL; i++) {
            // Star i occupies the square starting i*(size+spacing) after the left padding, and its
            // centre is half a size further.
            float centerX = getPaddingLeft() + i * (starSize + spacing) + radius;
            buildStar(centerX, centerY, radius);
            paint.setColor(i < currentStarCount ? COLOR_FILLED : COLOR_EMPTY);
            canvas.drawPath(star, paint);
        }
    }

    /**
     * A five-pointed star, point up, inside the circle of the given centre and radius.
     */
    private void buildStar(float cx, float cy, float outer) {
        // The inner radius at 0.4 of the outer sets how deep the notches between the points are.
        float inner = outer * 0.4f;
        star.reset();
        for (int i = 0; i < 10; i++) {
            // Ten vertices alternate outer and inner radius every 36°, starting at -90° so the
            // first point is straight up (screen y grows downward).
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
