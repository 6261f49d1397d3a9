/*
 * Passes a tap on a live top-gifter row's icon to the view holder's followOrUnfollow. It sends the
 * bean, its isFollow flag and gifterId, the source string and the row position captured at
 * construction.
 */
package app.ui.click;

import android.content.Context;
import android.view.View;

import com.landelio.jaldilive.model.LiveTopGiftersModel;
import com.landelio.jaldilive.view.adapter.NewTopGifterAdapter;

public class LiveTopGifterIconClickListener implements View.OnClickListener {

    public final NewTopGifterAdapter.TopGifterViewHolder holder;
    public final LiveTopGiftersModel.SuccessBean.DataBean bean;
    public final Context context;
    public final String source;
    public final int position;
    public LiveTopGifterIconClickListener(NewTopGifterAdapter.TopGifterViewHolder holder, LiveTopGiftersModel.SuccessBean.DataBean bean, Context context, String source, int position) {

        this.holder = holder;
        this.bean = bean;
        this.context = context;
        this.source = source;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The flag and id are taken from the bean at click time, so an in-place update of the bean
        // changes what the next tap sends.
        holder.followOrUnfollow(bean, context, bean.isFollow, bean.gifterId, source, position);

    }
}
