/*
 * Completion callback with two overloads: one passes a follow flag, the other passes a discover
 * feed entry.
 */
package com.landelio.jaldilive.interfaces;

import com.landelio.jaldilive.model.DiscoverFeedModel;

public interface UtilsCallbackActions {
    public void onTaskCompleted(boolean isFollowed);
    public void onTaskCompleted(DiscoverFeedModel.SuccessBean.DataBean dataBean);
}
