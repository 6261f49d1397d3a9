/*
 * Binds the match-screen layout, R.layout.fragment_match, to an object that exposes its buttons,
 * image views, scroll containers, progress bar, refresh layout and four RecyclerViews as typed,
 * non-null fields. inflate loads the layout and hands its root to bind. bind finds each id in turn
 * and builds the object only if all are present; otherwise it throws with the resource name of the
 * first missing id. The lay_no_data subtree is wrapped in a LayoutNotLoggedinBinding, not the
 * LayoutNoDataBinding that the leaderboard binding uses under the same id.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;
import com.landelio.jaldilive.widget.powerrefresh.PowerRefreshLayout;

/**
 * All fields are final and set once, so a binding always refers to the view instances found when
 * bind ran on one root.
 */
public final class FragmentMatchBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as RelativeLayout, matching the cast bind applies to the
   * layout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack1;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView btnSecondNext;

  @NonNull
  public final CircleImageView ivBoth;

  @NonNull
  public final CircleImageView ivFemale;

  @NonNull
  public final CircleImageView ivMale;

  @NonNull
  public final CircleImageView ivMen;

  @NonNull
  public final CircleImageView ivOther;

  @NonNull
  public final CircleImageView ivWomen;

  /**
   * Holds a child binding built from the lay_no_data subtree, not the view itself; reach that
   * layout's inner views through it.
   */
  @NonNull
  public final LayoutNotLoggedinBinding layNoData;

  @NonNull
  public final RelativeLayout lytFirstView;

  @NonNull
  public final RelativeLayout lytFourthView;

  /**
   * This field and nestedScrollView come from two separate ids, lytScrollView and
   * nestedScrollView, so they are two different scroll containers.
   */
  @NonNull
  public final NestedScrollView lytScrollView;

  @NonNull
  public final RelativeLayout lytSecondView;

  @NonNull
  public final RelativeLayout lytThirdView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  /**
   * Bound from the id refresh_layout; the field name is the camel-case form of that snake-case id.
   */
  @NonNull
  public final PowerRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAgeGroup;

  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final RecyclerView rvMatchList;

  @NonNull
  public final RecyclerView rvReligions;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field can hold
   * null.
   */
  private FragmentMatchBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack1,
      @NonNull TextView btnNext, @NonNull TextView btnSearch, @NonNull TextView btnSecondNext,
      @NonNull CircleImageView ivBoth, @NonNull CircleImageView ivFemale,
      @NonNull CircleImageView ivMale, @NonNull CircleImageView ivMen,
      @NonNull CircleImageView ivOther, @NonNull CircleImageView ivWomen,
      @NonNull LayoutNotLoggedinBinding layNoData, @NonNull RelativeLayout lytFirstView,
      @NonNull RelativeLayout lytFourthView, @NonNull NestedScrollView lytScrollView,
      @NonNull RelativeLayout lytSecondView, @NonNull RelativeLayout lytThirdView,
      @NonNull NestedScrollView nestedScrollView, @NonNull ContentLoadingProgressBar progress,
      @NonNull PowerRefreshLayout refreshLayout, @NonNull RecyclerView rvAgeGroup,
      @NonNull RecyclerView rvInterests, @NonNull RecyclerView rvMatchList,
      @NonNull RecyclerView rvReligions) {
    this.rootView = rootView;
    this.btnBack1 = btnBack1;
    this.btnNext = btnNext;
    this.btnSearch = btnSearch;
    this.btnSecondNext = btnSecondNext;
    this.ivBoth = ivBoth;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.ivMen = ivMen;
    this.ivOther = ivOther;
    this.ivWomen = ivWomen;
    this.layNoData = layNoData;
    this.lytFirstView = lytFirstView;
    this.lytFourthView = lytFourthView;
    this.lytScrollView = lytScrollView;
    this.lytSecondView = lytSecondView;
    this.lytThirdView = lytThirdView;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
    this.rvAgeGroup = rvAgeGroup;
    this.rvInterests = rvInterests;
    this.rvMatchList = rvMatchList;
    this.rvReligions = rvReligions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment; the caller is responsible for adding getRoot()
   * to a container.
   */
  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflater returns the layout root, not the parent, which
    // bind needs as its starting point.
    View root = inflater.inflate(R.layout.fragment_match, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first one that is absent, so later ids are
   * never looked up once one fails.
   */
  @NonNull
  public static FragmentMatchBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it identifies the view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw below; finishing
    // every lookup returns from inside the block instead.
    missingId: {
      id = R.id.btnBack1;
      TextView btnBack1 = (TextView) rootView.findViewById(id);
      if (btnBack1 == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = (TextView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = (TextView) rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSecondNext;
      TextView btnSecondNext = (TextView) rootView.findViewById(id);
      if (btnSecondNext == null) {
        break missingId;
      }

      id = R.id.ivBoth;
      CircleImageView ivBoth = (CircleImageView) rootView.findViewById(id);
      if (ivBoth == null) {
        break missingId;
      }

      id = R.id.ivFemale;
      CircleImageView ivFemale = (CircleImageView) rootView.findViewById(id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.ivMale;
      CircleImageView ivMale = (CircleImageView) rootView.findViewById(id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.ivMen;
      CircleImageView ivMen = (CircleImageView) rootView.findViewById(id);
      if (ivMen == null) {
        break missingId;
      }

      id = R.id.ivOther;
      CircleImageView ivOther = (CircleImageView) rootView.findViewById(id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.ivWomen;
      CircleImageView ivWomen = (CircleImageView) rootView.findViewById(id);
      if (ivWomen == null) {
        break missingId;
      }

      id = R.id.lay_no_data;
      // Found as a plain View because it is stored through LayoutNotLoggedinBinding rather than as
      // a typed view.
      View layNoData = rootView.findViewById(id);
      if (layNoData == null) {
        break missingId;
      }
      // Child lookups inside lay_no_data happen in LayoutNotLoggedinBinding.bind, so a view
      // missing from that layout raises its error there.
      LayoutNotLoggedinBinding binding_layNoData = LayoutNotLoggedinBinding.bind(layNoData);

      id = R.id.lytFirstView;
      RelativeLayout lytFirstView = (RelativeLayout) rootView.findViewById(id);
      if (lytFirstView == null) {
        break missingId;
      }

      id = R.id.lytFourthView;
      RelativeLayout lytFourthView = (RelativeLayout) rootView.findViewById(id);
      if (lytFourthView == null) {
        break missingId;
      }

      id = R.id.lytScrollView;
      NestedScrollView lytScrollView = (NestedScrollView) rootView.findViewById(id);
      if (lytScrollView == null) {
        break missingId;
      }

      id = R.id.lytSecondView;
      RelativeLayout lytSecondView = (RelativeLayout) rootView.findViewById(id);
      if (lytSecondView == null) {
        break missingId;
      }

      id = R.id.lytThirdView;
      RelativeLayout lytThirdView = (RelativeLayout) rootView.findViewById(id);
      if (lytThirdView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress;
      // Any lookup can throw ClassCastException if the id exists but names a view of another type;
      // only a null result leads to the missing-view error.
      ContentLoadingProgressBar progress = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PowerRefreshLayout refreshLayout = (PowerRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvAgeGroup;
      RecyclerView rvAgeGroup = (RecyclerView) rootView.findViewById(id);
      if (rvAgeGroup == null) {
        break missingId;
      }

      id = R.id.rvInterests;
      RecyclerView rvInterests = (RecyclerView) rootView.findViewById(id);
      if (rvInterests == null) {
        break missingId;
      }

      id = R.id.rvMatchList;
      RecyclerView rvMatchList = (RecyclerView) rootView.findViewById(id);
      if (rvMatchList == null) {
        break missingId;
      }

      id = R.id.rvReligions;
      RecyclerView rvReligions = (RecyclerView) rootView.findViewById(id);
      if (rvReligions == null) {
        break missingId;
      }

      // The root cast means the layout's top element must be a RelativeLayout; any other type
      // throws ClassCastException here after all lookups succeed.
      return new FragmentMatchBinding((RelativeLayout) rootView, btnBack1, btnNext, btnSearch,
          btnSecondNext, ivBoth, ivFemale, ivMale, ivMen, ivOther, ivWomen, binding_layNoData,
          lytFirstView, lytFourthView, lytScrollView, lytSecondView, lytThirdView, nestedScrollView,
          progress, refreshLayout, rvAgeGroup, rvInterests, rvMatchList, rvReligions);
    }
    // The resource name has the form package:type/entry, so a missing rvReligions gives a message
    // ending in id/rvReligions.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised instead of returning null, so callers of bind and inflate get either a complete
    // binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
