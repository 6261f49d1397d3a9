/*
 * Gives typed access to the views of R.layout.activity_video_chat_view so calling code can reach
 * each one without repeated lookups. Both inflate forms build the layout, optionally add it to a
 * parent, and hand the tree to bind. bind looks up every required ID in a fixed order and passes
 * the results to the private constructor. A missing ID stops binding with a NullPointerException
 * that names that resource, so an instance exists only when every view was found. The included
 * gift shop section is wrapped in its own LayoutGiftGridViewpagerBinding instead of being held as
 * a raw view.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ActivityVideoChatViewBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind passes the same object here and to
   * activityVideoChatView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView acceptCallBtn;

  @NonNull
  public final LinearLayout actionButtonLayout;

  /**
   * Not found by ID lookup: bind fills this with the root view itself, so it always refers to the
   * same object as rootView.
   */
  @NonNull
  public final RelativeLayout activityVideoChatView;

  @NonNull
  public final ImageView animLayer1;

  @NonNull
  public final ImageView animLayer2;

  @NonNull
  public final ImageView animLayer3;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final ImageView btnMute;

  @NonNull
  public final ImageView btnSwitchCamera;

  @NonNull
  public final TextView callRole;

  @NonNull
  public final RelativeLayout controlPanel;

  @NonNull
  public final ImageView endtoend;

  @NonNull
  public final AppCompatImageView hangUpBtn;

  @NonNull
  public final RelativeLayout iconPadding;

  @NonNull
  public final ImageView imgGifStickers;

  @NonNull
  public final ImageView imgGift;

  /**
   * Holds a nested binding built by LayoutGiftGridViewpagerBinding.bind on the view found under
   * inc_gifts_shop. The included layout's inner views are reached through this object, not through
   * lookups on this binding.
   */
  @NonNull
  public final LayoutGiftGridViewpagerBinding incGiftsShop;

  @NonNull
  public final TextView ivEndToEnd;

  @NonNull
  public final ImageView ivUserBackImage;

  @NonNull
  public final LinearLayout linearGiftsDetailsTwo;

  @NonNull
  public final LinearLayout linearProfileDetailsTwo;

  @NonNull
  public final LinearLayout lnrGiftsArea;

  /**
   * Typed as FrameLayout while remoteVideoViewContainer is a RelativeLayout, so the two video
   * containers cannot be used interchangeably in casts or in the layout params given to their
   * children.
   */
  @NonNull
  public final FrameLayout localVideoViewContainer;

  @NonNull
  public final LinearLayout lytButtons;

  @NonNull
  public final RelativeLayout lytCallView;

  @NonNull
  public final RelativeLayout lytVideoView;

  @NonNull
  public final CircleImageView peerImage;

  @NonNull
  public final RelativeLayout peerImageLayout;

  @NonNull
  public final RelativeLayout remoteVideoViewContainer;

  @NonNull
  public final RelativeLayout rlGiftsReceived;

  @NonNull
  public final RelativeLayout rlImageGift;

  @NonNull
  public final TextView tvGiftersName;

  @NonNull
  public final TextView tvReconnecting;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewGradientBackTwo;

  /**
   * Private, so only bind creates instances, and each argument has already passed its null check
   * there. The constructor only stores references and performs no lookups.
   */
  private ActivityVideoChatViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView acceptCallBtn, @NonNull LinearLayout actionButtonLayout,
      @NonNull RelativeLayout activityVideoChatView, @NonNull ImageView animLayer1,
      @NonNull ImageView animLayer2, @NonNull ImageView animLayer3, @NonNull ImageView btnCall,
      @NonNull ImageView btnGift, @NonNull ImageView btnMute, @NonNull ImageView btnSwitchCamera,
      @NonNull TextView callRole, @NonNull RelativeLayout controlPanel,
      @NonNull ImageView endtoend, @NonNull AppCompatImageView hangUpBtn,
      @NonNull RelativeLayout iconPadding, @NonNull ImageView imgGifStickers,
      @NonNull ImageView imgGift, @NonNull LayoutGiftGridViewpagerBinding incGiftsShop,
      @NonNull TextView ivEndToEnd, @NonNull ImageView ivUserBackImage,
      @NonNull LinearLayout linearGiftsDetailsTwo, @NonNull LinearLayout linearProfileDetailsTwo,
      @NonNull LinearLayout lnrGiftsArea, @NonNull FrameLayout localVideoViewContainer,
      @NonNull LinearLayout lytButtons, @NonNull RelativeLayout lytCallView,
      @NonNull RelativeLayout lytVideoView, @NonNull CircleImageView peerImage,
      @NonNull RelativeLayout peerImageLayout, @NonNull RelativeLayout remoteVideoViewContainer,
      @NonNull RelativeLayout rlGiftsReceived, @NonNull RelativeLayout rlImageGift,
      @NonNull TextView tvGiftersName, @NonNull TextView tvReconnecting,
      @NonNull TextView tvTimeLeft, @NonNull TextView tvUserName,
      @NonNull View viewGradientBackTwo) {
    this.rootView = rootView;
    this.acceptCallBtn = acceptCallBtn;
    this.actionButtonLayout = actionButtonLayout;
    this.activityVideoChatView = activityVideoChatView;
    this.animLayer1 = animLayer1;
    this.animLayer2 = animLayer2;
    this.animLayer3 = animLayer3;
    this.btnCall = btnCall;
    this.btnGift = btnGift;
    this.btnMute = btnMute;
    this.btnSwitchCamera = btnSwitchCamera;
    this.callRole = callRole;
    this.controlPanel = controlPanel;
    this.endtoend = endtoend;
    this.hangUpBtn = hangUpBtn;
    this.iconPadding = iconPadding;
    this.imgGifStickers = imgGifStickers;
    this.imgGift = imgGift;
    // Stores the nested binding object, not the included View that bind found.
    this.incGiftsShop = incGiftsShop;
    this.ivEndToEnd = ivEndToEnd;
    this.ivUserBackImage = ivUserBackImage;
    this.linearGiftsDetailsTwo = linearGiftsDetailsTwo;
    this.linearProfileDetailsTwo = linearProfileDetailsTwo;
    this.lnrGiftsArea = lnrGiftsArea;
    this.localVideoViewContainer = localVideoViewContainer;
    this.lytButtons = lytButtons;
    this.lytCallView = lytCallView;
    this.lytVideoView = lytVideoView;
    this.peerImage = peerImage;
    this.peerImageLayout = peerImageLayout;
    this.remoteVideoViewContainer = remoteVideoViewContainer;
    this.rlGiftsReceived = rlGiftsReceived;
    this.rlImageGift = rlImageGift;
    this.tvGiftersName = tvGiftersName;
    this.tvReconnecting = tvReconnecting;
    this.tvTimeLeft = tvTimeLeft;
    this.tvUserName = tvUserName;
    this.viewGradientBackTwo = viewGradientBackTwo;
  }

  /**
   * Satisfies ViewBinding by returning the exact view that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's own layout attributes get no parent-generated layout
   * params, and the view is never attached.
   */
  @NonNull
  public static ActivityVideoChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving attachment to the explicit addView below. Inflate therefore returns the
    // layout's own root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_video_chat_view, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a lookup fails, the view has still already been added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the IDs below. The view itself must be a
   * RelativeLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityVideoChatViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // The labeled block gives a single exit for every failed lookup. Each break leaves id holding
    // the ID that failed and lands on the error path after the block, while success returns from
    // inside it.
    missingId: {
      // IDs are checked in this fixed order and binding stops at the first miss. If
      // accept_call_btn and btn_mute are both absent, only accept_call_btn is reported.
      id = R.id.accept_call_btn;
      AppCompatImageView acceptCallBtn = rootView.findViewById(id);
      if (acceptCallBtn == null) {
        break missingId;
      }

      id = R.id.action_button_layout;
      LinearLayout actionButtonLayout = rootView.findViewById(id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      // The root is taken as this view rather than found by ID. The cast runs after the first two
      // lookups, so a root of another class that holds both of those views fails here with
      // ClassCastException instead of a missing-ID message.
      RelativeLayout activityVideoChatView = (RelativeLayout) rootView;

      id = R.id.anim_layer_1;
      ImageView animLayer1 = rootView.findViewById(id);
      if (animLayer1 == null) {
        break missingId;
      }

      id = R.id.anim_layer_2;
      ImageView animLayer2 = rootView.findViewById(id);
      if (animLayer2 == null) {
        break missingId;
      }

      id = R.id.anim_layer_3;
      ImageView animLayer3 = rootView.findViewById(id);
      if (animLayer3 == null) {
        break missingId;
      }

      id = R.id.btn_call;
      ImageView btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnGift;
      ImageView btnGift = rootView.findViewById(id);
      if (btnGift == null) {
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

      id = R.id.call_role;
      TextView callRole = rootView.findViewById(id);
      if (callRole == null) {
        break missingId;
      }

      id = R.id.control_panel;
      RelativeLayout controlPanel = rootView.findViewById(id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.endtoend;
      ImageView endtoend = rootView.findViewById(id);
      if (endtoend == null) {
        break missingId;
      }

      id = R.id.hang_up_btn;
      AppCompatImageView hangUpBtn = rootView.findViewById(id);
      if (hangUpBtn == null) {
        break missingId;
      }

      id = R.id.icon_padding;
      RelativeLayout iconPadding = rootView.findViewById(id);
      if (iconPadding == null) {
        break missingId;
      }

      id = R.id.img_gif_stickers;
      ImageView imgGifStickers = rootView.findViewById(id);
      if (imgGifStickers == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = rootView.findViewById(id);
      if (imgGift == null) {
        break missingId;
      }

      // Fetched as a plain View because this step only checks that it is present; its typed inner
      // views are resolved by the nested bind call.
      id = R.id.inc_gifts_shop;
      View incGiftsShop = rootView.findViewById(id);
      if (incGiftsShop == null) {
        break missingId;
      }
      // The nested bind runs immediately, so any exception it throws for the included layout
      // surfaces here, before ivEndToEnd and the later IDs are checked.
      LayoutGiftGridViewpagerBinding binding_incGiftsShop = LayoutGiftGridViewpagerBinding.bind(incGiftsShop);

      id = R.id.ivEndToEnd;
      TextView ivEndToEnd = rootView.findViewById(id);
      if (ivEndToEnd == null) {
        break missingId;
      }

      id = R.id.ivUserBackImage;
      ImageView ivUserBackImage = rootView.findViewById(id);
      if (ivUserBackImage == null) {
        break missingId;
      }

      id = R.id.linear_gifts_details_two;
      LinearLayout linearGiftsDetailsTwo = rootView.findViewById(id);
      if (linearGiftsDetailsTwo == null) {
        break missingId;
      }

      id = R.id.linear_profile_details_two;
      LinearLayout linearProfileDetailsTwo = rootView.findViewById(id);
      if (linearProfileDetailsTwo == null) {
        break missingId;
      }

      id = R.id.lnr_gifts_area;
      LinearLayout lnrGiftsArea = rootView.findViewById(id);
      if (lnrGiftsArea == null) {
        break missingId;
      }

      id = R.id.local_video_view_container;
      FrameLayout localVideoViewContainer = rootView.findViewById(id);
      if (localVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.lytButtons;
      LinearLayout lytButtons = rootView.findViewById(id);
      if (lytButtons == null) {
        break missingId;
      }

      id = R.id.lytCallView;
      RelativeLayout lytCallView = rootView.findViewById(id);
      if (lytCallView == null) {
        break missingId;
      }

      id = R.id.lytVideoView;
      RelativeLayout lytVideoView = rootView.findViewById(id);
      if (lytVideoView == null) {
        break missingId;
      }

      id = R.id.peer_image;
      CircleImageView peerImage = rootView.findViewById(id);
      if (peerImage == null) {
        break missingId;
      }

      id = R.id.peer_image_layout;
      RelativeLayout peerImageLayout = rootView.findViewById(id);
      if (peerImageLayout == null) {
        break missingId;
      }

      id = R.id.remote_video_view_container;
      RelativeLayout remoteVideoViewContainer = rootView.findViewById(id);
      if (remoteVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.rl_gifts_received;
      RelativeLayout rlGiftsReceived = rootView.findViewById(id);
      if (rlGiftsReceived == null) {
        break missingId;
      }

      id = R.id.rl_image_gift;
      RelativeLayout rlImageGift = rootView.findViewById(id);
      if (rlImageGift == null) {
        break missingId;
      }

      id = R.id.tv_gifters_name;
      TextView tvGiftersName = rootView.findViewById(id);
      if (tvGiftersName == null) {
        break missingId;
      }

      id = R.id.tvReconnecting;
      TextView tvReconnecting = rootView.findViewById(id);
      if (tvReconnecting == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      TextView tvTimeLeft = rootView.findViewById(id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_gradient_back_two;
      View viewGradientBackTwo = rootView.findViewById(id);
      if (viewGradientBackTwo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so that field and activityVideoChatView share one object.
      return new ActivityVideoChatViewBinding((RelativeLayout) rootView, acceptCallBtn,
          actionButtonLayout, activityVideoChatView, animLayer1, animLayer2, animLayer3, btnCall,
          btnGift, btnMute, btnSwitchCamera, callRole, controlPanel, endtoend, hangUpBtn,
          iconPadding, imgGifStickers, imgGift, binding_incGiftsShop, ivEndToEnd, ivUserBackImage,
          linearGiftsDetailsTwo, linearProfileDetailsTwo, lnrGiftsArea, localVideoViewContainer,
          lytButtons, lytCallView, lytVideoView, peerImage, peerImageLayout,
          remoteVideoViewContainer, rlGiftsReceived, rlImageGift, tvGiftersName, tvReconnecting,
          tvTimeLeft, tvUserName, viewGradientBackTwo);
    }
    // id still holds the ID that was just tried and missed, and getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking btn_mute but holding every earlier view produces a message
    // ending in id/btn_mute.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
