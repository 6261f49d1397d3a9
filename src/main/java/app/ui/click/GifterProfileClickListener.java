/*
 * Opens the profile screen for a row in the gifters leaderboard, sending the bean's gifterId as
 * the "userId" extra. No login check is made before the screen is started.
 */
package app.ui.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.landelio.jaldilive.model.GifterLeaderBoard;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.adapter.GiftersLeaderboardAdapter;

public class GifterProfileClickListener implements View.OnClickListener {
    public final Context context;
    public final GifterLeaderBoard.SuccessBean.DataBean.GiftersBean bean;
    public GifterProfileClickListener(GiftersLeaderboardAdapter.TopStreamerViewHolder holder, Context context, GifterLeaderBoard.SuccessBean.DataBean.GiftersBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * The id is read from the bean on each tap. The context must be an Activity because of the
     * cast used to start the screen.
     */
    @Override
    public void onClick(View view) {
        ((Activity) context).startActivity(new Intent(context, ProfileActivity.class)
                .putExtra("userId", bean.gifterId));
    }
}
