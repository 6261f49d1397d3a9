/*
 * Keeps typed references to every view the my-profile fragment layout needs, so callers reach them
 * as fields instead of looking each one up. Either inflate method builds the tree from
 * R.layout.fragment_my_profile and hands its root to bind. bind searches that tree id by id in a
 * fixed order, wraps the included not-logged-in section in its own LayoutNotLoggedinBinding, and
 * passes everything to the private constructor. If any lookup fails, no binding is built and a
 * NullPointerException names the first id that was not found. All fields are final, so one
 * instance always points at the same views.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.widget.powerrefresh.PowerRefreshLayout;

public final class FragmentMyProfileBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot. bind casts the view it is given to
   * PowerRefreshLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final PowerRefreshLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cardLevel;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgEditprofile;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ImageView imgUserProfilepic;

  @NonNull
  public final LinearLayout layFollowers;

  @NonNull
  public final LinearLayout layFollowings;

  @NonNull
  public final LinearLayout layLevel;

  @NonNull
  public final LinearLayout layMyStats;

  /**
   * Not a view but the binding of an included layout. Its views are reached through this object,
   * and its root is the view found under R.id.lay_no_data.
   */
  @NonNull
  public final LayoutNotLoggedinBinding layNoData;

  @NonNull
  public final LinearLayout laySec;

  @NonNull
  public final LinearLayout lytProgressBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar pbar;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than
   * searching for a child.
   */
  @NonNull
  public final PowerRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relProfile;

  @NonNull
  public final RecyclerView rvUserVideo;

  @NonNull
  public final TextView tvCoinsEarned;

  @NonNull
  public final TextView tvCoinsSpend;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvProfileCompleted;

  @NonNull
  public final TextView tvTopGifter;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ProgressBar videoStopProgress;

  /**
   * Private so that instances come only from bind, after every view has been found; it just stores
   * the arguments it receives.
   */
  private FragmentMyProfileBinding(@NonNull PowerRefreshLayout rootView, @NonNull CardView card,
      @NonNull CardView cardLevel, @NonNull ImageView imgBadge, @NonNull ImageView imgEditprofile,
      @NonNull ImageView imgSettings, @NonNull ImageView imgUserProfilepic,
      @NonNull LinearLayout layFollowers, @NonNull LinearLayout layFollowings,
      @NonNull LinearLayout layLevel, @NonNull LinearLayout layMyStats,
      @NonNull LayoutNotLoggedinBinding layNoData, @NonNull LinearLayout laySec,
      @NonNull LinearLayout lytProgressBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar pbar, @NonNull PowerRefreshLayout refreshLayout,
      @NonNull RelativeLayout relProfile, @NonNull RecyclerView rvUserVideo,
      @NonNull TextView tvCoinsEarned, @NonNull TextView tvCoinsSpend, @NonNull TextView tvDesc,
      @NonNull TextView tvFollowers, @NonNull TextView tvFollowing, @NonNull TextView tvGender,
      @NonNull TextView tvHeading, @NonNull TextView tvLevel, @NonNull TextView tvLocation,
      @NonNull TextView tvProfileCompleted, @NonNull TextView tvTopGifter,
      @NonNull TextView tvUsername, @NonNull ProgressBar videoStopProgress) {
    this.rootView = rootView;
    this.card = card;
    this.cardLevel = cardLevel;
    this.imgBadge = imgBadge;
    this.imgEditprofile = imgEditprofile;
    this.imgSettings = imgSettings;
    this.imgUserProfilepic = imgUserProfilepic;
    this.layFollowers = layFollowers;
    this.layFollowings = layFollowings;
    this.layLevel = layLevel;
    this.layMyStats = layMyStats;
    this.layNoData = layNoData;
    this.laySec = laySec;
    this.lytProgressBar = lytProgressBar;
    this.nestedScrollView = nestedScrollView;
    this.pbar = pbar;
    this.refreshLayout = refreshLayout;
    this.relProfile = relProfile;
    this.rvUserVideo = rvUserVideo;
    this.tvCoinsEarned = tvCoinsEarned;
    this.tvCoinsSpend = tvCoinsSpend;
    this.tvDesc = tvDesc;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvGender = tvGender;
    this.tvHeading = tvHeading;
    this.tvLevel = tvLevel;
    this.tvLocation = tvLocation;
    this.tvProfileCompleted = tvProfileCompleted;
    this.tvTopGifter = tvTopGifter;
    this.tvUsername = tvUsername;
    this.videoStopProgress = videoStopProgress;
  }

  /**
   * Returns the root as its concrete type, so callers can use refresh-layout methods without a
   * cast of their own.
   */
  @Override
  @NonNull
  public PowerRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no parent, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since parent.addView is then called on
   * it and would throw a NullPointerException.
   */
  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout's own root rather than the parent. A
    // non-null parent is still used to build matching layout parameters, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Does not inflate anything; it only searches the given tree, so it also works on a view
   * inflated elsewhere, as long as that tree contains all the ids below.
   */
  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // id is overwritten before each lookup, so at any break it holds the id that was not found.
    // For example, if card is present but card_level is not, the second check breaks with
    // R.id.card_level in id.
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_level;
      CardView cardLevel = rootView.findViewById(id);
      if (cardLevel == null) {
        break missingId;
      }

      id = R.id.img_badge;
      ImageView imgBadge = rootView.findViewById(id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.img_editprofile;
      ImageView imgEditprofile = rootView.findViewById(id);
      if (imgEditprofile == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = rootView.findViewById(id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.img_userProfilepic;
      ImageView imgUserProfilepic = rootView.findViewById(id);
      if (imgUserProfilepic == null) {
        break missingId;
      }

      id = R.id.lay_followers;
      LinearLayout layFollowers = rootView.findViewById(id);
      if (layFollowers == null) {
        break missingId;
      }

      id = R.id.lay_followings;
      LinearLayout layFollowings = rootView.findViewById(id);
      if (layFollowings == null) {
        break missingId;
      }

      id = R.id.lay_level;
      LinearLayout layLevel = rootView.findViewById(id);
      if (layLevel == null) {
        break missingId;
      }

      id = R.id.lay_my_stats;
      LinearLayout layMyStats = rootView.findViewById(id);
      if (layMyStats == null) {
        break missingId;
      }

      id = R.id.lay_no_data;
      // Looked up as a plain View because its children are typed through the nested binding
      // created next.
      View layNoData = rootView.findViewById(id);
      if (layNoData == null) {
        break missingId;
      }
      // Built only after the null check above, so LayoutNotLoggedinBinding.bind never receives
      // null from here.
      LayoutNotLoggedinBinding binding_layNoData = LayoutNotLoggedinBinding.bind(layNoData);

      id = R.id.lay_sec;
      LinearLayout laySec = rootView.findViewById(id);
      if (laySec == null) {
        break missingId;
      }

      id = R.id.lytProgressBar;
      LinearLayout lytProgressBar = rootView.findViewById(id);
      if (lytProgressBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so there is no lookup or null check here, and id
      // keeps the value R.id.pbar until the next assignment. A root of another type fails at this
      // line with ClassCastException instead of the NullPointerException below.
      PowerRefreshLayout refreshLayout = (PowerRefreshLayout) rootView;

      id = R.id.rel_profile;
      RelativeLayout relProfile = rootView.findViewById(id);
      if (relProfile == null) {
        break missingId;
      }

      id = R.id.rvUserVideo;
      RecyclerView rvUserVideo = rootView.findViewById(id);
      if (rvUserVideo == null) {
        break missingId;
      }

      id = R.id.tv_coins_earned;
      TextView tvCoinsEarned = rootView.findViewById(id);
      if (tvCoinsEarned == null) {
        break missingId;
      }

      id = R.id.tv_coins_spend;
      TextView tvCoinsSpend = rootView.findViewById(id);
      if (tvCoinsSpend == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_followers;
      TextView tvFollowers = rootView.findViewById(id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = rootView.findViewById(id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = rootView.findViewById(id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_profile_completed;
      TextView tvProfileCompleted = rootView.findViewById(id);
      if (tvProfileCompleted == null) {
        break missingId;
      }

      id = R.id.tv_top_gifter;
      TextView tvTopGifter = rootView.findViewById(id);
      if (tvTopGifter == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.videoStopProgress;
      ProgressBar videoStopProgress = rootView.findViewById(id);
      if (videoStopProgress == null) {
        break missingId;
      }

      // Reached only when every check above passed, so all constructor arguments are non-null.
      // rootView and refreshLayout are the same object.
      return new FragmentMyProfileBinding((PowerRefreshLayout) rootView, card, cardLevel, imgBadge,
          imgEditprofile, imgSettings, imgUserProfilepic, layFollowers, layFollowings, layLevel,
          layMyStats, binding_layNoData, laySec, lytProgressBar, nestedScrollView, pbar,
          refreshLayout, relProfile, rvUserVideo, tvCoinsEarned, tvCoinsSpend, tvDesc, tvFollowers,
          tvFollowing, tvGender, tvHeading, tvLevel, tvLocation, tvProfileCompleted, tvTopGifter,
          tvUsername, videoStopProgress);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.landelio.jaldilive:id/tv_username" rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type matches the null that findViewById returned. For example, if only
    // tv_username is missing, the message ends in id/tv_username.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
