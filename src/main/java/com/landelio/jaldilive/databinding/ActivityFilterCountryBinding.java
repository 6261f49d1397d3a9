/*
 * Binds the country filter layout, whose root is a RelativeLayout, to eleven typed child views,
 * including a search field, two RecyclerViews and a ContentLoadingProgressBar. Inflation goes
 * through bind, which resolves each ID in sequence and returns the binding only when all are
 * present. The first missing ID is turned into its resource name and thrown as a
 * NullPointerException. Fields are final and set once in the private constructor, so callers get
 * instances only through inflate or bind.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityFilterCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClearSearch;

  @NonNull
  public final LinearLayout lnrMain;

  /**
   * Declared as RelativeLayout, so the view under lnr_seach must be a RelativeLayout or the cast
   * in its lookup fails.
   */
  @NonNull
  public final RelativeLayout lnrSeach;

  /**
   * A ContentLoadingProgressBar; the view at R.id.progress must be that class for the typed lookup
   * to succeed.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvReco;

  private ActivityFilterCountryBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView imgBack, @NonNull ImageView imgClearSearch, @NonNull LinearLayout lnrMain,
      @NonNull RelativeLayout lnrSeach, @NonNull ContentLoadingProgressBar progress,
      @NonNull RelativeLayout rlToolbar, @NonNull RecyclerView rv1, @NonNull RecyclerView rv2,
      @NonNull TextView tvApply, @NonNull TextView tvReco) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imgBack = imgBack;
    this.imgClearSearch = imgClearSearch;
    this.lnrMain = lnrMain;
    this.lnrSeach = lnrSeach;
    this.progress = progress;
    this.rlToolbar = rlToolbar;
    this.rv1 = rv1;
    this.rv2 = rv2;
    this.tvApply = tvApply;
    this.tvReco = tvReco;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here; the conditional addView attaches the
    // root, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_filter_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterCountryBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved, so the failure path after the labeled block knows
    // which one was absent.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_clear_search;
      ImageView imgClearSearch = rootView.findViewById(id);
      if (imgClearSearch == null) {
        break missingId;
      }

      id = R.id.lnr_main;
      LinearLayout lnrMain = rootView.findViewById(id);
      if (lnrMain == null) {
        break missingId;
      }

      id = R.id.lnr_seach;
      RelativeLayout lnrSeach = rootView.findViewById(id);
      if (lnrSeach == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      // rv_1 and rv_2 are looked up separately, each as a RecyclerView; if rv_1 is present but
      // rv_2 is not, the break leaves id at R.id.rv_2 and the error names rv_2.
      id = R.id.rv_1;
      RecyclerView rv1 = rootView.findViewById(id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.rv_2;
      RecyclerView rv2 = rootView.findViewById(id);
      if (rv2 == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvReco;
      TextView tvReco = rootView.findViewById(id);
      if (tvReco == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; every child has already been checked for null.
      return new ActivityFilterCountryBinding((RelativeLayout) rootView, etSearch, imgBack,
          imgClearSearch, lnrMain, lnrSeach, progress, rlToolbar, rv1, rv2, tvApply, tvReco);
    }
    // Resolves the absent ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
