/*
 * Gives typed access to the item_game_list layout: a RelativeLayout root with a SquareImageView,
 * two LinearLayouts and three TextViews. inflate creates the tree and delegates to bind, and bind
 * may also be used directly on an already inflated row. Either way the private constructor is
 * reached only after all six lookups succeed.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.SquareImageView;

public final class ItemGameListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareImageView imgGame;

  @NonNull
  public final LinearLayout layWinner;

  @NonNull
  public final LinearLayout llWinner;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemGameListBinding(@NonNull RelativeLayout rootView, @NonNull SquareImageView imgGame,
      @NonNull LinearLayout layWinner, @NonNull LinearLayout llWinner, @NonNull TextView tvAmt,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgGame = imgGame;
    this.layWinner = layWinner;
    this.llWinner = llWinner;
    this.tvAmt = tvAmt;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_list, parent, false);
    // Attachment is done here rather than by the inflater so that the inflated root, not the
    // parent, is passed to bind; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run img_game, lay_winner, ll_winner, tv_amt, tv_sub_title, tv_title; id holds the ID
    // being searched, so the first failure decides which name is reported.
    missingId: {
      id = R.id.img_game;
      SquareImageView imgGame = rootView.findViewById(id);
      if (imgGame == null) {
        break missingId;
      }

      id = R.id.lay_winner;
      LinearLayout layWinner = rootView.findViewById(id);
      if (layWinner == null) {
        break missingId;
      }

      id = R.id.ll_winner;
      LinearLayout llWinner = rootView.findViewById(id);
      if (llWinner == null) {
        break missingId;
      }

      id = R.id.tv_amt;
      TextView tvAmt = rootView.findViewById(id);
      if (tvAmt == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGameListBinding((RelativeLayout) rootView, imgGame, layWinner, llWinner, tvAmt,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only one resource name, so a layout missing several of these views
    // reports just the first one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
