/*
 * Gives typed access to the home screen layout. It is a relative layout with an app bar, a
 * toolbar, a frame container, a nested scroll view, a bottom navigation bar, a floating button,
 * five icon images, and cash and coin rows with their labels. inflate turns the layout resource
 * into a view tree and gives its root to bind. bind finds fifteen ids in declaration order and
 * stops at the first one that is absent. Only a fully found tree reaches the private constructor,
 * so every field on a returned binding points at a view from that tree.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landelio.jaldilive.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton fabGoLive;

  @NonNull
  public final ImageView imgCountDot;

  @NonNull
  public final ImageView imgFilters;

  @NonNull
  public final ImageView imgImChat;

  @NonNull
  public final ImageView imgLeaderboard;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout llCash;

  @NonNull
  public final LinearLayout llCoins;

  @NonNull
  public final BottomNavigationView navBottom;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvUserCash;

  @NonNull
  public final TextView tvUserCoins;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout container, @NonNull FloatingActionButton fabGoLive,
      @NonNull ImageView imgCountDot, @NonNull ImageView imgFilters, @NonNull ImageView imgImChat,
      @NonNull ImageView imgLeaderboard, @NonNull ImageView imgSearch, @NonNull LinearLayout llCash,
      @NonNull LinearLayout llCoins, @NonNull BottomNavigationView navBottom,
      @NonNull NestedScrollView nested, @NonNull Toolbar toolbar, @NonNull TextView tvUserCash,
      @NonNull TextView tvUserCoins) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.fabGoLive = fabGoLive;
    this.imgCountDot = imgCountDot;
    this.imgFilters = imgFilters;
    this.imgImChat = imgImChat;
    this.imgLeaderboard = imgLeaderboard;
    this.imgSearch = imgSearch;
    this.llCash = llCash;
    this.llCoins = llCoins;
    this.navBottom = navBottom;
    this.nested = nested;
    this.toolbar = toolbar;
    this.tvUserCash = tvUserCash;
    this.tvUserCoins = tvUserCoins;
  }

  /**
   * Returns the same root that bind received, typed as the layout's RelativeLayout instead of a
   * plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the form with no parent: with a null parent, the inflated root's own layout_
    // attributes get no parent layout parameters to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or addView throws. The inflater
      // was told not to attach, so this is the only attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants and returns the first match. If the
      // layout reused this id on two views, the binding would keep whichever the search reaches
      // first.
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fab_go_live;
      FloatingActionButton fabGoLive = rootView.findViewById(id);
      if (fabGoLive == null) {
        break missingId;
      }

      id = R.id.img_count_dot;
      ImageView imgCountDot = rootView.findViewById(id);
      if (imgCountDot == null) {
        break missingId;
      }

      id = R.id.img_filters;
      ImageView imgFilters = rootView.findViewById(id);
      if (imgFilters == null) {
        break missingId;
      }

      id = R.id.img_imChat;
      ImageView imgImChat = rootView.findViewById(id);
      if (imgImChat == null) {
        break missingId;
      }

      id = R.id.img_leaderboard;
      ImageView imgLeaderboard = rootView.findViewById(id);
      if (imgLeaderboard == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.ll_cash;
      LinearLayout llCash = rootView.findViewById(id);
      if (llCash == null) {
        break missingId;
      }

      id = R.id.ll_coins;
      LinearLayout llCoins = rootView.findViewById(id);
      if (llCoins == null) {
        break missingId;
      }

      id = R.id.nav_bottom;
      BottomNavigationView navBottom = rootView.findViewById(id);
      if (navBottom == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = rootView.findViewById(id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvUserCash;
      TextView tvUserCash = rootView.findViewById(id);
      if (tvUserCash == null) {
        break missingId;
      }

      id = R.id.tvUserCoins;
      TextView tvUserCoins = rootView.findViewById(id);
      if (tvUserCoins == null) {
        break missingId;
      }

      // The constructor takes five ImageViews in a row, two LinearLayouts and two TextViews.
      // Arguments of the same type can be swapped without a compile error, so this order must
      // match the parameter order exactly.
      return new ActivityHomeBinding((RelativeLayout) rootView, appBar, container, fabGoLive,
          imgCountDot, imgFilters, imgImChat, imgLeaderboard, imgSearch, llCash, llCoins, navBottom,
          nested, toolbar, tvUserCash, tvUserCoins);
    }
    // The throw reports whichever id was assigned last. For example, with both tvUserCash and
    // tvUserCoins absent, the break happens at tvUserCash, so only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
