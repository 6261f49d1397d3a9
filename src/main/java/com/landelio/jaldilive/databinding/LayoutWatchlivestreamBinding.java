/*
 * Holds a typed, final reference to each view of the layout_watchlivestream layout, so callers
 * reach widgets through fields instead of repeated id lookups. Callers get an instance from one of
 * the two inflate overloads, which inflate the layout and pass its root to bind, or by calling
 * bind directly on a view that is already inflated. bind looks up each id under the root in a
 * fixed order and wraps five included sub-layouts in their own binding classes. It then either
 * returns a fully populated instance or throws an exception naming the first id it could not find.
 * Nothing changes after the private constructor runs, and getRoot hands back the top
 * RelativeLayout for placing in a window or parent.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;
import com.landelio.jaldilive.utils.RippleBackground;

/**
 * Meets the ViewBinding contract by returning the layout's top RelativeLayout from getRoot. Every
 * field is non-null once an instance exists, because bind refuses to construct one while any
 * lookup has failed.
 */
public final class LayoutWatchlivestreamBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, and read only through getRoot. It is the object bind
   * received, cast to RelativeLayout, not a view found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardLevel;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView imgBgBlur;

  @NonNull
  public final CircleImageView imgCircleProfile;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgGifStickers;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final CircleImageView imgGiftProfile;

  @NonNull
  public final ImageView imgGifts;

  @NonNull
  public final CircleImageView imgLiveUserPic;

  @NonNull
  public final ImageView imgPvp;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgUserInfoBadge;

  @NonNull
  public final ImageView imgZoom;

  /**
   * This field and the next four hold bindings of included layouts rather than views, so the
   * widgets inside them are reached one level down through that binding's own fields. Each was
   * built by that class's bind on the view found under the include's id.
   */
  @NonNull
  public final LayoutGiftGridViewpagerBinding incGiftsShop;

  @NonNull
  public final LayoutGoliveBottomsheetBinding includeBottomTopGifter;

  @NonNull
  public final LayoutBlockBinding includeStreamBlock;

  @NonNull
  public final LayoutLiveStreamEndedBinding includeStreamEnd;

  @NonNull
  public final LayoutCongrulationScreenBinding includeWinner;

  @NonNull
  public final CircleImageView iv1stGifter;

  @NonNull
  public final CircleImageView iv2ndGifter;

  @NonNull
  public final CircleImageView iv3rdGifter;

  @NonNull
  public final LinearLayout linearCover;

  @NonNull
  public final LinearLayout linearGiftsDetailsTwo;

  @NonNull
  public final LinearLayout linearInputShow;

  @NonNull
  public final LinearLayout linearProfileDetailsTwo;

  @NonNull
  public final LinearLayout lnrCoins;

  @NonNull
  public final LinearLayout lnrFollow;

  @NonNull
  public final LinearLayout lnrGifts;

  @NonNull
  public final LinearLayout lnrGiftsArea;

  @NonNull
  public final LinearLayout lnrPvpEndedLeft;

  @NonNull
  public final LinearLayout lnrPvpEndedRight;

  @NonNull
  public final LinearLayout lnrShare;

  @NonNull
  public final LinearLayout lnrTopLeft;

  @NonNull
  public final LinearLayout lnrTopRight;

  @NonNull
  public final LinearLayout lnrUserInfo;

  @NonNull
  public final LinearLayout lnrZoom;

  @NonNull
  public final LinearLayout lnrZoomOut;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ViewPager pagerGoLive;

  @NonNull
  public final AppCompatSeekBar pvpBar;

  @NonNull
  public final RelativeLayout relativeParent;

  @NonNull
  public final RelativeLayout relativeWriteComments;

  @NonNull
  public final RippleBackground rippleContent;

  @NonNull
  public final RelativeLayout rlGrid;

  @NonNull
  public final RelativeLayout rlImageGift;

  @NonNull
  public final RelativeLayout rlLoader;

  @NonNull
  public final RelativeLayout rlPVPBar;

  /**
   * Typed as LinearLayout, unlike rlTopgifters and the other rl fields around it, so code using it
   * gets LinearLayout methods and parameters.
   */
  @NonNull
  public final LinearLayout rlTopGiftersList;

  @NonNull
  public final RelativeLayout rlTopgifters;

  @NonNull
  public final RelativeLayout rlViewLayer;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final RecyclerView rvEasyGifts;

  @NonNull
  public final RecyclerView rvListChat;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGiftersName;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLiveUserName;

  @NonNull
  public final TextView tvMainMsg;

  @NonNull
  public final TextView tvP1Coins;

  @NonNull
  public final TextView tvP2Coins;

  @NonNull
  public final TextView tvPlankLeft;

  @NonNull
  public final TextView tvPlankRight;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvViewers;

  /**
   * Held as a plain View, so only View methods such as visibility or background work on it without
   * a cast. Its lookup therefore cannot fail on type, only on absence.
   */
  @NonNull
  public final View viewGradientBackTwo;

  /**
   * Private, so bind is the only way to build an instance. The argument order must stay in step
   * with the call in bind: many neighbouring parameters share a type, so a swapped pair would
   * still compile but wire a field to the wrong widget.
   */
  private LayoutWatchlivestreamBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardLevel, @NonNull EditText etComment, @NonNull ImageView imgBgBlur,
      @NonNull CircleImageView imgCircleProfile, @NonNull ImageView imgClose,
      @NonNull ImageView imgFollow, @NonNull ImageView imgGifStickers, @NonNull ImageView imgGift,
      @NonNull CircleImageView imgGiftProfile, @NonNull ImageView imgGifts,
      @NonNull CircleImageView imgLiveUserPic, @NonNull ImageView imgPvp, @NonNull ImageView imgSend,
      @NonNull ImageView imgShare, @NonNull ImageView imgUserInfoBadge, @NonNull ImageView imgZoom,
      @NonNull LayoutGiftGridViewpagerBinding incGiftsShop,
      @NonNull LayoutGoliveBottomsheetBinding includeBottomTopGifter,
      @NonNull LayoutBlockBinding includeStreamBlock,
      @NonNull LayoutLiveStreamEndedBinding includeStreamEnd,
      @NonNull LayoutCongrulationScreenBinding includeWinner, @NonNull CircleImageView iv1stGifter,
      @NonNull CircleImageView iv2ndGifter, @NonNull CircleImageView iv3rdGifter,
      @NonNull LinearLayout linearCover, @NonNull LinearLayout linearGiftsDetailsTwo,
      @NonNull LinearLayout linearInputShow, @NonNull LinearLayout linearProfileDetailsTwo,
      @NonNull LinearLayout lnrCoins, @NonNull LinearLayout lnrFollow,
      @NonNull LinearLayout lnrGifts, @NonNull LinearLayout lnrGiftsArea,
      @NonNull LinearLayout lnrPvpEndedLeft, @NonNull LinearLayout lnrPvpEndedRight,
      @NonNull LinearLayout lnrShare, @NonNull LinearLayout lnrTopLeft,
      @NonNull LinearLayout lnrTopRight, @NonNull LinearLayout lnrUserInfo,
      @NonNull LinearLayout lnrZoom, @NonNull LinearLayout lnrZoomOut,
      @NonNull NestedScrollView nestedScroll, @NonNull ViewPager pagerGoLive,
      @NonNull AppCompatSeekBar pvpBar, @NonNull RelativeLayout relativeParent,
      @NonNull RelativeLayout relativeWriteComments, @NonNull RippleBackground rippleContent,
      @NonNull RelativeLayout rlGrid, @NonNull RelativeLayout rlImageGift,
      @NonNull RelativeLayout rlLoader, @NonNull RelativeLayout rlPVPBar,
      @NonNull LinearLayout rlTopGiftersList, @NonNull RelativeLayout rlTopgifters,
      @NonNull RelativeLayout rlViewLayer, @NonNull RecyclerView rvContainer,
      @NonNull RecyclerView rvEasyGifts, @NonNull RecyclerView rvListChat, @NonNull TextView tvCoins,
      @NonNull TextView tvDesc, @NonNull TextView tvGiftersName, @NonNull TextView tvLevel,
      @NonNull TextView tvLiveUserName, @NonNull TextView tvMainMsg, @NonNull TextView tvP1Coins,
      @NonNull TextView tvP2Coins, @NonNull TextView tvPlankLeft, @NonNull TextView tvPlankRight,
      @NonNull TextView tvTimeLeft, @NonNull TextView tvViewers,
      @NonNull View viewGradientBackTwo) {
    // These are plain copies with no checks. A null passed here would sit in a field marked
    // @NonNull, so any new route into this constructor must validate its arguments the way bind
    // does.
    this.rootView = rootView;
    this.cardLevel = cardLevel;
    this.etComment = etComment;
    this.imgBgBlur = imgBgBlur;
    this.imgCircleProfile = imgCircleProfile;
    this.imgClose = imgClose;
    this.imgFollow = imgFollow;
    this.imgGifStickers = imgGifStickers;
    this.imgGift = imgGift;
    this.imgGiftProfile = imgGiftProfile;
    this.imgGifts = imgGifts;
    this.imgLiveUserPic = imgLiveUserPic;
    this.imgPvp = imgPvp;
    this.imgSend = imgSend;
    this.imgShare = imgShare;
    this.imgUserInfoBadge = imgUserInfoBadge;
    this.imgZoom = imgZoom;
    this.incGiftsShop = incGiftsShop;
    this.includeBottomTopGifter = includeBottomTopGifter;
    this.includeStreamBlock = includeStreamBlock;
    this.includeStreamEnd = includeStreamEnd;
    this.includeWinner = includeWinner;
    this.iv1stGifter = iv1stGifter;
    this.iv2ndGifter = iv2ndGifter;
    this.iv3rdGifter = iv3rdGifter;
    this.linearCover = linearCover;
    this.linearGiftsDetailsTwo = linearGiftsDetailsTwo;
    this.linearInputShow = linearInputShow;
    this.linearProfileDetailsTwo = linearProfileDetailsTwo;
    this.lnrCoins = lnrCoins;
    this.lnrFollow = lnrFollow;
    this.lnrGifts = lnrGifts;
    this.lnrGiftsArea = lnrGiftsArea;
    this.lnrPvpEndedLeft = lnrPvpEndedLeft;
    this.lnrPvpEndedRight = lnrPvpEndedRight;
    this.lnrShare = lnrShare;
    this.lnrTopLeft = lnrTopLeft;
    this.lnrTopRight = lnrTopRight;
    this.lnrUserInfo = lnrUserInfo;
    this.lnrZoom = lnrZoom;
    this.lnrZoomOut = lnrZoomOut;
    this.nestedScroll = nestedScroll;
    this.pagerGoLive = pagerGoLive;
    this.pvpBar = pvpBar;
    this.relativeParent = relativeParent;
    this.relativeWriteComments = relativeWriteComments;
    this.rippleContent = rippleContent;
    this.rlGrid = rlGrid;
    this.rlImageGift = rlImageGift;
    this.rlLoader = rlLoader;
    this.rlPVPBar = rlPVPBar;
    this.rlTopGiftersList = rlTopGiftersList;
    this.rlTopgifters = rlTopgifters;
    this.rlViewLayer = rlViewLayer;
    this.rvContainer = rvContainer;
    this.rvEasyGifts = rvEasyGifts;
    this.rvListChat = rvListChat;
    this.tvCoins = tvCoins;
    this.tvDesc = tvDesc;
    this.tvGiftersName = tvGiftersName;
    this.tvLevel = tvLevel;
    this.tvLiveUserName = tvLiveUserName;
    this.tvMainMsg = tvMainMsg;
    this.tvP1Coins = tvP1Coins;
    this.tvP2Coins = tvP2Coins;
    this.tvPlankLeft = tvPlankLeft;
    this.tvPlankRight = tvPlankRight;
    this.tvTimeLeft = tvTimeLeft;
    this.tvViewers = tvViewers;
    this.viewGradientBackTwo = viewGradientBackTwo;
  }

  /**
   * Returns the view given to bind. After inflate, that is the inflated layout root, never the
   * parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null parent, LayoutInflater does not turn the root element's
   * layout_ attributes into LayoutParams, so a caller adding getRoot to a container must supply
   * layout params itself.
   */
  @NonNull
  public static LayoutWatchlivestreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so it can build LayoutParams from the root
   * element's layout_ attributes. LayoutInflater is always told not to attach; attaching is done
   * here with addView instead. When LayoutInflater attaches, it returns the parent rather than the
   * new view, but bind needs the layout's own root. When attachToParent is true, parent must be
   * non-null, or parent.addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutWatchlivestreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_watchlivestream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so in the attached case the views are already in the parent's
    // hierarchy when they are looked up. The lookups start from root, not parent, so other views
    // in parent are never matched.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, including one inflated by other
   * code. It returns a new binding object on each call, so two calls on the same root give two
   * objects that point at the same widgets.
   */
  @NonNull
  public static LayoutWatchlivestreamBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the return at the end of this block, and any null
    // breaks out to the code after it, where id still holds the failing value. The block therefore
    // never finishes normally without returning.
    missingId: {
      id = R.id.card_level;
      // findViewById checks rootView and its descendants and returns a match or null. Its result
      // is cast to the declared type at this assignment, so a view of another class under this id
      // throws ClassCastException here rather than taking the missing-id path.
      CardView cardLevel = rootView.findViewById(id);
      if (cardLevel == null) {
        break missingId;
      }

      // Lookups stop at the first null, so only one id is ever reported. If et_comment and
      // img_zoom are both absent, the message names et_comment, because the img_zoom check further
      // down is never reached.
      id = R.id.et_comment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.img_bg_blur;
      ImageView imgBgBlur = rootView.findViewById(id);
      if (imgBgBlur == null) {
        break missingId;
      }

      id = R.id.img_circle_profile;
      CircleImageView imgCircleProfile = rootView.findViewById(id);
      if (imgCircleProfile == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView imgFollow = rootView.findViewById(id);
      if (imgFollow == null) {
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

      id = R.id.img_gifts;
      ImageView imgGifts = rootView.findViewById(id);
      if (imgGifts == null) {
        break missingId;
      }

      id = R.id.img_live_user_pic;
      CircleImageView imgLiveUserPic = rootView.findViewById(id);
      if (imgLiveUserPic == null) {
        break missingId;
      }

      id = R.id.img_pvp;
      ImageView imgPvp = rootView.findViewById(id);
      if (imgPvp == null) {
        break missingId;
      }

      id = R.id.img_send;
      ImageView imgSend = rootView.findViewById(id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_user_info_badge;
      ImageView imgUserInfoBadge = rootView.findViewById(id);
      if (imgUserInfoBadge == null) {
        break missingId;
      }

      id = R.id.img_zoom;
      ImageView imgZoom = rootView.findViewById(id);
      if (imgZoom == null) {
        break missingId;
      }

      id = R.id.inc_gifts_shop;
      // Looked up as a plain View, so its class is not checked here. It is handed straight to the
      // included layout's binding.
      View incGiftsShop = rootView.findViewById(id);
      if (incGiftsShop == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside this subtree and throws its own exception for
      // anything missing there. A failure in the included layout can therefore surface before the
      // remaining ids of this layout are checked.
      LayoutGiftGridViewpagerBinding binding_incGiftsShop = LayoutGiftGridViewpagerBinding.bind(incGiftsShop);

      id = R.id.include_bottom_top_gifter;
      View includeBottomTopGifter = rootView.findViewById(id);
      if (includeBottomTopGifter == null) {
        break missingId;
      }
      // Each included binding is built as soon as its view is found, and only the wrapping
      // binding, not the raw view, goes to the constructor.
      LayoutGoliveBottomsheetBinding binding_includeBottomTopGifter = LayoutGoliveBottomsheetBinding.bind(includeBottomTopGifter);

      id = R.id.include_stream_block;
      View includeStreamBlock = rootView.findViewById(id);
      if (includeStreamBlock == null) {
        break missingId;
      }
      LayoutBlockBinding binding_includeStreamBlock = LayoutBlockBinding.bind(includeStreamBlock);

      id = R.id.include_stream_end;
      View includeStreamEnd = rootView.findViewById(id);
      if (includeStreamEnd == null) {
        break missingId;
      }
      LayoutLiveStreamEndedBinding binding_includeStreamEnd = LayoutLiveStreamEndedBinding.bind(includeStreamEnd);

      id = R.id.include_winner;
      View includeWinner = rootView.findViewById(id);
      if (includeWinner == null) {
        break missingId;
      }
      LayoutCongrulationScreenBinding binding_includeWinner = LayoutCongrulationScreenBinding.bind(includeWinner);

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

      id = R.id.linear_input_show;
      LinearLayout linearInputShow = rootView.findViewById(id);
      if (linearInputShow == null) {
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

      id = R.id.lnr_follow;
      LinearLayout lnrFollow = rootView.findViewById(id);
      if (lnrFollow == null) {
        break missingId;
      }

      id = R.id.lnr_gifts;
      LinearLayout lnrGifts = rootView.findViewById(id);
      if (lnrGifts == null) {
        break missingId;
      }

      id = R.id.lnr_gifts_area;
      LinearLayout lnrGiftsArea = rootView.findViewById(id);
      if (lnrGiftsArea == null) {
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

      id = R.id.lnr_share;
      LinearLayout lnrShare = rootView.findViewById(id);
      if (lnrShare == null) {
        break missingId;
      }

      id = R.id.lnr_top_left;
      LinearLayout lnrTopLeft = rootView.findViewById(id);
      if (lnrTopLeft == null) {
        break missingId;
      }

      id = R.id.lnr_top_right;
      LinearLayout lnrTopRight = rootView.findViewById(id);
      if (lnrTopRight == null) {
        break missingId;
      }

      id = R.id.lnr_userInfo;
      LinearLayout lnrUserInfo = rootView.findViewById(id);
      if (lnrUserInfo == null) {
        break missingId;
      }

      id = R.id.lnr_zoom;
      LinearLayout lnrZoom = rootView.findViewById(id);
      if (lnrZoom == null) {
        break missingId;
      }

      id = R.id.lnr_zoom_out;
      LinearLayout lnrZoomOut = rootView.findViewById(id);
      if (lnrZoomOut == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.pager_go_live;
      ViewPager pagerGoLive = rootView.findViewById(id);
      if (pagerGoLive == null) {
        break missingId;
      }

      id = R.id.pvp_bar;
      AppCompatSeekBar pvpBar = rootView.findViewById(id);
      if (pvpBar == null) {
        break missingId;
      }

      id = R.id.relative_parent;
      RelativeLayout relativeParent = rootView.findViewById(id);
      if (relativeParent == null) {
        break missingId;
      }

      id = R.id.relative_write_comments;
      RelativeLayout relativeWriteComments = rootView.findViewById(id);
      if (relativeWriteComments == null) {
        break missingId;
      }

      id = R.id.ripple_content;
      RippleBackground rippleContent = rootView.findViewById(id);
      if (rippleContent == null) {
        break missingId;
      }

      id = R.id.rl_grid;
      RelativeLayout rlGrid = rootView.findViewById(id);
      if (rlGrid == null) {
        break missingId;
      }

      id = R.id.rl_image_gift;
      RelativeLayout rlImageGift = rootView.findViewById(id);
      if (rlImageGift == null) {
        break missingId;
      }

      id = R.id.rl_loader;
      RelativeLayout rlLoader = rootView.findViewById(id);
      if (rlLoader == null) {
        break missingId;
      }

      id = R.id.rl_PVPBar;
      RelativeLayout rlPVPBar = rootView.findViewById(id);
      if (rlPVPBar == null) {
        break missingId;
      }

      // The view under rl_topGiftersList must be a LinearLayout; any other class fails the
      // implicit cast at this assignment with ClassCastException.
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

      id = R.id.rlViewLayer;
      RelativeLayout rlViewLayer = rootView.findViewById(id);
      if (rlViewLayer == null) {
        break missingId;
      }

      id = R.id.rv_container;
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.rv_easy_gifts;
      RecyclerView rvEasyGifts = rootView.findViewById(id);
      if (rvEasyGifts == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_gifters_name;
      TextView tvGiftersName = rootView.findViewById(id);
      if (tvGiftersName == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_live_user_name;
      TextView tvLiveUserName = rootView.findViewById(id);
      if (tvLiveUserName == null) {
        break missingId;
      }

      id = R.id.tv_main_msg;
      TextView tvMainMsg = rootView.findViewById(id);
      if (tvMainMsg == null) {
        break missingId;
      }

      id = R.id.tvP1Coins;
      TextView tvP1Coins = rootView.findViewById(id);
      if (tvP1Coins == null) {
        break missingId;
      }

      id = R.id.tvP2Coins;
      TextView tvP2Coins = rootView.findViewById(id);
      if (tvP2Coins == null) {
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

      id = R.id.tv_viewers;
      TextView tvViewers = rootView.findViewById(id);
      if (tvViewers == null) {
        break missingId;
      }

      // Any View subclass satisfies this lookup, so this step checks only that the id is present.
      id = R.id.view_gradient_back_two;
      View viewGradientBackTwo = rootView.findViewById(id);
      if (viewGradientBackTwo == null) {
        break missingId;
      }

      // Reached only when every lookup has passed. The cast of rootView happens here, so a root
      // that is not a RelativeLayout is rejected with ClassCastException, but only after the full
      // search has run. The arguments follow the constructor's parameter order exactly.
      return new LayoutWatchlivestreamBinding((RelativeLayout) rootView, cardLevel, etComment,
          imgBgBlur, imgCircleProfile, imgClose, imgFollow, imgGifStickers, imgGift, imgGiftProfile,
          imgGifts, imgLiveUserPic, imgPvp, imgSend, imgShare, imgUserInfoBadge, imgZoom,
          binding_incGiftsShop, binding_includeBottomTopGifter, binding_includeStreamBlock,
          binding_includeStreamEnd, binding_includeWinner, iv1stGifter, iv2ndGifter, iv3rdGifter,
          linearCover, linearGiftsDetailsTwo, linearInputShow, linearProfileDetailsTwo, lnrCoins,
          lnrFollow, lnrGifts, lnrGiftsArea, lnrPvpEndedLeft, lnrPvpEndedRight, lnrShare, lnrTopLeft,
          lnrTopRight, lnrUserInfo, lnrZoom, lnrZoomOut, nestedScroll, pagerGoLive, pvpBar,
          relativeParent, relativeWriteComments, rippleContent, rlGrid, rlImageGift, rlLoader,
          rlPVPBar, rlTopGiftersList, rlTopgifters, rlViewLayer, rvContainer, rvEasyGifts,
          rvListChat, tvCoins, tvDesc, tvGiftersName, tvLevel, tvLiveUserName, tvMainMsg,
          tvP1Coins, tvP2Coins, tvPlankLeft, tvPlankRight, tvTimeLeft, tvViewers, viewGradientBackTwo);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form; for example, the name ends in
    // id/tv_viewers when only the tv_viewers lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that catches that type also catches a missing
    // view. The message is the fixed prefix followed by the resource name, for example one ending
    // in id/et_comment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
