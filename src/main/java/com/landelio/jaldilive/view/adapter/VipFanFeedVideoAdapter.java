/*
 * Binds a feed of videos and images to PlayerViewHolder rows, choosing for each row between a
 * locked view with a blurred thumbnail, a still image or a Kohii-bound player. Row buttons hand
 * their row to a SetOnItemClickListener through ActionClickListener. The like button instead sends
 * a like or unlike mutation, and LikeUnlikeCallback updates the row from the reply. The adapter
 * remembers the last Playback whose renderer was set up, and updatePlayer pauses or resumes that
 * one when called with onScreen.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kohii.v1.core.Binder;
import kohii.v1.core.Playback;
import kohii.v1.exoplayer.Kohii;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.kiss_video.PlayerViewHolder;

import java.util.ArrayList;

import kohii.v1.media.MediaItem;

public final class VipFanFeedVideoAdapter extends RecyclerView.Adapter<PlayerViewHolder> {
    /**
     * Backing list, read by position in onBindViewHolder and replaced wholesale by updateAdapter.
     */
    private ArrayList<VideoModel.SuccessBean.VideoData> list;
    final Context mContext;
    /**
     * Package-visible so ActionClickListener can forward clicks through it; it is used without a
     * null check.
     */
    final SetOnItemClickListener onItemClickListener;
    private final Kohii kohii;

    /**
     * Most recent Playback passed to setupRenderer; teardownRenderer leaves it set, so
     * updatePlayer acts on whichever row set up its renderer last.
     */
    private Playback playback;
    private ImageView playImage;

    public VipFanFeedVideoAdapter(Context mContext, Kohii kohii, ArrayList<VideoModel.SuccessBean.VideoData> list, SetOnItemClickListener onItemClickListener) {
        super();
        this.mContext = mContext;
        this.kohii = kohii;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Api call for like and unlike.
     */
    private void callLikeUnlikeApi(String videoId, final VideoModel.SuccessBean.VideoData item, final PlayerViewHolder holder) {
        // Picks the unlike mutation when the item is already liked, otherwise like; both request
        // the same status, success and error fields that LikeUnlikeCallback reads.
        String mutation = "";

        mutation = item.alreadyLiked ? "mutation unlike($data: likeBody) {" +
                "unlike(data: $data) {" +
                "status success {" +
                "data {" +
                "active videoId likedBy createdAt updatedAt} code message } error {code message} }" +
                "}" : "mutation like($data: likeBody) {" +
                "like(data: $data) {" +
                "status success {" +
                "data {" +
                "active videoId likedBy createdAt updatedAt} code message } error {code message} }" +
                "}";

        // Variables carry only the videoId; RequestHelper combines them with the mutation text
        // into the data passed to callLikeUnlike.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("videoId", videoId);
        RequestHelper requestHelper = new RequestHelper(mutation, jsonObject, mContext);
        // enqueue runs the call asynchronously; the like button stays disabled until
        // LikeUnlikeCallback enables it again.
        MiscUtils.getWebService(mContext).callLikeUnlike(requestHelper.getApiRequestData())
                .enqueue(new LikeUnlikeCallback(this, item, holder, mContext));
    }

    public interface SetOnItemClickListener {
        /**
         * Interface definition for a callback to be invoked.
         */
        void onItemClick(int position, View view, VideoModel.SuccessBean.VideoData item);
    }

    /**
     * Manage player screen, resume and pause option.
     */
    private void setVideoOnPlayer(PlayerViewHolder holder, VideoModel.SuccessBean.VideoData videoItem, int position) {
        // Hides the lock and image layers first, since a recycled holder may still show them from
        // another row.
        holder.getIvVipImageBlur().setVisibility(View.GONE);
        holder.getLytUnlockView().setVisibility(View.GONE);
        holder.getIvVipImage().setVisibility(View.GONE);
        holder.getPlayerView().setVisibility(View.VISIBLE);

        Binder binder = kohii.setUp(new MediaItem(Uri.parse(videoItem.videoUrl), null, null));
        Binder.Options options = binder.getOptions();
        // unique tag per url and position
        options.setTag(videoItem.videoUrl + "+" + position);
        options.setPreload(true);
        // Repeat mode 1 equals ExoPlayer's Player.REPEAT_MODE_ONE, so the clip loops.
        options.setRepeatMode(1);
        options.setController(new Playback.Controller() {

            @Override
            public boolean kohiiCanStart() {
                // Returning true from both methods lets Kohii start and pause this playback by
                // itself as rows move.
                return true;
            }

            @Override
            public boolean kohiiCanPause() {
                return true;
            }

            @Override
            public void setupRenderer(Playback playback, Object renderer) {
                // Records this playback for updatePlayer and makes a tap on the container toggle
                // between play and pause.
                VipFanFeedVideoAdapter.this.playback = playback;
                holder.getPlayerContainer().setOnClickListener(new PlaybackToggleListener(playback));
            }

            @Override
            public void teardownRenderer(Playback playback, Object renderer) {
                // Removes the tap handler when the renderer is released, so a recycled container
                // stops toggling this playback.
                holder.getPlayerContainer().setOnClickListener(null);
            }
        });
        binder.bind(holder.getPlayerView());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public final void notifySingleVideo(int item) {
        // Rebinds the row at that position, so onBindViewHolder runs for it again.
        notifyItemChanged(item);
    }

    /**
     * Update the adapter items.
     */
    public final void updateAdapter(ArrayList<VideoModel.SuccessBean.VideoData> videoList) {
        // The given list is stored as the new reference, not copied, and every row is rebound.
        list = videoList;
        notifyDataSetChanged();
    }

    /**
     * Resume or pause the current playback.
     */
    public final void updatePlayer(boolean onScreen) {
        // Does nothing until a renderer has been set up. Off screen always takes the pause path,
        // whatever isPlaying() returns. play is called only when on screen and not playing.
        if (playback != null && playback.getPlayable() != null) {
            if (!playback.getPlayable().isPlaying() && onScreen) {
                this.playback.getManager().play(this.playback.getPlayable());
            } else {
                playback.getManager().pause(playback.getPlayable());
            }
        }
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {
        VideoModel.SuccessBean.VideoData video = list.get(position);

        // Only a type equal to vip, ignoring case, hides sharing; a null type is treated as not
        // vip.
        if (video.type != null && video.type.equalsIgnoreCase("vip")) {
            holder.getBtnShareVideo().setVisibility(View.GONE);
            holder.getTvShare().setVisibility(View.GONE);
        } else {
            holder.getBtnShareVideo().setVisibility(View.VISIBLE);
            holder.getTvShare().setVisibility(View.VISIBLE);
        }
        holder.getBtnReport().setVisibility(View.VISIBLE);
        holder.getTvReport().setVisibility(View.VISIBLE);

        // View count is always hidden, though its text is still set further down.
        holder.getTvViewCount().setVisibility(View.GONE);
        holder.getIvViewCount().setVisibility(View.GONE);

        // Paid and not yet bought: the row starts locked, with the blurred thumbnail in place of
        // the player.
        if (video.price > 0 && !video.isPurchased) {
            holder.getIvVipImage().setVisibility(View.GONE);
            holder.getIvVipImageBlur().setVisibility(View.VISIBLE);
            holder.getPlayerView().setVisibility(View.GONE);

            if (video.description != null)
                holder.getTvVideoTitle().setText(video.description);
            holder.getTvPrice().setText(new StringBuilder().append(video.price).append(" coins to unlock").toString());
            // Owners see their own paid item as if bought; the logged-in user check must pass
            // before userData is read.
            if (SingletonUserInfo.getInstance().getUserDetails() != null && video.userId == SingletonUserInfo.getInstance().userData.id) {
                if (video.isImage) {
                    holder.getIvVipImage().setVisibility(View.VISIBLE);
                    holder.getLytUnlockView().setVisibility(View.GONE);
                    holder.getIvVipImageBlur().setVisibility(View.GONE);
                    ImageUtils.loadImageUrl(holder.getIvVipImage(), video.thumbnailUrl);
                } else {
                    holder.getIvVipImageBlur().setVisibility(View.GONE);
                    holder.getLytUnlockView().setVisibility(View.GONE);
                    holder.getIvVipImage().setVisibility(View.GONE);
                    holder.getPlayerView().setVisibility(View.VISIBLE);
                    setVideoOnPlayer(holder, video, position);
                }

            } else {
                // Other viewers get the unlock layer over a blurred thumbnail; its unlock button
                // is wired below with action 1.
                holder.getLytUnlockView().setVisibility(View.VISIBLE);
                ImageUtils.loadVipFullBlurImage(holder.getIvVipImageBlur(), video.thumbnailUrl);
            }

        } else {
            // Free or bought: images show the thumbnail, and videos go to the player.
            if (video.isImage) {
                holder.getIvVipImageBlur().setVisibility(View.GONE);
                holder.getLytUnlockView().setVisibility(View.GONE);
                holder.getIvVipImage().setVisibility(View.VISIBLE);
                holder.getPlayerView().setVisibility(View.GONE);
                ImageUtils.loadImageUrl(holder.getIvVipImage(), video.thumbnailUrl);
            } else {
                setVideoOnPlayer(holder, video, position);
            }
        }

        // The default picture is set first, so a recycled row does not keep another user's picture
        // when this one has none.
        holder.getIvUserPic().setImageResource(R.drawable.deafult_profilepic);
        // A null userInfo raises NullPointerException here, which is caught so the default picture
        // stays.
        try {
            if (video.userInfo.image != null)
                ImageUtils.loadVideoProfileImage(holder.getIvUserPic(), video.userInfo.image);
        } catch (NullPointerException e) {
            // user info may be missing
        }

        // Cleared first for the same reason; a null userInfo leaves the name empty.
        holder.getTvUserName().setText("");
        try {
            if (video.userInfo.username != null)
                holder.getTvUserName().setText(video.userInfo.username);
        } catch (NullPointerException e) {
            // user info may be missing
        }

        if (video.description != null)
            holder.getTvDescription().setText(video.description);
        else
            holder.getTvDescription().setText("");

        int count = video.counts.like;
        holder.getTvLikeCount().setText(Utils.convertCount(video.counts.like));
        int countView = video.counts.view;
        holder.getTvViewCount().setText(Utils.convertCount(video.counts.view));

        holder.getBtnCreateVideo().setVisibility(View.GONE);
        holder.getTvCreate().setVisibility(View.GONE);

        // Each button gets an ActionClickListener with its own code: 0 create, 1 unlock, 2 report,
        // 3 follow; share gets 4 and the profile area gets 5 after the like button.
        holder.getBtnCreateVideo().setOnClickListener(new ActionClickListener(0, position, this, video));
        holder.getBtnUnlockNow().setOnClickListener(new ActionClickListener(1, position, this, video));
        holder.getBtnReport().setOnClickListener(new ActionClickListener(2, position, this, video));
        holder.getBtnFollow().setOnClickListener(new ActionClickListener(3, position, this, video));

        // The icon shows the stored like state; LikeUnlikeCallback changes it after a server
        // reply.
        if (video.alreadyLiked) {
            holder.getBtnLikeLyt().setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_favorite));
        } else {
            holder.getBtnLikeLyt().setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_un_favorite));
        }

        holder.getBtnLikeLyt().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Logged-in users start the request with the button disabled, which blocks repeat
                // taps until the reply; others see the dialog.
                if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                    holder.getBtnLikeLyt().setEnabled(false);
                    callLikeUnlikeApi(video.id, video, holder);
                } else {
                    DialogUtils.AlertDialogTwoButton(mContext, false);
                }
            }
        });
        holder.getBtnShareVideo().setOnClickListener(new ActionClickListener(4, position, this, video));
        holder.getLytUserProfile().setOnClickListener(new ActionClickListener(5, position, this, video));
        // The audio toggle is attached to image rows too, but AudioToggleListener ignores them.
        holder.getBtnAudioOff().setOnClickListener(new AudioToggleListener(video, holder));

    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, since getItemViewType returns the default type.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_video_item, parent, false);
        return new PlayerViewHolder(itemView);
    }
}
