/*
 * Wraps an inflated item_slider layout, a LinearLayout root holding one ImageView. inflate and
 * bind both return it with that child already resolved.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ItemSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVw;

  private ItemSliderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgVw) {
    this.rootView = rootView;
    this.imgVw = imgVw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the view handed to bind is the item root; inflating with attach true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.item_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_vw;
      ImageView imgVw = rootView.findViewById(id);
      if (imgVw == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the ImageView is already known to be
      // non-null here.
      return new ItemSliderBinding((LinearLayout) rootView, imgVw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
