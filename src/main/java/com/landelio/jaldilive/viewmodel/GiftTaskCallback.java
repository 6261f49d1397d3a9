/*
 * When a task completes, slides the gift layout into view and then schedules a GiftHideTask on the
 * view model's sticker handler to slide it out after the given number of seconds.
 */
package com.landelio.jaldilive.viewmodel;

import android.widget.RelativeLayout;

import com.landelio.jaldilive.interfaces.UtilsCallback;

public class GiftTaskCallback implements UtilsCallback {
    public final PvpWatchLiveViewModel viewModel;
    public final RelativeLayout layout;
    public final int seconds;

    public GiftTaskCallback(PvpWatchLiveViewModel viewModel, RelativeLayout giftBubbleAnimation, int seconds) {
        this.viewModel = viewModel;
        this.layout = giftBubbleAnimation;
        this.seconds = seconds;
    }

    @Override
    public void onTaskCompleted() {
        viewModel.slideShowGift(layout);
        // The task is also stored in stickerRun, and seconds becomes milliseconds, so 5 gives a
        // delay of 5000.
        viewModel.stickerHandler.postDelayed(viewModel.stickerRun = new GiftHideTask(this),seconds * 1000);
    }
}
