/*
 * Gives typed access to the five child views of the item_live_comment_recycle_list layout under a
 * LinearLayout root. The two-argument inflate reads the layout, optionally attaches it to a
 * parent, then calls bind. bind resolves the children in a fixed order and returns an instance
 * only when all five are present. No field aliases the root, so getRoot is the only handle on it.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ItemLiveCommentRecycleListBinding implements ViewBinding {
  /**
   * Returned by getRoot; being private, callers reach the root only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardLevel;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLiveUserComment;

  @NonNull
  public final TextView tvLiveUserName;

  private ItemLiveCommentRecycleListBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardLevel, @NonNull ImageView imgBadge, @NonNull TextView tvLevel,
      @NonNull TextView tvLiveUserComment, @NonNull TextView tvLiveUserName) {
    this.rootView = rootView;
    this.cardLevel = cardLevel;
    this.imgBadge = imgBadge;
    this.tvLevel = tvLevel;
    this.tvLiveUserComment = tvLiveUserComment;
    this.tvLiveUserName = tvLiveUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCommentRecycleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with a null parent the inflater cannot build layout params for the root,
    // so its layout_ attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCommentRecycleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_comment_recycle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCommentRecycleListBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control jumps past the return to the throw with id still set to
    // the failed lookup. For example, if card_level is found but img_badge is missing, id equals
    // R.id.img_badge and that name appears in the message.
    missingId: {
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

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_live_user_comment;
      TextView tvLiveUserComment = rootView.findViewById(id);
      if (tvLiveUserComment == null) {
        break missingId;
      }

      id = R.id.tv_live_user_name;
      TextView tvLiveUserName = rootView.findViewById(id);
      if (tvLiveUserName == null) {
        break missingId;
      }

      return new ItemLiveCommentRecycleListBinding((LinearLayout) rootView, cardLevel, imgBadge,
          tvLevel, tvLiveUserComment, tvLiveUserName);
    }
    // getResourceName converts the stored id to its full resource name; this code is reachable
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
