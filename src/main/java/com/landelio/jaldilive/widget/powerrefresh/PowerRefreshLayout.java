package com.landelio.jaldilive.widget.powerrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.ScrollingView;

/**
 * Pull-to-refresh and load-more around one content child. Pulling down while the content is at
 * its top shows the header, and letting go past its height refreshes; pulling up at the bottom
 * shows the footer the same way and loads more. With auto load-more, scrolling the content to its
 * end loads more without a pull. The content, header and footer move together by translation.
 */
public class PowerRefreshLayout extends ViewGroup {

    static final int IDLE = 0;
    static final int PULLING = 1;
    static final int REFRESHING = 2;
    static final int LOADING = 3;
    static final int DONE = 4;

    private static final long ANIMATION_MS = 250;

    private final int touchSlop;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::autoLoadMore;
    private CircleHeaderView header;
    private FootView footer;
    private OnRefreshListener listener;
    private boolean autoLoadMore;
    private boolean loadEnable = true;
    private boolean success;
    private int state = IDLE;
    private float offset;
    private float downY;
    private ValueAnimator animator;

    public PowerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Sets the header; a header added before is replaced. Without one, pulling down does nothing. */
    public void addHeader(CircleHeaderView header) {
        removeView(this.header);
        this.header = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the footer; a footer added before is replaced. Without one, nothing loads more. */
    public void addFooter(FootView footer) {
        removeView(this.footer);
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** True starts a refresh as soon as the layout has been laid out. */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(() -> {
                if (state == IDLE && header != null) {
                    startRefresh();
                }
            });
        }
    }

    /** Turns loading more (by pull or automatically) on or off. */
    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
    }

    /**
     * Ends the running refresh or load-more: the header or footer shows the result for delay ms,
     * then closes.
     */
    public void stopRefresh(boolean isSuccess, int delay) {
        if (state == REFRESHING || state == LOADING) {
            finish(isSuccess, delay);
        }
    }

    /** Ends a running load-more and closes the footer; a refresh is left running. */
    public void stopLoadMore(boolean isSuccess) {
        if (state == LOADING) {
            finish(isSuccess, 0);
        }
    }

    private void finish(boolean isSuccess, long delay) {
        success = isSuccess;
        state = DONE;
        moveTo(offset);
        postDelayed(() -> animateTo(0), delay);
    }

    private void startRefresh() {
        state = REFRESHING;
        animateTo(header.getHeight());
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        state = LOADING;
        animateTo(-footer.getHeight());
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /**
     * Whether the view or any visible view inside it can still scroll in the direction; a
     * scrolling view answers for the views it scrolls.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup && !(view instanceof ScrollingView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a pull down (refresh) or up (load more) may start now. */
    private boolean canPull(boolean down) {
        View content = getContent();
        if (content != null && canScroll(content, down ? -1 : 1)) {
            return false;
        }
        return down ? header != null : footer != null && loadEnable;
    }

    private void autoLoadMore() {
        View content = getContent();
        if (autoLoadMore && state == IDLE && isShown() && content != null
                && canScroll(content, -1) && canPull(false)) {
            startLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != IDLE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && canPull(true) || dy < -touchSlop && canPull(false);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != IDLE && state != PULLING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the pull feels resisted.
                float y = (ev.getY() - downY) / 2;
                state = PULLING;
                moveTo(canPull(y > 0) ? y : 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULLING) {
                    release();
                }
                break;
        }
        return true;
    }

    private void release() {
        if (offset > 0 && offset >= header.getHeight()) {
            startRefresh();
        } else if (offset < 0 && -offset >= footer.getHeight()) {
            startLoadMore();
        } else {
            animateTo(0);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target).setDuration(ANIMATION_MS);
        animator.addUpdateListener(animation -> moveTo((float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (offset == 0 && (state == PULLING || state == DONE)) {
                    state = IDLE;
                }
            }
        });
        animator.start();
    }

    private void moveTo(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
        if (header != null && y > 0) {
            header.update(state, y / header.getHeight(), success);
        }
        if (footer != null && y < 0) {
            footer.update(state, -y / footer.getHeight(), success);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, child == content ? heightMeasureSpec : unspecified);
        }
        int width = getPaddingLeft() + getPaddingRight() + (content == null ? 0 : content.getMeasuredWidth());
        int height = getPaddingTop() + getPaddingBottom() + (content == null ? 0 : content.getMeasuredHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** The header sits just above the top edge and the footer just below the bottom edge. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int height = child.getMeasuredHeight();
            int top = child == header ? -height : child == footer ? b - t : getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + height);
        }
    }
}
