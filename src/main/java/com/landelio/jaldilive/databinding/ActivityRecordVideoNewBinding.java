/*
 * Wraps the views of the activity_record_video_new layout in one object of typed, final fields, so
 * callers reach them without their own findViewById calls. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up all 24 required child ids in a fixed order,
 * stops at the first one that is absent and throws with that id's resource name, and otherwise
 * passes every view to the private constructor. Instances come only from bind, so a returned
 * object has every field set to a view found under the root.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.widget.segmentprogress.SegmentedProgressBar;
import com.wonderkiln.camerakit.CameraView;

/**
 * Holds no state beyond the view references captured at bind time and adds no listeners or
 * behaviour, so anything the screen does with these views lives in the caller.
 */
public final class ActivityRecordVideoNewBinding implements ViewBinding {
  /**
   * The inflated top-level layout, kept private and reachable only through getRoot; it is the view
   * a caller places on screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLyt;

  @NonNull
  public final Button btnApplyFilter;

  /**
   * Looked up and typed as a TextView, not a Button, so only TextView methods are available on it
   * despite its name prefix.
   */
  @NonNull
  public final TextView btnCancelFilter;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final ImageView btnRotateCamera;

  @NonNull
  public final ImageView btnSelectAudio;

  @NonNull
  public final ImageView btnSelectFilter;

  @NonNull
  public final Button btnStartRecord;

  @NonNull
  public final ImageView btnStopRecord;

  /**
   * Typed as the camerakit CameraView, so the layout must declare that class at the camera id for
   * the cast in bind to succeed.
   */
  @NonNull
  public final CameraView camera;

  @NonNull
  public final GridLayout effectParametersView;

  @NonNull
  public final RecyclerView effectSelectorView;

  @NonNull
  public final LinearLayout layFilters;

  @NonNull
  public final RelativeLayout lytBottom;

  @NonNull
  public final RelativeLayout lytFilterApply;

  @NonNull
  public final LinearLayout lytFilterButton;

  @NonNull
  public final LinearLayout lytShowProgress;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvTimerText;

  /**
   * SegmentedProgressBar comes from the app's own widget package, and the layout must use that
   * exact class, or a subclass, at video_progress.
   */
  @NonNull
  public final SegmentedProgressBar videoProgress;

  @NonNull
  public final LinearLayout videoStopProgress;

  /**
   * Private, so bind is the only way to build an instance; it just stores references and does no
   * checks, because bind has already rejected nulls.
   */
  private ActivityRecordVideoNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLyt, @NonNull Button btnApplyFilter,
      @NonNull TextView btnCancelFilter, @NonNull ImageView btnGallery,
      @NonNull ImageView btnRotateCamera, @NonNull ImageView btnSelectAudio,
      @NonNull ImageView btnSelectFilter, @NonNull Button btnStartRecord,
      @NonNull ImageView btnStopRecord, @NonNull CameraView camera,
      @NonNull GridLayout effectParametersView, @NonNull RecyclerView effectSelectorView,
      @NonNull LinearLayout layFilters, @NonNull RelativeLayout lytBottom,
      @NonNull RelativeLayout lytFilterApply, @NonNull LinearLayout lytFilterButton,
      @NonNull LinearLayout lytShowProgress, @NonNull ProgressBar pbar,
      @NonNull RecyclerView rvFilters, @NonNull TextView tvAudioTitle,
      @NonNull TextView tvCountDown, @NonNull TextView tvTimerText,
      @NonNull SegmentedProgressBar videoProgress, @NonNull LinearLayout videoStopProgress) {
    this.rootView = rootView;
    this.bottomLyt = bottomLyt;
    this.btnApplyFilter = btnApplyFilter;
    this.btnCancelFilter = btnCancelFilter;
    this.btnGallery = btnGallery;
    this.btnRotateCamera = btnRotateCamera;
    this.btnSelectAudio = btnSelectAudio;
    this.btnSelectFilter = btnSelectFilter;
    this.btnStartRecord = btnStartRecord;
    this.btnStopRecord = btnStopRecord;
    this.camera = camera;
    this.effectParametersView = effectParametersView;
    this.effectSelectorView = effectSelectorView;
    this.layFilters = layFilters;
    this.lytBottom = lytBottom;
    this.lytFilterApply = lytFilterApply;
    this.lytFilterButton = lytFilterButton;
    this.lytShowProgress = lytShowProgress;
    this.pbar = pbar;
    this.rvFilters = rvFilters;
    this.tvAudioTitle = tvAudioTitle;
    this.tvCountDown = tvCountDown;
    this.tvTimerText = tvTimerText;
    this.videoProgress = videoProgress;
    this.videoStopProgress = videoStopProgress;
  }

  /**
   * Returns the same view that bind was called with, never a parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_* attributes on the XML root are not
   * applied and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityRecordVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always told not to attach, and attachment is done afterwards with addView,
   * while parent still supplies layout params for the root. When attachToParent is true, parent
   * must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityRecordVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_record_video_new, parent, false);
    // Attaching here instead of in the inflater keeps root as the layout's own root; an inflater
    // asked to attach returns parent instead, and bind would then search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated some other way, as long as that root is a RelativeLayout with
   * all 24 ids somewhere beneath it.
   */
  @NonNull
  public static ActivityRecordVideoNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // The labeled block is the single exit for every failed lookup: each break skips the remaining
    // lookups and lands on the throw below, with id still holding the failing id. For example, if
    // lytBottom is absent, the thirteen lookups before it pass, id is R.id.lytBottom at the break,
    // and the message names that entry.
    missingId: {
      id = R.id.bottomLyt;
      // findViewById matches rootView itself or any descendant; a view found under this id but of
      // another class fails the cast with ClassCastException instead of the missing-view error.
      RelativeLayout bottomLyt = (RelativeLayout) rootView.findViewById(id);
      if (bottomLyt == null) {
        break missingId;
      }

      id = R.id.btnApplyFilter;
      Button btnApplyFilter = (Button) rootView.findViewById(id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btnCancelFilter;
      TextView btnCancelFilter = (TextView) rootView.findViewById(id);
      if (btnCancelFilter == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      ImageView btnGallery = (ImageView) rootView.findViewById(id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btnRotateCamera;
      ImageView btnRotateCamera = (ImageView) rootView.findViewById(id);
      if (btnRotateCamera == null) {
        break missingId;
      }

      id = R.id.btnSelectAudio;
      ImageView btnSelectAudio = (ImageView) rootView.findViewById(id);
      if (btnSelectAudio == null) {
        break missingId;
      }

      id = R.id.btnSelectFilter;
      ImageView btnSelectFilter = (ImageView) rootView.findViewById(id);
      if (btnSelectFilter == null) {
        break missingId;
      }

      id = R.id.btnStartRecord;
      Button btnStartRecord = (Button) rootView.findViewById(id);
      if (btnStartRecord == null) {
        break missingId;
      }

      id = R.id.btnStopRecord;
      ImageView btnStopRecord = (ImageView) rootView.findViewById(id);
      if (btnStopRecord == null) {
        break missingId;
      }

      id = R.id.camera;
      CameraView camera = (CameraView) rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.effect_parameters_view;
      GridLayout effectParametersView = (GridLayout) rootView.findViewById(id);
      if (effectParametersView == null) {
        break missingId;
      }

      id = R.id.effect_selector_view;
      RecyclerView effectSelectorView = (RecyclerView) rootView.findViewById(id);
      if (effectSelectorView == null) {
        break missingId;
      }

      id = R.id.lay_filters;
      LinearLayout layFilters = (LinearLayout) rootView.findViewById(id);
      if (layFilters == null) {
        break missingId;
      }

      id = R.id.lytBottom;
      RelativeLayout lytBottom = (RelativeLayout) rootView.findViewById(id);
      if (lytBottom == null) {
        break missingId;
      }

      id = R.id.lytFilterApply;
      RelativeLayout lytFilterApply = (RelativeLayout) rootView.findViewById(id);
      if (lytFilterApply == null) {
        break missingId;
      }

      id = R.id.lytFilterButton;
      LinearLayout lytFilterButton = (LinearLayout) rootView.findViewById(id);
      if (lytFilterButton == null) {
        break missingId;
      }

      id = R.id.lytShowProgress;
      LinearLayout lytShowProgress = (LinearLayout) rootView.findViewById(id);
      if (lytShowProgress == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = (ProgressBar) rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.rv_filters;
      RecyclerView rvFilters = (RecyclerView) rootView.findViewById(id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.tvAudioTitle;
      TextView tvAudioTitle = (TextView) rootView.findViewById(id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = (TextView) rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvTimerText;
      TextView tvTimerText = (TextView) rootView.findViewById(id);
      if (tvTimerText == null) {
        break missingId;
      }

      id = R.id.video_progress;
      SegmentedProgressBar videoProgress = (SegmentedProgressBar) rootView.findViewById(id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.videoStopProgress;
      LinearLayout videoStopProgress = (LinearLayout) rootView.findViewById(id);
      if (videoStopProgress == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast of rootView itself is tested only
      // here, so a root that is not a RelativeLayout fails with ClassCastException after every
      // child was found.
      return new ActivityRecordVideoNewBinding((RelativeLayout) rootView, bottomLyt, btnApplyFilter,
          btnCancelFilter, btnGallery, btnRotateCamera, btnSelectAudio, btnSelectFilter,
          btnStartRecord, btnStopRecord, camera, effectParametersView, effectSelectorView,
          layFilters, lytBottom, lytFilterApply, lytFilterButton, lytShowProgress, pbar, rvFilters,
          tvAudioTitle, tvCountDown, tvTimerText, videoProgress, videoStopProgress);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause; its message is the fixed
    // prefix followed by the resource name, for example ending in id/tvCountDown when that lookup
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
