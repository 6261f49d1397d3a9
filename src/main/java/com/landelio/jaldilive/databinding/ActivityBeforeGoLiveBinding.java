/*
 * Binds the activity_before_go_live layout, holding a SurfaceView and a nested binding for the
 * layout included under include_main. bind finds the include's view, wraps it with
 * LayoutBeforeGoLiveBinding.bind, and then finds the surface view. Only after both are found does
 * it build this binding around the RelativeLayout root.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityBeforeGoLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutBeforeGoLiveBinding includeMain;

  @NonNull
  public final SurfaceView surfaceView;

  private ActivityBeforeGoLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBeforeGoLiveBinding includeMain, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.includeMain = includeMain;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeforeGoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeforeGoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_before_go_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforeGoLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.include_main;
      // Looked up as a plain View because the include's id lands on the included layout's root,
      // whose typed handling belongs to the nested binding.
      View includeMain = rootView.findViewById(id);
      if (includeMain == null) {
        break missingId;
      }
      // The nested bind runs before surfaceView is looked up, so any exception it throws reaches
      // the caller ahead of a missing-surfaceView error.
      LayoutBeforeGoLiveBinding binding_includeMain = LayoutBeforeGoLiveBinding.bind(includeMain);

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout.
      return new ActivityBeforeGoLiveBinding((RelativeLayout) rootView, binding_includeMain,
          surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
