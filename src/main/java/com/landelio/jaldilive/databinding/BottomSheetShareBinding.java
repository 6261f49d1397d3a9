/*
 * Binds the bottom_sheet_share layout to typed fields: a LinearLayout root with a cancel button, a
 * main container and texts for saving a video and sharing a link. The inflate methods inflate
 * detached and hand the result to bind, which can also take a view inflated elsewhere. bind finds
 * the four children in a fixed order and throws a NullPointerException naming the first missing
 * ID, so a returned binding never holds a null field.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class BottomSheetShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind casts the root to fill it.
   */
  @NonNull
  public final LinearLayout bs;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final AppCompatTextView tvSaveVideo;

  @NonNull
  public final AppCompatTextView tvShareLink;

  private BottomSheetShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bs,
      @NonNull RelativeLayout btnCancel, @NonNull LinearLayout mainView,
      @NonNull AppCompatTextView tvSaveVideo, @NonNull AppCompatTextView tvShareLink) {
    this.rootView = rootView;
    this.bs = bs;
    this.btnCancel = btnCancel;
    this.mainView = mainView;
    this.tvSaveVideo = tvSaveVideo;
    this.tvShareLink = tvShareLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only gives layout params; attachToParent true then calls
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    LinearLayout bs = (LinearLayout) rootView;

    // The root was already cast for bs, so a wrong root type throws ClassCastException before
    // these lookups.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      RelativeLayout btnCancel = (RelativeLayout) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = (LinearLayout) rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.tvSaveVideo;
      AppCompatTextView tvSaveVideo = (AppCompatTextView) rootView.findViewById(id);
      if (tvSaveVideo == null) {
        break missingId;
      }

      id = R.id.tvShareLink;
      AppCompatTextView tvShareLink = (AppCompatTextView) rootView.findViewById(id);
      if (tvShareLink == null) {
        break missingId;
      }

      // rootView fills both the root and bs, so both fields refer to one view.
      return new BottomSheetShareBinding((LinearLayout) rootView, bs, btnCancel, mainView,
          tvSaveVideo, tvShareLink);
    }
    // If tvSaveVideo is missing, id holds R.id.tvSaveVideo and tvShareLink is never checked, so
    // the message names only tvSaveVideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
