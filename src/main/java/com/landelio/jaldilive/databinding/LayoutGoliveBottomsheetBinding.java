/*
 * Holds typed references to the six views of the layout_golive_bottomsheet layout. An instance
 * comes either from inflate or from LayoutGoLiveMainBinding.bind, which binds it from the
 * include's root during its own pass. bind checks ids in order and throws a NullPointerException
 * naming the first missing one, so a constructed instance has no null fields. inflate inflates
 * without attaching, optionally adds the root to parent, then binds.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class LayoutGoliveBottomsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTopGiftersClose;

  @NonNull
  public final ProgressBar pbGiftersList;

  @NonNull
  public final RecyclerView rvTopGifters;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNoGifter;

  @NonNull
  public final TextView tvSendGifts;

  private LayoutGoliveBottomsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTopGiftersClose, @NonNull ProgressBar pbGiftersList,
      @NonNull RecyclerView rvTopGifters, @NonNull TextView tvHeader,
      @NonNull TextView tvNoGifter, @NonNull TextView tvSendGifts) {
    this.rootView = rootView;
    this.imgTopGiftersClose = imgTopGiftersClose;
    this.pbGiftersList = pbGiftersList;
    this.rvTopGifters = rvTopGifters;
    this.tvHeader = tvHeader;
    this.tvNoGifter = tvNoGifter;
    this.tvSendGifts = tvSendGifts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoliveBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoliveBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind casts to
    // RelativeLayout; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_golive_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoliveBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // A missing id breaks out here with id still set to it, so the exception below names that
    // view; for example, it names tv_header if only that view is absent.
    missingId: {
      id = R.id.img_topGifters_close;
      ImageView imgTopGiftersClose = rootView.findViewById(id);
      if (imgTopGiftersClose == null) {
        break missingId;
      }

      id = R.id.pb_GiftersList;
      ProgressBar pbGiftersList = rootView.findViewById(id);
      if (pbGiftersList == null) {
        break missingId;
      }

      id = R.id.rv_top_gifters;
      RecyclerView rvTopGifters = rootView.findViewById(id);
      if (rvTopGifters == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_no_gifter;
      TextView tvNoGifter = rootView.findViewById(id);
      if (tvNoGifter == null) {
        break missingId;
      }

      id = R.id.tv_send_gifts;
      TextView tvSendGifts = rootView.findViewById(id);
      if (tvSendGifts == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a RelativeLayout, and
      // this also applies when the binding is built from an include.
      return new LayoutGoliveBottomsheetBinding((RelativeLayout) rootView, imgTopGiftersClose,
          pbGiftersList, rvTopGifters, tvHeader, tvNoGifter, tvSendGifts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
