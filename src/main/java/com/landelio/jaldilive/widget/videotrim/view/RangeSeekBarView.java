/*
 * Keeps the range as two shares of the view's width. setRange seeds it, and touch changes it
 * afterwards. A press picks the thumb nearer the finger. Each move clamps that thumb so it cannot
 * cross the other, pulls the other inward to keep the span within maxSpan, redraws, and reports
 * the new pair. Drawing maps the shares back to pixels.
 */
package com.landelio.jaldilive.widget.videotrim.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two thumbs over the time line that choose where the trim starts and ends, as shares (0 to 1) of
 * the video's length. The parts left outside are shaded. The span between the thumbs never
 * exceeds the maximum span; dragging one thumb past it pulls the other along.
 */
public class RangeSeekBarView extends View {

    /** Told about every move of a thumb. */
    public interface OnRangeSeekBarListener {
        void onRangeChanged(float start, float end);
    }

    private final Paint shade = new Paint();
    private final Paint thumb = new Paint();
    private final float thumbWidth;
    private OnRangeSeekBarListener listener;
    private float start;
    private float end = 1f;
    /**
     * The default of 1 puts no limit on the span.
     */
    private float maxSpan = 1f;
    /**
     * Chosen on ACTION_DOWN and kept for the rest of the gesture.
     */
    private boolean draggingStart;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbWidth = 12 * density;
        shade.setColor(0x99000000);
        thumb.setColor(Color.WHITE);
        setMinimumHeight((int) (56 * density));
    }

    public void setListener(OnRangeSeekBarListener listener) {
        this.listener = listener;
    }

    public void setRange(float start, float end, float maxSpan) {
        this.start = start;
        this.end = end;
        this.maxSpan = maxSpan;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Clamped to 0..1, so a drag past either edge pins the thumb at that end.
        float at = Math.max(0f, Math.min(1f, ev.getX() / getWidth()));
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // On a tie, such as both thumbs at one point, the end thumb is picked. With start 0.2
            // and end 0.6, a press at 0.3 is 0.1 from start and 0.3 from end, so start is dragged.
            draggingStart = Math.abs(at - start) < Math.abs(at - end);
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (draggingStart) {
                start = Math.min(at, end);
                // With maxSpan 0.3, end 0.9 and start dragged to 0.4, end becomes min(0.9, 0.7) =
                // 0.7.
                end = Math.min(end, start + maxSpan);
            } else {
                end = Math.max(at, start);
                start = Math.max(start, end - maxSpan);
            }
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(start, end);
            }
        }
        // Claiming every event keeps the gesture's moves coming to this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float left = start * width;
        float right = end * width;
        canvas.drawRect(0, 0, left, height, shade);
        canvas.drawRect(right, 0, width, height, shade);
        // Each thumb lies inside the range, so it sits just within the edge it marks.
        canvas.drawRect(left, 0, left + thumbWidth, height, thumb);
        canvas.drawRect(right - thumbWidth, 0, right, height, thumb);
        // Thin bars along the top and bottom frame the chosen range.
        canvas.drawRect(left, 0, right, thumbWidth / 4, thumb);
        canvas.drawRect(left, height - thumbWidth / 4, right, height, thumb);
    }
}
