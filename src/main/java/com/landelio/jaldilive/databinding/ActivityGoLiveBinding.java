/*
 * Gives typed access to the go-live layout: a relative layout with a pager, a video list, a PVP
 * bar with two coin labels and a countdown label, and two included sub-layouts. bind finds each id
 * in a fixed order. For the two includes it wraps the found view in its own binding class before
 * going on, so callers reach those sub-layouts as bindings and not as plain views. inflate builds
 * the tree and passes its root to bind. Both paths end in the private constructor, so every public
 * field on a returned binding is non-null.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landelio.jaldilive.R;

public final class ActivityGoLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPvp;

  /**
   * This is a nested binding, so the included layout's views are reached through this field's own
   * members and not found again from the root.
   */
  @NonNull
  public final LayoutGoLiveBlankBinding includeBlankView;

  @NonNull
  public final LayoutGoLiveMainBinding includeMainView;

  @NonNull
  public final ViewPager pagerGoLive;

  @NonNull
  public final AppCompatSeekBar pvpBar;

  @NonNull
  public final RelativeLayout rlGrid;

  @NonNull
  public final RelativeLayout rlPVPBar;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final TextView tvP1Coins;

  @NonNull
  public final TextView tvP2Coins;

  @NonNull
  public final TextView tvPvpCountdowntimer;

  private ActivityGoLiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgPvp,
      @NonNull LayoutGoLiveBlankBinding includeBlankView,
      @NonNull LayoutGoLiveMainBinding includeMainView, @NonNull ViewPager pagerGoLive,
      @NonNull AppCompatSeekBar pvpBar, @NonNull RelativeLayout rlGrid,
      @NonNull RelativeLayout rlPVPBar, @NonNull RecyclerView rvVideo, @NonNull TextView tvP1Coins,
      @NonNull TextView tvP2Coins, @NonNull TextView tvPvpCountdowntimer) {
    this.rootView = rootView;
    this.imgPvp = imgPvp;
    this.includeBlankView = includeBlankView;
    this.includeMainView = includeMainView;
    this.pagerGoLive = pagerGoLive;
    this.pvpBar = pvpBar;
    this.rlGrid = rlGrid;
    this.rlPVPBar = rlPVPBar;
    this.rvVideo = rvVideo;
    this.tvP1Coins = tvP1Coins;
    this.tvP2Coins = tvP2Coins;
    this.tvPvpCountdowntimer = tvPvpCountdowntimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind to cast. The parent
    // only supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_go_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_pvp;
      ImageView imgPvp = rootView.findViewById(id);
      if (imgPvp == null) {
        break missingId;
      }

      id = R.id.include_blank_view;
      // The include is looked up as a plain View because only the nested bind called next works
      // with its contents. Anything that call throws escapes before the later lookups run, so it
      // is reported instead of a later missing id.
      View includeBlankView = rootView.findViewById(id);
      if (includeBlankView == null) {
        break missingId;
      }
      LayoutGoLiveBlankBinding binding_includeBlankView = LayoutGoLiveBlankBinding.bind(includeBlankView);

      id = R.id.include_main_view;
      View includeMainView = rootView.findViewById(id);
      if (includeMainView == null) {
        break missingId;
      }
      LayoutGoLiveMainBinding binding_includeMainView = LayoutGoLiveMainBinding.bind(includeMainView);

      id = R.id.pager_go_live;
      ViewPager pagerGoLive = rootView.findViewById(id);
      if (pagerGoLive == null) {
        break missingId;
      }

      id = R.id.pvp_bar;
      AppCompatSeekBar pvpBar = rootView.findViewById(id);
      if (pvpBar == null) {
        break missingId;
      }

      id = R.id.rl_grid;
      RelativeLayout rlGrid = rootView.findViewById(id);
      if (rlGrid == null) {
        break missingId;
      }

      id = R.id.rl_PVPBar;
      RelativeLayout rlPVPBar = rootView.findViewById(id);
      if (rlPVPBar == null) {
        break missingId;
      }

      id = R.id.rv_video;
      RecyclerView rvVideo = rootView.findViewById(id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.tvP1Coins;
      TextView tvP1Coins = rootView.findViewById(id);
      if (tvP1Coins == null) {
        break missingId;
      }

      id = R.id.tvP2Coins;
      TextView tvP2Coins = rootView.findViewById(id);
      if (tvP2Coins == null) {
        break missingId;
      }

      id = R.id.tv_pvp_countdowntimer;
      TextView tvPvpCountdowntimer = rootView.findViewById(id);
      if (tvPvpCountdowntimer == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups succeed. Several parameters share a type:
      // the two RelativeLayouts and the three TextViews. Swapping two of them here still compiles
      // but would wire the fields to the wrong views.
      return new ActivityGoLiveBinding((RelativeLayout) rootView, imgPvp, binding_includeBlankView,
          binding_includeMainView, pagerGoLive, pvpBar, rlGrid, rlPVPBar, rvVideo, tvP1Coins,
          tvP2Coins, tvPvpCountdowntimer);
    }
    // id still holds the constant set just before the failed lookup. If both tvP2Coins and
    // tv_pvp_countdowntimer are missing, the break happens at tvP2Coins, so the message names that
    // id and the countdown id is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
