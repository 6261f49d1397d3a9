/*
 * Once a gift's media is ready, this callback slides its layout in through the view model and
 * schedules a HideGiftRunnable to slide the layout back out after the given number of seconds.
 */
package com.landelio.jaldilive.viewmodel;

import android.widget.RelativeLayout;

import com.landelio.jaldilive.interfaces.UtilsCallback;

public class ShowGiftCallback
        implements UtilsCallback {
    public final RelativeLayout layout;
    public final WatchLiveStreamViewModel viewModel;
    public final int delaySeconds;

    public ShowGiftCallback(WatchLiveStreamViewModel viewModel, RelativeLayout layout, int delaySeconds) {
        this.viewModel = viewModel;
        this.layout = layout;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public void onTaskCompleted() {
        viewModel.slideShowGift(layout);

        // The delay is converted to milliseconds, so 4 seconds posts after 4000 ms. The runnable
        // is also stored in the view model's stickerRun field before it is posted on
        // stickerHandler.
        viewModel.stickerHandler.postDelayed(viewModel.stickerRun = new HideGiftRunnable(this), delaySeconds * 1000);
    }
}
