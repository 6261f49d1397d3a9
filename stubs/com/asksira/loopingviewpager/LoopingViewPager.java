/*
 * Stand-in for LoopingViewPager (com.asksira.loopingviewpager), which no registry serves: a
 * ViewPager that wraps around a looping LoopingPagerAdapter and turns its pages by itself while
 * auto-scroll is resumed.
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * With a looping {@link LoopingPagerAdapter}, swiping past either end continues at the other.
 * Auto-scroll moves one page every {@link #AUTO_SCROLL_INTERVAL_MS} between
 * {@link #resumeAutoScroll()} and {@link #pauseAutoScroll()}.
 */
public class LoopingViewPager extends ViewPager {

    static final long AUTO_SCROLL_INTERVAL_MS = 5000;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // A non-looping list starts again at its first page.
                setCurrentItem(next < adapter.getCount() ? next : 0, next < adapter.getCount());
            }
            postDelayed(this, AUTO_SCROLL_INTERVAL_MS);
        }
    };

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Once a swipe onto a copy page has settled, jump to the real page it copies.
                LoopingPagerAdapter<?> adapter = loopingAdapter();
                if (state != SCROLL_STATE_IDLE || adapter == null) {
                    return;
                }
                int last = adapter.getCount() - 1;
                if (getCurrentItem() == 0) {
                    setCurrentItem(last - 1, false);
                } else if (getCurrentItem() == last) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    /**
     * Sets the adapter and, when it loops, shows its first item.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (loopingAdapter() != null) {
            setCurrentItem(1, false);
        }
    }

    /**
     * Stops auto-scroll, e.g. while the screen is paused.
     */
    public void pauseAutoScroll() {
        removeCallbacks(autoScroll);
    }

    /**
     * Starts auto-scroll again; the first move comes one interval later.
     */
    public void resumeAutoScroll() {
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, AUTO_SCROLL_INTERVAL_MS);
    }

    /**
     * The adapter when it is a looping LoopingPagerAdapter, else null.
     */
    private LoopingPagerAdapter<?> loopingAdapter() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof LoopingPagerAdapter && ((LoopingPagerAdapter<?>) adapter).isLooping()) {
            return (LoopingPagerAdapter<?>) adapter;
        }
        return null;
    }
}
