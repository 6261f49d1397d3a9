/*
 * Binds eight views of the activity_level_details layout, among them a RecyclerView, a nested
 * RelativeLayout and a plain View, to public final fields next to its RelativeLayout root. inflate
 * produces the tree and delegates to bind. bind resolves the ids in a fixed order and builds the
 * binding only if every lookup succeeds; otherwise it throws, naming the first missing id.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityLevelDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgGift;

  /**
   * Found by id inside the tree. findViewById also checks the root itself, so this is the same
   * object as rootView if the layout gives the root the rel_main id.
   */
  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final RecyclerView rvLevels;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvHeading;

  /**
   * Typed as a plain View, so any view class carrying the vw_line id satisfies the lookup.
   */
  @NonNull
  public final View vwLine;

  private ActivityLevelDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgGift, @NonNull RelativeLayout relMain, @NonNull RecyclerView rvLevels,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvHeading,
      @NonNull View vwLine) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgGift = imgGift;
    this.relMain = relMain;
    this.rvLevels = rvLevels;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvHeading = tvHeading;
    this.vwLine = vwLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it only to build layout parameters for the root.
    // The view is attached afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_level_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = rootView.findViewById(id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.rel_main;
      RelativeLayout relMain = rootView.findViewById(id);
      if (relMain == null) {
        break missingId;
      }

      id = R.id.rv_levels;
      RecyclerView rvLevels = rootView.findViewById(id);
      if (rvLevels == null) {
        break missingId;
      }

      // Example: if only tv2 is absent, the lookups from img_back through tv1 succeed. The next
      // break leaves id as R.id.tv2, and tv_heading and vw_line are never searched.
      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = rootView.findViewById(id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.vw_line;
      View vwLine = rootView.findViewById(id);
      if (vwLine == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new ActivityLevelDetailsBinding((RelativeLayout) rootView, imgBack, imgGift, relMain,
          rvLevels, tv1, tv2, tvHeading, vwLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
