/*
 * Wraps the notification-settings layout and looks up its back image, three row containers and
 * three switches once, so callers reach them as final fields instead of repeated findViewById
 * calls. Callers get an instance from inflate, which builds the view tree and hands it to bind, or
 * they call bind on a tree they already hold. No instance is built until every view is found. bind
 * throws NullPointerException naming the first absent ID, and a root that is not a LinearLayout
 * fails the cast.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout relCalls;

  @NonNull
  public final RelativeLayout relEmail;

  @NonNull
  public final RelativeLayout relSms;

  @NonNull
  public final SwitchCompat switchCalls;

  @NonNull
  public final SwitchCompat switchEmailer;

  @NonNull
  public final SwitchCompat switchSms;

  /**
   * Private, so instances come only through bind, which has already checked each view against
   * null.
   */
  private ActivityNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBack, @NonNull RelativeLayout relCalls, @NonNull RelativeLayout relEmail,
      @NonNull RelativeLayout relSms, @NonNull SwitchCompat switchCalls,
      @NonNull SwitchCompat switchEmailer, @NonNull SwitchCompat switchSms) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.relCalls = relCalls;
    this.relEmail = relEmail;
    this.relSms = relSms;
    this.switchCalls = switchCalls;
    this.switchEmailer = switchEmailer;
    this.switchSms = switchSms;
  }

  /**
   * Returns the LinearLayout that bind received, which is the view a caller places on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from
    // it, while attaching is done separately below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID that
    // failed. Lookups run in this fixed order, and only the first absent view is reported.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rel_calls;
      RelativeLayout relCalls = (RelativeLayout) rootView.findViewById(id);
      if (relCalls == null) {
        break missingId;
      }

      id = R.id.rel_email;
      RelativeLayout relEmail = (RelativeLayout) rootView.findViewById(id);
      if (relEmail == null) {
        break missingId;
      }

      id = R.id.rel_sms;
      RelativeLayout relSms = (RelativeLayout) rootView.findViewById(id);
      if (relSms == null) {
        break missingId;
      }

      id = R.id.switch_calls;
      SwitchCompat switchCalls = (SwitchCompat) rootView.findViewById(id);
      if (switchCalls == null) {
        break missingId;
      }

      id = R.id.switch_emailer;
      SwitchCompat switchEmailer = (SwitchCompat) rootView.findViewById(id);
      if (switchEmailer == null) {
        break missingId;
      }

      id = R.id.switch_sms;
      SwitchCompat switchSms = (SwitchCompat) rootView.findViewById(id);
      if (switchSms == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityNotificationSettingBinding((LinearLayout) rootView, imgBack, relCalls,
          relEmail, relSms, switchCalls, switchEmailer, switchSms);
    }
    // Turns the numeric ID into its resource name for the message. For example, if rel_email is
    // absent, the three earlier lookups succeed, id equals R.id.rel_email, and the message ends
    // with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
