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
        // TopGifterUnfollowClickListener differs only in passing true as the first argument. The
        // second argument is false in both.
        viewModel.unFollowFollowApi(false, false, position);

    }
}
