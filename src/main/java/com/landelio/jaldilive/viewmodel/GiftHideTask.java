/*
 * Runnable that slides the gift bubble out by calling slideHideGift on the view model and layout
 * its callback holds.
 */
package com.landelio.jaldilive.viewmodel;

public class GiftHideTask implements Runnable{
    public final GiftTaskCallback callback;

    public GiftHideTask(GiftTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.viewModel.slideHideGift(callback.layout);
    }
}
