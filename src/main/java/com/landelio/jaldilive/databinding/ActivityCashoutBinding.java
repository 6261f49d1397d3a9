/*
 * Holds typed references to the views of the activity_cashout layout: a LinearLayout root with a
 * button, an EditText, a RecyclerView, several LinearLayouts and text labels. Inflating goes
 * through bind, which resolves each id in a fixed order and returns a binding only when every one
 * is found. Otherwise it throws a NullPointerException naming the first id that is missing.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityCashoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one, or binding fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layAddBeneficiary;

  @NonNull
  public final LinearLayout layIdType;

  @NonNull
  public final LinearLayout lnrViaTransferMessage;

  /**
   * Only the RecyclerView widget is held; this binding sets up no adapter or layout manager for
   * it.
   */
  @NonNull
  public final RecyclerView rvBankAcc;

  @NonNull
  public final TextView tvAcc;

  @NonNull
  public final TextView tvAmtLimit;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final TextView tvHeading;

  /**
   * Reachable only through bind, so every argument has passed a null check before it is stored in
   * a final field.
   */
  private ActivityCashoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etAmount, @NonNull ImageView imgBack,
      @NonNull LinearLayout layAddBeneficiary, @NonNull LinearLayout layIdType,
      @NonNull LinearLayout lnrViaTransferMessage, @NonNull RecyclerView rvBankAcc,
      @NonNull TextView tvAcc, @NonNull TextView tvAmtLimit, @NonNull TextView tvCash,
      @NonNull TextView tvConvert, @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.imgBack = imgBack;
    this.layAddBeneficiary = layAddBeneficiary;
    this.layIdType = layIdType;
    this.lnrViaTransferMessage = lnrViaTransferMessage;
    this.rvBankAcc = rvBankAcc;
    this.tvAcc = tvAcc;
    this.tvAmtLimit = tvAmtLimit;
    this.tvCash = tvCash;
    this.tvConvert = tvConvert;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added afterwards
    // by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_cashout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that, on a break, it names the view that was not found.
    // For example, if tv_convert is missing, the ten lookups before it succeed, tv_heading is
    // never searched, and the message names tv_convert.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_amount;
      // Declaring EditText means that any view with this id which is not an EditText or a subclass
      // fails the assignment with ClassCastException.
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.lay_add_beneficiary;
      LinearLayout layAddBeneficiary = rootView.findViewById(id);
      if (layAddBeneficiary == null) {
        break missingId;
      }

      id = R.id.lay_id_type;
      LinearLayout layIdType = rootView.findViewById(id);
      if (layIdType == null) {
        break missingId;
      }

      id = R.id.lnr_viaTransferMessage;
      LinearLayout lnrViaTransferMessage = rootView.findViewById(id);
      if (lnrViaTransferMessage == null) {
        break missingId;
      }

      id = R.id.rv_bank_acc;
      RecyclerView rvBankAcc = rootView.findViewById(id);
      if (rvBankAcc == null) {
        break missingId;
      }

      id = R.id.tv_acc;
      TextView tvAcc = rootView.findViewById(id);
      if (tvAcc == null) {
        break missingId;
      }

      id = R.id.tv_amt_limit;
      TextView tvAmtLimit = rootView.findViewById(id);
      if (tvAmtLimit == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = rootView.findViewById(id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_convert;
      TextView tvConvert = rootView.findViewById(id);
      if (tvConvert == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = rootView.findViewById(id);
      if (tvHeading == null) {
        break missingId;
      }

      return new ActivityCashoutBinding((LinearLayout) rootView, btnSubmit, etAmount, imgBack,
          layAddBeneficiary, layIdType, lnrViaTransferMessage, rvBankAcc, tvAcc, tvAmtLimit, tvCash,
          tvConvert, tvHeading);
    }
    // Converts the failing numeric id to its resource name for the message. If the id is unknown
    // to these resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
