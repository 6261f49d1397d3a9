/*
 * Wraps the profile layout, whose top view is a PowerRefreshLayout, and holds final references to
 * its buttons, cards, images, containers, scroll view, video list, text fields and a divider view.
 * inflate builds the tree and passes it to bind, which searches for each child by ID in a fixed
 * order and builds the instance only when all of them are present. The refresh layout is not
 * looked up: it is the root itself, so refreshLayout and getRoot return the same object. A missing
 * child ends bind with a NullPointerException that carries the resource name of the first ID not
 * found.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final PowerRefreshLayout rootView;

  @NonNull
  public final Button btnBlock;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final Button btnFollowing;

  @NonNull
  public final Button btnLiveNow;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cardLevel;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgUserProfilepic;

  @NonNull
  public final LinearLayout layButtons;

  @NonNull
  public final LinearLayout layFollowers;

  @NonNull
  public final LinearLayout layFollowings;

  @NonNull
  public final LinearLayout layLevel;

  @NonNull
  public final LinearLayout layReportBlock;

  @NonNull
  public final LinearLayout laySec;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Holds the same object as rootView, not a separate child, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final PowerRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relProfile;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvCoinsEarned;

  @NonNull
  public final TextView tvCoinsSpent;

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
  public final TextView tvUsername;

  /**
   * Typed as plain View, so any view class placed under vw_line is accepted without a cast.
   */
  @NonNull
  public final View vwLine;

  /**
   * Private so every field is known non-null. The caller passes the root twice, once as rootView
   * and once as refreshLayout.
   */
  private ActivityProfileBinding(@NonNull PowerRefreshLayout rootView, @NonNull Button btnBlock,
      @NonNull Button btnChat, @NonNull Button btnFollow, @NonNull Button btnFollowing,
      @NonNull Button btnLiveNow, @NonNull Button btnReport, @NonNull CardView card,
      @NonNull CardView cardLevel, @NonNull ImageView imgBack, @NonNull ImageView imgBadge,
      @NonNull ImageView imgShare, @NonNull ImageView imgUserProfilepic,
      @NonNull LinearLayout layButtons, @NonNull LinearLayout layFollowers,
      @NonNull LinearLayout layFollowings, @NonNull LinearLayout layLevel,
      @NonNull LinearLayout layReportBlock, @NonNull LinearLayout laySec,
      @NonNull NestedScrollView nestedScrollView, @NonNull PowerRefreshLayout refreshLayout,
      @NonNull RelativeLayout relProfile, @NonNull RecyclerView rvVideos,
      @NonNull TextView tvCoinsEarned, @NonNull TextView tvCoinsSpent, @NonNull TextView tvDesc,
      @NonNull TextView tvFollowers, @NonNull TextView tvFollowing, @NonNull TextView tvGender,
      @NonNull TextView tvHeading, @NonNull TextView tvLevel, @NonNull TextView tvLocation,
      @NonNull TextView tvUsername, @NonNull View vwLine) {
    this.rootView = rootView;
    this.btnBlock = btnBlock;
    this.btnChat = btnChat;
    this.btnFollow = btnFollow;
    this.btnFollowing = btnFollowing;
    this.btnLiveNow = btnLiveNow;
    this.btnReport = btnReport;
    this.card = card;
    this.cardLevel = cardLevel;
    this.imgBack = imgBack;
    this.imgBadge = imgBadge;
    this.imgShare = imgShare;
    this.imgUserProfilepic = imgUserProfilepic;
    this.layButtons = layButtons;
    this.layFollowers = layFollowers;
    this.layFollowings = layFollowings;
    this.layLevel = layLevel;
    this.layReportBlock = layReportBlock;
    this.laySec = laySec;
    this.nestedScrollView = nestedScrollView;
    this.refreshLayout = refreshLayout;
    this.relProfile = relProfile;
    this.rvVideos = rvVideos;
    this.tvCoinsEarned = tvCoinsEarned;
    this.tvCoinsSpent = tvCoinsSpent;
    this.tvDesc = tvDesc;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvGender = tvGender;
    this.tvHeading = tvHeading;
    this.tvLevel = tvLevel;
    this.tvLocation = tvLocation;
    this.tvUsername = tvUsername;
    this.vwLine = vwLine;
  }

  /**
   * Returns the PowerRefreshLayout at the top of the layout; callers put this on screen.
   */
  @Override
  @NonNull
  public PowerRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching stays under the flag below. With
    // attachToParent true, parent must not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. id is set
    // just before each search, so after a break it names exactly the view that was not found.
    missingId: {
      id = R.id.btn_block;
      // Each cast happens before the null check. A view that exists under this ID but is not a
      // Button throws ClassCastException rather than reaching the missing-ID message.
      Button btnBlock = (Button) rootView.findViewById(id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      Button btnChat = (Button) rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      Button btnFollow = (Button) rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_following;
      Button btnFollowing = (Button) rootView.findViewById(id);
      if (btnFollowing == null) {
        break missingId;
      }

      id = R.id.btn_live_now;
      Button btnLiveNow = (Button) rootView.findViewById(id);
      if (btnLiveNow == null) {
        break missingId;
      }

      id = R.id.btn_report;
      Button btnReport = (Button) rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = (CardView) rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_level;
      CardView cardLevel = (CardView) rootView.findViewById(id);
      if (cardLevel == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_badge;
      ImageView imgBadge = (ImageView) rootView.findViewById(id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = (ImageView) rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_userProfilepic;
      ImageView imgUserProfilepic = (ImageView) rootView.findViewById(id);
      if (imgUserProfilepic == null) {
        break missingId;
      }

      id = R.id.lay_buttons;
      LinearLayout layButtons = (LinearLayout) rootView.findViewById(id);
      if (layButtons == null) {
        break missingId;
      }

      id = R.id.lay_followers;
      LinearLayout layFollowers = (LinearLayout) rootView.findViewById(id);
      if (layFollowers == null) {
        break missingId;
      }

      id = R.id.lay_followings;
      LinearLayout layFollowings = (LinearLayout) rootView.findViewById(id);
      if (layFollowings == null) {
        break missingId;
      }

      id = R.id.lay_level;
      LinearLayout layLevel = (LinearLayout) rootView.findViewById(id);
      if (layLevel == null) {
        break missingId;
      }

      id = R.id.lay_report_block;
      LinearLayout layReportBlock = (LinearLayout) rootView.findViewById(id);
      if (layReportBlock == null) {
        break missingId;
      }

      id = R.id.lay_sec;
      LinearLayout laySec = (LinearLayout) rootView.findViewById(id);
      if (laySec == null) {
        break missingId;
      }

      // nestedScrollView is the last lookup before the root step, and its ID stays in id until
      // rel_profile replaces it. No break can occur between the two.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // No search and no null check: the root passed to bind is used as the refresh layout. If the
      // root is not a PowerRefreshLayout, this cast throws ClassCastException before any later
      // view is checked.
      PowerRefreshLayout refreshLayout = (PowerRefreshLayout) rootView;

      // Lookups resume after the root step, so a missing rel_profile is reported even though every
      // earlier view was found.
      id = R.id.rel_profile;
      RelativeLayout relProfile = (RelativeLayout) rootView.findViewById(id);
      if (relProfile == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = (RecyclerView) rootView.findViewById(id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tv_coins_earned;
      TextView tvCoinsEarned = (TextView) rootView.findViewById(id);
      if (tvCoinsEarned == null) {
        break missingId;
      }

      id = R.id.tv_coins_spent;
      TextView tvCoinsSpent = (TextView) rootView.findViewById(id);
      if (tvCoinsSpent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_followers;
      TextView tvFollowers = (TextView) rootView.findViewById(id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = (TextView) rootView.findViewById(id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = (TextView) rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = (TextView) rootView.findViewById(id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = (TextView) rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.vw_line;
      // No cast is needed because the field's type is View.
      View vwLine = rootView.findViewById(id);
      if (vwLine == null) {
        break missingId;
      }

      // All thirty-three children have passed their null checks at this point. The root is cast
      // again for the rootView parameter, giving the same object as refreshLayout.
      return new ActivityProfileBinding((PowerRefreshLayout) rootView, btnBlock, btnChat, btnFollow,
          btnFollowing, btnLiveNow, btnReport, card, cardLevel, imgBack, imgBadge, imgShare,
          imgUserProfilepic, layButtons, layFollowers, layFollowings, layLevel, layReportBlock,
          laySec, nestedScrollView, refreshLayout, relProfile, rvVideos, tvCoinsEarned,
          tvCoinsSpent, tvDesc, tvFollowers, tvFollowing, tvGender, tvHeading, tvLevel, tvLocation,
          tvUsername, vwLine);
    }
    // Example: if only tv_gender is absent, every lookup through tv_following succeeds, id equals
    // R.id.tv_gender, and the exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
