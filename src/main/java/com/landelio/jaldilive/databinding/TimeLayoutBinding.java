/*
 * Binds the views of time_layout, whose root is a RelativeLayout, into public fields. The inflate
 * overloads inflate the layout and hand the root to bind. bind looks up five child views by id and
 * uses the root itself as layoutChat, then builds the binding; on the first missing view it throws
 * with that view's resource name.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class TimeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView isReadIv;

  @NonNull
  public final RelativeLayout layoutChat;

  @NonNull
  public final RelativeLayout messageSend;

  @NonNull
  public final ImageView testArrow;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageTime;

  private TimeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView isReadIv,
      @NonNull RelativeLayout layoutChat, @NonNull RelativeLayout messageSend,
      @NonNull ImageView testArrow, @NonNull TextView timeTextView, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
    this.isReadIv = isReadIv;
    this.layoutChat = layoutChat;
    this.messageSend = messageSend;
    this.testArrow = testArrow;
    this.timeTextView = timeTextView;
    this.tvMessage = tvMessage;
    this.tvMessageTime = tvMessageTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached separately so that bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each lookup first stores its id in id, so a break leaves the id of the view that was not
    // found for the message after the block.
    missingId: {
      id = R.id.is_Read_iv;
      ImageView isReadIv = rootView.findViewById(id);
      if (isReadIv == null) {
        break missingId;
      }

      // layoutChat is the root itself, so it needs no lookup and cannot be reported missing; it
      // and rootView are the same object, and the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout layoutChat = (RelativeLayout) rootView;

      id = R.id.message_send;
      RelativeLayout messageSend = rootView.findViewById(id);
      if (messageSend == null) {
        break missingId;
      }

      id = R.id.test_arrow;
      ImageView testArrow = rootView.findViewById(id);
      if (testArrow == null) {
        break missingId;
      }

      // These three text views are found only by id, so a view with the same id anywhere under the
      // root satisfies the lookup.
      id = R.id.timeTextView;
      TextView timeTextView = rootView.findViewById(id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageTime;
      TextView tvMessageTime = rootView.findViewById(id);
      if (tvMessageTime == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, so every public field holds a non-null view.
      return new TimeLayoutBinding((RelativeLayout) rootView, isReadIv, layoutChat, messageSend,
          testArrow, timeTextView, tvMessage, tvMessageTime);
    }
    // For example, if is_Read_iv is absent, the break happens before any other lookup, and the
    // message names only that id even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
