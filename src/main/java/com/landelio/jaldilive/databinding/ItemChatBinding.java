/*
 * Wraps the item_chat layout, whose root is a NestedScrollView, and exposes a RecyclerView and a
 * TextView found inside it. inflate builds the view tree and hands it to bind. bind checks both
 * children and either returns the holder or throws, naming the first id it could not find.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ItemChatBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is the same instance as the root, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final NestedScrollView layoutChat;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final TextView timeTextView;

  private ItemChatBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView layoutChat, @NonNull RecyclerView rvChatList,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.layoutChat = layoutChat;
    this.rvChatList = rvChatList;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can produce layout params. Attaching is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before id is ever assigned. A root of another type therefore fails with
      // ClassCastException, and the missing-view branch is never reached with an unset id.
      NestedScrollView layoutChat = (NestedScrollView) rootView;

      id = R.id.rvChatList;
      RecyclerView rvChatList = rootView.findViewById(R.id.rvChatList);
      if (rvChatList == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = rootView.findViewById(R.id.timeTextView);
      if (timeTextView == null) {
        break missingId;
      }

      return new ItemChatBinding((NestedScrollView) rootView, layoutChat, rvChatList,
          timeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
