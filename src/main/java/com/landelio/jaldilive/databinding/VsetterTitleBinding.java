/*
 * Binds the vsetter_title layout, whose root is itself the only view, a TextView. The inflate
 * overloads inflate the layout and hand the root to bind, which casts it and wraps it; no child
 * lookups are made, so the only failures are a null or non-TextView root.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class VsetterTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView beautyOption;

  private VsetterTitleBinding(@NonNull TextView rootView, @NonNull TextView beautyOption) {
    this.rootView = rootView;
    this.beautyOption = beautyOption;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VsetterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsetterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vsetter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsetterTitleBinding bind(@NonNull View rootView) {
    // Checks the argument up front so a null root fails with a message naming it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // beautyOption is the root itself, so it and rootView are the same TextView; a root of another
    // type throws ClassCastException here.
    TextView beautyOption = (TextView) rootView;

    return new VsetterTitleBinding((TextView) rootView, beautyOption);
  }
}
