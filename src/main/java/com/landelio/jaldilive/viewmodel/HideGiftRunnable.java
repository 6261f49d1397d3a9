/*
 * Runnable that, when run, passes its ShowGiftCallback's layout to that callback's view model
 * slideHideGift, so the delayed hide acts on the same view model and layout that were shown.
 */
package com.landelio.jaldilive.viewmodel;

public class HideGiftRunnable implements Runnable
{
    public final ShowGiftCallback showGiftCallback;

    public HideGiftRunnable(ShowGiftCallback showGiftCallback)
    {
        this.showGiftCallback = showGiftCallback;
    }

    @Override
    public void run()
    {
        ShowGiftCallback showGiftCallback = this.showGiftCallback;
        showGiftCallback.viewModel.slideHideGift(showGiftCallback.layout);
    }
}
