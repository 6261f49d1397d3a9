/*
 * Binds the scheduled fragment layout, whose root is a SwipeRefreshLayout, to typed fields.
 * inflate builds the tree and calls bind, and bind finds each required child by id in order. If a
 * child is missing, a NullPointerException naming the first missing id stops construction. The
 * root is stored twice, as rootView and as swipeRefresh.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.landelio.jaldilive.R;

public final class FragmentScheduledBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView rvScheduleList;

  /**
   * Same object as rootView, because bind casts the root into this field rather than searching for
   * a child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNostreamer;

  @NonNull
  public final LoopingViewPager viewpager;

  private FragmentScheduledBinding(@NonNull SwipeRefreshLayout rootView, @NonNull CardView card,
      @NonNull ContentLoadingProgressBar progress, @NonNull RecyclerView rvScheduleList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvNostreamer,
      @NonNull LoopingViewPager viewpager) {
    this.rootView = rootView;
    this.card = card;
    this.progress = progress;
    this.rvScheduleList = rvScheduleList;
    this.swipeRefresh = swipeRefresh;
    this.tvNostreamer = tvNostreamer;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it; bind
   * runs after that add.
   */
  @NonNull
  public static FragmentScheduledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scheduled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduledBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_ScheduleList;
      RecyclerView rvScheduleList = rootView.findViewById(id);
      if (rvScheduleList == null) {
        break missingId;
      }

      // There is no lookup here, so id still holds R.id.rv_ScheduleList until the next assignment.
      // A root that is not a SwipeRefreshLayout throws ClassCastException at this point.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_nostreamer;
      TextView tvNostreamer = rootView.findViewById(id);
      if (tvNostreamer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      LoopingViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentScheduledBinding((SwipeRefreshLayout) rootView, card, progress,
          rvScheduleList, swipeRefresh, tvNostreamer, viewpager);
    }
    // id names the view whose lookup failed. For example, if viewpager is missing after the other
    // checks passed, R.id.viewpager is here, and getResourceName turns it into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
