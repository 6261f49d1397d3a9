/*
 * Binds ten views of the activity_live_ended layout to public final fields beside its
 * RelativeLayout root: mostly TextViews, plus image views, a LinearLayout and the project's
 * CircleImageView. Both inflate overloads inflate that layout and give the root to bind. bind
 * looks up each id in declaration order and either returns a binding whose fields are all non-null
 * or throws at the first missing view. The R.id names mix snake_case and camelCase, so each lookup
 * uses exactly the name the layout declares.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ActivityLiveEndedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView imgEndliveClose;

  /**
   * CircleImageView comes from the project's utils package. The layout must declare this id with
   * that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivLiveUserProfilePic;

  @NonNull
  public final LinearLayout lnrProfilepic;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEarnedCoins;

  @NonNull
  public final TextView tvNewFollower;

  @NonNull
  public final TextView tvSwipeMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewersCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityLiveEndedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge,
      @NonNull ImageView imgEndliveClose, @NonNull CircleImageView ivLiveUserProfilePic,
      @NonNull LinearLayout lnrProfilepic, @NonNull TextView tvDuration,
      @NonNull TextView tvEarnedCoins, @NonNull TextView tvNewFollower,
      @NonNull TextView tvSwipeMsg, @NonNull TextView tvTitle, @NonNull TextView tvViewersCount) {
    this.rootView = rootView;
    this.badge = badge;
    this.imgEndliveClose = imgEndliveClose;
    this.ivLiveUserProfilePic = ivLiveUserProfilePic;
    this.lnrProfilepic = lnrProfilepic;
    this.tvDuration = tvDuration;
    this.tvEarnedCoins = tvEarnedCoins;
    this.tvNewFollower = tvNewFollower;
    this.tvSwipeMsg = tvSwipeMsg;
    this.tvTitle = tvTitle;
    this.tvViewersCount = tvViewersCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveEndedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_ended, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveEndedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.badge;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.img_endlive_close;
      ImageView imgEndliveClose = rootView.findViewById(id);
      if (imgEndliveClose == null) {
        break missingId;
      }

      id = R.id.iv_live_user_profile_pic;
      CircleImageView ivLiveUserProfilePic = rootView.findViewById(id);
      if (ivLiveUserProfilePic == null) {
        break missingId;
      }

      id = R.id.lnr_profilepic;
      LinearLayout lnrProfilepic = rootView.findViewById(id);
      if (lnrProfilepic == null) {
        break missingId;
      }

      // Example: with tvDuration absent but the four earlier views found, id holds R.id.tvDuration
      // when the break runs. That id is reported and the five later lookups are skipped.
      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvEarnedCoins;
      TextView tvEarnedCoins = rootView.findViewById(id);
      if (tvEarnedCoins == null) {
        break missingId;
      }

      id = R.id.tvNewFollower;
      TextView tvNewFollower = rootView.findViewById(id);
      if (tvNewFollower == null) {
        break missingId;
      }

      id = R.id.tv_swipe_msg;
      TextView tvSwipeMsg = rootView.findViewById(id);
      if (tvSwipeMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewersCount;
      TextView tvViewersCount = rootView.findViewById(id);
      if (tvViewersCount == null) {
        break missingId;
      }

      // Passes eleven arguments in the constructor's order, root first. Reaching this line means
      // all ten lookups returned non-null.
      return new ActivityLiveEndedBinding((RelativeLayout) rootView, badge, imgEndliveClose,
          ivLiveUserProfilePic, lnrProfilepic, tvDuration, tvEarnedCoins, tvNewFollower,
          tvSwipeMsg, tvTitle, tvViewersCount);
    }
    // getResourceName turns the numeric id into a readable name, so the message names the view,
    // for example com.landelio.jaldilive:id/tvDuration.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw follows the labeled block, so only a break reaches it; the successful path returns
    // inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
