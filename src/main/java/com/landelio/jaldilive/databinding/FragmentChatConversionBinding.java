/*
 * Inflates the fragment_chat_conversion layout, whose root must be a SwipeRefreshLayout, or binds
 * an existing view tree that holds its ids, and exposes four child views found by id plus the root
 * itself. bind finds the views in field order and throws NullPointerException naming the first id
 * not found. The private constructor is reached only after every lookup has succeeded.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class FragmentChatConversionBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView rvChatConversion;

  /**
   * Points at the same object as rootView, since bind takes it from the root rather than by an id
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNoData;

  private FragmentChatConversionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull ContentLoadingProgressBar progress,
      @NonNull RecyclerView rvChatConversion, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.progress = progress;
    this.rvChatConversion = rvChatConversion;
    this.swipeRefresh = swipeRefresh;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root and not the parent comes back; the parent is added to
    // by hand only when attachToParent is true, which then needs it non-null.
    View root = inflater.inflate(R.layout.fragment_chat_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatConversionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.etSearch;
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_ChatConversion;
      RecyclerView rvChatConversion = rootView.findViewById(id);
      if (rvChatConversion == null) {
        break missingId;
      }

      // No lookup is done for the root, so id keeps rv_ChatConversion's value; this cast runs
      // before the tvNoData lookup, so a root of another type throws ClassCastException even if
      // tvNoData is also missing.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvNoData;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentChatConversionBinding((SwipeRefreshLayout) rootView, etSearch, progress,
          rvChatConversion, swipeRefresh, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
