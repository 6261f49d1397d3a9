/*
 * Binds the item_transaction_header layout, whose LinearLayout root holds a RecyclerView and a
 * TextView, and exposes both as final fields. inflate builds the tree and passes it to bind. bind
 * looks up both children by id and throws a NullPointerException naming the first one missing.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ItemTransactionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTransaction;

  @NonNull
  public final TextView tvMonth;

  private ItemTransactionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTransaction, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.rvTransaction = rvTransaction;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params, and addView below
    // attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_transaction_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // rv_transaction is checked before tv_month, so when both are absent the message names
    // rv_transaction.
    missingId: {
      id = R.id.rv_transaction;
      RecyclerView rvTransaction = rootView.findViewById(id);
      if (rvTransaction == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout or this cast throws. The children may sit anywhere
      // below it, since findViewById searches the whole subtree.
      return new ItemTransactionHeaderBinding((LinearLayout) rootView, rvTransaction, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
