/*
 * Holds typed references to the views of the layout_go_live_main layout, so callers can use them
 * without doing their own id lookups. Callers get an instance from inflate, which inflates the
 * layout, optionally adds it to a parent and then delegates, or from bind on an existing root.
 * bind looks up each required id under the root in a fixed order, and the first lookup that
 * returns null aborts the whole bind with a NullPointerException naming that id. The two included
 * sections are wrapped in their own binding objects, built from the include's root view during the
 * same pass. The root itself is exposed both through getRoot and as relativeParent.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

/**
 * Instances never change: every reference is final and is set once by the private constructor.
 * Only bind calls that constructor, and only after all lookups have succeeded, so no field is null
 * on a constructed binding.
 */
public final class LayoutGoLiveMainBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; it is the same object stored in relativeParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridLayout effectParametersView;

  @NonNull
  public final RecyclerView effectSelectorView;

  @NonNull
  public final ImageView imgCameraSwitch;

  @NonNull
  public final ImageView imgEndlive;

  @NonNull
  public final ImageView imgFilters;

  @NonNull
  public final ImageView imgGifStickers;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final CircleImageView imgGiftProfile;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final ImageView imgRequest;

  @NonNull
  public final ImageView imgShare;

  /**
   * Nested binding for the included bottom sheet rather than a View; its views are reached through
   * this object's own fields, and its root is the view found under include_bottom_top_gifter.
   */
  @NonNull
  public final LayoutGoliveBottomsheetBinding includeBottomTopGifter;

  /**
   * Nested binding built from the view found under include_bottomsheet_pvp; this field holds the
   * binding object, not the included View.
   */
  @NonNull
  public final LayoutPvpBottomSheetBinding includeBottomsheetPvp;

  @NonNull
  public final CircleImageView iv1stGifter;

  @NonNull
  public final CircleImageView iv2ndGifter;

  @NonNull
  public final CircleImageView iv3rdGifter;

  @NonNull
  public final LinearLayout layFilters;

  @NonNull
  public final LinearLayout linearCover;

  @NonNull
  public final LinearLayout linearGiftsDetailsTwo;

  @NonNull
  public final LinearLayout linearProfileDetailsTwo;

  @NonNull
  public final LinearLayout lnrCoins;

  @NonNull
  public final LinearLayout lnrFilters;

  @NonNull
  public final LinearLayout lnrPremium;

  @NonNull
  public final LinearLayout lnrPvp;

  @NonNull
  public final LinearLayout lnrPvpEndedLeft;

  @NonNull
  public final LinearLayout lnrPvpEndedRight;

  @NonNull
  public final LinearLayout lnrRequest;

  @NonNull
  public final LinearLayout lnrShare;

  @NonNull
  public final LinearLayout lnrTopRight;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Not found by id: bind sets it by casting the root itself, so it always refers to the same view
   * as getRoot().
   */
  @NonNull
  public final RelativeLayout relativeParent;

  @NonNull
  public final RelativeLayout rlAddPvp;

  @NonNull
  public final RelativeLayout rlGiftsReceived;

  @NonNull
  public final RelativeLayout rlImageGift;

  /**
   * Typed as LinearLayout, matching the lookup in bind, so callers work with it through
   * LinearLayout APIs.
   */
  @NonNull
  public final LinearLayout rlTopGiftersList;

  @NonNull
  public final RelativeLayout rlTopgifters;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final RecyclerView rvListChat;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvGiftersName;

  @NonNull
  public final TextView tvMainMsg;

  @NonNull
  public final TextView tvPlankLeft;

  @NonNull
  public final TextView tvPlankRight;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvViewer;

  /**
   * Held only as a plain View, so any calls specific to a subclass need a cast by the caller.
   */
  @NonNull
  public final View viewGradientBackTwo;

  /**
   * Stores the references passed in by bind without checking them; the non-null guarantee comes
   * from bind's lookups. Any new field must be looked up there and also passed here in the same
   * position.
   */
  private LayoutGoLiveMainBinding(@NonNull RelativeLayout rootView,
      @NonNull GridLayout effectParametersView, @NonNull RecyclerView effectSelectorView,
      @NonNull ImageView imgCameraSwitch, @NonNull ImageView imgEndlive,
      @NonNull ImageView imgFilters, @NonNull ImageView imgGifStickers, @NonNull ImageView imgGift,
      @NonNull CircleImageView imgGiftProfile, @NonNull ImageView imgMute,
      @NonNull ImageView imgPremium, @NonNull ImageView imgRequest, @NonNull ImageView imgShare,
      @NonNull LayoutGoliveBottomsheetBinding includeBottomTopGifter,
      @NonNull LayoutPvpBottomSheetBinding includeBottomsheetPvp,
      @NonNull CircleImageView iv1stGifter, @NonNull CircleImageView iv2ndGifter,
      @NonNull CircleImageView iv3rdGifter, @NonNull LinearLayout layFilters,
      @NonNull LinearLayout linearCover, @NonNull LinearLayout linearGiftsDetailsTwo,
      @NonNull LinearLayout linearProfileDetailsTwo, @NonNull LinearLayout lnrCoins,
      @NonNull LinearLayout lnrFilters, @NonNull LinearLayout lnrPremium,
      @NonNull LinearLayout lnrPvp, @NonNull LinearLayout lnrPvpEndedLeft,
      @NonNull LinearLayout lnrPvpEndedRight, @NonNull LinearLayout lnrRequest,
      @NonNull LinearLayout lnrShare, @NonNull LinearLayout lnrTopRight,
      @NonNull NestedScrollView nestedScroll, @NonNull RelativeLayout relativeParent,
      @NonNull RelativeLayout rlAddPvp, @NonNull RelativeLayout rlGiftsReceived,
      @NonNull RelativeLayout rlImageGift, @NonNull LinearLayout rlTopGiftersList,
      @NonNull RelativeLayout rlTopgifters, @NonNull RecyclerView rvFilters,
      @NonNull RecyclerView rvListChat, @NonNull TextView tvCoins, @NonNull TextView tvGiftersName,
      @NonNull TextView tvMainMsg, @NonNull TextView tvPlankLeft, @NonNull TextView tvPlankRight,
      @NonNull TextView tvTimeLeft, @NonNull TextView tvTimer, @NonNull TextView tvViewer,
      @NonNull View viewGradientBackTwo) {
    this.rootView = rootView;
    this.effectParametersView = effectParametersView;
    this.effectSelectorView = effectSelectorView;
    this.imgCameraSwitch = imgCameraSwitch;
    this.imgEndlive = imgEndlive;
    this.imgFilters = imgFilters;
    this.imgGifStickers = imgGifStickers;
    this.imgGift = imgGift;
    this.imgGiftProfile = imgGiftProfile;
    this.imgMute = imgMute;
    this.imgPremium = imgPremium;
    this.imgRequest = imgRequest;
    this.imgShare = imgShare;
    this.includeBottomTopGifter = includeBottomTopGifter;
    this.includeBottomsheetPvp = includeBottomsheetPvp;
    this.iv1stGifter = iv1stGifter;
    this.iv2ndGifter = iv2ndGifter;
    this.iv3rdGifter = iv3rdGifter;
    this.layFilters = layFilters;
    this.linearCover = linearCover;
    this.linearGiftsDetailsTwo = linearGiftsDetailsTwo;
    this.linearProfileDetailsTwo = linearProfileDetailsTwo;
    this.lnrCoins = lnrCoins;
    this.lnrFilters = lnrFilters;
    this.lnrPremium = lnrPremium;
    this.lnrPvp = lnrPvp;
    this.lnrPvpEndedLeft = lnrPvpEndedLeft;
    this.lnrPvpEndedRight = lnrPvpEndedRight;
    this.lnrRequest = lnrRequest;
    this.lnrShare = lnrShare;
    this.lnrTopRight = lnrTopRight;
    this.nestedScroll = nestedScroll;
    this.relativeParent = relativeParent;
    this.rlAddPvp = rlAddPvp;
    this.rlGiftsReceived = rlGiftsReceived;
    this.rlImageGift = rlImageGift;
    this.rlTopGiftersList = rlTopGiftersList;
    this.rlTopgifters = rlTopgifters;
    this.rvFilters = rvFilters;
    this.rvListChat = rvListChat;
    this.tvCoins = tvCoins;
    this.tvGiftersName = tvGiftersName;
    this.tvMainMsg = tvMainMsg;
    this.tvPlankLeft = tvPlankLeft;
    this.tvPlankRight = tvPlankRight;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimer = tvTimer;
    this.tvViewer = tvViewer;
    this.viewGradientBackTwo = viewGradientBackTwo;
  }

  /**
   * Satisfies ViewBinding by returning the layout root, typed as RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static LayoutGoLiveMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it only supplies layout params during inflation. Attachment happens
   * afterwards and only if attachToParent is true, in which case parent must be non-null or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutGoLiveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which bind needs because it casts that root to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_go_live_main, parent, false);
    if (attachToParent) {
      // Added only after inflation finishes, so the layout root keeps the params generated from
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoLiveMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, and the error message reads it from here.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the throw at the end.
    missingId: {
      id = R.id.effect_parameters_view;
      // findViewById searches the root and all its descendants and returns null when no view has
      // the id. The result is assigned to the declared type without a check, so a view of another
      // class under this id throws ClassCastException instead of the missing-view error.
      GridLayout effectParametersView = rootView.findViewById(id);
      if (effectParametersView == null) {
        break missingId;
      }

      id = R.id.effect_selector_view;
      RecyclerView effectSelectorView = rootView.findViewById(id);
      if (effectSelectorView == null) {
        break missingId;
      }

      id = R.id.img_cameraSwitch;
      ImageView imgCameraSwitch = rootView.findViewById(id);
      if (imgCameraSwitch == null) {
        break missingId;
      }

      id = R.id.img_endlive;
      ImageView imgEndlive = rootView.findViewById(id);
      if (imgEndlive == null) {
        break missingId;
      }

      id = R.id.img_filters;
      ImageView imgFilters = rootView.findViewById(id);
      if (imgFilters == null) {
        break missingId;
      }

      id = R.id.img_gif_stickers;
      ImageView imgGifStickers = rootView.findViewById(id);
      if (imgGifStickers == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = rootView.findViewById(id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.img_gift_profile;
      CircleImageView imgGiftProfile = rootView.findViewById(id);
      if (imgGiftProfile == null) {
        break missingId;
      }

      id = R.id.img_mute;
      ImageView imgMute = rootView.findViewById(id);
      if (imgMute == null) {
        break missingId;
      }

      id = R.id.img_premium;
      ImageView imgPremium = rootView.findViewById(id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.img_request;
      ImageView imgRequest = rootView.findViewById(id);
      if (imgRequest == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.include_bottom_top_gifter;
      View includeBottomTopGifter = rootView.findViewById(id);
      if (includeBottomTopGifter == null) {
        break missingId;
      }
      // The include's root is passed to the nested class's bind, so the nested views are resolved
      // in the same pass. Any failure there throws from the nested bind and stops this bind before
      // later ids are checked.
      LayoutGoliveBottomsheetBinding binding_includeBottomTopGifter = LayoutGoliveBottomsheetBinding.bind(includeBottomTopGifter);

      id = R.id.include_bottomsheet_pvp;
      View includeBottomsheetPvp = rootView.findViewById(id);
      if (includeBottomsheetPvp == null) {
        break missingId;
      }
      LayoutPvpBottomSheetBinding binding_includeBottomsheetPvp = LayoutPvpBottomSheetBinding.bind(includeBottomsheetPvp);

      id = R.id.iv_1st_gifter;
      CircleImageView iv1stGifter = rootView.findViewById(id);
      if (iv1stGifter == null) {
        break missingId;
      }

      id = R.id.iv_2nd_gifter;
      CircleImageView iv2ndGifter = rootView.findViewById(id);
      if (iv2ndGifter == null) {
        break missingId;
      }

      id = R.id.iv_3rd_gifter;
      CircleImageView iv3rdGifter = rootView.findViewById(id);
      if (iv3rdGifter == null) {
        break missingId;
      }

      id = R.id.lay_filters;
      LinearLayout layFilters = rootView.findViewById(id);
      if (layFilters == null) {
        break missingId;
      }

      id = R.id.linear_cover;
      LinearLayout linearCover = rootView.findViewById(id);
      if (linearCover == null) {
        break missingId;
      }

      id = R.id.linear_gifts_details_two;
      LinearLayout linearGiftsDetailsTwo = rootView.findViewById(id);
      if (linearGiftsDetailsTwo == null) {
        break missingId;
      }

      id = R.id.linear_profile_details_two;
      LinearLayout linearProfileDetailsTwo = rootView.findViewById(id);
      if (linearProfileDetailsTwo == null) {
        break missingId;
      }

      id = R.id.lnr_coins;
      LinearLayout lnrCoins = rootView.findViewById(id);
      if (lnrCoins == null) {
        break missingId;
      }

      id = R.id.lnr_filters;
      LinearLayout lnrFilters = rootView.findViewById(id);
      if (lnrFilters == null) {
        break missingId;
      }

      id = R.id.lnr_premium;
      LinearLayout lnrPremium = rootView.findViewById(id);
      if (lnrPremium == null) {
        break missingId;
      }

      id = R.id.lnr_pvp;
      LinearLayout lnrPvp = rootView.findViewById(id);
      if (lnrPvp == null) {
        break missingId;
      }

      id = R.id.lnr_pvpEnded_left;
      LinearLayout lnrPvpEndedLeft = rootView.findViewById(id);
      if (lnrPvpEndedLeft == null) {
        break missingId;
      }

      id = R.id.lnr_pvpEnded_right;
      LinearLayout lnrPvpEndedRight = rootView.findViewById(id);
      if (lnrPvpEndedRight == null) {
        break missingId;
      }

      id = R.id.lnr_request;
      LinearLayout lnrRequest = rootView.findViewById(id);
      if (lnrRequest == null) {
        break missingId;
      }

      id = R.id.lnr_share;
      LinearLayout lnrShare = rootView.findViewById(id);
      if (lnrShare == null) {
        break missingId;
      }

      id = R.id.lnr_top_right;
      LinearLayout lnrTopRight = rootView.findViewById(id);
      if (lnrTopRight == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it has no id check; a root that is not a
      // RelativeLayout throws ClassCastException here, before the later lookups run.
      RelativeLayout relativeParent = (RelativeLayout) rootView;

      id = R.id.rl_add_pvp;
      RelativeLayout rlAddPvp = rootView.findViewById(id);
      if (rlAddPvp == null) {
        break missingId;
      }

      id = R.id.rl_gifts_received;
      RelativeLayout rlGiftsReceived = rootView.findViewById(id);
      if (rlGiftsReceived == null) {
        break missingId;
      }

      id = R.id.rl_image_gift;
      RelativeLayout rlImageGift = rootView.findViewById(id);
      if (rlImageGift == null) {
        break missingId;
      }

      id = R.id.rl_topGiftersList;
      LinearLayout rlTopGiftersList = rootView.findViewById(id);
      if (rlTopGiftersList == null) {
        break missingId;
      }

      id = R.id.rl_topgifters;
      RelativeLayout rlTopgifters = rootView.findViewById(id);
      if (rlTopgifters == null) {
        break missingId;
      }

      id = R.id.rv_filters;
      RecyclerView rvFilters = rootView.findViewById(id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.rv_list_chat;
      RecyclerView rvListChat = rootView.findViewById(id);
      if (rvListChat == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_gifters_name;
      TextView tvGiftersName = rootView.findViewById(id);
      if (tvGiftersName == null) {
        break missingId;
      }

      id = R.id.tv_main_msg;
      TextView tvMainMsg = rootView.findViewById(id);
      if (tvMainMsg == null) {
        break missingId;
      }

      id = R.id.tv_plank_left;
      TextView tvPlankLeft = rootView.findViewById(id);
      if (tvPlankLeft == null) {
        break missingId;
      }

      id = R.id.tv_plank_right;
      TextView tvPlankRight = rootView.findViewById(id);
      if (tvPlankRight == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TextView tvTimeLeft = rootView.findViewById(id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_viewer;
      TextView tvViewer = rootView.findViewById(id);
      if (tvViewer == null) {
        break missingId;
      }

      id = R.id.view_gradient_back_two;
      View viewGradientBackTwo = rootView.findViewById(id);
      if (viewGradientBackTwo == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The argument order must match the
      // constructor's parameter order exactly, because many neighbouring arguments share a type
      // and a swap would still compile.
      return new LayoutGoLiveMainBinding((RelativeLayout) rootView, effectParametersView,
          effectSelectorView, imgCameraSwitch, imgEndlive, imgFilters, imgGifStickers, imgGift,
          imgGiftProfile, imgMute, imgPremium, imgRequest, imgShare, binding_includeBottomTopGifter,
          binding_includeBottomsheetPvp, iv1stGifter, iv2ndGifter, iv3rdGifter, layFilters,
          linearCover, linearGiftsDetailsTwo, linearProfileDetailsTwo, lnrCoins, lnrFilters,
          lnrPremium, lnrPvp, lnrPvpEndedLeft, lnrPvpEndedRight, lnrRequest, lnrShare, lnrTopRight,
          nestedScroll, relativeParent, rlAddPvp, rlGiftsReceived, rlImageGift, rlTopGiftersList,
          rlTopgifters, rvFilters, rvListChat, tvCoins, tvGiftersName, tvMainMsg, tvPlankLeft,
          tvPlankRight, tvTimeLeft, tvTimer, tvViewer, viewGradientBackTwo);
    }
    // Turns the numeric id into its full resource name. For example, if tv_timer is absent, id was
    // last set to R.id.tv_timer before the break, so the message ends with the package name, a
    // colon and id/tv_timer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so only a handler for that type, or a supertype of it,
    // will intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
