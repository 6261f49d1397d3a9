/*
 * Binds the activity_audio_trim layout to thirteen typed view fields: a WaveformView, two
 * MarkerViews, a seek bar, several TextViews, an ImageView and two layouts. inflate builds the
 * view tree and then calls bind, and bind can also be called on a tree inflated elsewhere. bind
 * looks up every view before it creates the binding. So a caller that holds an instance can use
 * any field without a null check. getRoot returns the LinearLayout root to hand to the activity.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.widget.audiotrim.customAudioViews.MarkerView;
import com.landelio.jaldilive.widget.audiotrim.customAudioViews.WaveformView;

public final class ActivityAudioTrimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom WaveformView so callers reach its own methods without a cast; the cast
   * happens once, at lookup in bind.
   */
  @NonNull
  public final WaveformView audioWaveform;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout llAudioBottom;

  /**
   * Both markers share the MarkerView type, so only the id tells them apart in bind; swapping the
   * two ids in the layout would swap these fields without any error.
   */
  @NonNull
  public final MarkerView markerEnd;

  @NonNull
  public final MarkerView markerStart;

  @NonNull
  public final RelativeLayout rlAudioEdit;

  /**
   * The layout must declare this view as an AppCompatSeekBar or a subclass; a plain SeekBar with
   * this id fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar seekBarVolume;

  @NonNull
  public final TextView tvVolumeCount;

  @NonNull
  public final TextView txtAudioDone;

  @NonNull
  public final TextView txtAudioPlay;

  @NonNull
  public final TextView txtAudioRecordTimeUpdate;

  @NonNull
  public final TextView txtEndPosition;

  @NonNull
  public final TextView txtStartPosition;

  private ActivityAudioTrimBinding(@NonNull LinearLayout rootView,
      @NonNull WaveformView audioWaveform, @NonNull ImageView btnBack,
      @NonNull LinearLayout llAudioBottom, @NonNull MarkerView markerEnd,
      @NonNull MarkerView markerStart, @NonNull RelativeLayout rlAudioEdit,
      @NonNull AppCompatSeekBar seekBarVolume, @NonNull TextView tvVolumeCount,
      @NonNull TextView txtAudioDone, @NonNull TextView txtAudioPlay,
      @NonNull TextView txtAudioRecordTimeUpdate, @NonNull TextView txtEndPosition,
      @NonNull TextView txtStartPosition) {
    this.rootView = rootView;
    this.audioWaveform = audioWaveform;
    this.btnBack = btnBack;
    this.llAudioBottom = llAudioBottom;
    this.markerEnd = markerEnd;
    this.markerStart = markerStart;
    this.rlAudioEdit = rlAudioEdit;
    this.seekBarVolume = seekBarVolume;
    this.tvVolumeCount = tvVolumeCount;
    this.txtAudioDone = txtAudioDone;
    this.txtAudioPlay = txtAudioPlay;
    this.txtAudioRecordTimeUpdate = txtAudioRecordTimeUpdate;
    this.txtEndPosition = txtEndPosition;
    this.txtStartPosition = txtStartPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioTrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root returned is the layout's own root, which bind needs;
    // attaching is done by hand next.
    View root = inflater.inflate(R.layout.activity_audio_trim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioTrimBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run in field order and stop at the first miss: if markerEnd and seekBarVolume were
      // both absent, only markerEnd's name reaches the message.
      id = R.id.audioWaveform;
      WaveformView audioWaveform = rootView.findViewById(id);
      if (audioWaveform == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.llAudioBottom;
      LinearLayout llAudioBottom = rootView.findViewById(id);
      if (llAudioBottom == null) {
        break missingId;
      }

      id = R.id.markerEnd;
      MarkerView markerEnd = rootView.findViewById(id);
      if (markerEnd == null) {
        break missingId;
      }

      id = R.id.markerStart;
      MarkerView markerStart = rootView.findViewById(id);
      if (markerStart == null) {
        break missingId;
      }

      id = R.id.rlAudioEdit;
      RelativeLayout rlAudioEdit = rootView.findViewById(id);
      if (rlAudioEdit == null) {
        break missingId;
      }

      id = R.id.seekBarVolume;
      AppCompatSeekBar seekBarVolume = rootView.findViewById(id);
      if (seekBarVolume == null) {
        break missingId;
      }

      id = R.id.tvVolumeCount;
      TextView tvVolumeCount = rootView.findViewById(id);
      if (tvVolumeCount == null) {
        break missingId;
      }

      id = R.id.txtAudioDone;
      TextView txtAudioDone = rootView.findViewById(id);
      if (txtAudioDone == null) {
        break missingId;
      }

      id = R.id.txtAudioPlay;
      TextView txtAudioPlay = rootView.findViewById(id);
      if (txtAudioPlay == null) {
        break missingId;
      }

      id = R.id.txtAudioRecordTimeUpdate;
      TextView txtAudioRecordTimeUpdate = rootView.findViewById(id);
      if (txtAudioRecordTimeUpdate == null) {
        break missingId;
      }

      id = R.id.txtEndPosition;
      TextView txtEndPosition = rootView.findViewById(id);
      if (txtEndPosition == null) {
        break missingId;
      }

      id = R.id.txtStartPosition;
      TextView txtStartPosition = rootView.findViewById(id);
      if (txtStartPosition == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown here instead of the missing-view error.
      return new ActivityAudioTrimBinding((LinearLayout) rootView, audioWaveform, btnBack,
          llAudioBottom, markerEnd, markerStart, rlAudioEdit, seekBarVolume, tvVolumeCount,
          txtAudioDone, txtAudioPlay, txtAudioRecordTimeUpdate, txtEndPosition, txtStartPosition);
    }
    // id still holds the lookup that failed, because each step assigns id before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
