/*
 * Inflates or wraps the item_call_log layout and keeps typed references to its ten views, with the
 * RelativeLayout root returned by getRoot. Both inflate overloads end in bind. bind looks up each
 * child by resource id in a fixed order. It then either builds the holder through the private
 * constructor or throws for the first absent view.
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
 * Every public field is final and non-null once bind returns, because bind never reaches the
 * constructor while any lookup came back null.
 */
public final class ItemCallLogBinding implements ViewBinding {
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
   * This is the same object as the private rootView. bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvCallDescription;

  @NonNull
  public final AppCompatTextView tvMessageCount;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvUserName;

  private ItemCallLogBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView ivChatUser,
      @NonNull AppCompatImageView ivPin, @NonNull LinearLayout lytBottom,
      @NonNull RelativeLayout lytImg, @NonNull LinearLayout lytMid,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvCallDescription,
      @NonNull AppCompatTextView tvMessageCount, @NonNull AppCompatTextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivChatUser = ivChatUser;
    this.ivPin = ivPin;
    this.lytBottom = lytBottom;
    this.lytImg = lytImg;
    this.lytMid = lytMid;
    this.relativeLayout = relativeLayout;
    this.tvCallDescription = tvCallDescription;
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
  public static ItemCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, but it still gets parent so that the container
   * can supply layout params for the root. Attaching happens separately through addView, so parent
   * must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallLogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception.
    // Lookups run in the order written, so if ivPin and tvTime are both absent, the message names
    // ivPin.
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

      // No id is assigned here because the root itself is used. If the root is not a
      // RelativeLayout, this cast throws ClassCastException instead of the missing-view error.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.tvCallDescription;
      TextView tvCallDescription = rootView.findViewById(R.id.tvCallDescription);
      if (tvCallDescription == null) {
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

      return new ItemCallLogBinding((RelativeLayout) rootView, ivChatUser, ivPin, lytBottom, lytImg,
          lytMid, relativeLayout, tvCallDescription, tvMessageCount, tvTime, tvUserName);
    }
    // id still holds the last value assigned, which is the lookup that failed. getResourceName
    // turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
