/*
 * Binds a layout whose root is a LinearLayout to four TextViews. Two of them are named as buttons,
 * and the other two hold a heading and a message. inflate builds the tree from
 * R.layout.dialog_not_login and passes it to bind. bind finds each child by ID in a fixed order
 * and throws at the first absent one. A returned binding therefore holds all four views and the
 * root.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class DialogNotLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView txtAlertDialog;

  @NonNull
  public final TextView txtHeading;

  private DialogNotLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull TextView txtAlertDialog, @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.txtAlertDialog = txtAlertDialog;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Its return value would otherwise be parent, and the lookups
    // would then run from parent rather than from this layout's root.
    View root = inflater.inflate(R.layout.dialog_not_login, parent, false);
    if (attachToParent) {
      // The manual attach needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotLoginBinding bind(@NonNull View rootView) {
    // Every view below is required; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // btnCancel and btnOk are typed as TextView, so any TextView subclass in the layout fits,
      // including a Button, since Button extends TextView.
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.txt_alert_dialog;
      TextView txtAlertDialog = rootView.findViewById(id);
      if (txtAlertDialog == null) {
        break missingId;
      }

      id = R.id.txt_heading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after all four
      // lookups have passed.
      return new DialogNotLoginBinding((LinearLayout) rootView, btnCancel, btnOk, txtAlertDialog,
          txtHeading);
    }
    // The failing ID is turned into a resource name, so the message shows a readable name such as
    // txt_heading instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
