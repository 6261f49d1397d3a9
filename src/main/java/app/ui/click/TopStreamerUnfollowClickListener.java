/*
 * Tells the top-streamers view model to run its unfollow request for one row, passing true as the
 * first flag with the captured position.
 */
package app.ui.click;

import android.view.View;

import com.landelio.jaldilive.view.adapter.LeaderboardAdapter;
import com.landelio.jaldilive.viewmodel.TopStreamersViewModel;

public class TopStreamerUnfollowClickListener implements View.OnClickListener {

    public final TopStreamersViewModel viewModel;
    /**
     * Row index sent to the view model. It is captured at construction, not taken from the view
     * when clicked.
     */
    public final int position;
    public TopStreamerUnfollowClickListener(LeaderboardAdapter.StreamerViewHolder holder, TopStreamersViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // TopStreamerFollowClickListener differs only in passing false first. The second
        // argument is false in both.
        viewModel.unFollowFollowApi(true, false, position);
    }
}
