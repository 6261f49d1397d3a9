/*
 * Holds typed references to the views of the activity_call layout. Both inflate methods lead into
 * bind, which looks up each expected child by id and builds an immutable binding only when all of
 * them exist. The first absent id stops binding with a NullPointerException that names it, so
 * dropping or renaming an id in the layout fails here rather than at first use.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ActivityCallBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so a layout whose top element has another type
   * fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView acceptCallBtn;

  @NonNull
  public final LinearLayout actionButtonLayout;

  @NonNull
  public final ImageView animLayer1;

  @NonNull
  public final ImageView animLayer2;

  @NonNull
  public final ImageView animLayer3;

  @NonNull
  public final TextView callRole;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatImageView hangUpBtn;

  /**
   * The four digit views are looked up independently, each by its own id, and kept as separate
   * fields rather than as a collection.
   */
  @NonNull
  public final AppCompatTextView peerIdDigit1;

  @NonNull
  public final AppCompatTextView peerIdDigit2;

  @NonNull
  public final AppCompatTextView peerIdDigit3;

  @NonNull
  public final AppCompatTextView peerIdDigit4;

  /**
   * The view with this id must be a CircleImageView or a subclass; otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView peerImage;

  @NonNull
  public final RelativeLayout peerImageLayout;

  @NonNull
  public final LinearLayout peerNumberLayout;

  private ActivityCallBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView acceptCallBtn,
      @NonNull LinearLayout actionButtonLayout, @NonNull ImageView animLayer1,
      @NonNull ImageView animLayer2, @NonNull ImageView animLayer3, @NonNull TextView callRole,
      @NonNull RelativeLayout contentLayout, @NonNull AppCompatImageView hangUpBtn,
      @NonNull AppCompatTextView peerIdDigit1, @NonNull AppCompatTextView peerIdDigit2,
      @NonNull AppCompatTextView peerIdDigit3, @NonNull AppCompatTextView peerIdDigit4,
      @NonNull CircleImageView peerImage, @NonNull RelativeLayout peerImageLayout,
      @NonNull LinearLayout peerNumberLayout) {
    this.rootView = rootView;
    this.acceptCallBtn = acceptCallBtn;
    this.actionButtonLayout = actionButtonLayout;
    this.animLayer1 = animLayer1;
    this.animLayer2 = animLayer2;
    this.animLayer3 = animLayer3;
    this.callRole = callRole;
    this.contentLayout = contentLayout;
    this.hangUpBtn = hangUpBtn;
    this.peerIdDigit1 = peerIdDigit1;
    this.peerIdDigit2 = peerIdDigit2;
    this.peerIdDigit3 = peerIdDigit3;
    this.peerIdDigit4 = peerIdDigit4;
    this.peerImage = peerImage;
    this.peerImageLayout = peerImageLayout;
    this.peerNumberLayout = peerNumberLayout;
  }

  /**
   * Returns the root exactly as bind received it, and the same instance on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a given parent only supplies the root's layout
   * params. Attaching happens through addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before checking the lookup, so breaking out leaves id at the first
    // missing view, and later views are never searched. For example, if action_button_layout is
    // absent, the second step breaks and the message names it.
    missingId: {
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

      id = R.id.call_role;
      TextView callRole = rootView.findViewById(id);
      if (callRole == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hang_up_btn;
      AppCompatImageView hangUpBtn = rootView.findViewById(id);
      if (hangUpBtn == null) {
        break missingId;
      }

      id = R.id.peer_id_digit_1;
      AppCompatTextView peerIdDigit1 = rootView.findViewById(id);
      if (peerIdDigit1 == null) {
        break missingId;
      }

      id = R.id.peer_id_digit_2;
      AppCompatTextView peerIdDigit2 = rootView.findViewById(id);
      if (peerIdDigit2 == null) {
        break missingId;
      }

      id = R.id.peer_id_digit_3;
      AppCompatTextView peerIdDigit3 = rootView.findViewById(id);
      if (peerIdDigit3 == null) {
        break missingId;
      }

      id = R.id.peer_id_digit_4;
      AppCompatTextView peerIdDigit4 = rootView.findViewById(id);
      if (peerIdDigit4 == null) {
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

      id = R.id.peer_number_layout;
      LinearLayout peerNumberLayout = rootView.findViewById(id);
      if (peerNumberLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new ActivityCallBinding((RelativeLayout) rootView, acceptCallBtn, actionButtonLayout,
          animLayer1, animLayer2, animLayer3, callRole, contentLayout, hangUpBtn, peerIdDigit1,
          peerIdDigit2, peerIdDigit3, peerIdDigit4, peerImage, peerImageLayout, peerNumberLayout);
    }
    // getResourceName expands the numeric id into its package:type/entry name. It throws
    // Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
