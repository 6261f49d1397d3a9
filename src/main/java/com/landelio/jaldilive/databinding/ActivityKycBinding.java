/*
 * Gives typed, non-null access to eight child views of the activity_kyc layout, held in public
 * final fields beside its LinearLayout root. Both inflate overloads inflate that layout and pass
 * the root to bind. bind resolves each child by id and fails fast on the first one missing, so any
 * returned binding has every field set.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityKycBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDoc1;

  @NonNull
  public final ImageView imgDoc2;

  @NonNull
  public final ImageView imgSelfie;

  @NonNull
  public final LinearLayout layBackDoc;

  @NonNull
  public final LinearLayout layIdType;

  @NonNull
  public final Spinner spnIdType;

  private ActivityKycBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView imgBack, @NonNull ImageView imgDoc1, @NonNull ImageView imgDoc2,
      @NonNull ImageView imgSelfie, @NonNull LinearLayout layBackDoc,
      @NonNull LinearLayout layIdType, @NonNull Spinner spnIdType) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgBack = imgBack;
    this.imgDoc1 = imgDoc1;
    this.imgDoc2 = imgDoc2;
    this.imgSelfie = imgSelfie;
    this.layBackDoc = layBackDoc;
    this.layIdType = layIdType;
    this.spnIdType = spnIdType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand keeps the returned view
    // as the layout root rather than the parent. bind needs that root for its cast.
    View root = inflater.inflate(R.layout.activity_kyc, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookup order follows the constructor's parameter order. Reordering the checks only
    // changes which id is reported when several are missing.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_doc1;
      ImageView imgDoc1 = rootView.findViewById(id);
      if (imgDoc1 == null) {
        break missingId;
      }

      id = R.id.img_doc2;
      ImageView imgDoc2 = rootView.findViewById(id);
      if (imgDoc2 == null) {
        break missingId;
      }

      id = R.id.img_selfie;
      ImageView imgSelfie = rootView.findViewById(id);
      if (imgSelfie == null) {
        break missingId;
      }

      id = R.id.lay_back_doc;
      LinearLayout layBackDoc = rootView.findViewById(id);
      if (layBackDoc == null) {
        break missingId;
      }

      id = R.id.lay_id_type;
      LinearLayout layIdType = rootView.findViewById(id);
      if (layIdType == null) {
        break missingId;
      }

      id = R.id.spn_id_type;
      // findViewById is generic, so a view with this id that is not a Spinner fails with
      // ClassCastException at this assignment rather than with the missing-view message.
      Spinner spnIdType = rootView.findViewById(id);
      if (spnIdType == null) {
        break missingId;
      }

      // Reached only once all eight lookups return non-null, so every field of the binding is set.
      return new ActivityKycBinding((LinearLayout) rootView, btnSubmit, imgBack, imgDoc1, imgDoc2,
          imgSelfie, layBackDoc, layIdType, spnIdType);
    }
    // The message carries the full resource name in package:type/entry form, for example
    // com.landelio.jaldilive:id/btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here, with its name, instead of later as a dereference of a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
