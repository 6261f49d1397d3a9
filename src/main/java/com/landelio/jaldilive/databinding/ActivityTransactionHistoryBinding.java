/*
 * Binds the activity_transaction_history layout into typed fields, including one nested binding
 * for an included sub-layout. Inflation and lookup flow through bind, which checks nine view IDs
 * in a fixed order, stopping at the first that is absent and throwing a NullPointerException with
 * its resource name. Only when every lookup passes is the binding built with a RelativeLayout
 * root.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCashout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSettings;

  /**
   * Holds the binding returned by LayoutNoDataBinding.bind for the lay_no_data view rather than
   * the view itself.
   */
  @NonNull
  public final LayoutNoDataBinding layNoData;

  @NonNull
  public final RelativeLayout relFirst;

  @NonNull
  public final RecyclerView rvTransHistory;

  @NonNull
  public final Spinner spnCurrency;

  @NonNull
  public final TextView tvKyc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAmt;

  private ActivityTransactionHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCashout, @NonNull ImageView imgBack, @NonNull ImageView imgSettings,
      @NonNull LayoutNoDataBinding layNoData, @NonNull RelativeLayout relFirst,
      @NonNull RecyclerView rvTransHistory, @NonNull Spinner spnCurrency, @NonNull TextView tvKyc,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalAmt) {
    this.rootView = rootView;
    this.btnCashout = btnCashout;
    this.imgBack = imgBack;
    this.imgSettings = imgSettings;
    this.layNoData = layNoData;
    this.relFirst = relFirst;
    this.rvTransHistory = rvTransHistory;
    this.spnCurrency = spnCurrency;
    this.tvKyc = tvKyc;
    this.tvTitle = tvTitle;
    this.tvTotalAmt = tvTotalAmt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand; passing attachToParent true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cashout;
      Button btnCashout = rootView.findViewById(id);
      if (btnCashout == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = rootView.findViewById(id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.lay_no_data;
      // Looked up as a plain View because its concrete type matters only to
      // LayoutNoDataBinding.bind; the null check here runs before that call, so a missing
      // lay_no_data is reported by this method.
      View layNoData = rootView.findViewById(id);
      if (layNoData == null) {
        break missingId;
      }
      // Called before rel_first and the remaining IDs are looked up, so if this call throws, the
      // later views are never checked.
      LayoutNoDataBinding binding_layNoData = LayoutNoDataBinding.bind(layNoData);

      id = R.id.rel_first;
      RelativeLayout relFirst = rootView.findViewById(id);
      if (relFirst == null) {
        break missingId;
      }

      id = R.id.rv_trans_history;
      RecyclerView rvTransHistory = rootView.findViewById(id);
      if (rvTransHistory == null) {
        break missingId;
      }

      id = R.id.spn_currency;
      Spinner spnCurrency = rootView.findViewById(id);
      if (spnCurrency == null) {
        break missingId;
      }

      id = R.id.tv_kyc;
      TextView tvKyc = rootView.findViewById(id);
      if (tvKyc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_amt;
      TextView tvTotalAmt = rootView.findViewById(id);
      if (tvTotalAmt == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two views of the same type,
      // such as imgBack and imgSettings or any two of the three TextViews, would still compile and
      // bind the wrong fields.
      return new ActivityTransactionHistoryBinding((RelativeLayout) rootView, btnCashout, imgBack,
          imgSettings, binding_layNoData, relFirst, rvTransHistory, spnCurrency, tvKyc, tvTitle,
          tvTotalAmt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
