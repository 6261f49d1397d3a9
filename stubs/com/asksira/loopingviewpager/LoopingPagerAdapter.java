/*
 * Stand-in for LoopingViewPager's adapter (com.asksira.loopingviewpager), which no registry
 * serves: a PagerAdapter over a list that, when looping, adds a copy of the last item before the
 * first and of the first after the last, so LoopingViewPager can wrap around.
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Pages over a list of items; subclasses create and fill each page's view.
 *
 * @param <T> the item type
 */
public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    private final Context context;
    private final List<T> itemList;
    private final boolean isInfinite;

    /**
     * @param isInfinite true to loop: swiping past the last item shows the first and back
     */
    public LoopingPagerAdapter(Context context, List<? extends T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = Collections.unmodifiableList(itemList);
        this.isInfinite = isInfinite;
    }

    /**
     * Creates the view of a page without adding it to the container.
     *
     * @param position        the item's index in the list
     * @param virtualPosition the page's index in the pager
     */
    public abstract View inflateView(int position, ViewGroup container, int virtualPosition);

    /**
     * Fills a view made by {@link #inflateView} with the item at position.
     */
    public abstract void bindView(View convertView, int position, int virtualPosition);

    public Context getContext() {
        return context;
    }

    public List<T> getItemList() {
        return itemList;
    }

    /**
     * True when the pages wrap around, which needs at least two items.
     */
    boolean isLooping() {
        return isInfinite && itemList.size() > 1;
    }

    /**
     * Maps a pager index to the list index: page 0 is the last item, page size + 1 the first.
     */
    int toListPosition(int virtualPosition) {
        if (!isLooping()) {
            return virtualPosition;
        }
        int size = itemList.size();
        return (virtualPosition - 1 + size) % size;
    }

    @Override
    public int getCount() {
        return isLooping() ? itemList.size() + 2 : itemList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int virtualPosition) {
        int position = toListPosition(virtualPosition);
        View view = inflateView(position, container, virtualPosition);
        bindView(view, position, virtualPosition);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int virtualPosition, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
