/*
 * Sends a follow toggle for an event leaderboard row to the adapter held by the row's view holder.
 * It passes the bean, its isFollow flag and userId, and the row position.
 */
package app.ui.click;

import android.content.Context;
import android.view.View;

import com.landelio.jaldilive.model.EventInfoModel;
import com.landelio.jaldilive.view.adapter.EventLeaderboardAdapter;

public class EventFollowToggleClickListener implements View.OnClickListener {

    public final EventLeaderboardAdapter.TopGifterViewHolder holder;
    public final EventInfoModel.SuccessBean.DataBean bean;
    public final Context context;
    /**
     * Adapter position fixed at construction and passed unchanged to the adapter call on every
     * click.
     */
    public final int position;
    public EventFollowToggleClickListener(EventLeaderboardAdapter.TopGifterViewHolder holder, EventInfoModel.SuccessBean.DataBean bean, Context context, int position) {
        this.holder = holder;
        this.bean = bean;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The flag and id come from the bean on each click, so a bean updated in place after a
        // previous toggle supplies its new isFollow value.
        holder.adapter.followUnFollowApiIcon(bean, context, bean.isFollow, bean.userId, position);

    }
}
