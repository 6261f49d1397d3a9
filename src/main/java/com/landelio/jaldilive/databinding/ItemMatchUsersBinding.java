/*
 * Supplies typed references to the views of the item_match_users layout under a RelativeLayout
 * root. inflate reads the layout and optionally adds it to a parent. bind then looks up seven
 * children by id in order and uses the root as rlParent, building the instance only after every
 * lookup succeeds. A root of another type fails with ClassCastException, and a missing child fails
 * with a NullPointerException carrying its resource name.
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

public final class ItemMatchUsersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * A RelativeLayout child found by id, distinct from the root, unlike rlParent.
   */
  @NonNull
  public final RelativeLayout frame;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgCoverImage;

  @NonNull
  public final ImageView imgFollow;

  /**
   * The same view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvUserName;

  private ItemMatchUsersBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull RelativeLayout frame, @NonNull ImageView imgChat, @NonNull ImageView imgCoverImage,
      @NonNull ImageView imgFollow, @NonNull RelativeLayout rlParent,
      @NonNull TextView tvCountryName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.card = card;
    this.frame = frame;
    this.imgChat = imgChat;
    this.imgCoverImage = imgCoverImage;
    this.imgFollow = imgFollow;
    this.rlParent = rlParent;
    this.tvCountryName = tvCountryName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the tree just inflated, so a layout that lacks one of these ids fails here at
    // once rather than later on field access.
    return bind(root);
  }

  @NonNull
  public static ItemMatchUsersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and only the first missing id is reported. For example, if both
    // card and img_chat are missing, the message names card.
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.frame;
      RelativeLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.img_chat;
      ImageView imgChat = rootView.findViewById(id);
      if (imgChat == null) {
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

      // Assigned between lookups without changing id, so a later failure still reports the id of
      // the failed lookup, not this cast.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tvCountryName;
      TextView tvCountryName = rootView.findViewById(id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemMatchUsersBinding((RelativeLayout) rootView, card, frame, imgChat,
          imgCoverImage, imgFollow, rlParent, tvCountryName, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
