/*
 * Wraps the views of one discover card so callers reach them as typed fields instead of looking
 * them up. Either inflate creates the layout and hands its root to bind. bind finds each required
 * view by ID, binds the included rows through ItemDiscoveryDataBinding and builds the immutable
 * holder. A missing view ends in a NullPointerException naming its resource ID.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

/**
 * Binds item_discovery, one live-stream card of a feed, with a nested binding for the included
 * item_discovery_data rows. rlParent is the root view itself, so it and getRoot refer to the same
 * object.
 */
public final class ItemDiscoveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView imgCoverImage;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgLiveUserProfilePic;

  /**
   * Holder for the included rows, built by ItemDiscoveryDataBinding.bind on the include's root
   * during bind.
   */
  @NonNull
  public final ItemDiscoveryDataBinding includeItemdata;

  @NonNull
  public final RelativeLayout relImg;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLiveUserName;

  private ItemDiscoveryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge,
      @NonNull CardView card, @NonNull ImageView imgCoverImage, @NonNull ImageView imgFollow,
      @NonNull ImageView imgLiveUserProfilePic, @NonNull ItemDiscoveryDataBinding includeItemdata,
      @NonNull RelativeLayout relImg, @NonNull RelativeLayout rlParent, @NonNull TextView tvDesc,
      @NonNull TextView tvLiveUserName) {
    this.rootView = rootView;
    this.badge = badge;
    this.card = card;
    this.imgCoverImage = imgCoverImage;
    this.imgFollow = imgFollow;
    this.imgLiveUserProfilePic = imgLiveUserProfilePic;
    this.includeItemdata = includeItemdata;
    this.relImg = relImg;
    this.rlParent = rlParent;
    this.tvDesc = tvDesc;
    this.tvLiveUserName = tvLiveUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because inflate would otherwise
    // return the parent instead of the layout root, and bind would then search the wrong view; the
    // parent still supplies layout params. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryBinding bind(@NonNull View rootView) {
    // id always holds the ID last looked up, so after a break it names the first missing view in
    // lookup order.
    int id;
    missingId: {
      id = R.id.badge;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.img_coverImage;
      ImageView imgCoverImage = rootView.findViewById(id);
      if (imgCoverImage == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView imgFollow = rootView.findViewById(id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.img_live_user_profile_pic;
      ImageView imgLiveUserProfilePic = rootView.findViewById(id);
      if (imgLiveUserProfilePic == null) {
        break missingId;
      }

      // The include carries the ID include_itemdata, which replaces the ID of the included root.
      // Its inner views are reached through ItemDiscoveryDataBinding.
      id = R.id.include_itemdata;
      View includeItemdata = rootView.findViewById(id);
      if (includeItemdata == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a view missing inside the included rows is reported
      // by the nested bind with its own ID, even if rel_img or later views are also absent.
      ItemDiscoveryDataBinding binding_includeItemdata = ItemDiscoveryDataBinding.bind(includeItemdata);

      id = R.id.rel_img;
      RelativeLayout relImg = rootView.findViewById(id);
      if (relImg == null) {
        break missingId;
      }

      // The root becomes rlParent without a findViewById call.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_live_user_name;
      TextView tvLiveUserName = rootView.findViewById(id);
      if (tvLiveUserName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view that is not a
      // RelativeLayout.
      return new ItemDiscoveryBinding((RelativeLayout) rootView, badge, card, imgCoverImage,
          imgFollow, imgLiveUserProfilePic, binding_includeItemdata, relImg, rlParent, tvDesc,
          tvLiveUserName);
    }
    // Reached only after a break; turns the numeric id into its resource name, such as
    // package:id/tv_desc, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
