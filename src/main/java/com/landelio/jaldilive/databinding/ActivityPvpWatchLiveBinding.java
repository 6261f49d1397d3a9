/*
 * Wraps the live-watch layout, whose top view is a RelativeLayout, and holds a list view, a
 * container and the binding of an included layout. bind finds each child by ID in order. It passes
 * the included view to LayoutInappGridBinding.bind and stores the returned binding instead of the
 * raw view. The instance is built only when all three IDs resolve, and otherwise a
 * NullPointerException names the first missing one.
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

public final class ActivityPvpWatchLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding object, not a view: callers reach the included layout's children through it.
   */
  @NonNull
  public final LayoutInappGridBinding includeInapp;

  @NonNull
  public final LinearLayout lnrInapp;

  @NonNull
  public final RecyclerView rvWatchlivestream;

  /**
   * Private, so only bind creates instances, after each lookup has succeeded.
   */
  private ActivityPvpWatchLiveBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityPvpWatchLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPvpWatchLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching is done separately, so a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_pvp_watch_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPvpWatchLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_inapp;
      // Looked up as a plain View because it is handed to the nested binding's bind rather than
      // stored directly.
      View includeInapp = rootView.findViewById(id);
      if (includeInapp == null) {
        break missingId;
      }
      // The nested bind runs before lnr_inapp is searched, so anything it raises occurs before the
      // remaining lookups.
      LayoutInappGridBinding binding_includeInapp = LayoutInappGridBinding.bind(includeInapp);

      id = R.id.lnr_inapp;
      LinearLayout lnrInapp = (LinearLayout) rootView.findViewById(id);
      if (lnrInapp == null) {
        break missingId;
      }

      id = R.id.rv_watchlivestream;
      RecyclerView rvWatchlivestream = (RecyclerView) rootView.findViewById(id);
      if (rvWatchlivestream == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityPvpWatchLiveBinding((RelativeLayout) rootView, binding_includeInapp,
          lnrInapp, rvWatchlivestream);
    }
    // id still holds the ID whose lookup failed. For example, if rv_watchlivestream is absent, the
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
