/*
 * Binds the item_bank_account layout, a LinearLayout root holding two ImageViews and two
 * TextViews, through inflate or bind; both finish in bind. bind fills all four fields or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ItemBankAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBank;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView tvAccHolder;

  @NonNull
  public final TextView tvBankName;

  private ItemBankAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBank,
      @NonNull ImageView imgCheck, @NonNull TextView tvAccHolder, @NonNull TextView tvBankName) {
    this.rootView = rootView;
    this.imgBank = imgBank;
    this.imgCheck = imgCheck;
    this.tvAccHolder = tvAccHolder;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached. When attachToParent is true, the same parent,
    // which must then be non-null, receives the root through addView.
    View root = inflater.inflate(R.layout.item_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by name below.
    int id;
    missingId: {
      // These ids are snake_case while the fields are camelCase, so the error shows the XML form.
      // For example, a missing image gives "com.landelio.jaldilive:id/img_bank", not imgBank.
      id = R.id.img_bank;
      ImageView imgBank = rootView.findViewById(id);
      if (imgBank == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.tv_acc_holder;
      TextView tvAccHolder = rootView.findViewById(id);
      if (tvAccHolder == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. The root cast fails with a ClassCastException
      // if the layout root is not a LinearLayout.
      return new ItemBankAccountBinding((LinearLayout) rootView, imgBank, imgCheck, tvAccHolder,
          tvBankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
