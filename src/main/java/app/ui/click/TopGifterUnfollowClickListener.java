/*
 * Tells the top-gifters view model to run its unfollow request for the row at the captured
 * position, with true as the first flag.
 */
package app.ui.click;

import android.view.View;

import com.landelio.jaldilive.view.adapter.GiftersLeaderboardAdapter;
import com.landelio.jaldilive.viewmodel.TopGiftersViewModel;

public class TopGifterUnfollowClickListener implements View.OnClickListener {

    public final TopGiftersViewModel viewModel;
    /**
     * Row index given to the view model. It is fixed at construction, so it names the row the
     * listener was built for.
     */
    public final int position;
    public TopGifterUnfollowClickListener(GiftersLeaderboardAdapter.TopStreamerViewHolder holder, TopGiftersViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // TopGifterFollowClickListener differs only in passing false first. The second argument
        // is false in both.
        viewModel.unFollowFollowApi(true, false, position);
    }
}
