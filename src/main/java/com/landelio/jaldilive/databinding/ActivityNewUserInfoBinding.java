/*
 * Binds the views of the activity_new_user_info layout, whose root is a ScrollView, to typed final
 * fields. The inflate methods inflate that layout and hand it to bind. bind looks up each view by
 * id in a fixed order and throws for the first one it cannot find, so a returned instance holds
 * every view.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ActivityNewUserInfoBinding implements ViewBinding {
  /**
   * Typed ScrollView because bind casts the root it is given to that class. Any other root class
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etAgencyCode;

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
  public final EditText etUsename;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final LinearLayout layHeading;

  @NonNull
  public final LinearLayout lnrAgency;

  @NonNull
  public final TextView tvCheckAvailability;

  @NonNull
  public final TextView tvGetAgencyCode;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvResetUsername;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextInputLayout txtInput;

  @NonNull
  public final TextInputLayout txtInput1;

  /**
   * Reached only through bind, after every view has passed its null check, so none of these final
   * fields is null.
   */
  private ActivityNewUserInfoBinding(@NonNull ScrollView rootView, @NonNull EditText etAgencyCode,
      @NonNull EditText etNum1, @NonNull EditText etNum2, @NonNull EditText etNum3,
      @NonNull EditText etNum4, @NonNull EditText etNum5, @NonNull EditText etNum6,
      @NonNull EditText etUsename, @NonNull CircleImageView imgUser, @NonNull LinearLayout layHeading,
      @NonNull LinearLayout lnrAgency, @NonNull TextView tvCheckAvailability,
      @NonNull TextView tvGetAgencyCode, @NonNull TextView tvLogout, @NonNull TextView tvResetUsername,
      @NonNull TextView tvSubmit, @NonNull TextInputLayout txtInput,
      @NonNull TextInputLayout txtInput1) {
    this.rootView = rootView;
    this.etAgencyCode = etAgencyCode;
    this.etNum1 = etNum1;
    this.etNum2 = etNum2;
    this.etNum3 = etNum3;
    this.etNum4 = etNum4;
    this.etNum5 = etNum5;
    this.etNum6 = etNum6;
    this.etUsename = etUsename;
    this.imgUser = imgUser;
    this.layHeading = layHeading;
    this.lnrAgency = lnrAgency;
    this.tvCheckAvailability = tvCheckAvailability;
    this.tvGetAgencyCode = tvGetAgencyCode;
    this.tvLogout = tvLogout;
    this.tvResetUsername = tvResetUsername;
    this.tvSubmit = tvSubmit;
    this.txtInput = txtInput;
    this.txtInput1 = txtInput1;
  }

  /**
   * Returns the root that bind received. For an activity, this is the view to pass to
   * setContentView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityNewUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only. Attaching is done by addView after inflating, so
   * the inflater returns the layout's own root and bind casts that root instead of the parent.
   */
  @NonNull
  public static ActivityNewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the given root and its descendants. The first id that is not found stops the lookups
   * and raises an exception instead of returning a binding.
   */
  @NonNull
  public static ActivityNewUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id still holding the failed lookup's id. For example, a
    // missing et_num_3 makes the message name et_num_3 even if et_num_4 is missing as well.
    missingId: {
      id = R.id.et_agency_code;
      EditText etAgencyCode = (EditText) rootView.findViewById(id);
      if (etAgencyCode == null) {
        break missingId;
      }

      id = R.id.et_num_1;
      EditText etNum1 = (EditText) rootView.findViewById(id);
      if (etNum1 == null) {
        break missingId;
      }

      id = R.id.et_num_2;
      EditText etNum2 = (EditText) rootView.findViewById(id);
      if (etNum2 == null) {
        break missingId;
      }

      id = R.id.et_num_3;
      EditText etNum3 = (EditText) rootView.findViewById(id);
      if (etNum3 == null) {
        break missingId;
      }

      id = R.id.et_num_4;
      EditText etNum4 = (EditText) rootView.findViewById(id);
      if (etNum4 == null) {
        break missingId;
      }

      id = R.id.et_num_5;
      EditText etNum5 = (EditText) rootView.findViewById(id);
      if (etNum5 == null) {
        break missingId;
      }

      id = R.id.et_num_6;
      EditText etNum6 = (EditText) rootView.findViewById(id);
      if (etNum6 == null) {
        break missingId;
      }

      id = R.id.et_usename;
      EditText etUsename = (EditText) rootView.findViewById(id);
      if (etUsename == null) {
        break missingId;
      }

      id = R.id.img_user;
      CircleImageView imgUser = (CircleImageView) rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.lay_heading;
      LinearLayout layHeading = (LinearLayout) rootView.findViewById(id);
      if (layHeading == null) {
        break missingId;
      }

      id = R.id.lnr_agency;
      LinearLayout lnrAgency = (LinearLayout) rootView.findViewById(id);
      if (lnrAgency == null) {
        break missingId;
      }

      id = R.id.tv_check_availability;
      TextView tvCheckAvailability = (TextView) rootView.findViewById(id);
      if (tvCheckAvailability == null) {
        break missingId;
      }

      id = R.id.tv_get_agency_code;
      TextView tvGetAgencyCode = (TextView) rootView.findViewById(id);
      if (tvGetAgencyCode == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = (TextView) rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_reset_username;
      TextView tvResetUsername = (TextView) rootView.findViewById(id);
      if (tvResetUsername == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.txt_input;
      // TextInputLayout comes from the Material Components library. The cast throws
      // ClassCastException if the view with this id is of another class.
      TextInputLayout txtInput = (TextInputLayout) rootView.findViewById(id);
      if (txtInput == null) {
        break missingId;
      }

      id = R.id.txt_input1;
      TextInputLayout txtInput1 = (TextInputLayout) rootView.findViewById(id);
      if (txtInput1 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, since several
      // neighbouring parameters share a type and a swap would not be caught when compiling.
      return new ActivityNewUserInfoBinding((ScrollView) rootView, etAgencyCode, etNum1, etNum2,
          etNum3, etNum4, etNum5, etNum6, etUsename, imgUser, layHeading, lnrAgency,
          tvCheckAvailability, tvGetAgencyCode, tvLogout, tvResetUsername, tvSubmit, txtInput,
          txtInput1);
    }
    // Resolves the failed id to its resource name, so the NullPointerException message names the
    // view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
