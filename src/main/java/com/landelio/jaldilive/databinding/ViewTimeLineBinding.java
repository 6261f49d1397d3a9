/*
 * Binds the view_time_line layout, whose root is a ScrollView, into 22 typed public fields, among
 * them the app's own RangeSeekBarView, TimeLineView and ProgressBarView. The inflate overloads
 * inflate the layout, optionally attach it, and pass its root to bind. bind looks up each child by
 * id in a fixed order, recording the current id before each lookup; if every view is found it
 * calls the private constructor, otherwise it leaves the labeled block and throws a
 * NullPointerException naming the first missing id. A binding is only built once all its views
 * exist.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.widget.videotrim.view.ProgressBarView;
import com.landelio.jaldilive.widget.videotrim.view.RangeSeekBarView;
import com.landelio.jaldilive.widget.videotrim.view.TimeLineView;

public final class ViewTimeLineBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot as a ScrollView, which matches the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final Button btSave;

  @NonNull
  public final TextView btnSaveAsDraft;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final SeekBar handlerTop;

  @NonNull
  public final ImageView iconVideoPlay;

  @NonNull
  public final ImageView ivVipImage;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout layoutSurfaceView;

  /**
   * Declared as a plain View, so any view type with the lineTop id satisfies the lookup.
   */
  @NonNull
  public final View lineTop;

  @NonNull
  public final LinearLayout lytTrimView;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTimeSelection;

  /**
   * This field and the two after it use the app's own view classes, so the layout must declare
   * these exact classes for the typed lookups in bind to succeed.
   */
  @NonNull
  public final RangeSeekBarView timeLineBar;

  @NonNull
  public final TimeLineView timeLineView;

  @NonNull
  public final RelativeLayout timeText;

  @NonNull
  public final ProgressBarView timeVideoView;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final VideoView videoLoader;

  /**
   * Private, so the only way to get an instance is through bind, which calls this after every
   * lookup has returned a view; the arguments follow the order of the field declarations.
   */
  private ViewTimeLineBinding(@NonNull ScrollView rootView, @NonNull TextView btCancel,
      @NonNull Button btSave, @NonNull TextView btnSaveAsDraft, @NonNull Button btnShare,
      @NonNull EditText etDescription, @NonNull SeekBar handlerTop,
      @NonNull ImageView iconVideoPlay, @NonNull ImageView ivVipImage,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout layoutSurfaceView,
      @NonNull View lineTop, @NonNull LinearLayout lytTrimView, @NonNull RecyclerView rvPrice,
      @NonNull TextView textSize, @NonNull TextView textTime, @NonNull TextView textTimeSelection,
      @NonNull RangeSeekBarView timeLineBar, @NonNull TimeLineView timeLineView,
      @NonNull RelativeLayout timeText, @NonNull ProgressBarView timeVideoView,
      @NonNull TextView tvLength, @NonNull VideoView videoLoader) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.btnSaveAsDraft = btnSaveAsDraft;
    this.btnShare = btnShare;
    this.etDescription = etDescription;
    this.handlerTop = handlerTop;
    this.iconVideoPlay = iconVideoPlay;
    this.ivVipImage = ivVipImage;
    this.layout = layout;
    this.layoutSurfaceView = layoutSurfaceView;
    this.lineTop = lineTop;
    this.lytTrimView = lytTrimView;
    this.rvPrice = rvPrice;
    this.textSize = textSize;
    this.textTime = textTime;
    this.textTimeSelection = textTimeSelection;
    this.timeLineBar = timeLineBar;
    this.timeLineView = timeLineView;
    this.timeText = timeText;
    this.timeVideoView = timeVideoView;
    this.tvLength = tvLength;
    this.videoLoader = videoLoader;
  }

  /**
   * Returns the same ScrollView that bind received, typed more narrowly than ViewBinding requires.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always gets false so it returns the inflated root; attaching it afterwards with
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeLineBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The labeled block stands in for 22 separate throws: each failed lookup breaks out with id
    // set to the view that was not found, and only the final return leaves the method normally.
    missingId: {
      id = R.id.btCancel;
      // findViewById is generic, so a view with this id whose class does not fit the declared type
      // throws ClassCastException at this assignment instead of returning null.
      TextView btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.btnSaveAsDraft;
      TextView btnSaveAsDraft = rootView.findViewById(id);
      if (btnSaveAsDraft == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.handlerTop;
      SeekBar handlerTop = rootView.findViewById(id);
      if (handlerTop == null) {
        break missingId;
      }

      id = R.id.icon_video_play;
      ImageView iconVideoPlay = rootView.findViewById(id);
      if (iconVideoPlay == null) {
        break missingId;
      }

      id = R.id.ivVipImage;
      ImageView ivVipImage = rootView.findViewById(id);
      if (ivVipImage == null) {
        break missingId;
      }

      // The lookups run in the order shown, so when several views are absent only the earliest in
      // this sequence appears in the exception.
      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_surface_view;
      RelativeLayout layoutSurfaceView = rootView.findViewById(id);
      if (layoutSurfaceView == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.lytTrimView;
      LinearLayout lytTrimView = rootView.findViewById(id);
      if (lytTrimView == null) {
        break missingId;
      }

      id = R.id.rvPrice;
      RecyclerView rvPrice = rootView.findViewById(id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.textSize;
      TextView textSize = rootView.findViewById(id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTimeSelection;
      TextView textTimeSelection = rootView.findViewById(id);
      if (textTimeSelection == null) {
        break missingId;
      }

      id = R.id.timeLineBar;
      // The lookup returns whatever view carries this id; the assignment then requires it to be a
      // RangeSeekBarView.
      RangeSeekBarView timeLineBar = rootView.findViewById(id);
      if (timeLineBar == null) {
        break missingId;
      }

      id = R.id.timeLineView;
      TimeLineView timeLineView = rootView.findViewById(id);
      if (timeLineView == null) {
        break missingId;
      }

      id = R.id.timeText;
      RelativeLayout timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.timeVideoView;
      ProgressBarView timeVideoView = rootView.findViewById(id);
      if (timeVideoView == null) {
        break missingId;
      }

      id = R.id.tvLength;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.video_loader;
      // Last lookup; passing it means all 22 views were found.
      VideoView videoLoader = rootView.findViewById(id);
      if (videoLoader == null) {
        break missingId;
      }

      // The root is cast to ScrollView here, so a layout with a different root type fails with
      // ClassCastException even after every child was found.
      return new ViewTimeLineBinding((ScrollView) rootView, btCancel, btSave, btnSaveAsDraft, btnShare, etDescription, handlerTop, iconVideoPlay, ivVipImage, layout, layoutSurfaceView, lineTop, lytTrimView, rvPrice, textSize, textTime, textTimeSelection, timeLineBar, timeLineView, timeText, timeVideoView, tvLength, videoLoader);
    }
    // For example, if btCancel and btSave exist but btnSaveAsDraft does not, id equals
    // R.id.btnSaveAsDraft here and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
