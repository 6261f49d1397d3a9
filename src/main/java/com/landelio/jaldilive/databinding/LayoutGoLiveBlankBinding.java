/*
 * Binds the layout_go_live_blank layout, whose root RelativeLayout is itself relativePageOne, the
 * one named view. Because of that, bind performs no id lookups and has no missing-view case.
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

public final class LayoutGoLiveBlankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativePageOne;

  private LayoutGoLiveBlankBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativePageOne) {
    this.rootView = rootView;
    this.relativePageOne = relativePageOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoLiveBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoLiveBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_go_live_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoLiveBlankBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException whose message is rootView. Casting
    // null would not throw, so without this check the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // relativePageOne and rootView are the same object, and both casts need the root to be a
    // RelativeLayout.
    RelativeLayout relativePageOne = (RelativeLayout) rootView;

    return new LayoutGoLiveBlankBinding((RelativeLayout) rootView, relativePageOne);
  }
}
