/*
 * Passes a tap on a followers or following row's icon to the adapter via its view holder. It sends
 * the bean, its isFollowing flag, the target user id, liveStreamId and the captured row position.
 */
package app.ui.click;

import android.content.Context;
import android.view.View;

import com.landelio.jaldilive.model.FollowersFollowingModel;
import com.landelio.jaldilive.view.adapter.FollowersFollowingAdapter;

public class FollowingToggleIconClickListener implements View.OnClickListener{
    public final FollowersFollowingAdapter.FollowerViewHolder holder;
    public final FollowersFollowingModel.SuccessBean.DataBean bean;
    public final Context context;
    public final int position;
    public FollowingToggleIconClickListener(FollowersFollowingAdapter.FollowerViewHolder holder, FollowersFollowingModel.SuccessBean.DataBean bean, Context context, int position) {
        this.holder = holder;
        this.bean = bean;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // isFollowingList picks the id: followed.id in a following list, follower.id in a
        // followers list, read from the adapter at click time.
        holder.adapter.followUnFollowApiIcon(bean, context, bean.isFollowing, (holder.adapter.isFollowingList) ? bean.followed.id : bean.follower.id, bean.liveStreamId, position);

    }
}
