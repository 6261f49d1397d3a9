/*
 * Wraps the inflated activity_account_setting layout and holds typed references to an ImageView,
 * two LinearLayouts and a TextView. These are found once, when the binding is made. Callers either
 * inflate the layout through inflate or wrap a view tree that already exists through bind. Both
 * paths end in bind, which looks up each required view and throws with the resource name of the
 * first one that is absent.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityAccountSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layDeactivate;

  @NonNull
  public final LinearLayout layPhone;

  @NonNull
  public final TextView tvMobile;

  private ActivityAccountSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout layDeactivate, @NonNull LinearLayout layPhone,
      @NonNull TextView tvMobile) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layDeactivate = layDeactivate;
    this.layPhone = layPhone;
    this.tvMobile = tvMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; the root
    // is added by hand below when asked, and bind runs either way.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.lay_deactivate;
      LinearLayout layDeactivate = rootView.findViewById(id);
      if (layDeactivate == null) {
        break missingId;
      }

      id = R.id.lay_phone;
      LinearLayout layPhone = rootView.findViewById(id);
      if (layPhone == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      // This cast needs the layout's root element to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAccountSettingBinding((LinearLayout) rootView, imgBack, layDeactivate,
          layPhone, tvMobile);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
