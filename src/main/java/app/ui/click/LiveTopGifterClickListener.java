/*
 * Routes a follow tap on a live top-gifter row to the view holder's own followOrUnfollow. It
 * passes the bean, its isFollow flag, the gifterId, the caller's source string and the row
 * position.
 */
package app.ui.click;

import android.content.Context;
import android.view.View;

import com.landelio.jaldilive.model.LiveTopGiftersModel;
import com.landelio.jaldilive.view.adapter.NewTopGifterAdapter;

public class LiveTopGifterClickListener implements View.OnClickListener {

    public final NewTopGifterAdapter.TopGifterViewHolder holder;
    public final LiveTopGiftersModel.SuccessBean.DataBean bean;
    public final Context context;
    public final String source;
    public final int position;
    public LiveTopGifterClickListener(NewTopGifterAdapter.TopGifterViewHolder holder, LiveTopGiftersModel.SuccessBean.DataBean bean, Context context, String source, int position) {
        this.holder = holder;
        this.bean = bean;
        this.context = context;
        this.source = source;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // isFollow and gifterId are read from the bean on each click. Source and position stay as
        // given to the constructor.
        holder.followOrUnfollow(bean, context, bean.isFollow, bean.gifterId, source, position);

    }
}
