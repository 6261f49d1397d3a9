package com.landelio.jaldilive.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that draws rings growing and fading from its centre, used behind the stream loader.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final long RIPPLE_DURATION_MS = 3000;
    private static final int RIPPLE_SIZE_DP = 160;
    private static final int RIPPLE_COLOR = Color.argb(96, 255, 255, 255);

    private boolean isAnimating = false;
    private final List<ObjectAnimator> animators = new ArrayList<>();

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the rings, spaced evenly over one cycle; they repeat until the view is gone. A
     * second call while they run does nothing.
     */
    public void startRippleAnimation() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        int size = (int) (RIPPLE_SIZE_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(RIPPLE_COLOR);
            View ripple = new View(getContext());
            ripple.setBackground(circle);
            ripple.setScaleX(0f);
            ripple.setScaleY(0f);
            LayoutParams params = new LayoutParams(size, size);
            params.addRule(CENTER_IN_PARENT);
            addView(ripple, params);

            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ripple,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
            animator.setDuration(RIPPLE_DURATION_MS);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(i * RIPPLE_DURATION_MS / RIPPLE_COUNT);
            animators.add(animator);
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ObjectAnimator animator : animators) {
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
