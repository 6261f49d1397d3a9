/*
 * Gives typed access to the views of the activity_sound_list_main layout: callers either inflate
 * it through one of the inflate overloads or pass an existing tree to bind. Both routes end in
 * bind, which looks up six child views by ID and builds the object only after all are found, so no
 * field of a binding is ever null.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivitySoundListMainBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so a root of any type other than RelativeLayout
   * fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton goBack;

  @NonNull
  public final EditText lblSearch;

  @NonNull
  public final RecyclerView rvAudio;

  @NonNull
  public final RecyclerView rvSoundCategories;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyText;

  private ActivitySoundListMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton goBack, @NonNull EditText lblSearch, @NonNull RecyclerView rvAudio,
      @NonNull RecyclerView rvSoundCategories, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.goBack = goBack;
    this.lblSearch = lblSearch;
    this.rvAudio = rvAudio;
    this.rvSoundCategories = rvSoundCategories;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundListMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attachment is asked for, then adds the root by
    // hand, so the view passed to bind is always the layout's own root; with attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_sound_list_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundListMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view in order; if goBack exists but lblSearch does not, id is R.id.lblSearch and the
    // message names that resource.
    missingId: {
      id = R.id.goBack;
      ImageButton goBack = rootView.findViewById(id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.lblSearch;
      EditText lblSearch = rootView.findViewById(id);
      if (lblSearch == null) {
        break missingId;
      }

      id = R.id.rvAudio;
      RecyclerView rvAudio = rootView.findViewById(id);
      if (rvAudio == null) {
        break missingId;
      }

      id = R.id.rvSoundCategories;
      RecyclerView rvSoundCategories = rootView.findViewById(id);
      if (rvSoundCategories == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptyText;
      TextView tvEmptyText = rootView.findViewById(id);
      if (tvEmptyText == null) {
        break missingId;
      }

      return new ActivitySoundListMainBinding((RelativeLayout) rootView, goBack, lblSearch, rvAudio,
          rvSoundCategories, swipeRefresh, tvEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
