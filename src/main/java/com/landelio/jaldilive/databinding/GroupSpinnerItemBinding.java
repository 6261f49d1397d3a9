/*
 * Binds a layout that consists of a single TextView, so no child lookups are needed: bind checks
 * for null, casts the root and stores it in both fields.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class GroupSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, exposed under the name used for the item text.
   */
  @NonNull
  public final TextView effectSelectorItemText;

  private GroupSpinnerItemBinding(@NonNull TextView rootView,
      @NonNull TextView effectSelectorItemText) {
    this.rootView = rootView;
    this.effectSelectorItemText = effectSelectorItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The explicit check is needed because casting null would succeed silently. A view that is not a
   * TextView fails with ClassCastException instead.
   */
  @NonNull
  public static GroupSpinnerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView effectSelectorItemText = (TextView) rootView;

    return new GroupSpinnerItemBinding((TextView) rootView, effectSelectorItemText);
  }
}
