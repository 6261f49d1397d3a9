/*
 * Tells the top-streamers view model to run its follow request for the row at the position
 * captured when the listener was created.
 */
package app.ui.click;

import android.view.View;

import com.landelio.jaldilive.view.adapter.LeaderboardAdapter;
import com.landelio.jaldilive.viewmodel.TopStreamersViewModel;

public class TopStreamerFollowClickListener implements View.OnClickListener {

    public final TopStreamersViewModel  viewModel;
    /**
     * Row index passed to the view model. It is set once in the constructor and never changes.
     */
    public final int position;
    public TopStreamerFollowClickListener(LeaderboardAdapter.StreamerViewHolder holder, TopStreamersViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // TopStreamerUnfollowClickListener differs only in passing true first. The second argument
        // is false in both.
        viewModel.unFollowFollowApi(false, false, position);
    }
}
