/*
 * Gives typed access to the IM chat layout. It is rooted in a coordinator layout and holds an app
 * bar, a toolbar, a back image, three linear-layout buttons, a tab row, a floating button and two
 * count labels. bind finds ten ids in a fixed order and leaves the labelled block at the first one
 * not found, so the throw after it reports that id. When all ten are found, bind builds the
 * binding through the private constructor. inflate is the other entry point and passes the freshly
 * inflated root to bind.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landelio.jaldilive.R;

public final class ActivityImChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final LinearLayout btnNotification;

  @NonNull
  public final LinearLayout btnRequest;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout lytTab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvChatCounts;

  @NonNull
  public final AppCompatTextView tvRequestCount;

  private ActivityImChatBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnChat,
      @NonNull LinearLayout btnNotification, @NonNull LinearLayout btnRequest,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout lytTab, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvChatCounts, @NonNull AppCompatTextView tvRequestCount) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnChat = btnChat;
    this.btnNotification = btnNotification;
    this.btnRequest = btnRequest;
    this.fab = fab;
    this.lytTab = lytTab;
    this.toolbar = toolbar;
    this.tvChatCounts = tvChatCounts;
    this.tvRequestCount = tvRequestCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root for bind, which casts it to
    // CoordinatorLayout. The parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_im_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first view that is missing.
    int id;
    missingId: {
      // Ids are matched by their R.id constant. This layout uses appBar where the home layout uses
      // app_bar, yet both bindings expose a field named appBar.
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

      id = R.id.btnChat;
      // findViewById is generic, so the assignment casts at run time. A view with this id that is
      // not a LinearLayout throws ClassCastException here rather than reaching the null check.
      LinearLayout btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnNotification;
      LinearLayout btnNotification = rootView.findViewById(id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btnRequest;
      LinearLayout btnRequest = rootView.findViewById(id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.lytTab;
      LinearLayout lytTab = rootView.findViewById(id);
      if (lytTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChatCounts;
      AppCompatTextView tvChatCounts = rootView.findViewById(id);
      if (tvChatCounts == null) {
        break missingId;
      }

      id = R.id.tvRequestCount;
      AppCompatTextView tvRequestCount = rootView.findViewById(id);
      if (tvRequestCount == null) {
        break missingId;
      }

      // This is reached only when all ten views are found. The two AppCompatTextView arguments and
      // the LinearLayout arguments must keep this order, since swapping same-typed ones still
      // compiles.
      return new ActivityImChatBinding((CoordinatorLayout) rootView, appBar, btnBack, btnChat,
          btnNotification, btnRequest, fab, lytTab, toolbar, tvChatCounts, tvRequestCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
