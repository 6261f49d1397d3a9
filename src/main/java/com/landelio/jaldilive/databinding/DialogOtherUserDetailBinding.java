/*
 * Inflates the dialog_other_user_detail layout, or binds an existing view tree that holds its ids,
 * and resolves nine child views by id into public final fields next to the root RelativeLayout.
 * Both inflate overloads end in bind, the only caller of the private constructor, so an instance
 * exists only once every view has been found. A missing id makes bind throw NullPointerException
 * naming the first absent view in lookup order.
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

public final class DialogOtherUserDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final CircleImageView imgUserprofile;

  @NonNull
  public final LinearLayout lnrProfilepic;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvUnfollow;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so the only way to get an instance is through bind, after all nine lookups have
   * succeeded.
   */
  private DialogOtherUserDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge,
      @NonNull ImageView imgClose, @NonNull CircleImageView imgUserprofile,
      @NonNull LinearLayout lnrProfilepic, @NonNull TextView tvDesc, @NonNull TextView tvFollow,
      @NonNull TextView tvReport, @NonNull TextView tvUnfollow, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.badge = badge;
    this.imgClose = imgClose;
    this.imgUserprofile = imgUserprofile;
    this.lnrProfilepic = lnrProfilepic;
    this.tvDesc = tvDesc;
    this.tvFollow = tvFollow;
    this.tvReport = tvReport;
    this.tvUnfollow = tvUnfollow;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtherUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtherUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root and not the parent; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_other_user_detail, parent, false);
    if (attachToParent) {
      // Attaching happens by hand; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherUserDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that view's id,
    // skipping the return and reaching the throw below.
    missingId: {
      id = R.id.badge;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_userprofile;
      CircleImageView imgUserprofile = rootView.findViewById(id);
      if (imgUserprofile == null) {
        break missingId;
      }

      id = R.id.lnr_profilepic;
      LinearLayout lnrProfilepic = rootView.findViewById(id);
      if (lnrProfilepic == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_unfollow;
      TextView tvUnfollow = rootView.findViewById(id);
      if (tvUnfollow == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a RelativeLayout, even when every child
      // was found.
      return new DialogOtherUserDetailBinding((RelativeLayout) rootView, badge, imgClose,
          imgUserprofile, lnrProfilepic, tvDesc, tvFollow, tvReport, tvUnfollow, tvUsername);
    }
    // Turns the numeric id into its full name in package:id/entry form; a tree without tv_desc
    // gives a message ending in id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
