/*
 * Opens the profile screen for the user shown in a followers or following row, but only if the
 * singleton user session reports a login. A logged-out user gets the two-button alert from
 * DialogUtils instead.
 */
package app.ui.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.FollowersFollowingModel;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.adapter.FollowersFollowingAdapter;

public class FollowerListProfileClickListener implements View.OnClickListener {
    public final FollowersFollowingAdapter.FollowerViewHolder holder;
    public final Context context;
    public final FollowersFollowingModel.SuccessBean.DataBean bean;
    public FollowerListProfileClickListener(FollowersFollowingAdapter.FollowerViewHolder holder, Context context, FollowersFollowingModel.SuccessBean.DataBean bean) {
        this.holder = holder;
        this.context = context;
        this.bean =bean;
    }

    @Override
    public void onClick(View view) {

        // Login is checked per click. The context is cast to Activity to start the screen, so it
        // must be an Activity context. The id comes from bean.followed when the adapter shows a
        // following list and from bean.follower otherwise.
        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
            ((Activity) context).startActivity(new Intent(context, ProfileActivity.class)
                    .putExtra("userId", ((holder.adapter.isFollowingList) ? bean.followed.id : bean.follower.id)));
        } else {
            DialogUtils.AlertDialogTwoButton(context, false);
        }
    }
}
