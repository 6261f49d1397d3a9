/*
 * Collects typed references to the views of the item_multiple_grid layout: a SurfaceView, the top
 * and bottom widget containers, and several image and text views. inflate reads the layout,
 * optionally attaches it to a parent, and hands the root to bind. bind performs twelve id lookups
 * in order and uses the RelativeLayout root as main. It calls the private constructor only when
 * every lookup succeeds, so each public field is non-null on any instance. A missing child stops
 * binding with a NullPointerException naming the first absent id.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ItemMultipleGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameGrid;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgGifts;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final ImageView imgWinner;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout lnrBottomWidgets;

  /**
   * The same view as rootView, while parentView is a separate child found by id.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final RelativeLayout rlTopWidget;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvLoser;

  @NonNull
  public final TextView tvUserjoined;

  private ItemMultipleGridBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameGrid, @NonNull ImageView imgFollow, @NonNull ImageView imgGifts,
      @NonNull ImageView imgPremium, @NonNull ImageView imgWinner, @NonNull LinearLayout layMain,
      @NonNull LinearLayout lnrBottomWidgets, @NonNull RelativeLayout main,
      @NonNull RelativeLayout parentView, @NonNull RelativeLayout rlTopWidget,
      @NonNull SurfaceView surfaceView, @NonNull TextView tvLoser, @NonNull TextView tvUserjoined) {
    this.rootView = rootView;
    this.frameGrid = frameGrid;
    this.imgFollow = imgFollow;
    this.imgGifts = imgGifts;
    this.imgPremium = imgPremium;
    this.imgWinner = imgWinner;
    this.layMain = layMain;
    this.lnrBottomWidgets = lnrBottomWidgets;
    this.main = main;
    this.parentView = parentView;
    this.rlTopWidget = rlTopWidget;
    this.surfaceView = surfaceView;
    this.tvLoser = tvLoser;
    this.tvUserjoined = tvUserjoined;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and its layout_ attributes go
    // unresolved until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater return the layout's own root rather than the parent, so bind
    // always receives the item's root. Attaching happens afterwards and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_multiple_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleGridBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the code after this block with id left at that lookup. For
    // example, if frame_grid and img_follow were found but img_gifts was not, the thrown message
    // names R.id.img_gifts.
    missingId: {
      id = R.id.frame_grid;
      FrameLayout frameGrid = rootView.findViewById(id);
      if (frameGrid == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView imgFollow = rootView.findViewById(id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.img_gifts;
      ImageView imgGifts = rootView.findViewById(id);
      if (imgGifts == null) {
        break missingId;
      }

      id = R.id.img_premium;
      ImageView imgPremium = rootView.findViewById(id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.img_winner;
      ImageView imgWinner = rootView.findViewById(id);
      if (imgWinner == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = rootView.findViewById(id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lnr_bottom_widgets;
      LinearLayout lnrBottomWidgets = rootView.findViewById(id);
      if (lnrBottomWidgets == null) {
        break missingId;
      }

      // The root serves as main without a lookup, so a root of the wrong type gives
      // ClassCastException rather than a missing-id message.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.parentView;
      RelativeLayout parentView = rootView.findViewById(id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.rl_top_widget;
      RelativeLayout rlTopWidget = rootView.findViewById(id);
      if (rlTopWidget == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      // findViewById returns its generic type, so a view with this id that is not a SurfaceView
      // throws ClassCastException at this assignment instead of reaching the null check.
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_loser;
      TextView tvLoser = rootView.findViewById(id);
      if (tvLoser == null) {
        break missingId;
      }

      id = R.id.tvUserjoined;
      TextView tvUserjoined = rootView.findViewById(id);
      if (tvUserjoined == null) {
        break missingId;
      }

      return new ItemMultipleGridBinding((RelativeLayout) rootView, frameGrid, imgFollow, imgGifts,
          imgPremium, imgWinner, layMain, lnrBottomWidgets, main, parentView, rlTopWidget,
          surfaceView, tvLoser, tvUserjoined);
    }
    // Reachable only through a break from the labeled block. getResourceName converts the stored
    // id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
