/*
 * Holds typed references to the twenty child views of the activity_chat layout under a
 * RelativeLayout root: text and image views, an EditText, a RecyclerView inside a
 * SwipeRefreshLayout, nested layouts and one plain View. Both inflate methods end in bind, which
 * searches for each child by id in a fixed order and builds the binding only when all are present.
 * The first absent id stops the search and is reported in a NullPointerException.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so any other top-level type in the layout fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView rather than Button, so the layout may use any TextView subclass under
   * these two ids.
   */
  @NonNull
  public final TextView btnAcceptRequest;

  @NonNull
  public final TextView btnDeleteRequest;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnVideoCall;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBadge;

  /**
   * Must be the app's CircleImageView or a subclass, or bind throws ClassCastException on
   * assignment.
   */
  @NonNull
  public final CircleImageView ivChatUser;

  @NonNull
  public final LinearLayout lytAcceptDelete;

  @NonNull
  public final LinearLayout lytBottom;

  @NonNull
  public final RelativeLayout lytEditText;

  @NonNull
  public final LinearLayout lytStart;

  @NonNull
  public final RelativeLayout lytToolBar;

  @NonNull
  public final LinearLayout lytUserInfo;

  @NonNull
  public final RecyclerView rvChat;

  /**
   * Only the SwipeRefreshLayout itself is held; refresh listeners and refresh state are left to
   * whoever uses the binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as plain View, so any widget with the id view satisfies bind; callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind is the only caller, and it passes only views it has confirmed are non-null.
   */
  private ActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAcceptRequest,
      @NonNull TextView btnDeleteRequest, @NonNull ImageView btnMenu, @NonNull ImageView btnSend,
      @NonNull ImageView btnVideoCall, @NonNull EditText etMessage, @NonNull ImageView imgBack,
      @NonNull ImageView imgBadge, @NonNull CircleImageView ivChatUser,
      @NonNull LinearLayout lytAcceptDelete, @NonNull LinearLayout lytBottom,
      @NonNull RelativeLayout lytEditText, @NonNull LinearLayout lytStart,
      @NonNull RelativeLayout lytToolBar, @NonNull LinearLayout lytUserInfo,
      @NonNull RecyclerView rvChat, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvStatus, @NonNull TextView tvUserName, @NonNull View view) {
    this.rootView = rootView;
    this.btnAcceptRequest = btnAcceptRequest;
    this.btnDeleteRequest = btnDeleteRequest;
    this.btnMenu = btnMenu;
    this.btnSend = btnSend;
    this.btnVideoCall = btnVideoCall;
    this.etMessage = etMessage;
    this.imgBack = imgBack;
    this.imgBadge = imgBadge;
    this.ivChatUser = ivChatUser;
    this.lytAcceptDelete = lytAcceptDelete;
    this.lytBottom = lytBottom;
    this.lytEditText = lytEditText;
    this.lytStart = lytStart;
    this.lytToolBar = lytToolBar;
    this.lytUserInfo = lytUserInfo;
    this.rvChat = rvChat;
    this.swipeRefresh = swipeRefresh;
    this.tvStatus = tvStatus;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied against a container, and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching is done here by addView, so attachToParent true
    // needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing view throws with the root already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before the lookup, so a break leaves id at the first missing view;
    // views listed after it are not looked up. For example, if img_badge were absent, the seven
    // lookups before it succeed and the error names img_badge.
    missingId: {
      id = R.id.btnAcceptRequest;
      TextView btnAcceptRequest = rootView.findViewById(id);
      if (btnAcceptRequest == null) {
        break missingId;
      }

      id = R.id.btnDeleteRequest;
      TextView btnDeleteRequest = rootView.findViewById(id);
      if (btnDeleteRequest == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnVideoCall;
      ImageView btnVideoCall = rootView.findViewById(id);
      if (btnVideoCall == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_badge;
      ImageView imgBadge = rootView.findViewById(id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.ivChatUser;
      CircleImageView ivChatUser = rootView.findViewById(id);
      if (ivChatUser == null) {
        break missingId;
      }

      id = R.id.lytAcceptDelete;
      LinearLayout lytAcceptDelete = rootView.findViewById(id);
      if (lytAcceptDelete == null) {
        break missingId;
      }

      id = R.id.lytBottom;
      LinearLayout lytBottom = rootView.findViewById(id);
      if (lytBottom == null) {
        break missingId;
      }

      id = R.id.lytEditText;
      RelativeLayout lytEditText = rootView.findViewById(id);
      if (lytEditText == null) {
        break missingId;
      }

      id = R.id.lytStart;
      LinearLayout lytStart = rootView.findViewById(id);
      if (lytStart == null) {
        break missingId;
      }

      id = R.id.lytToolBar;
      RelativeLayout lytToolBar = rootView.findViewById(id);
      if (lytToolBar == null) {
        break missingId;
      }

      id = R.id.lytUserInfo;
      LinearLayout lytUserInfo = rootView.findViewById(id);
      if (lytUserInfo == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = rootView.findViewById(id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Because this is declared as View, the lookup cannot fail on type; only absence of the id
      // breaks out.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned a view.
      return new ActivityChatBinding((RelativeLayout) rootView, btnAcceptRequest,
          btnDeleteRequest, btnMenu, btnSend, btnVideoCall, etMessage, imgBack, imgBadge,
          ivChatUser, lytAcceptDelete, lytBottom, lytEditText, lytStart, lytToolBar, lytUserInfo,
          rvChat, swipeRefresh, tvStatus, tvUserName, view);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
