/*
 * Opens the profile screen for a row in the my-gifters list, putting the bean's gifterId into the
 * "userId" extra. Unlike FollowerProfileClickListener and GifterProfileOpenClickListener, it
 * starts the screen without checking for a login.
 */
package app.ui.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.landelio.jaldilive.model.MyGifterDataModel;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.adapter.MyGiftersAdapter;

public class GifterLeaderboardProfileClickListener implements View.OnClickListener{
    public final Context context;
    public final MyGifterDataModel.SuccessBean.DataBean.GiftersBean bean;
    public GifterLeaderboardProfileClickListener(MyGiftersAdapter.GifterViewHolder holder, Context context, MyGifterDataModel.SuccessBean.DataBean.GiftersBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * The context is cast to Activity to call startActivity, so the listener must be built with an
     * Activity context.
     */
    @Override
    public void onClick(View view) {
        ((Activity) context).startActivity(new Intent(context, ProfileActivity.class)
                .putExtra("userId", bean.gifterId));
    }
}
