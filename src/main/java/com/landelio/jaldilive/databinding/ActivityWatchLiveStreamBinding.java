/*
 * Gives typed access to R.layout.activity_watch_live_stream, whose RelativeLayout root holds a
 * RecyclerView, a LinearLayout and an included section wrapped in LayoutInappGridBinding. Inflate
 * builds the layout, adds it to parent only on request, and calls bind. bind checks the three IDs
 * in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityWatchLiveStreamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the include, not the included View itself; the included layout's inner
   * views are reached through it.
   */
  @NonNull
  public final LayoutInappGridBinding includeInapp;

  @NonNull
  public final LinearLayout lnrInapp;

  @NonNull
  public final RecyclerView rvWatchlivestream;

  private ActivityWatchLiveStreamBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutInappGridBinding includeInapp, @NonNull LinearLayout lnrInapp,
      @NonNull RecyclerView rvWatchlivestream) {
    this.rootView = rootView;
    this.includeInapp = includeInapp;
    this.lnrInapp = lnrInapp;
    this.rvWatchlivestream = rvWatchlivestream;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchLiveStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchLiveStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_watch_live_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchLiveStreamBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.include_inapp;
      // Looked up as a plain View. LayoutInappGridBinding.bind then resolves the included layout's
      // own views before lnr_inapp is checked.
      View includeInapp = rootView.findViewById(id);
      if (includeInapp == null) {
        break missingId;
      }
      LayoutInappGridBinding binding_includeInapp = LayoutInappGridBinding.bind(includeInapp);

      id = R.id.lnr_inapp;
      LinearLayout lnrInapp = rootView.findViewById(id);
      if (lnrInapp == null) {
        break missingId;
      }

      id = R.id.rv_watchlivestream;
      RecyclerView rvWatchlivestream = rootView.findViewById(id);
      if (rvWatchlivestream == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a RelativeLayout,
      // even when all three IDs were found.
      return new ActivityWatchLiveStreamBinding((RelativeLayout) rootView, binding_includeInapp,
          lnrInapp, rvWatchlivestream);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
