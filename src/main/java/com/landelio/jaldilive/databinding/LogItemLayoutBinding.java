/*
 * Wraps a view inflated from log_item_layout so callers reach its two views through typed fields
 * instead of repeated lookups. Both inflate overloads build the hierarchy and pass its root to
 * bind, which resolves the text view and builds the binding; bind can also be given a view already
 * inflated from this layout.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class LogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout logBack;

  @NonNull
  public final TextView logText;

  private LogItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout logBack,
      @NonNull TextView logText) {
    this.rootView = rootView;
    this.logBack = logBack;
    this.logText = logText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the new root gets layout params from it, but attaching stays false
    // so inflate returns the layout root, not the parent; attaching is then done by hand, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.log_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogItemLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the logBack container.
    LinearLayout logBack = (LinearLayout) rootView;

    // Only log_text needs a lookup; if it is absent, the exception names its resource id rather
    // than failing later on a null field.
    TextView logText = rootView.findViewById(R.id.log_text);
    if (logText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.log_text)));
    }

    // logBack and rootView are the same object, so both fields always point at the root
    // LinearLayout.
    return new LogItemLayoutBinding((LinearLayout) rootView, logBack, logText);
  }
}
