/*
 * Binds the activity_video_chat layout to seven typed views: three ImageViews, a RelativeLayout,
 * two FrameLayout containers and a LoggerRecyclerView. Callers get an instance either by inflating
 * the layout or by passing an existing tree to bind, and every path runs the same ordered lookups,
 * so no field is null once the constructor runs. The root is kept privately and returned as a
 * RelativeLayout by getRoot.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.widget.LoggerRecyclerView;

public final class ActivityVideoChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnMute;

  @NonNull
  public final ImageView btnSwitchCamera;

  @NonNull
  public final RelativeLayout controlPanel;

  @NonNull
  public final FrameLayout localVideoViewContainer;

  /**
   * Declared with the LoggerRecyclerView type, so the view with ID log_recycler_view must be that
   * class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final LoggerRecyclerView logRecyclerView;

  @NonNull
  public final FrameLayout remoteVideoViewContainer;

  private ActivityVideoChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCall,
      @NonNull ImageView btnMute, @NonNull ImageView btnSwitchCamera,
      @NonNull RelativeLayout controlPanel, @NonNull FrameLayout localVideoViewContainer,
      @NonNull LoggerRecyclerView logRecyclerView,
      @NonNull FrameLayout remoteVideoViewContainer) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnMute = btnMute;
    this.btnSwitchCamera = btnSwitchCamera;
    this.controlPanel = controlPanel;
    this.localVideoViewContainer = localVideoViewContainer;
    this.logRecyclerView = logRecyclerView;
    this.remoteVideoViewContainer = remoteVideoViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and no attachment, leaving the caller to place getRoot()
    // into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoChatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from btn_call to remote_video_view_container; the first null
    // breaks out with id still set to that view's ID, and nothing after it is searched.
    missingId: {
      id = R.id.btn_call;
      ImageView btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      ImageView btnMute = rootView.findViewById(id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      ImageView btnSwitchCamera = rootView.findViewById(id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.control_panel;
      RelativeLayout controlPanel = rootView.findViewById(id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.local_video_view_container;
      FrameLayout localVideoViewContainer = rootView.findViewById(id);
      if (localVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.log_recycler_view;
      LoggerRecyclerView logRecyclerView = rootView.findViewById(id);
      if (logRecyclerView == null) {
        break missingId;
      }

      id = R.id.remote_video_view_container;
      FrameLayout remoteVideoViewContainer = rootView.findViewById(id);
      if (remoteVideoViewContainer == null) {
        break missingId;
      }

      return new ActivityVideoChatBinding((RelativeLayout) rootView, btnCall, btnMute,
          btnSwitchCamera, controlPanel, localVideoViewContainer, logRecyclerView,
          remoteVideoViewContainer);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // names the view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
