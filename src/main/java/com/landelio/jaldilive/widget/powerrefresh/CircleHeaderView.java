package com.landelio.jaldilive.widget.powerrefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Refresh header of PowerRefreshLayout: a circular spinner that grows with the pull and turns
 * while refreshing, then the result as text until the header closes.
 */
public class CircleHeaderView extends FrameLayout {

    private final ProgressBar spinner;
    private final TextView result;

    public CircleHeaderView(Context context) {
        super(context);
        setMinimumHeight((int) (64 * getResources().getDisplayMetrics().density));
        spinner = new ProgressBar(context);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        result = new TextView(context);
        addView(result, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Shows the layout's state; pulled is the pull distance as a share of the header's height.
     */
    void update(int state, float pulled, boolean success) {
        boolean done = state == PowerRefreshLayout.DONE;
        float scale = state == PowerRefreshLayout.PULLING ? Math.min(1f, pulled) : 1f;
        spinner.setScaleX(scale);
        spinner.setScaleY(scale);
        spinner.setVisibility(done ? GONE : VISIBLE);
        result.setVisibility(done ? VISIBLE : GONE);
        result.setText(success ? "Refreshed" : "Refresh failed");
    }
}
