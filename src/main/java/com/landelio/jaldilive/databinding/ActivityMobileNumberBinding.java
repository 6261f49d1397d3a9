/*
 * Holds typed references to the views of the mobile number entry layout, among them two check
 * boxes, two text fields, a spinner, several text views and a Material TextInputLayout. inflate
 * creates the layout from R.layout.activity_mobile_number and passes its root to bind, which can
 * also be called on a root inflated elsewhere. bind looks up fifteen child views by ID in a fixed
 * order and constructs the binding only when all are present, throwing on the first one missing,
 * so every public field of a returned instance is non-null.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ActivityMobileNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CheckBox chkEvents;

  @NonNull
  public final EditText etCountry;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed as the app's own CircleImageView, so the view with ID img_flags must be that class or a
   * subclass; a plain ImageView there would make bind fail with a ClassCastException when
   * assigning it.
   */
  @NonNull
  public final CircleImageView imgFlags;

  @NonNull
  public final LinearLayout layHeading;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final Spinner spnCurrency;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProceed;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextInputLayout txtInputMobile;

  private ActivityMobileNumberBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull CheckBox chkEvents, @NonNull EditText etCountry, @NonNull EditText etMobile,
      @NonNull ImageView imgBack, @NonNull CircleImageView imgFlags,
      @NonNull LinearLayout layHeading, @NonNull LinearLayout layMain, @NonNull Spinner spnCurrency,
      @NonNull TextView tvAnd, @NonNull TextView tvNext, @NonNull TextView tvPrivacy,
      @NonNull TextView tvProceed, @NonNull TextView tvTerms,
      @NonNull TextInputLayout txtInputMobile) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.chkEvents = chkEvents;
    this.etCountry = etCountry;
    this.etMobile = etMobile;
    this.imgBack = imgBack;
    this.imgFlags = imgFlags;
    this.layHeading = layHeading;
    this.layMain = layMain;
    this.spnCurrency = spnCurrency;
    this.tvAnd = tvAnd;
    this.tvNext = tvNext;
    this.tvPrivacy = tvPrivacy;
    this.tvProceed = tvProceed;
    this.tvTerms = tvTerms;
    this.txtInputMobile = txtInputMobile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is left to the attachToParent
    // check below, so the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileNumberBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, it names the missing view; views
    // are checked in declaration order from checkbox to txtInputMobile and the first absent one
    // ends the search.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.chk_events;
      CheckBox chkEvents = rootView.findViewById(id);
      if (chkEvents == null) {
        break missingId;
      }

      id = R.id.et_country;
      EditText etCountry = rootView.findViewById(id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_flags;
      CircleImageView imgFlags = rootView.findViewById(id);
      if (imgFlags == null) {
        break missingId;
      }

      id = R.id.lay_heading;
      LinearLayout layHeading = rootView.findViewById(id);
      if (layHeading == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = rootView.findViewById(id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.spn_currency;
      Spinner spnCurrency = rootView.findViewById(id);
      if (spnCurrency == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView tvAnd = rootView.findViewById(id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_proceed;
      TextView tvProceed = rootView.findViewById(id);
      if (tvProceed == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.txtInputMobile;
      // TextInputLayout comes from the Material Components library; like every other lookup it is
      // searched within rootView and its descendants.
      TextInputLayout txtInputMobile = rootView.findViewById(id);
      if (txtInputMobile == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root must actually be a
      // RelativeLayout for this cast to pass.
      return new ActivityMobileNumberBinding((RelativeLayout) rootView, checkbox, chkEvents,
          etCountry, etMobile, imgBack, imgFlags, layHeading, layMain, spnCurrency, tvAnd, tvNext,
          tvPrivacy, tvProceed, tvTerms, txtInputMobile);
    }
    // If a layout lacks tv_terms, every earlier lookup succeeds, the break fires with id set to
    // R.id.tv_terms, the message names that resource, and txtInputMobile is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
