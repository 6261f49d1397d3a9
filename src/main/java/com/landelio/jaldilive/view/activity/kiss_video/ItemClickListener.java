/*
 * Forwards a tap on one of a video row's controls to the adapter's item-click listener, passing
 * the row position, the tapped view and the row's video item. The action code fixed at
 * construction picks the branch. For action 1 it first asks SingletonUserInfo whether a user is
 * logged in, and shows the two-button alert dialog instead when none is. The adapter and item are
 * held as Object and cast on each tap, so they must be a KissVideoAdapter and a VideoData.
 */
package com.landelio.jaldilive.view.activity.kiss_video;

import android.view.View;

import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.utils.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    // 0: create video, 1: follow (login required), 2: share, 3: user profile
    public final int action;
    /**
     * Row position captured when the row was bound; it is passed on unchanged even if the list has
     * changed since.
     */
    public final int position;
    /**
     * Cast to KissVideoAdapter on every tap to reach its package-private listener and context
     * fields.
     */
    public final Object adapter;
    public final Object videoItem;

    public ItemClickListener(int action, int position, Object adapter, Object videoItem) {
        this.action = action;
        this.position = position;
        this.adapter = adapter;
        this.videoItem = videoItem;
}

            @Override public final void onClick(View it) {
        switch (this.action) {
            case 0: {
                KissVideoAdapter.SetOnItemClickListener listener = ((KissVideoAdapter) this.adapter).onItemClickListener;
                int itemPosition = this.position;
                // Throws NullPointerException if the framework passed a null view, before the
                // listener is reached.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                listener.onItemClick(itemPosition, it, (VideoModel.SuccessBean.VideoData) this.videoItem);
                return;}
            case 1: {
                // Only a logged-in user reaches the listener for this action.
                if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                    KissVideoAdapter.SetOnItemClickListener listener = ((KissVideoAdapter) this.adapter).onItemClickListener;
                    int itemPosition = this.position;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    listener.onItemClick(itemPosition, it, (VideoModel.SuccessBean.VideoData) this.videoItem);
                } else {
                    // The listener is not called on this path; the dialog uses the adapter's
                    // context.
                    DialogUtils.AlertDialogTwoButton(((KissVideoAdapter) this.adapter).mContext, false);
                }

                return;}
            case 2: {
                KissVideoAdapter.SetOnItemClickListener listener = ((KissVideoAdapter) this.adapter).onItemClickListener;
                int itemPosition = this.position;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                listener.onItemClick(itemPosition, it, (VideoModel.SuccessBean.VideoData) this.videoItem);
                return;}
            case 3: {
                KissVideoAdapter.SetOnItemClickListener listener = ((KissVideoAdapter) this.adapter).onItemClickListener;
                int itemPosition = this.position;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                listener.onItemClick(itemPosition, it, (VideoModel.SuccessBean.VideoData) this.videoItem);
                return;}
            // An action code outside 0 to 3 ends in a NullPointerException, since throw null
            // raises one.
            default:
                throw null;
        }
    }
}
