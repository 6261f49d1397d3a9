/*
 * Maps the layout_download_gifts layout to typed fields: an image, a LinearLayout, a progress bar
 * and a percentage text view under a RelativeLayout root. Both inflate overloads end in bind,
 * which resolves the four ids in order and builds the object only when all are present. Otherwise
 * bind throws NullPointerException naming the first missing id. Callers then read the public final
 * fields directly and use getRoot to place or show the whole tree.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class LayoutDownloadGiftsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSplash;

  @NonNull
  public final LinearLayout lnrMid;

  @NonNull
  public final ProgressBar pbDownloadLoader;

  @NonNull
  public final TextView tvDownloadPercentage;

  /**
   * Takes views that bind has already checked and only stores them; there is no lookup here.
   */
  private LayoutDownloadGiftsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSplash,
      @NonNull LinearLayout lnrMid, @NonNull ProgressBar pbDownloadLoader,
      @NonNull TextView tvDownloadPercentage) {
    this.rootView = rootView;
    this.imgSplash = imgSplash;
    this.lnrMid = lnrMid;
    this.pbDownloadLoader = pbDownloadLoader;
    this.tvDownloadPercentage = tvDownloadPercentage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means bind sees the same root whether or
    // not the caller attached it.
    View root = inflater.inflate(R.layout.layout_download_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadGiftsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.img_splash;
      ImageView imgSplash = rootView.findViewById(id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.lnr_mid;
      LinearLayout lnrMid = rootView.findViewById(id);
      if (lnrMid == null) {
        break missingId;
      }

      id = R.id.pb_download_loader;
      ProgressBar pbDownloadLoader = rootView.findViewById(id);
      if (pbDownloadLoader == null) {
        break missingId;
      }

      id = R.id.tv_download_percentage;
      TextView tvDownloadPercentage = rootView.findViewById(id);
      if (tvDownloadPercentage == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout, matching the type getRoot
      // returns.
      return new LayoutDownloadGiftsBinding((RelativeLayout) rootView, imgSplash, lnrMid,
          pbDownloadLoader, tvDownloadPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
