/*
 * Handles the response to the like or unlike request sent by VipFanFeedVideoAdapter, updating both
 * the row's VideoData and its like button and count. The adapter disables the like button before
 * sending, and each path here enables it again: success, an error body, an unexpected body and
 * failure. On success the item's alreadyLiked flag is flipped after the count changes, so the next
 * request the adapter builds is the opposite mutation.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.kiss_video.PlayerViewHolder;

import retrofit2.Response;

public final class LikeUnlikeCallback extends RestCallBack<CommonDataModel> {
    public final VipFanFeedVideoAdapter adapter;
    public final VideoModel.SuccessBean.VideoData item;
    public final PlayerViewHolder holder;

    @Override
    public void onResponseFailure(int code, String msg) {
        this.holder.getBtnLikeLyt().setEnabled(true);
        Utils.showSimpleToast(this.adapter.mContext, msg);
    }

    @Override
    public void onResponseSuccess(Response<CommonDataModel> response) {
        // Success requires status true and a success object; a false status with an error object
        // shows the server's message, and anything else shows the generic string.
        if (response.body().status && response.body().success != null) {
            int count;
            // alreadyLiked still holds the state from before the request here, so true means this
            // response is for an unlike.
            if (this.item.alreadyLiked) {
                this.holder.getBtnLikeLyt().setImageDrawable(ContextCompat.getDrawable(this.adapter.mContext, R.drawable.ic_un_favorite));
                count = this.item.counts.like;
                // The count never goes below zero: an unlike on 3 shows and stores 2, while 0 is
                // left at 0.
                if (count > 0) {
                    int count1 = count - 1;
                    this.holder.getTvLikeCount().setText(Utils.convertCount(count1));
                    this.item.counts.like = count1;
                } else {
                    this.holder.getTvLikeCount().setText(Utils.convertCount(this.item.counts.like));
                    // The second setText replaces the converted text with the plain number, so
                    // this branch ends showing the raw value.
                    this.holder.getTvLikeCount().setText(new StringBuilder().append("").append(this.item.counts.like).toString());
                }
            } else {
                // A like adds one, for example 41 becomes 42, shown and stored before the filled
                // icon is set.
                count = this.item.counts.like + 1;
                this.holder.getTvLikeCount().setText(Utils.convertCount(count));
                this.item.counts.like = count;
                this.holder.getBtnLikeLyt().setImageDrawable(ContextCompat.getDrawable(this.adapter.mContext, R.drawable.ic_favorite));
            }

            this.item.alreadyLiked = !this.item.alreadyLiked;
            this.holder.getBtnLikeLyt().setEnabled(true);
            return;
        } else if (!response.body().status && response.body().error != null) {
            Utils.showSimpleToast(this.adapter.mContext, response.body().error.message);
        } else {
            Utils.showSimpleToast(this.adapter.mContext, this.adapter.mContext.getString(R.string.str_some_thing_went_wrong));
        }
        this.holder.getBtnLikeLyt().setEnabled(true);
    }

    public LikeUnlikeCallback(VipFanFeedVideoAdapter adapter, VideoModel.SuccessBean.VideoData item, PlayerViewHolder holder, Context context) {
        super(context);
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
}
