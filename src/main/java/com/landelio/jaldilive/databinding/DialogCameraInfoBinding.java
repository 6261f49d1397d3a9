/*
 * Binds the dialog_camera_info layout to typed fields: a ScrollView root containing an OK button
 * and a camera info text. The inflate methods inflate detached and end in bind, which also accepts
 * a view inflated elsewhere. bind looks up btn_ok and then tvCameraInfo and throws a
 * NullPointerException naming the first ID it misses, so both fields of a returned binding are
 * non-null.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class DialogCameraInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvCameraInfo;

  private DialogCameraInfoBinding(@NonNull ScrollView rootView, @NonNull Button btnOk,
      @NonNull TextView tvCameraInfo) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvCameraInfo = tvCameraInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attaching is a separate addView
    // that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_camera_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = (Button) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvCameraInfo;
      TextView tvCameraInfo = (TextView) rootView.findViewById(id);
      if (tvCameraInfo == null) {
        break missingId;
      }

      // The cast needs a ScrollView root; a root of another type throws ClassCastException after
      // both children were found.
      return new DialogCameraInfoBinding((ScrollView) rootView, btnOk, tvCameraInfo);
    }
    // If btn_ok is missing, id holds R.id.btn_ok and tvCameraInfo is never looked up, so the
    // message names btn_ok even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
