/*
 * Binds the item_chat_conversion layout, a RelativeLayout holding an avatar, a pin icon, a
 * last-message line, a count, a time and a user name, to final fields. inflate creates the tree
 * without attaching it through the inflater, then passes the root to bind. bind resolves every
 * child by id in declared order and throws for the first one not found. A caller can keep the
 * returned holder per row and reuse its fields without searching the tree again.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

/**
 * Built only by bind, so each field refers to a view that was present in the tree at binding time.
 */
public final class ItemChatConversionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivChatUser;

  @NonNull
  public final AppCompatImageView ivPin;

  @NonNull
  public final LinearLayout lytBottom;

  @NonNull
  public final RelativeLayout lytImg;

  @NonNull
  public final LinearLayout lytMid;

  /**
   * This is an alias of the root view. bind assigns it by a cast, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final AppCompatTextView tvMessageCount;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvUserName;

  private ItemChatConversionBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivChatUser, @NonNull AppCompatImageView ivPin,
      @NonNull LinearLayout lytBottom, @NonNull RelativeLayout lytImg, @NonNull LinearLayout lytMid,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvLastMessage,
      @NonNull AppCompatTextView tvMessageCount, @NonNull AppCompatTextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivChatUser = ivChatUser;
    this.ivPin = ivPin;
    this.lytBottom = lytBottom;
    this.lytImg = lytImg;
    this.lytMid = lytMid;
    this.relativeLayout = relativeLayout;
    this.tvLastMessage = tvLastMessage;
    this.tvMessageCount = tvMessageCount;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatConversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must be
   * non-null in that case. With false, the root gets parent's layout params but stays detached.
   */
  @NonNull
  public static ItemChatConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatConversionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The first null lookup leaves this block with id still naming that view. For example, if only
    // tvTime is absent, every earlier lookup succeeds, id is set to R.id.tvTime, and the exception
    // names it.
    missingId: {
      id = R.id.ivChatUser;
      CircleImageView ivChatUser = rootView.findViewById(R.id.ivChatUser);
      if (ivChatUser == null) {
        break missingId;
      }

      id = R.id.ivPin;
      AppCompatImageView ivPin = rootView.findViewById(R.id.ivPin);
      if (ivPin == null) {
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

      // This step sets no id, so it can only fail by ClassCastException when the root is not a
      // RelativeLayout.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.tvLastMessage;
      TextView tvLastMessage = rootView.findViewById(R.id.tvLastMessage);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageCount;
      AppCompatTextView tvMessageCount = rootView.findViewById(R.id.tvMessageCount);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(R.id.tvUserName);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemChatConversionBinding((RelativeLayout) rootView, ivChatUser, ivPin, lytBottom,
          lytImg, lytMid, relativeLayout, tvLastMessage, tvMessageCount, tvTime, tvUserName);
    }
    // The message combines a fixed prefix with the resource name, in package:type/entry form, of
    // the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
