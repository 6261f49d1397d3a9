/*
 * Binds the item_vip_video_price layout, a RelativeLayout root with one TextView. The inflate
 * overloads create the tree and pass it to bind. Unlike bindings with several children, bind finds
 * only tvPrice by id and fills the second field from the root itself.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ItemVipVideoPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvPrice;

  private ItemVipVideoPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlMain, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.rlMain = rlMain;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipVideoPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipVideoPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays unattached; addView attaches when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_video_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipVideoPriceBinding bind(@NonNull View rootView) {
    int id;
    // rlMain is the root view itself, cast rather than looked up, so rlMain and getRoot() return
    // the same object. This cast throws ClassCastException before tvPrice is searched if rootView
    // is not a RelativeLayout.
    RelativeLayout rlMain = (RelativeLayout) rootView;

    id = R.id.tvPrice;
    TextView tvPrice = rootView.findViewById(id);
    // tvPrice is the only lookup that can fail, so the exception is raised here directly without a
    // labeled block.
    if (tvPrice == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemVipVideoPriceBinding((RelativeLayout) rootView, rlMain, tvPrice);
  }
}
