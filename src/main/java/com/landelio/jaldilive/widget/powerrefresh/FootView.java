package com.landelio.jaldilive.widget.powerrefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Load-more footer of PowerRefreshLayout: a hint while pulled, a small spinner while loading and
 * the result until the footer closes.
 */
public class FootView extends LinearLayout {

    private final ProgressBar spinner;
    private final TextView label;

    public FootView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (56 * getResources().getDisplayMetrics().density));
        spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(spinner);
        label = new TextView(context);
        label.setPadding(24, 0, 0, 0);
        addView(label);
    }

    /**
     * Shows the layout's state; pulled is the pull distance as a share of the footer's height.
     */
    void update(int state, float pulled, boolean success) {
        spinner.setVisibility(state == PowerRefreshLayout.LOADING ? VISIBLE : GONE);
        if (state == PowerRefreshLayout.LOADING) {
            label.setText("Loading...");
        } else if (state == PowerRefreshLayout.DONE) {
            label.setText(success ? "Loaded" : "Load failed");
        } else {
            label.setText(pulled >= 1f ? "Release to load more" : "Pull up to load more");
        }
    }
}
