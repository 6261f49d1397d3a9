/*
 * Binds the item_audio_list layout to final fields: a LinearLayout root holding two ImageViews,
 * one RelativeLayout and three TextViews. Both inflate methods delegate to bind. bind looks up
 * each id in turn and either builds the binding with every view set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ItemAudioListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPlayAudio;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final TextView btnUse;

  /**
   * A RelativeLayout found by its id. It is distinct from the LinearLayout root, which is
   * reachable only through getRoot.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvArtist;

  private ItemAudioListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPlayAudio,
      @NonNull ImageView btnPlayPause, @NonNull TextView btnUse, @NonNull RelativeLayout layout,
      @NonNull TextView title, @NonNull TextView tvArtist) {
    this.rootView = rootView;
    this.btnPlayAudio = btnPlayAudio;
    this.btnPlayPause = btnPlayPause;
    this.btnUse = btnUse;
    this.layout = layout;
    this.title = title;
    this.tvArtist = tvArtist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built. Any attaching is done afterwards by
    // addView, so a null parent with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioListBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by name below.
    int id;
    // All six ids are required, so a layout that lacks any one of them cannot be bound.
    missingId: {
      id = R.id.btnPlayAudio;
      ImageView btnPlayAudio = rootView.findViewById(id);
      if (btnPlayAudio == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageView btnPlayPause = rootView.findViewById(id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnUse;
      TextView btnUse = rootView.findViewById(id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups pass. A root of another type
      // therefore throws a ClassCastException here instead of the missing-view error.
      return new ItemAudioListBinding((LinearLayout) rootView, btnPlayAudio, btnPlayPause, btnUse,
          layout, title, tvArtist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
