/*
 * Gives typed, non-null handles to the views of the items_spinner_views layout. Both inflate
 * overloads end in bind, and bind can also be called directly on a root inflated elsewhere. bind
 * looks up each child by id and reaches the private constructor only after every lookup succeeds;
 * otherwise it throws. rowParent and getRoot refer to the same RelativeLayout.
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
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ItemsSpinnerViewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imgFlags;

  @NonNull
  public final LinearLayout lly;

  @NonNull
  public final RelativeLayout rowParent;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleCode;

  @NonNull
  public final View view;

  private ItemsSpinnerViewsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imgFlags, @NonNull LinearLayout lly,
      @NonNull RelativeLayout rowParent, @NonNull TextView txtTitle,
      @NonNull TextView txtTitleCode, @NonNull View view) {
    this.rootView = rootView;
    this.imgFlags = imgFlags;
    this.lly = lly;
    this.rowParent = rowParent;
    this.txtTitle = txtTitle;
    this.txtTitleCode = txtTitleCode;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsSpinnerViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsSpinnerViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a given
    // parent still supplies layout params. The root is added by hand only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.items_spinner_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsSpinnerViewsBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup the break skips to the throw below with id still set to the id just
    // tried, so only the first missing view in lookup order is reported; e.g. with img_flags found
    // but lly absent, the message names lly.
    missingId: {
      id = R.id.img_flags;
      CircleImageView imgFlags = rootView.findViewById(id);
      if (imgFlags == null) {
        break missingId;
      }

      id = R.id.lly;
      LinearLayout lly = rootView.findViewById(id);
      if (lly == null) {
        break missingId;
      }

      // rowParent is the root itself, so there is no lookup or null check here and id keeps its
      // previous value; a root that is not a RelativeLayout fails this cast.
      RelativeLayout rowParent = (RelativeLayout) rootView;

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_code;
      TextView txtTitleCode = rootView.findViewById(id);
      if (txtTitleCode == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ItemsSpinnerViewsBinding((RelativeLayout) rootView, imgFlags, lly, rowParent,
          txtTitle, txtTitleCode, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
