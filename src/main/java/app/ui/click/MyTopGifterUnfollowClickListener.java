/*
 * Asks the my-top-gifters view model to run its unfollow request for one row, passing true as the
 * first flag and the position given at construction.
 */
package app.ui.click;

import android.view.View;

import com.landelio.jaldilive.view.adapter.MyGiftersAdapter;
import com.landelio.jaldilive.viewmodel.MyTopGifterViewModel;

public class MyTopGifterUnfollowClickListener implements View.OnClickListener {

    public final MyTopGifterViewModel viewModel;
    /**
     * Row index the view model receives. It is captured once and not read from the view at click
     * time.
     */
    public final int position;
    public MyTopGifterUnfollowClickListener(MyGiftersAdapter.GifterViewHolder holder, MyTopGifterViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // MyTopGifterFollowClickListener differs only in passing false first. The second
        // argument is false in both.
        viewModel.unFollowFollowApi(true, false, position);
    }
}
