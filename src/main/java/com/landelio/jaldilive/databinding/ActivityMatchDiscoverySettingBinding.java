/*
 * Holds typed references to the views of the match discovery setting layout, so callers reach them
 * as fields instead of repeated lookups. Either inflate overload inflates the layout and hands its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind finds all ten child
 * views by ID and builds the object only when every one exists, so a returned instance never holds
 * a null field.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityMatchDiscoverySettingBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the supplied root to
   * RelativeLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout lytHeader;

  @NonNull
  public final RecyclerView rvAgeGroup;

  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final RecyclerView rvReligions;

  @NonNull
  public final TextView tvBoth;

  @NonNull
  public final TextView tvMen;

  @NonNull
  public final TextView tvWomen;

  @NonNull
  public final View view;

  private ActivityMatchDiscoverySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnApply, @NonNull ImageView imgBack, @NonNull LinearLayout lytHeader,
      @NonNull RecyclerView rvAgeGroup, @NonNull RecyclerView rvInterests,
      @NonNull RecyclerView rvReligions, @NonNull TextView tvBoth, @NonNull TextView tvMen,
      @NonNull TextView tvWomen, @NonNull View view) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.imgBack = imgBack;
    this.lytHeader = lytHeader;
    this.rvAgeGroup = rvAgeGroup;
    this.rvInterests = rvInterests;
    this.rvReligions = rvReligions;
    this.tvBoth = tvBoth;
    this.tvMen = tvMen;
    this.tvWomen = tvWomen;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchDiscoverySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where getRoot is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchDiscoverySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params during inflation, while false leaves
    // attachment to the attachToParent flag, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_match_discovery_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchDiscoverySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id on the first
    // view not found and later views go unchecked; if rvInterests is absent, the break skips to
    // the throw with id equal to R.id.rvInterests.
    missingId: {
      id = R.id.btnApply;
      TextView btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.lytHeader;
      LinearLayout lytHeader = rootView.findViewById(id);
      if (lytHeader == null) {
        break missingId;
      }

      id = R.id.rvAgeGroup;
      RecyclerView rvAgeGroup = rootView.findViewById(id);
      if (rvAgeGroup == null) {
        break missingId;
      }

      id = R.id.rvInterests;
      RecyclerView rvInterests = rootView.findViewById(id);
      if (rvInterests == null) {
        break missingId;
      }

      id = R.id.rvReligions;
      RecyclerView rvReligions = rootView.findViewById(id);
      if (rvReligions == null) {
        break missingId;
      }

      id = R.id.tvBoth;
      TextView tvBoth = rootView.findViewById(id);
      if (tvBoth == null) {
        break missingId;
      }

      id = R.id.tvMen;
      TextView tvMen = rootView.findViewById(id);
      if (tvMen == null) {
        break missingId;
      }

      id = R.id.tvWomen;
      TextView tvWomen = rootView.findViewById(id);
      if (tvWomen == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivityMatchDiscoverySettingBinding((RelativeLayout) rootView, btnApply, imgBack,
          lytHeader, rvAgeGroup, rvInterests, rvReligions, tvBoth, tvMen, tvWomen, view);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // the failure is raised as a NullPointerException instead of returning a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
