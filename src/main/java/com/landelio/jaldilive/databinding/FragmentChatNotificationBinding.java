/*
 * Inflates the fragment_chat_notification layout, or binds an existing view tree that holds its
 * ids, and keeps a SwipeRefreshLayout root together with four child views looked up by id: an
 * AppCompatEditText, a ContentLoadingProgressBar, a RecyclerView and a TextView. Both inflate
 * overloads end in bind, the only caller of the private constructor, so a finished binding has
 * every field non-null.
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

public final class FragmentChatNotificationBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView rvChatNotification;

  /**
   * Same object as rootView; bind fills both from the root view itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDataNotFound;

  private FragmentChatNotificationBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull ContentLoadingProgressBar progress,
      @NonNull RecyclerView rvChatNotification, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvDataNotFound) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.progress = progress;
    this.rvChatNotification = rvChatNotification;
    this.swipeRefresh = swipeRefresh;
    this.tvDataNotFound = tvDataNotFound;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false attach flag give the caller a detached root with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only sets the root's layout params; attaching is done separately below,
    // and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_chat_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any null lookup breaks out here with id naming that view; if etSearch and tv_data_not_found
    // are both absent, etSearch is reported because it is looked up first.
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

      id = R.id.rv_ChatNotification;
      RecyclerView rvChatNotification = rootView.findViewById(id);
      if (rvChatNotification == null) {
        break missingId;
      }

      // The root becomes swipeRefresh without a lookup; the cast fails with ClassCastException for
      // any other root type, and does so before tv_data_not_found is checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_data_not_found;
      TextView tvDataNotFound = rootView.findViewById(id);
      if (tvDataNotFound == null) {
        break missingId;
      }

      return new FragmentChatNotificationBinding((SwipeRefreshLayout) rootView, etSearch, progress,
          rvChatNotification, swipeRefresh, tvDataNotFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
