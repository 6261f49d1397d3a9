/*
 * Feeds a RecyclerView of video rows. Each bind sets up a Kohii playback for the row's video URL,
 * fills the user picture, name, description and counts, and wires the row's buttons. Create,
 * follow, share and profile taps go through ItemClickListener to the SetOnItemClickListener given
 * to the constructor. The like button sends a like or unlike mutation from here and updates the
 * row when the call succeeds. The last playback whose renderer Kohii set up is kept in a field, so
 * updatePlayer can play or pause it from outside.
 */
package com.landelio.jaldilive.view.activity.kiss_video;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kohii.v1.core.Binder;
import kohii.v1.core.Playable;
import kohii.v1.core.Playback;
import kohii.v1.exoplayer.Kohii;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.videoupload.VideoModel.SuccessBean.VideoData;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.RequestParamsBuilder;
import com.landelio.jaldilive.utils.Utils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kohii.v1.core.Manager;
import kohii.v1.media.MediaItem;

import retrofit2.Response;

public final class KissVideoAdapter extends RecyclerView.Adapter<PlayerViewHolder> {
  /**
   * Package-private so ItemClickListener can open the login dialog. It is also used for drawables,
   * strings, toasts and the web service.
   */
  final Context mContext;
  /**
   * Package-private; ItemClickListener calls it for the create, follow, share and profile buttons.
   */
  final SetOnItemClickListener onItemClickListener;
  private final Kohii kohii;
  /**
   * The caller's list itself is stored, and updateAdapter swaps it for another one.
   */
  private ArrayList<VideoData> list;
  /**
   * Overwritten by every setupRenderer call, so it holds whichever playback was set up last.
   */
  private Playback playback;
  private ImageView playImage;

  public interface SetOnItemClickListener {
    void onItemClick(int position, View v, VideoData videoItem);
  }

  /**
   * Each Intrinsics check throws if its argument is null, so none of these fields is ever null.
   */
  public KissVideoAdapter(Context context, Kohii kohii, ArrayList<VideoData> videoList,
      SetOnItemClickListener onItemClickListener) {
    Intrinsics.checkNotNullParameter(context, "mContext");
    Intrinsics.checkNotNullParameter(kohii, "kohii");
    Intrinsics.checkNotNullParameter(videoList, "list");
    Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
    mContext = context;
    this.kohii = kohii;
    list = videoList;
    this.onItemClickListener = onItemClickListener;
  }

  @Override public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }

  @Override public int getItemCount() {
    return list.size();
  }

  /**
   * notifyDataSetChanged makes every visible row bind again, so each one sets up its playback
   * afresh.
   */
  public void updateAdapter(ArrayList<VideoData> videoList) {
    Intrinsics.checkNotNullParameter(videoList, "videoList");
    list = videoList;
    notifyDataSetChanged();
  }

  /**
   * Does nothing until a playback with a non-null playable has been set up. It calls play only
   * when the playable is not playing and isVisible is true. In every other case, including
   * isVisible false, it calls pause.
   */
  public void updatePlayer(boolean isVisible) {
    Playable playable;
    Manager manager;
    if (playback != null && (playback != null ? playback.getPlayable() : null) != null) {
      Playback playbackItem = playback;
      Intrinsics.checkNotNull(playbackItem != null ? playback.getPlayable() : null);
      boolean isPlaying = (playbackItem != null ? playback.getPlayable() : null).isPlaying();
      if (!isPlaying && isVisible) {
        Playback playbackItem1 = playback;
        manager = playbackItem1 != null ? playbackItem1.getManager() : null;
        Intrinsics.checkNotNull(manager);
        Playback playbackItem2 = playback;
        playable = playbackItem2 != null ? playbackItem2.getPlayable() : null;
        Intrinsics.checkNotNull(playable);
        manager.play(playable);
      } else {
        Playback playbackItem1 = playback;
        manager = playbackItem1 != null ? playbackItem1.getManager() : null;
        Intrinsics.checkNotNull(manager);
        Playback playbackItem2 = playback;
        playable = playbackItem2 != null ? playbackItem2.getPlayable() : null;
        Intrinsics.checkNotNull(playable);
        manager.pause(playable);
      }
    }
  }

  @Override public void onBindViewHolder(final PlayerViewHolder holder, final int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Position indexes straight into the current list.
    Object obj = list.get(position);
    Intrinsics.checkNotNullExpressionValue(obj, "list.get(position)");
    final VideoData videoItem = (VideoData) obj;
    Binder binder =
        kohii.setUp(new MediaItem(Uri.parse(videoItem.videoUrl), null, null));
    Binder.Options config = binder.getOptions();
    // The tag joins the URL and position, e.g. "clip.mp4" at position 3 gives "clip.mp4+3", so two
    // rows with the same URL still get different tags.
    String t = videoItem.videoUrl + "+" + position;
    Intrinsics.checkNotNullParameter(t, "<set-?>");
    config.setTag(t);
    // Preload asks Kohii to start buffering before the row plays.
    config.setPreload(true);
    // 1 is ExoPlayer's REPEAT_MODE_ONE, so the clip loops.
    config.setRepeatMode(1);
    config.setController(new Playback.Controller() {
      // Kohii calls this when it gives the row a renderer. Storing the playback here is what
      // updatePlayer later acts on.
      @Override public void setupRenderer(Playback playback, Object tag) {
        Intrinsics.checkNotNullParameter(playback, "playback");
        KissVideoAdapter.this.playback = playback;
        holder.getPlayerContainer().setOnClickListener(new ClickListener(playback));
      }

      // Clears the tap handler so a recycled container no longer toggles a playback that has been
      // torn down.
      @Override public void teardownRenderer(Playback playback, Object tag) {
        Intrinsics.checkNotNullParameter(playback, "playback");
        holder.getPlayerContainer().setOnClickListener(null);
      }

      // Returning true lets Kohii start and pause this playback by itself, for example as rows
      // scroll in and out.
      @Override public boolean kohiiCanStart() {
        return true;
      }

      @Override public boolean kohiiCanPause() {
        return true;
      }
    });
    binder.bind(holder.getPlayerView());
    // The default picture is set first because holders are recycled and would otherwise show the
    // previous row's user.
    holder.getIvUserPic().setImageResource(R.drawable.deafult_profilepic);
    try {
      if (videoItem.userInfo.image != null) {
        ImageUtils.loadVideoProfileImage(holder.getIvUserPic(), videoItem.userInfo.image);
      }
    } catch (NullPointerException e2) {
      // user info may be missing; the default picture stays
    }
    // Cleared first for the same recycling reason; the name is set only when userInfo and username
    // are present.
    holder.getTvUserName().setText("");
    try {
      if (videoItem.userInfo.username != null) {
        holder.getTvUserName().setText(videoItem.userInfo.username);
      }
    } catch (NullPointerException e22) {
      // user info may be missing; the name stays cleared
    }
    holder.getTvDescription().setText("");
    if (videoItem.description != null) {
      holder.getTvDescription().setText(videoItem.description);
    }
    int likeCount = videoItem.counts.like;
    holder.getTvLikeCount().setText(Utils.convertCount(videoItem.counts.like));
    int viewCount = videoItem.counts.view;
    holder.getTvViewCount().setText(Utils.convertCount(videoItem.counts.view));
    // 0 is View.VISIBLE; both create controls are shown on every bind.
    holder.getBtnCreateVideo().setVisibility(0);
    holder.getTvCreate().setVisibility(0);
    holder.getBtnCreateVideo()
        .setOnClickListener(new ItemClickListener(0, position, this, videoItem));
    holder.getBtnFollow()
        .setOnClickListener(new ItemClickListener(1, position, this, videoItem));
    // The icon mirrors alreadyLiked, which callLikeUnlikeApi flips after a successful call.
    if (videoItem.alreadyLiked) {
      holder.getBtnLikeLyt()
          .setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_favorite));
    } else {
      holder.getBtnLikeLyt()
          .setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_un_favorite));
    }
    holder.getBtnLikeLyt().setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View it) {
        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
          // Disabled so repeated taps cannot send overlapping requests. Every callback path
          // enables it again.
          holder.getBtnLikeLyt().setEnabled(false);
          callLikeUnlikeApi(videoItem.id, videoItem, holder);
        } else {
          DialogUtils.AlertDialogTwoButton(mContext, false);
        }
      }
    });
    holder.getBtnShareVideo()
        .setOnClickListener(new ItemClickListener(2, position, this, videoItem));
    holder.getLytUserProfile()
        .setOnClickListener(new ItemClickListener(3, position, this, videoItem));
    // Each bind gives the audio button a new listener tied to this holder.
    holder.getBtnAudioOff().setOnClickListener(new AudioToggleListener(holder));
  }

  /**
   * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
   */
  @Override public PlayerViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.holder_video_item, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new PlayerViewHolder(view);
  }

  /**
   * Picks the unlike mutation when the item is already liked and the like mutation otherwise. It
   * sends videoId as the variable and enqueues the call, so the result arrives in the callback.
   */
  private final void callLikeUnlikeApi(String videoId, final VideoData videoItem,
      final PlayerViewHolder holder) {
    String mutationQuery =
        "mutation like($data: likeBody) {like(data: $data) {status success {data {active videoId likedBy createdAt updatedAt} code message } error {code message} }}";
    if (videoItem.alreadyLiked) mutationQuery =
        "mutation unlike($data: likeBody) {unlike(data: $data) {status success {data {active videoId likedBy createdAt updatedAt} code message } error {code message} }}";
    JsonObject jsonObject = RequestParamsBuilder.createParams("videoId", videoId);
    RequestHelper restApiRequestClient =
        new RequestHelper(mutationQuery, jsonObject, mContext);
    MiscUtils.getWebService(mContext).callLikeUnlike(restApiRequestClient.getApiRequestData())
        .enqueue(new RestCallBack<CommonDataModel>(mContext) {
      @Override public void onResponseFailure(int code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // On failure only the button is re-enabled and the message shown; the like state and count
        // stay as they were.
        holder.getBtnLikeLyt().setEnabled(true);
        Utils.showSimpleToast(mContext, msg);
      }

      @Override public void onResponseSuccess(Response<CommonDataModel> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The row changes only when status is true and success is present. Otherwise a toast is
        // shown and the state is left alone.
        if (((CommonDataModel) response.body()).status
            && ((CommonDataModel) response.body()).success != null) {
          if (videoItem.alreadyLiked) {
            holder.getBtnLikeLyt()
                .setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_un_favorite));
            int count = videoItem.counts.like;
            // Keeps the count from going below zero, e.g. 5 becomes 4, while 0 stays 0.
            if (count > 0) {
              count--;
              holder.getTvLikeCount().setText(Utils.convertCount(count));
              videoItem.counts.like = count;
            } else {
              holder.getTvLikeCount().setText(Utils.convertCount(videoItem.counts.like));
              holder.getTvLikeCount()
                  .setText(new StringBuilder("")
                      .append(videoItem.counts.like)
                      .toString());
            }
          } else {
            int count = videoItem.counts.like;
            // A like adds one, e.g. 5 becomes 6. The model is updated too, so a later bind shows
            // the new count.
            count++;
            holder.getTvLikeCount().setText(Utils.convertCount(count));
            videoItem.counts.like = count;
            holder.getBtnLikeLyt()
                .setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_favorite));
          }
          VideoData videoData = videoItem;
          // Flipped after the count change, so the next tap sends the opposite mutation.
          videoData.alreadyLiked = !videoData.alreadyLiked;
          holder.getBtnLikeLyt().setEnabled(true);
          return;
        } else if (((CommonDataModel) response.body()).status) {
          Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
        } else if (((CommonDataModel) response.body()).error != null) {
          Utils.showSimpleToast(mContext, ((CommonDataModel) response.body()).error.message);
        } else {
          Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
        }
        holder.getBtnLikeLyt().setEnabled(true);
      }
    });
  }
}
