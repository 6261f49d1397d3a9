/*
 * Wraps the item_list_report_reasons layout: a LinearLayout root holding one required CheckBox.
 * inflate reads the layout and hands it to bind, which finds the CheckBox by id. If the CheckBox
 * is absent, bind throws a NullPointerException naming the id.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ItemListReportReasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkReasons;

  private ItemListReportReasonsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkReasons) {
    this.rootView = rootView;
    this.chkReasons = chkReasons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListReportReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListReportReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached below only on request,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_report_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListReportReasonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chk_reasons;
      // findViewById searches the root and all its descendants, so the check box may sit at any
      // depth.
      CheckBox chkReasons = rootView.findViewById(id);
      if (chkReasons == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout.
      return new ItemListReportReasonsBinding((LinearLayout) rootView, chkReasons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
