/*
 * Opens the profile screen for an event leaderboard row's user, passing the bean's userId as the
 * "userId" extra. This happens only while the singleton session reports a login; otherwise the
 * two-button alert from DialogUtils appears.
 */
package app.ui.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.EventInfoModel;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.adapter.EventLeaderboardAdapter;

public class FollowerProfileClickListener implements View.OnClickListener{

    public final Context context;
    public final EventInfoModel.SuccessBean.DataBean bean;
    public FollowerProfileClickListener(EventLeaderboardAdapter.TopGifterViewHolder holder, Context context, EventInfoModel.SuccessBean.DataBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Login is checked when the tap happens, not when the listener is made, so logging in
        // while the list is open takes effect on the next tap. The context must be an Activity for
        // the cast below.
        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
            ((Activity) context).startActivity(new Intent(context, ProfileActivity.class)
                    .putExtra("userId", bean.userId));
        } else {
            DialogUtils.AlertDialogTwoButton(context, false);
        }
    }
}
