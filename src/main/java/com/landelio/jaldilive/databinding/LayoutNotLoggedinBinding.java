/*
 * Holds typed references to the not-logged-in layout, whose root is a LinearLayout rather than a
 * RelativeLayout. bind looks up an image, a heading container and two text views by ID, and
 * aliases the root as relNoData. It throws a NullPointerException naming the first child it cannot
 * find, so a returned holder has every field set.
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
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class LayoutNotLoggedinBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so callers get the concrete type without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layHeading;

  /**
   * Same instance as rootView despite its name; it comes from casting the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout relNoData;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTitle;

  private LayoutNotLoggedinBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout layHeading, @NonNull LinearLayout relNoData, @NonNull TextView tvLogin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.layHeading = layHeading;
    this.relNoData = relNoData;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotLoggedinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotLoggedinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. The optional addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_not_loggedin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotLoggedinBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run img, lay_heading, tv_login, tv_title. For example, if only tv_title is absent,
    // the first three succeed, the root cast runs, and the error names tv_title.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lay_heading;
      LinearLayout layHeading = rootView.findViewById(id);
      if (layHeading == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout, before tv_login is
      // looked up.
      LinearLayout relNoData = (LinearLayout) rootView;

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutNotLoggedinBinding((LinearLayout) rootView, img, layHeading, relNoData,
          tvLogin, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
