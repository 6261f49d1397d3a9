/*
 * Binds a layout whose root is a RelativeLayout to one Button, one ImageView and five TextViews,
 * held in public final fields. inflate builds the tree from R.layout.dialog_fragment_premium,
 * attaches it to the parent only if asked, and passes it to bind. bind looks up the seven IDs in
 * order from btn_pay_now to tv_you_have and stops at the first miss. The exception names that ID,
 * so with two views missing only the earlier one is reported.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class DialogFragmentPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPayNow;

  @NonNull
  public final ImageView imgvwClose;

  @NonNull
  public final TextView tvAddCoin;

  @NonNull
  public final TextView tvBalancCoins;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYouHave;

  private DialogFragmentPremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPayNow, @NonNull ImageView imgvwClose, @NonNull TextView tvAddCoin,
      @NonNull TextView tvBalancCoins, @NonNull TextView tvCoins, @NonNull TextView tvTitle,
      @NonNull TextView tvYouHave) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.imgvwClose = imgvwClose;
    this.tvAddCoin = tvAddCoin;
    this.tvBalancCoins = tvBalancCoins;
    this.tvCoins = tvCoins;
    this.tvTitle = tvTitle;
    this.tvYouHave = tvYouHave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because an attaching inflate would return parent, and bind would
    // then search the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.dialog_fragment_premium, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPremiumBinding bind(@NonNull View rootView) {
    // Every view below is required; the first one missing is reported by its ID.
    int id;
    missingId: {
      // findViewById also checks rootView itself before its descendants, so an ID placed on the
      // root would match the root.
      id = R.id.btn_pay_now;
      Button btnPayNow = rootView.findViewById(id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.imgvw_close;
      ImageView imgvwClose = rootView.findViewById(id);
      if (imgvwClose == null) {
        break missingId;
      }

      id = R.id.tv_add_coin;
      TextView tvAddCoin = rootView.findViewById(id);
      if (tvAddCoin == null) {
        break missingId;
      }

      id = R.id.tv_balanc_coins;
      TextView tvBalancCoins = rootView.findViewById(id);
      if (tvBalancCoins == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_you_have;
      TextView tvYouHave = rootView.findViewById(id);
      if (tvYouHave == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven lookups succeed; a tree with a different
      // root type fails here with ClassCastException instead of the missing-view message.
      return new DialogFragmentPremiumBinding((RelativeLayout) rootView, btnPayNow, imgvwClose,
          tvAddCoin, tvBalancCoins, tvCoins, tvTitle, tvYouHave);
    }
    // The numeric ID left in id is turned into its resource name, so the message shows a readable
    // name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
