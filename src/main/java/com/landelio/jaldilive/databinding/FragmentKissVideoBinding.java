/*
 * Binds the three required children of the fragment_kiss_video layout to final fields of one
 * object whose root is a RelativeLayout: a ProgressBar, a SwipeRefreshLayout and a ViewPager2.
 * Either inflate overload builds the tree and passes its root to bind. bind checks each ID in turn
 * and throws a NullPointerException naming the first absent one.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.landelio.jaldilive.R;

public final class FragmentKissVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbKissVideo;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentKissVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbKissVideo, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.pbKissVideo = pbKissVideo;
    this.swipeRefresh = swipeRefresh;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKissVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKissVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's root, which bind requires.
    // The parent, if any, only supplies layout parameters, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kiss_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKissVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // These IDs are camelCase and match the field names exactly. A view missing under
      // pbKissVideo is reported first, even if the later two are also absent.
      id = R.id.pbKissVideo;
      ProgressBar pbKissVideo = rootView.findViewById(id);
      if (pbKissVideo == null) {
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

      // The RelativeLayout cast throws ClassCastException if the layout's root is any other type.
      return new FragmentKissVideoBinding((RelativeLayout) rootView, pbKissVideo, swipeRefresh,
          viewPager2);
    }
    // Only reached through a break, with id holding the failed lookup's ID; getResourceName gives
    // its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
