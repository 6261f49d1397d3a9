package com.landelio.jaldilive.widget.segmentprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Recording progress: the bar fills with time while it runs (resume) and holds while paused, so
 * each recorded clip is one segment, and a divider can mark where each one ended. It stops by
 * itself when the whole duration is used.
 */
public class SegmentedProgressBar extends View {

    private static final long TICK_MS = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> segmentEnds = new ArrayList<>();
    private ProgressBarListener listener;
    private long duration;
    private long elapsed;
    private long lastTick;
    private boolean running;
    private boolean dividerEnabled;
    private int dividerColor = Color.WHITE;
    private int dividerWidth;
    private int[] shaderColors;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            advance();
            if (listener != null) {
                listener.TimerInMills(elapsed);
            }
            if (running && elapsed < duration) {
                postDelayed(this, TICK_MS);
            } else {
                running = false;
            }
        }
    };

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (6 * getResources().getDisplayMetrics().density));
    }

    /** Sets the time, in ms, that fills the whole bar. */
    public void enableAutoProgressView(long durationMillis) {
        duration = durationMillis;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerEnabled(boolean enabled) {
        dividerEnabled = enabled;
        invalidate();
    }

    /** Divider width in pixels. */
    public void setDividerWidth(int width) {
        dividerWidth = width;
        invalidate();
    }

    /** Colours of the filled part, as a gradient from left to right (two or more). */
    public void setShader(int[] colors) {
        shaderColors = colors;
        invalidate();
    }

    public void SetListener(ProgressBarListener listener) {
        this.listener = listener;
    }

    /** Starts a new segment. */
    public void resume() {
        if (running || elapsed >= duration) {
            return;
        }
        running = true;
        lastTick = SystemClock.uptimeMillis();
        postDelayed(ticker, TICK_MS);
    }

    /** Ends the current segment. */
    public void pause() {
        if (!running) {
            return;
        }
        advance();
        running = false;
        removeCallbacks(ticker);
        segmentEnds.add(elapsed);
        invalidate();
    }

    /** Empties the bar and forgets the segments. */
    public void reset() {
        removeCallbacks(ticker);
        running = false;
        elapsed = 0;
        segmentEnds.clear();
        invalidate();
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        elapsed = Math.min(duration, elapsed + now - lastTick);
        lastTick = now;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        paint.setShader(null);
        paint.setColor(0x33FFFFFF);
        canvas.drawRect(0, 0, width, height, paint);
        if (duration <= 0) {
            return;
        }
        if (shaderColors != null) {
            paint.setShader(new LinearGradient(0, 0, width, 0, shaderColors, null, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(Color.WHITE);
        }
        canvas.drawRect(0, 0, (float) width * elapsed / duration, height, paint);
        if (dividerEnabled) {
            paint.setShader(null);
            paint.setColor(dividerColor);
            for (long end : segmentEnds) {
                float x = (float) width * end / duration;
                canvas.drawRect(x - dividerWidth, 0, x, height, paint);
            }
        }
    }
}
