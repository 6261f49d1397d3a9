/*
 * Binds the activity_search layout to typed fields: the inflate overloads produce a root, bind
 * looks up eleven required ids in order and throws naming the first missing one, and only then is
 * the instance built. One entry, inc_no_data, is an included layout, so bind wraps that view in
 * its own LayoutNoDataBinding and stores the nested binding rather than the raw view.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClose;

  /**
   * Holds the nested binding built from the included view, not a View, so the included layout's
   * children are reached through that object.
   */
  @NonNull
  public final LayoutNoDataBinding incNoData;

  @NonNull
  public final RelativeLayout lnrSeach;

  /**
   * Typed as androidx ContentLoadingProgressBar; the cast in bind needs that class, or a subclass,
   * at the progress id.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView rvRecentSearch;

  @NonNull
  public final TextView tvClearall;

  /**
   * Private; bind is its only caller, after every lookup and the nested bind have returned.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSearch,
      @NonNull EditText etSearch, @NonNull ImageView imgBack, @NonNull ImageView imgClose,
      @NonNull LayoutNoDataBinding incNoData, @NonNull RelativeLayout lnrSeach,
      @NonNull ContentLoadingProgressBar progress, @NonNull RelativeLayout rlToolbar,
      @NonNull RecyclerView rvFilter, @NonNull RecyclerView rvRecentSearch,
      @NonNull TextView tvClearall) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.incNoData = incNoData;
    this.lnrSeach = lnrSeach;
    this.progress = progress;
    this.rlToolbar = rlToolbar;
    this.rvFilter = rvFilter;
    this.rvRecentSearch = rvRecentSearch;
    this.tvClearall = tvClearall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attach rule matches the other bindings: parent is required when attachToParent is true,
   * and the inflater is never asked to attach, so bind receives the layout's own root.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // The first failing lookup wins. With img_back absent, id is R.id.img_back when the break
    // jumps past the remaining eight lookups to the throw.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = (Button) rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.inc_no_data;
      // The include is fetched as a plain View and is still null-checked before it is handed to
      // the nested bind.
      View incNoData = rootView.findViewById(id);
      if (incNoData == null) {
        break missingId;
      }
      // The nested binding is created at once, so this runs before lnr_seach and the later ids are
      // looked up.
      LayoutNoDataBinding binding_incNoData = LayoutNoDataBinding.bind(incNoData);

      id = R.id.lnr_seach;
      RelativeLayout lnrSeach = (RelativeLayout) rootView.findViewById(id);
      if (lnrSeach == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = (RelativeLayout) rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = (RecyclerView) rootView.findViewById(id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.rv_recent_search;
      RecyclerView rvRecentSearch = (RecyclerView) rootView.findViewById(id);
      if (rvRecentSearch == null) {
        break missingId;
      }

      id = R.id.tv_clearall;
      TextView tvClearall = (TextView) rootView.findViewById(id);
      if (tvClearall == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; that cast is tested only here, after all eleven
      // lookups.
      return new ActivitySearchBinding((RelativeLayout) rootView, btnSearch, etSearch, imgBack,
          imgClose, binding_incNoData, lnrSeach, progress, rlToolbar, rvFilter, rvRecentSearch,
          tvClearall);
    }
    // The id left from the failed lookup is resolved to its resource name through the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
