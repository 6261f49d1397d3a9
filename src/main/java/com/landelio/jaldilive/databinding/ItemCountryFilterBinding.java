/*
 * Binds the item_country_filter layout, a RelativeLayout with a checkbox, a flag image, two
 * containers and two text views, to final fields. inflate creates the tree and passes it to bind.
 * bind resolves each child by its snake_case id in declared order, then either returns the holder
 * or throws for the first absent view.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ItemCountryFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field here maps a snake_case resource id to a camelCase name; for example, chkCountry is
   * found through R.id.chk_country. Search the layout by the id, not by the field name.
   */
  @NonNull
  public final CheckBox chkCountry;

  @NonNull
  public final CircleImageView imgCountryFlag;

  @NonNull
  public final LinearLayout lnrLives;

  @NonNull
  public final LinearLayout lnrMainItem;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvLiveCount;

  private ItemCountryFilterBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox chkCountry,
      @NonNull CircleImageView imgCountryFlag, @NonNull LinearLayout lnrLives,
      @NonNull LinearLayout lnrMainItem, @NonNull TextView tvCountryName,
      @NonNull TextView tvLiveCount) {
    this.rootView = rootView;
    this.chkCountry = chkCountry;
    this.imgCountryFlag = imgCountryFlag;
    this.lnrLives = lnrLives;
    this.lnrMainItem = lnrMainItem;
    this.tvCountryName = tvCountryName;
    this.tvLiveCount = tvLiveCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that it can take parent's layout params. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_country_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryFilterBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Lookups stop at the first null. If both lnr_lives and tv_live_count are absent, id is left
    // at R.id.lnr_lives and the exception names that view.
    missingId: {
      id = R.id.chk_country;
      CheckBox chkCountry = rootView.findViewById(R.id.chk_country);
      if (chkCountry == null) {
        break missingId;
      }

      id = R.id.img_country_flag;
      CircleImageView imgCountryFlag = rootView.findViewById(R.id.img_country_flag);
      if (imgCountryFlag == null) {
        break missingId;
      }

      id = R.id.lnr_lives;
      LinearLayout lnrLives = rootView.findViewById(R.id.lnr_lives);
      if (lnrLives == null) {
        break missingId;
      }

      id = R.id.lnr_main_item;
      LinearLayout lnrMainItem = rootView.findViewById(R.id.lnr_main_item);
      if (lnrMainItem == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = rootView.findViewById(R.id.tv_country_name);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_live_count;
      TextView tvLiveCount = rootView.findViewById(R.id.tv_live_count);
      if (tvLiveCount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed. A root of another
      // type therefore fails with ClassCastException at this point.
      return new ItemCountryFilterBinding((RelativeLayout) rootView, chkCountry, imgCountryFlag,
          lnrLives, lnrMainItem, tvCountryName, tvLiveCount);
    }
    // getResourceName turns the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
