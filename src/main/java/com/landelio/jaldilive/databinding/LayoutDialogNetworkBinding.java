/*
 * Gives typed access to the three text views of the layout_dialog_network layout, which sits under
 * a RelativeLayout root. A caller either inflates it through an inflate overload or binds a view
 * tree it already has. bind checks btnDone, getFeedback and tvDescrip in that order. Every field
 * is final and non-null once construction succeeds, and a layout missing one of the ids yields
 * NullPointerException instead of a partly bound object.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class LayoutDialogNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView getFeedback;

  @NonNull
  public final TextView tvDescrip;

  private LayoutDialogNetworkBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnDone,
      @NonNull TextView getFeedback, @NonNull TextView tvDescrip) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.getFeedback = getFeedback;
    this.tvDescrip = tvDescrip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and gets no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogNetworkBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_done;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.get_feedback;
      TextView getFeedback = rootView.findViewById(id);
      if (getFeedback == null) {
        break missingId;
      }

      id = R.id.tv_descrip;
      TextView tvDescrip = rootView.findViewById(id);
      if (tvDescrip == null) {
        break missingId;
      }

      return new LayoutDialogNetworkBinding((RelativeLayout) rootView, btnDone, getFeedback,
          tvDescrip);
    }
    // The id left by the last assignment before the break names the missing view. For example, if
    // tv_descrip is absent, btn_done and get_feedback were found and the message names tv_descrip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
