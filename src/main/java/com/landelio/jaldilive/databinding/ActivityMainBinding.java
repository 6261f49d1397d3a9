/*
 * Binds four views of the activity_main layout, a GridLayout, two RecyclerViews and a SurfaceView,
 * to public final fields beside its ConstraintLayout root. inflate builds the tree and calls bind.
 * bind finds each id in order and returns a binding only when all four exist; otherwise it throws
 * with the name of the first missing one.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridLayout effectParametersView;

  @NonNull
  public final RecyclerView effectSelectorView;

  /**
   * Held as the SurfaceView itself; the binding does not touch its surface or holder.
   */
  @NonNull
  public final SurfaceView effectView;

  @NonNull
  public final RecyclerView rvFilters;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridLayout effectParametersView, @NonNull RecyclerView effectSelectorView,
      @NonNull SurfaceView effectView, @NonNull RecyclerView rvFilters) {
    this.rootView = rootView;
    this.effectParametersView = effectParametersView;
    this.effectSelectorView = effectSelectorView;
    this.effectView = effectView;
    this.rvFilters = rvFilters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root, not the parent, because attachToRoot is false here.
    // Attaching is done by the addView below instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.effect_parameters_view;
      GridLayout effectParametersView = rootView.findViewById(id);
      if (effectParametersView == null) {
        break missingId;
      }

      id = R.id.effect_selector_view;
      RecyclerView effectSelectorView = rootView.findViewById(id);
      if (effectSelectorView == null) {
        break missingId;
      }

      // Example: if effect_parameters_view and effect_selector_view exist but effect_view does
      // not, the message names effect_view and rv_filters is never looked up.
      id = R.id.effect_view;
      SurfaceView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.rv_filters;
      RecyclerView rvFilters = rootView.findViewById(id);
      if (rvFilters == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root class throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, effectParametersView,
          effectSelectorView, effectView, rvFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
