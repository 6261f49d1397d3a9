/*
 * Wraps the inflated activity_admob layout, which exposes no child views, only its RelativeLayout
 * root.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityAdmobBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityAdmobBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lends layout parameters, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdmobBinding bind(@NonNull View rootView) {
    // This is the only check bind makes; with no child lookups, any view is accepted as long as it
    // casts to RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAdmobBinding((RelativeLayout) rootView);
  }
}
