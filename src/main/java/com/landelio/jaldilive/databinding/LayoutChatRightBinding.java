/*
 * Binds seven views of the layout_chat_right layout, found by id, to non-null fields on one
 * object. Both inflate overloads build the tree from that layout and pass its root to bind, which
 * can also be called on a root inflated elsewhere. bind runs its lookups in a fixed order and
 * throws a NullPointerException naming the first id that finds nothing, so no instance is ever
 * built with a view left out.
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

public final class LayoutChatRightBinding implements ViewBinding {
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

  /**
   * Private, and called only from bind once every lookup has returned a view, which is what keeps
   * every field non-null.
   */
  private LayoutChatRightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView isReadIv,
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
  public static LayoutChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so it returns this layout's root rather than
    // parent, as bind needs. A given parent only supplies layout params here, and attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatRightBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks to the throw with id still set to the lookup that failed; e.g. if
    // every view up to timeTextView is found but tvMessage is not, the message names tvMessage and
    // tvMessageTime is never searched.
    missingId: {
      id = R.id.is_Read_iv;
      ImageView isReadIv = rootView.findViewById(id);
      if (isReadIv == null) {
        break missingId;
      }

      id = R.id.layoutChat;
      RelativeLayout layoutChat = rootView.findViewById(id);
      if (layoutChat == null) {
        break missingId;
      }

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

      // The root reaches the constructor through a cast rather than a lookup, so a root of any
      // type other than RelativeLayout fails here with ClassCastException.
      return new LayoutChatRightBinding((RelativeLayout) rootView, isReadIv, layoutChat,
          messageSend, testArrow, timeTextView, tvMessage, tvMessageTime);
    }
    // Reached only through a break; getResourceName turns the failed id into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
