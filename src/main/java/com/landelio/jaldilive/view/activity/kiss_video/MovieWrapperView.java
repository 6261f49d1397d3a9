/*
 * A FrameLayout with the three usual view constructors, so it can be built in code or inflated
 * from XML, with or without a default style attribute.
 */
package com.landelio.jaldilive.view.activity.kiss_video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MovieWrapperView extends FrameLayout {

    public MovieWrapperView( @NonNull Context context) {
        super(context);
    }

    public MovieWrapperView( @NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MovieWrapperView( @NonNull Context context,  @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures as FrameLayout does, then stores the same width and height again, so its size is
     * what the parent's measurement produced.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

}
