/*
 * Wraps an inflated item_stream_stats_report layout, exposing two LinearLayout containers, five
 * TextViews and two plain Views under a LinearLayout root. Creation always passes through bind,
 * which looks up the nine children in a fixed order. It either builds the instance with all of
 * them or throws for the first one absent. Each child is found by its own ID lookup, and none is
 * derived from another.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ItemStreamStatsReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layDays;

  @NonNull
  public final LinearLayout layMonth;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvEarned;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as plain View, so the lookup accepts any widget type with this ID and cannot fail
   * with ClassCastException.
   */
  @NonNull
  public final View vwDays;

  @NonNull
  public final View vwMonth;

  private ItemStreamStatsReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layDays, @NonNull LinearLayout layMonth, @NonNull TextView tvDays,
      @NonNull TextView tvEarned, @NonNull TextView tvFollowing, @NonNull TextView tvMonth,
      @NonNull TextView tvTime, @NonNull View vwDays, @NonNull View vwMonth) {
    this.rootView = rootView;
    this.layDays = layDays;
    this.layMonth = layMonth;
    this.tvDays = tvDays;
    this.tvEarned = tvEarned;
    this.tvFollowing = tvFollowing;
    this.tvMonth = tvMonth;
    this.tvTime = tvTime;
    this.vwDays = vwDays;
    this.vwMonth = vwMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamStatsReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamStatsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the item root, which bind needs. Attaching
    // happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_stream_stats_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamStatsReportBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so after a break it holds the ID that was not found. For
    // example, if lay_month and tv_time were both absent, only lay_month would be reported, since
    // the block exits at the first failure.
    missingId: {
      id = R.id.lay_days;
      LinearLayout layDays = rootView.findViewById(id);
      if (layDays == null) {
        break missingId;
      }

      id = R.id.lay_month;
      LinearLayout layMonth = rootView.findViewById(id);
      if (layMonth == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_earned;
      TextView tvEarned = rootView.findViewById(id);
      if (tvEarned == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = rootView.findViewById(id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vw_days;
      View vwDays = rootView.findViewById(id);
      if (vwDays == null) {
        break missingId;
      }

      id = R.id.vw_month;
      View vwMonth = rootView.findViewById(id);
      if (vwMonth == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; all nine children are non-null
      // by this point.
      return new ItemStreamStatsReportBinding((LinearLayout) rootView, layDays, layMonth, tvDays,
          tvEarned, tvFollowing, tvMonth, tvTime, vwDays, vwMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
