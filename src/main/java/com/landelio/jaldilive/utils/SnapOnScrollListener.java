package com.landelio.jaldilive.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.landelio.jaldilive.view.customInterface.OnSnapPositionChangeListener;

/**
 * Reports the page a SnapHelper settles on when it differs from the last one reported.
 */
public class SnapOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * When the snap position is checked. Only "once scrolling has stopped" is used.
     */
    public enum Behavior {
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    private final SnapHelper snapHelper;
    private final OnSnapPositionChangeListener onSnapPositionChangeListener;
    private int snapPosition = RecyclerView.NO_POSITION;

    public SnapOnScrollListener(SnapHelper snapHelper, Behavior behavior, OnSnapPositionChangeListener onSnapPositionChangeListener) {
        this.snapHelper = snapHelper;
        this.onSnapPositionChangeListener = onSnapPositionChangeListener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || layoutManager == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = layoutManager.getPosition(snapView);
        if (position != snapPosition) {
            snapPosition = position;
            onSnapPositionChangeListener.onSnapPositionChange(position);
        }
    }
}
