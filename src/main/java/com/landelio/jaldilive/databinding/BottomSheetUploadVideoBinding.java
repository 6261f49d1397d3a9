/*
 * Binds the bottom_sheet_upload_video layout to typed fields: a LinearLayout root with a close
 * image and three LinearLayout rows for the upload choices. Both inflate methods inflate detached
 * and pass the view to bind, which can also be called on its own. bind looks up btnClose,
 * btnUploadKissVideo, btnUploadVipImage and btnUploadVipVideo in that order and throws a
 * NullPointerException naming the first one absent, so every field of a result is non-null.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class BottomSheetUploadVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view under another name, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout bs;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnUploadKissVideo;

  @NonNull
  public final LinearLayout btnUploadVipImage;

  @NonNull
  public final LinearLayout btnUploadVipVideo;

  private BottomSheetUploadVideoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bs,
      @NonNull ImageView btnClose, @NonNull LinearLayout btnUploadKissVideo,
      @NonNull LinearLayout btnUploadVipImage, @NonNull LinearLayout btnUploadVipVideo) {
    this.rootView = rootView;
    this.bs = bs;
    this.btnClose = btnClose;
    this.btnUploadKissVideo = btnUploadKissVideo;
    this.btnUploadVipImage = btnUploadVipImage;
    this.btnUploadVipVideo = btnUploadVipVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate addView that requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetUploadVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    LinearLayout bs = (LinearLayout) rootView;

    // bs was cast before this point, so a root that is not a LinearLayout throws
    // ClassCastException before any child lookup.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnUploadKissVideo;
      LinearLayout btnUploadKissVideo = (LinearLayout) rootView.findViewById(id);
      if (btnUploadKissVideo == null) {
        break missingId;
      }

      id = R.id.btnUploadVipImage;
      LinearLayout btnUploadVipImage = (LinearLayout) rootView.findViewById(id);
      if (btnUploadVipImage == null) {
        break missingId;
      }

      id = R.id.btnUploadVipVideo;
      LinearLayout btnUploadVipVideo = (LinearLayout) rootView.findViewById(id);
      if (btnUploadVipVideo == null) {
        break missingId;
      }

      // The root is passed both as the root and as bs.
      return new BottomSheetUploadVideoBinding((LinearLayout) rootView, bs, btnClose,
          btnUploadKissVideo, btnUploadVipImage, btnUploadVipVideo);
    }
    // If btnClose and btnUploadKissVideo are found but btnUploadVipImage is missing, id holds
    // R.id.btnUploadVipImage, btnUploadVipVideo is skipped, and only btnUploadVipImage appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
