/*
 * Binds the bottom_sheet_dialog layout to typed fields: a LinearLayout root holding a cancel
 * button, a main container, delete and edit texts and a plain view. Both inflate methods inflate
 * detached and then call bind, which also works on a view inflated elsewhere. bind looks the five
 * children up in a fixed order and throws a NullPointerException naming the first one it misses,
 * so on success every field is non-null.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself under a second name; it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout bs;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvEdit;

  /**
   * Typed only as View, so callers get visibility and listener methods but nothing
   * widget-specific.
   */
  @NonNull
  public final View viewStaffChat;

  private BottomSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bs,
      @NonNull RelativeLayout btnCancel, @NonNull LinearLayout mainView,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvEdit,
      @NonNull View viewStaffChat) {
    this.rootView = rootView;
    this.bs = bs;
    this.btnCancel = btnCancel;
    this.mainView = mainView;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.viewStaffChat = viewStaffChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    LinearLayout bs = (LinearLayout) rootView;

    // bs was cast from the root before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any child is searched.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      RelativeLayout btnCancel = (RelativeLayout) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = (LinearLayout) rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = (AppCompatTextView) rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = (AppCompatTextView) rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.view_staff_chat;
      View viewStaffChat = rootView.findViewById(id);
      if (viewStaffChat == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the bs field.
      return new BottomSheetDialogBinding((LinearLayout) rootView, bs, btnCancel, mainView,
          tvDelete, tvEdit, viewStaffChat);
    }
    // If btn_cancel, main_view and tvDelete are found but tvEdit is missing, id holds R.id.tvEdit
    // and view_staff_chat is never looked up, so only tvEdit is reported even when both are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
