/*
 * Wraps an inflated item_recent_seach layout. Under a RelativeLayout root it gives typed access to
 * a close icon, a CircleImageView picture, an inner LinearLayout and a title TextView. Inflation
 * always goes through bind, which checks the four children in a fixed order. It stops at the first
 * one absent and throws a NullPointerException that names it.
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

public final class ItemRecentSeachBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final CircleImageView ivPic;

  @NonNull
  public final LinearLayout lnrMainItem;

  @NonNull
  public final TextView tvTitle;

  private ItemRecentSeachBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull CircleImageView ivPic, @NonNull LinearLayout lnrMainItem,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.ivPic = ivPic;
    this.lnrMainItem = lnrMainItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentSeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentSeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recent_seach, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentSeachBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // The found view is assigned to a CircleImageView. If the view with iv_pic has another type,
      // the assignment fails with ClassCastException instead of taking the missing-ID path.
      CircleImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.lnr_main_item;
      LinearLayout lnrMainItem = rootView.findViewById(id);
      if (lnrMainItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every constructor argument is non-null.
      return new ItemRecentSeachBinding((RelativeLayout) rootView, imgClose, ivPic, lnrMainItem,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
