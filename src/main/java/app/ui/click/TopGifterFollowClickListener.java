package app.ui.click;

import android.view.View;

import com.landelio.jaldilive.view.adapter.GiftersLeaderboardAdapter;
import com.landelio.jaldilive.viewmodel.TopGiftersViewModel;

public class TopGifterFollowClickListener implements View.OnClickListener {

    public final TopGiftersViewModel viewModel;
    public final int position;
    public TopGifterFollowClickListener(GiftersLeaderboardAdapter.TopStreamerViewHolder holder, TopGiftersViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // TopGifterUnfollowClickListener differs only in passing false first. The second argument
        // is false in both.
        viewModel.unFollowFollowApi(true, false, position);
    }
}
