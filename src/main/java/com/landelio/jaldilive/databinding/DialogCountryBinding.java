/*
 * Binds the dialog_country layout to typed fields: a LinearLayout root with an EditText for
 * country input and a RecyclerView for the country list. Both inflate methods inflate detached and
 * call bind, which can also be used on a view inflated elsewhere. bind finds edit_country and then
 * rcv_countryList and throws a NullPointerException naming the first ID it misses, so a returned
 * binding never holds a null field.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class DialogCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editCountry;

  @NonNull
  public final RecyclerView rcvCountryList;

  private DialogCountryBinding(@NonNull LinearLayout rootView, @NonNull EditText editCountry,
      @NonNull RecyclerView rcvCountryList) {
    this.rootView = rootView;
    this.editCountry = editCountry;
    this.rcvCountryList = rcvCountryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is unattached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params here; attachToParent true then adds the view with
    // addView, so the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.edit_country;
      EditText editCountry = (EditText) rootView.findViewById(id);
      if (editCountry == null) {
        break missingId;
      }

      id = R.id.rcv_countryList;
      RecyclerView rcvCountryList = (RecyclerView) rootView.findViewById(id);
      if (rcvCountryList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new DialogCountryBinding((LinearLayout) rootView, editCountry, rcvCountryList);
    }
    // If edit_country is found but rcv_countryList is not, id still holds R.id.rcv_countryList, so
    // the message ends with id/rcv_countryList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
