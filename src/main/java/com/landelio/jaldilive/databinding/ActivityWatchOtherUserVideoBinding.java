/*
 * Gives typed access to R.layout.activity_watch_other_user_video: an ImageView, a
 * SwipeRefreshLayout and a ViewPager2 under a RelativeLayout root. Both inflate forms end in bind,
 * which finds btnBack, swipeRefresh and viewPager2 in that order. bind throws a
 * NullPointerException naming the first ID it cannot find, so a returned binding always holds all
 * three views.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.landelio.jaldilive.R;

public final class ActivityWatchOtherUserVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityWatchOtherUserVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.swipeRefresh = swipeRefresh;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchOtherUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchOtherUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root, then added with addView only when
    // attachToParent is true. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_watch_other_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchOtherUserVideoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // Falling out of this block means the lookup for id failed. Success returns from inside the
    // block, so the throw below runs only on a miss.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityWatchOtherUserVideoBinding((RelativeLayout) rootView, btnBack,
          swipeRefresh, viewPager2);
    }
    // For example, a layout that has btnBack but lacks swipeRefresh fails with a message ending in
    // id/swipeRefresh, and viewPager2 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
