/*
 * Five-star rating view drawn with a Path and no image resources. A touch sets a whole-star rating
 * from the x position, setRating clamps any value into 0 to 5, and onDraw fills every star whose
 * index is below the rating. The view is as wide as five squares of its height unless the parent
 * limits the width.
 */
package com.hs.persion.view.ratingstart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五颗星的评分控件：点按设置评分（整星），setClickable(false) 后只显示
 */
public class RatingStarView extends View {

    private static final int STAR_COUNT = 5;

    /**
     * Always between 0 and 5, because setRating clamps it.
     */
    private float rating;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable by default so touches set the rating; setClickable(false) makes it display
        // only.
        setClickable(true);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // For example, 7 becomes 5 and -1 becomes 0; invalidate redraws with the new value.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Asks for five squares of the given height; for example, a height of 40 asks for a width
        // of 200, which resolveSize reduces if the parent allows less.
        setMeasuredDimension(resolveSize(height * STAR_COUNT, widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            // Returning false lets the touch go to the parent.
            return false;
        }
        float starWidth = (float) getWidth() / STAR_COUNT;
        // Rounds up to whole stars: with a width of 500, each star is 100 wide, so x = 250 gives
        // 3, x = 0 gives 0, and a drag past either end is clamped to 0 or 5.
        setRating((float) Math.ceil(event.getX() / starWidth));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The rating follows every touch event while dragging, but a click is reported only on
            // release.
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = (float) getWidth() / STAR_COUNT;
        // 0.45 of the smaller side of each star's cell leaves a margin around the star.
        float radius = Math.min(size, getHeight()) * 0.45f;
        for (int i = 0; i < STAR_COUNT; i++) {
            star.reset();
            // Ten points alternate between the outer radius and 0.4 of it, which gives five points
            // and five inner corners.
            for (int p = 0; p < 10; p++) {
                // Steps of PI/5 starting at -PI/2, so the first point is at the top.
                double angle = Math.PI * p / 5 - Math.PI / 2;
                float r = p % 2 == 0 ? radius : radius * 0.4f;
                float x = size * i + size / 2 + (float) (r * Math.cos(angle));
                float y = getHeight() / 2f + (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            // Compares the index with the rating, so a rating set to 2.5 fills three stars.
            paint.setColor(i < rating ? Color.rgb(0xFF, 0xA0, 0x00) : Color.LTGRAY);
            canvas.drawPath(star, paint);
        }
    }
}
