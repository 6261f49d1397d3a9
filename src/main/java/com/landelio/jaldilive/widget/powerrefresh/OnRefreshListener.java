package com.landelio.jaldilive.widget.powerrefresh;

/**
 * Callbacks of PowerRefreshLayout. The work they start is ended with stopRefresh or stopLoadMore.
 */
public interface OnRefreshListener {

    /** The content was pulled down past the header. */
    void onRefresh();

    /** The content was pulled up past the footer, or scrolled to its end with auto load-more. */
    void onLoadMore();
}
