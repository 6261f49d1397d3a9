/*
 * Wraps the views of the layout_before_go_live layout in one object with a non-null field per
 * view. The inflate overloads create the view tree and hand its root to bind. bind resolves
 * seventeen views by id in a fixed order, turns the inc_download view into a
 * LayoutDownloadGiftsBinding and takes relativeParent from the root by cast. Only then does it
 * call the private constructor. Any lookup that finds nothing stops the sequence and raises a
 * NullPointerException naming that id.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.SquareImageView;

public final class LayoutBeforeGoLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final CardView cardImg;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etPremiumCoins;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSwitchcamera;

  /**
   * Holds what LayoutDownloadGiftsBinding.bind returned for the inc_download view, so callers
   * reach that subtree through this object rather than through a raw View.
   */
  @NonNull
  public final LayoutDownloadGiftsBinding incDownload;

  @NonNull
  public final SquareImageView ivLiveUserProfilePic;

  @NonNull
  public final LinearLayout lnrEntercoins;

  @NonNull
  public final LinearLayout lnrFreePremium;

  @NonNull
  public final LinearLayout lnrTop;

  /**
   * Refers to the same RelativeLayout as rootView and getRoot, because bind fills it by casting
   * the root.
   */
  @NonNull
  public final RelativeLayout relativeParent;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvFreeLive;

  @NonNull
  public final TextView tvGolive;

  @NonNull
  public final TextView tvPremiumLive;

  /**
   * Private, so the only way to get an instance is through bind after all lookups pass; rootView
   * and relativeParent receive the same view.
   */
  private LayoutBeforeGoLiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge,
      @NonNull CardView cardImg, @NonNull EditText etDesc, @NonNull EditText etPremiumCoins,
      @NonNull ImageView imgClose, @NonNull ImageView imgSwitchcamera,
      @NonNull LayoutDownloadGiftsBinding incDownload, @NonNull SquareImageView ivLiveUserProfilePic,
      @NonNull LinearLayout lnrEntercoins, @NonNull LinearLayout lnrFreePremium,
      @NonNull LinearLayout lnrTop, @NonNull RelativeLayout relativeParent,
      @NonNull RelativeLayout rlDownload, @NonNull RelativeLayout rlMain,
      @NonNull RecyclerView rvCategory, @NonNull TextView tvFreeLive, @NonNull TextView tvGolive,
      @NonNull TextView tvPremiumLive) {
    this.rootView = rootView;
    this.badge = badge;
    this.cardImg = cardImg;
    this.etDesc = etDesc;
    this.etPremiumCoins = etPremiumCoins;
    this.imgClose = imgClose;
    this.imgSwitchcamera = imgSwitchcamera;
    this.incDownload = incDownload;
    this.ivLiveUserProfilePic = ivLiveUserProfilePic;
    this.lnrEntercoins = lnrEntercoins;
    this.lnrFreePremium = lnrFreePremium;
    this.lnrTop = lnrTop;
    this.relativeParent = relativeParent;
    this.rlDownload = rlDownload;
    this.rlMain = rlMain;
    this.rvCategory = rvCategory;
    this.tvFreeLive = tvFreeLive;
    this.tvGolive = tvGolive;
    this.tvPremiumLive = tvPremiumLive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeforeGoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeforeGoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the layout's root instead of parent, which bind needs.
    // parent, when given, still supplies layout params, and it must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_before_go_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeforeGoLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id holding the id just tried, so
    // only the first missing view in this order is reported; e.g. if badge and card_img exist but
    // et_desc does not, the message names et_desc and later ids are never checked.
    missingId: {
      id = R.id.badge;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.card_img;
      CardView cardImg = rootView.findViewById(id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_premium_coins;
      EditText etPremiumCoins = rootView.findViewById(id);
      if (etPremiumCoins == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_switchcamera;
      ImageView imgSwitchcamera = rootView.findViewById(id);
      if (imgSwitchcamera == null) {
        break missingId;
      }

      id = R.id.inc_download;
      // Looked up as a plain View so that a missing include is reported under inc_download before
      // its contents are bound.
      View incDownload = rootView.findViewById(id);
      if (incDownload == null) {
        break missingId;
      }
      LayoutDownloadGiftsBinding binding_incDownload = LayoutDownloadGiftsBinding.bind(incDownload);

      id = R.id.iv_live_user_profile_pic;
      SquareImageView ivLiveUserProfilePic = rootView.findViewById(id);
      if (ivLiveUserProfilePic == null) {
        break missingId;
      }

      id = R.id.lnr_entercoins;
      LinearLayout lnrEntercoins = rootView.findViewById(id);
      if (lnrEntercoins == null) {
        break missingId;
      }

      id = R.id.lnr_freePremium;
      LinearLayout lnrFreePremium = rootView.findViewById(id);
      if (lnrFreePremium == null) {
        break missingId;
      }

      id = R.id.lnr_top;
      LinearLayout lnrTop = rootView.findViewById(id);
      if (lnrTop == null) {
        break missingId;
      }

      // There is no lookup for the root itself: the cast replaces it, id keeps the value from
      // lnr_top, and a root that is not a RelativeLayout fails with ClassCastException.
      RelativeLayout relativeParent = (RelativeLayout) rootView;

      id = R.id.rl_download;
      RelativeLayout rlDownload = rootView.findViewById(id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = rootView.findViewById(id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = rootView.findViewById(id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tv_free_live;
      TextView tvFreeLive = rootView.findViewById(id);
      if (tvFreeLive == null) {
        break missingId;
      }

      id = R.id.tv_golive;
      TextView tvGolive = rootView.findViewById(id);
      if (tvGolive == null) {
        break missingId;
      }

      id = R.id.tv_premium_live;
      TextView tvPremiumLive = rootView.findViewById(id);
      if (tvPremiumLive == null) {
        break missingId;
      }

      return new LayoutBeforeGoLiveBinding((RelativeLayout) rootView, badge, cardImg, etDesc,
          etPremiumCoins, imgClose, imgSwitchcamera, binding_incDownload, ivLiveUserProfilePic,
          lnrEntercoins, lnrFreePremium, lnrTop, relativeParent, rlDownload, rlMain, rvCategory,
          tvFreeLive, tvGolive, tvPremiumLive);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
