/*
 * Binds the item_block_user layout, whose root is a RelativeLayout, to typed fields for its
 * button, picture, nested layouts and two text views. Both inflate methods end in bind. bind
 * searches each id from the root down and throws a NullPointerException naming the first one it
 * cannot find, so a returned binding always has every field set. The relativeLayout field holds
 * the root itself, not a child.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ItemBlockUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under this id must be an AppCompatTextView or a subclass at run time; a plain
   * TextView there fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView btnUnBlock;

  @NonNull
  public final CircleImageView ivBlockUser;

  @NonNull
  public final LinearLayout lytBottom;

  /**
   * A nested RelativeLayout found by id. It is separate from the root, which is also a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout lytImg;

  @NonNull
  public final LinearLayout lytMid;

  /**
   * The same object as rootView. bind does no lookup for it and reuses the root.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; bind passes the root twice, as rootView and as relativeLayout.
   */
  private ItemBlockUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnUnBlock, @NonNull CircleImageView ivBlockUser,
      @NonNull LinearLayout lytBottom, @NonNull RelativeLayout lytImg,
      @NonNull LinearLayout lytMid, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvLastMessage, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnUnBlock = btnUnBlock;
    this.ivBlockUser = ivBlockUser;
    this.lytBottom = lytBottom;
    this.lytImg = lytImg;
    this.lytMid = lytMid;
    this.relativeLayout = relativeLayout;
    this.tvLastMessage = tvLastMessage;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, parent must be
    // non-null so addView can add the root.
    View root = inflater.inflate(R.layout.item_block_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by name below.
    int id;
    // The first missing id ends the search. For example, if btnUnBlock is absent the message names
    // "com.landelio.jaldilive:id/btnUnBlock" and nothing else is checked.
    missingId: {
      id = R.id.btnUnBlock;
      AppCompatTextView btnUnBlock = rootView.findViewById(id);
      if (btnUnBlock == null) {
        break missingId;
      }

      id = R.id.ivBlockUser;
      CircleImageView ivBlockUser = rootView.findViewById(id);
      if (ivBlockUser == null) {
        break missingId;
      }

      id = R.id.lytBottom;
      LinearLayout lytBottom = rootView.findViewById(id);
      if (lytBottom == null) {
        break missingId;
      }

      id = R.id.lytImg;
      RelativeLayout lytImg = rootView.findViewById(id);
      if (lytImg == null) {
        break missingId;
      }

      id = R.id.lytMid;
      LinearLayout lytMid = rootView.findViewById(id);
      if (lytMid == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a RelativeLayout throws a
      // ClassCastException here once the first five ids are found, before tvLastMessage and
      // tvUserName are checked.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.tvLastMessage;
      TextView tvLastMessage = rootView.findViewById(id);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the second cast of the root repeats the one
      // above.
      return new ItemBlockUserBinding((RelativeLayout) rootView, btnUnBlock, ivBlockUser,
          lytBottom, lytImg, lytMid, relativeLayout, tvLastMessage, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
