package com.landelio.jaldilive.widget.audiotrim.customAudioViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.landelio.jaldilive.R;

/**
 * A sound's loudness as vertical bars across the view, with the chosen part (start to end, as
 * shares 0 to 1 of the length) in colour and the playback position as a line.
 */
public class WaveformView extends View {

    private final Paint unselected = new Paint();
    private final Paint selected = new Paint();
    private final Paint playhead = new Paint();
    private float[] peaks = new float[0];
    private float start;
    private float end = 1f;
    private float position = -1f;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        unselected.setColor(ContextCompat.getColor(context, R.color.colorCateGrey));
        selected.setColor(ContextCompat.getColor(context, R.color.colorPeach));
        playhead.setColor(ContextCompat.getColor(context, R.color.colorWhite));
        setMinimumHeight((int) (120 * getResources().getDisplayMetrics().density));
    }

    /** Loudness of evenly spaced parts of the sound, each from 0 to 1. */
    public void setPeaks(float[] peaks) {
        this.peaks = peaks;
        invalidate();
    }

    /** The chosen part and the playback position (negative hides it). */
    public void setSelection(float start, float end, float position) {
        this.start = start;
        this.end = end;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float middle = getHeight() / 2f;
        float bar = peaks.length == 0 ? 1f : width / peaks.length * 0.6f;
        selected.setStrokeWidth(bar);
        unselected.setStrokeWidth(bar);
        for (int i = 0; i < peaks.length; i++) {
            float share = (float) i / peaks.length;
            float x = share * width;
            float half = Math.max(1f, peaks[i] * middle);
            canvas.drawLine(x, middle - half, x, middle + half, share >= start && share < end ? selected : unselected);
        }
        if (position >= 0) {
            canvas.drawLine(position * width, 0, position * width, getHeight(), playhead);
        }
    }
}
