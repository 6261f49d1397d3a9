/*
 * Gives typed access to the item_golive_userslist layout, a RelativeLayout root holding a
 * CircleImageView and three TextViews, with the root also exposed as rlParent. inflate builds the
 * tree and passes it to bind, which must find all four children before the private constructor
 * runs.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ItemGoliveUserslistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imgUserProfilepic;

  /**
   * Same object as the root returned by getRoot(); bind assigns it directly instead of searching.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvUsername;

  private ItemGoliveUserslistBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imgUserProfilepic, @NonNull RelativeLayout rlParent,
      @NonNull TextView tvAllow, @NonNull TextView tvRemove, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.imgUserProfilepic = imgUserProfilepic;
    this.rlParent = rlParent;
    this.tvAllow = tvAllow;
    this.tvRemove = tvRemove;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoliveUserslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoliveUserslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_golive_userslist, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent is used here unchecked, so it must be
      // non-null on that path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoliveUserslistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run img_userProfilepic, tv_allow, tv_remove, tv_username in that order; id tracks
    // the current one, so a break reports the first absent view.
    missingId: {
      id = R.id.img_userProfilepic;
      CircleImageView imgUserProfilepic = rootView.findViewById(id);
      if (imgUserProfilepic == null) {
        break missingId;
      }

      // No lookup and no id update: the root always exists, so this step cannot trigger the
      // missing-view exception, though the cast needs a RelativeLayout root.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tv_allow;
      TextView tvAllow = rootView.findViewById(id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = rootView.findViewById(id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ItemGoliveUserslistBinding((RelativeLayout) rootView, imgUserProfilepic, rlParent,
          tvAllow, tvRemove, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the missing ID is appended to the message, so the failure points at the
    // exact view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
