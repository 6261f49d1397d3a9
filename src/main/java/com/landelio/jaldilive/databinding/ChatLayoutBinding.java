/*
 * Binds the chat_layout layout: a LinearLayout root with a single FrameLayout, frameContainer. The
 * inflate methods inflate detached and end in bind, and bind can also take a view inflated
 * elsewhere. With only one child, bind checks it directly and throws a NullPointerException naming
 * frameContainer when it is absent.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ChatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  private ChatLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attachToParent true then calls
    // addView on it and needs it non-null.
    View root = inflater.inflate(R.layout.chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutBinding bind(@NonNull View rootView) {
    FrameLayout frameContainer = (FrameLayout) rootView.findViewById(R.id.frameContainer);
    if (frameContainer == null) {
      // The message carries the full resource name, ending in id/frameContainer.
      String missingId = rootView.getResources().getResourceName(R.id.frameContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here, after the child was found.
    return new ChatLayoutBinding((LinearLayout) rootView, frameContainer);
  }
}
