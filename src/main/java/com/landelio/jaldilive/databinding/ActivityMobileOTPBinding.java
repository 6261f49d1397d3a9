/*
 * Holds typed references to the views of the mobile OTP layout, including six digit entry fields
 * etNum1 to etNum6 and text views for the number, timer, resend action and errors. Either inflate
 * overload inflates R.layout.activity_mobile_o_t_p and passes the root to bind, which finds all
 * fourteen child views by ID and builds the binding only when none is missing. The root here is a
 * LinearLayout, and getRoot returns it with that type.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityMobileOTPBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six digit fields are separate views, so any code that needs the whole entered value must
   * join their texts itself; bind requires all six to exist.
   */
  @NonNull
  public final EditText etNum1;

  @NonNull
  public final EditText etNum2;

  @NonNull
  public final EditText etNum3;

  @NonNull
  public final EditText etNum4;

  @NonNull
  public final EditText etNum5;

  @NonNull
  public final EditText etNum6;

  @NonNull
  public final LinearLayout layHeader;

  @NonNull
  public final LinearLayout layHeading;

  @NonNull
  public final TextView tvEditNumber;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOtpErrors;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTimeLeft;

  private ActivityMobileOTPBinding(@NonNull LinearLayout rootView, @NonNull EditText etNum1,
      @NonNull EditText etNum2, @NonNull EditText etNum3, @NonNull EditText etNum4,
      @NonNull EditText etNum5, @NonNull EditText etNum6, @NonNull LinearLayout layHeader,
      @NonNull LinearLayout layHeading, @NonNull TextView tvEditNumber, @NonNull TextView tvMobile,
      @NonNull TextView tvNext, @NonNull TextView tvOtpErrors, @NonNull TextView tvResend,
      @NonNull TextView tvTimeLeft) {
    this.rootView = rootView;
    this.etNum1 = etNum1;
    this.etNum2 = etNum2;
    this.etNum3 = etNum3;
    this.etNum4 = etNum4;
    this.etNum5 = etNum5;
    this.etNum6 = etNum6;
    this.layHeader = layHeader;
    this.layHeading = layHeading;
    this.tvEditNumber = tvEditNumber;
    this.tvMobile = tvMobile;
    this.tvNext = tvNext;
    this.tvOtpErrors = tvOtpErrors;
    this.tvResend = tvResend;
    this.tvTimeLeft = tvTimeLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileOTPBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileOTPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below when attachToParent is
    // true, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_mobile_o_t_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileOTPBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from et_num_1 through et_num_6, then the layouts and text views; id always holds
    // the ID of the current lookup so the throw below can name it.
    missingId: {
      id = R.id.et_num_1;
      EditText etNum1 = rootView.findViewById(id);
      if (etNum1 == null) {
        break missingId;
      }

      id = R.id.et_num_2;
      EditText etNum2 = rootView.findViewById(id);
      if (etNum2 == null) {
        break missingId;
      }

      id = R.id.et_num_3;
      EditText etNum3 = rootView.findViewById(id);
      if (etNum3 == null) {
        break missingId;
      }

      id = R.id.et_num_4;
      EditText etNum4 = rootView.findViewById(id);
      if (etNum4 == null) {
        break missingId;
      }

      id = R.id.et_num_5;
      EditText etNum5 = rootView.findViewById(id);
      if (etNum5 == null) {
        break missingId;
      }

      id = R.id.et_num_6;
      EditText etNum6 = rootView.findViewById(id);
      if (etNum6 == null) {
        break missingId;
      }

      id = R.id.lay_header;
      LinearLayout layHeader = rootView.findViewById(id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.lay_heading;
      LinearLayout layHeading = rootView.findViewById(id);
      if (layHeading == null) {
        break missingId;
      }

      id = R.id.tv_edit_number;
      TextView tvEditNumber = rootView.findViewById(id);
      if (tvEditNumber == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_otp_errors;
      TextView tvOtpErrors = rootView.findViewById(id);
      if (tvOtpErrors == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = rootView.findViewById(id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TextView tvTimeLeft = rootView.findViewById(id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the supplied root is one; bind called on another view type
      // fails here with a ClassCastException even when all children exist.
      return new ActivityMobileOTPBinding((LinearLayout) rootView, etNum1, etNum2, etNum3, etNum4,
          etNum5, etNum6, layHeader, layHeading, tvEditNumber, tvMobile, tvNext, tvOtpErrors,
          tvResend, tvTimeLeft);
    }
    // A layout defining only five digit fields fails at et_num_6 before lay_header is looked up,
    // and the exception message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
