/*
 * Binds the vsetter_seekbar layout, whose root is itself the only view, a SeekBar. The inflate
 * overloads inflate the layout and hand the root to bind, which casts it and wraps it; no child
 * lookups are made, so the only failures are a null or non-SeekBar root.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class VsetterSeekbarBinding implements ViewBinding {
  @NonNull
  private final SeekBar rootView;

  @NonNull
  public final SeekBar valueSetter;

  private VsetterSeekbarBinding(@NonNull SeekBar rootView, @NonNull SeekBar valueSetter) {
    this.rootView = rootView;
    this.valueSetter = valueSetter;
  }

  @Override
  @NonNull
  public SeekBar getRoot() {
    return rootView;
  }

  @NonNull
  public static VsetterSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsetterSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vsetter_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsetterSeekbarBinding bind(@NonNull View rootView) {
    // Checks the argument up front so a null root fails with a message naming it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // valueSetter is the root itself, so it and rootView are the same SeekBar; a root of another
    // type throws ClassCastException here.
    SeekBar valueSetter = (SeekBar) rootView;

    return new VsetterSeekbarBinding((SeekBar) rootView, valueSetter);
  }
}
