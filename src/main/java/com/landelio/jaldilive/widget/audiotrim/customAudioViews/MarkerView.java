package com.landelio.jaldilive.widget.audiotrim.customAudioViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.landelio.jaldilive.R;

/**
 * Drag handle for the start or the end of the chosen part of a sound. It only reports how far it
 * was dragged; its listener moves the selection and places the handle.
 */
public class MarkerView extends ImageView {

    /** Told about every horizontal drag step, in pixels. */
    public interface MarkerListener {
        void onMarkerMoved(MarkerView marker, float dx);
    }

    private MarkerListener listener;
    private float lastX;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageResource(R.drawable.circular_filled_white);
        }
    }

    public void setMarkerListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw coordinates, because the handle itself moves while it is dragged.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null) {
            listener.onMarkerMoved(this, ev.getRawX() - lastX);
        }
        lastX = ev.getRawX();
        return true;
    }
}
