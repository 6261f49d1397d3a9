/*
 * Opens the profile screen for a top-streamer leaderboard row, passing the bean's userId as the
 * "userId" extra. No login check is made before starting the screen.
 */
package app.ui.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.landelio.jaldilive.model.TopStreamersDataModel;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.adapter.LeaderboardAdapter;

public class StreamerProfileClickListener implements View.OnClickListener{
    public final Context context;
    public final TopStreamersDataModel.SuccessBean.DataBean.StreamersBean bean;

    public StreamerProfileClickListener(LeaderboardAdapter.StreamerViewHolder holder, Context context, TopStreamersDataModel.SuccessBean.DataBean.StreamersBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * The context is cast to Activity to start the screen, so an Activity context is required. The
     * userId is read from the bean on each tap.
     */
    @Override
    public void onClick(View view) {

        ((Activity) context).startActivity(new Intent(context, ProfileActivity.class)
                .putExtra("userId", bean.userId));
    }
}
