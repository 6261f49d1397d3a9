/*
 * Holds typed references to the five child views of the activity_chat_blocked_user layout under a
 * LinearLayout root. The inflate methods end in bind, which finds each child by id in order and
 * throws a NullPointerException naming the first missing one.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.landelio.jaldilive.R;

public final class ActivityChatBlockedUserBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so any other top-level type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * AppBarLayout and Toolbar come from the Material and AppCompat libraries, so the layout must
   * use those classes or subclasses under these ids.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout lytTab;

  @NonNull
  public final RecyclerView rvBlockUser;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChatBlockedUserBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnBack, @NonNull LinearLayout lytTab,
      @NonNull RecyclerView rvBlockUser, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.lytTab = lytTab;
    this.rvBlockUser = rvBlockUser;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true, addView attaches
    // it afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_chat_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBlockedUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if rvBlockUser is absent, the first three lookups succeed, id is left at
    // rvBlockUser, toolbar is not searched, and the message names rvBlockUser.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lytTab;
      LinearLayout lytTab = rootView.findViewById(id);
      if (lytTab == null) {
        break missingId;
      }

      id = R.id.rvBlockUser;
      RecyclerView rvBlockUser = rootView.findViewById(id);
      if (rvBlockUser == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityChatBlockedUserBinding((LinearLayout) rootView, appBar, btnBack, lytTab,
          rvBlockUser, toolbar);
    }
    // getResourceName converts the id to its full name, throwing Resources.NotFoundException if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
