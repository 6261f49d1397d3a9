/*
 * Wraps a layout whose root is itself a K4LVideoTrimmer, so bind only casts the root and needs no
 * ID lookups. Inflate builds R.layout.activity_video_trimmer, adds it to parent only on request,
 * and calls bind. As a result, rootView and timeLine always end up as the same object.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.widget.videotrim.K4LVideoTrimmer;

public final class ActivityVideoTrimmerBinding implements ViewBinding {
  @NonNull
  private final K4LVideoTrimmer rootView;

  @NonNull
  public final K4LVideoTrimmer timeLine;

  private ActivityVideoTrimmerBinding(@NonNull K4LVideoTrimmer rootView,
      @NonNull K4LVideoTrimmer timeLine) {
    this.rootView = rootView;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public K4LVideoTrimmer getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_trimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimmerBinding bind(@NonNull View rootView) {
    // The explicit check reports the parameter name in the message. A non-null view of another
    // class instead fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    K4LVideoTrimmer timeLine = (K4LVideoTrimmer) rootView;

    return new ActivityVideoTrimmerBinding((K4LVideoTrimmer) rootView, timeLine);
  }
}
