/*
 * Binds the layout_block views, whose root LinearLayout is exposed both by getRoot and as
 * relNoData. Views come from inflate, which always delegates to bind, or from bind called on an
 * existing root. bind checks four child ids in order and throws a NullPointerException naming the
 * first one that is absent.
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

public final class LayoutBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layHeading;

  @NonNull
  public final LinearLayout relNoData;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  private LayoutBlockBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout layHeading, @NonNull LinearLayout relNoData, @NonNull TextView tvClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.layHeading = layHeading;
    this.relNoData = relNoData;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself for bind. The root is added to
    // parent only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlockBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id left at the failed id; e.g. with img and lay_heading
    // present but tv_close absent, tv_close is reported and tv_title is never looked up.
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

      // relNoData is the root cast to LinearLayout, with no null check and no change to id; a root
      // of another type fails the cast.
      LinearLayout relNoData = (LinearLayout) rootView;

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutBlockBinding((LinearLayout) rootView, img, layHeading, relNoData, tvClose,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
