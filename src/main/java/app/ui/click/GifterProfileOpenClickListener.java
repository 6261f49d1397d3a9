/*
 * Opens the profile screen for a live top-gifter row, with the bean's gifterId as the "userId"
 * extra. This happens only if the singleton user session reports a login; a logged-out user sees
 * the two-button alert from DialogUtils instead.
 */
package app.ui.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.LiveTopGiftersModel;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.adapter.NewTopGifterAdapter;

public class GifterProfileOpenClickListener implements View.OnClickListener {
    public final Context context;
    public final LiveTopGiftersModel.SuccessBean.DataBean bean;
    public GifterProfileOpenClickListener(NewTopGifterAdapter.TopGifterViewHolder holder, Context context, LiveTopGiftersModel.SuccessBean.DataBean bean) {
        this.context = context;
        this.bean =bean;
    }

    @Override
    public void onClick(View view) {
        // The login check runs on every tap. The context is cast to Activity here, so a
        // non-Activity context would make the cast fail.
        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
            ((Activity) context).startActivity(new Intent(context, ProfileActivity.class)
                    .putExtra("userId", bean.gifterId));
        } else {
            DialogUtils.AlertDialogTwoButton(context, false);
        }
    }
}
