/*
 * Asks the my-top-gifters view model to run its follow request for one row, identified only by the
 * position captured at construction.
 */
package app.ui.click;

import android.view.View;

import com.landelio.jaldilive.view.adapter.MyGiftersAdapter;
import com.landelio.jaldilive.viewmodel.MyTopGifterViewModel;

public class MyTopGifterFollowClickListener implements View.OnClickListener {
    public final MyTopGifterViewModel viewModel;
    /**
     * Row index handed to the view model. It is fixed when the listener is made and is not
     * recomputed from the view.
     */
    public final int position;
    public MyTopGifterFollowClickListener(MyGiftersAdapter.GifterViewHolder holder, MyTopGifterViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // MyTopGifterUnfollowClickListener differs only in passing true first. The second argument
        // is false in both.
        viewModel.unFollowFollowApi(false, false, position);

    }
}
