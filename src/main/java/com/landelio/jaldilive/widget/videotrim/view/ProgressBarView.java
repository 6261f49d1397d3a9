package com.landelio.jaldilive.widget.videotrim.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin bar under the time line that shows how far playback has got inside the chosen range.
 */
public class ProgressBarView extends View {

    private final Paint paint = new Paint();
    private float from;
    private float to;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        setMinimumHeight((int) (4 * getResources().getDisplayMetrics().density));
    }

    /** Fills from one point to another, both as shares (0 to 1) of the video's length. */
    public void setProgress(float from, float to) {
        this.from = from;
        this.to = to;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(from * getWidth(), 0, to * getWidth(), getHeight(), paint);
    }
}
