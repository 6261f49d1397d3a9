/*
 * Binds the item_chat_request layout, a RelativeLayout with accept and delete controls, an avatar,
 * two text lines and two containers. inflate produces the view tree and delegates to bind. bind
 * looks up the eight children in declared order and builds the holder only when all are present;
 * otherwise it throws, naming the first missing id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ItemChatRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The accept control is an AppCompatTextView, not a Button, so click handling is attached to a
   * text view.
   */
  @NonNull
  public final AppCompatTextView btnAccept;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final CircleImageView ivChatUser;

  @NonNull
  public final LinearLayout lytBottom;

  @NonNull
  public final RelativeLayout lytImg;

  @NonNull
  public final LinearLayout lytMid;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final TextView tvUserName;

  private ItemChatRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnAccept, @NonNull ImageView btnDelete,
      @NonNull CircleImageView ivChatUser, @NonNull LinearLayout lytBottom,
      @NonNull RelativeLayout lytImg, @NonNull LinearLayout lytMid, @NonNull TextView tvLastMessage,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDelete = btnDelete;
    this.ivChatUser = ivChatUser;
    this.lytBottom = lytBottom;
    this.lytImg = lytImg;
    this.lytMid = lytMid;
    this.tvLastMessage = tvLastMessage;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params from the container without
    // adding the view. The addView below does the attaching and requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRequestBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Each failing lookup breaks out before the constructor runs, so no partly filled holder can
    // exist.
    missingId: {
      id = R.id.btnAccept;
      AppCompatTextView btnAccept = rootView.findViewById(R.id.btnAccept);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = rootView.findViewById(R.id.btnDelete);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ivChatUser;
      CircleImageView ivChatUser = rootView.findViewById(R.id.ivChatUser);
      if (ivChatUser == null) {
        break missingId;
      }

      id = R.id.lytBottom;
      LinearLayout lytBottom = rootView.findViewById(R.id.lytBottom);
      if (lytBottom == null) {
        break missingId;
      }

      id = R.id.lytImg;
      RelativeLayout lytImg = rootView.findViewById(R.id.lytImg);
      if (lytImg == null) {
        break missingId;
      }

      id = R.id.lytMid;
      LinearLayout lytMid = rootView.findViewById(R.id.lytMid);
      if (lytMid == null) {
        break missingId;
      }

      id = R.id.tvLastMessage;
      TextView tvLastMessage = rootView.findViewById(R.id.tvLastMessage);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(R.id.tvUserName);
      if (tvUserName == null) {
        break missingId;
      }

      // Unlike the other item holders, this one keeps no public alias of the root. The
      // RelativeLayout cast happens only here, after every lookup has succeeded.
      return new ItemChatRequestBinding((RelativeLayout) rootView, btnAccept, btnDelete, ivChatUser,
          lytBottom, lytImg, lytMid, tvLastMessage, tvUserName);
    }
    // id holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
