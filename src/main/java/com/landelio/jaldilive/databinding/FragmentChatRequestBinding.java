/*
 * Inflates the fragment_chat_request layout, or binds an existing view tree that holds its ids,
 * and keeps a SwipeRefreshLayout root and four child views found by id in public final fields.
 * bind checks each id in turn and throws NullPointerException with the first missing view's
 * resource name, so no instance is built from a partial tree.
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

public final class FragmentChatRequestBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView rvChatRequest;

  /**
   * Holds the root view a second time under its own name; it is never looked up by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDataNotFound;

  private FragmentChatRequestBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull ContentLoadingProgressBar progress,
      @NonNull RecyclerView rvChatRequest, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvDataNotFound) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.progress = progress;
    this.rvChatRequest = rvChatRequest;
    this.swipeRefresh = swipeRefresh;
    this.tvDataNotFound = tvDataNotFound;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root; adding it to the parent is
    // left to the check below.
    View root = inflater.inflate(R.layout.fragment_chat_request, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRequestBinding bind(@NonNull View rootView) {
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

      id = R.id.rv_ChatRequest;
      RecyclerView rvChatRequest = rootView.findViewById(id);
      if (rvChatRequest == null) {
        break missingId;
      }

      // This is a cast and not a lookup, so id still holds rv_ChatRequest; a root that is not a
      // SwipeRefreshLayout throws ClassCastException here, before tv_data_not_found is looked up.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_data_not_found;
      TextView tvDataNotFound = rootView.findViewById(id);
      if (tvDataNotFound == null) {
        break missingId;
      }

      return new FragmentChatRequestBinding((SwipeRefreshLayout) rootView, etSearch, progress,
          rvChatRequest, swipeRefresh, tvDataNotFound);
    }
    // For a missing tv_data_not_found, id holds that view's id, and the message ends with its full
    // name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
