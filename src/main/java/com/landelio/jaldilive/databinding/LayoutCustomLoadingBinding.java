/*
 * Binds the layout_custom_loading layout, a RelativeLayout root holding a progress bar and a text
 * view, to typed fields. The inflate overloads create the view tree and pass it to bind, which
 * finds loadingPBar and then pbText. If either is absent, bind throws NullPointerException naming
 * the first one missing; otherwise both fields are set once and stay non-null.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class LayoutCustomLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingPBar;

  @NonNull
  public final TextView pbText;

  private LayoutCustomLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingPBar, @NonNull TextView pbText) {
    this.rootView = rootView;
    this.loadingPBar = loadingPBar;
    this.pbText = pbText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; addView below does the attaching when
    // asked.
    View root = inflater.inflate(R.layout.layout_custom_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomLoadingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.loadingPBar;
      ProgressBar loadingPBar = rootView.findViewById(id);
      if (loadingPBar == null) {
        break missingId;
      }

      id = R.id.pbText;
      TextView pbText = rootView.findViewById(id);
      if (pbText == null) {
        break missingId;
      }

      return new LayoutCustomLoadingBinding((RelativeLayout) rootView, loadingPBar, pbText);
    }
    // This line is reached only through break, so id holds the lookup that returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
