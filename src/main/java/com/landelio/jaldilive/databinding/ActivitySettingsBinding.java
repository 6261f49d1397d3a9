/*
 * Binds the activity_settings layout, whose root is a LinearLayout, to sixteen typed view fields.
 * Callers get an instance from either inflate overload, or from bind on an existing root. bind
 * checks the ids in field order, throws a NullPointerException naming the first absent one, and
 * otherwise passes all the views plus the root to the private constructor. A returned instance
 * therefore never has a null field.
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

/**
 * Only references captured once; the views belong to their hierarchy, and holding this object
 * keeps those views and the root reachable for as long as the binding is held.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivAboutChildArrow;

  @NonNull
  public final LinearLayout layAbout;

  @NonNull
  public final LinearLayout layAccSettings;

  @NonNull
  public final LinearLayout layAgency;

  @NonNull
  public final LinearLayout layAppSetting;

  @NonNull
  public final LinearLayout layBlockedUser;

  @NonNull
  public final LinearLayout layCustomerSupport;

  @NonNull
  public final LinearLayout layNotiSetting;

  @NonNull
  public final LinearLayout layPrivacy;

  @NonNull
  public final LinearLayout layReferEarn;

  @NonNull
  public final LinearLayout linearAboutUsChild;

  @NonNull
  public final TextView txtAboutus;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtTermsCondition;

  @NonNull
  public final TextView txtVipTerms;

  /**
   * Takes the root and sixteen views in the same order bind finds them, and runs no checks of its
   * own.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView ivAboutChildArrow, @NonNull LinearLayout layAbout,
      @NonNull LinearLayout layAccSettings, @NonNull LinearLayout layAgency,
      @NonNull LinearLayout layAppSetting, @NonNull LinearLayout layBlockedUser,
      @NonNull LinearLayout layCustomerSupport, @NonNull LinearLayout layNotiSetting,
      @NonNull LinearLayout layPrivacy, @NonNull LinearLayout layReferEarn,
      @NonNull LinearLayout linearAboutUsChild, @NonNull TextView txtAboutus,
      @NonNull TextView txtPrivacyPolicy, @NonNull TextView txtTermsCondition,
      @NonNull TextView txtVipTerms) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivAboutChildArrow = ivAboutChildArrow;
    this.layAbout = layAbout;
    this.layAccSettings = layAccSettings;
    this.layAgency = layAgency;
    this.layAppSetting = layAppSetting;
    this.layBlockedUser = layBlockedUser;
    this.layCustomerSupport = layCustomerSupport;
    this.layNotiSetting = layNotiSetting;
    this.layPrivacy = layPrivacy;
    this.layReferEarn = layReferEarn;
    this.linearAboutUsChild = linearAboutUsChild;
    this.txtAboutus = txtAboutus;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtTermsCondition = txtTermsCondition;
    this.txtVipTerms = txtVipTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_* attributes on the XML root are not applied, and the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater only for layout params; the root is added by hand when asked,
   * so attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere, as long as it is a LinearLayout holding all sixteen ids
   * somewhere beneath it.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Each failed check breaks out to the throw after the block, with id unchanged. For example,
    // if lay_privacy is missing, nine lookups pass, the tenth breaks, the message names
    // lay_privacy, and lay_refer_earn onward are never checked.
    missingId: {
      id = R.id.img_back;
      // findViewById matches the root itself or any descendant; a match of the wrong class throws
      // ClassCastException here instead of taking the missing-view path.
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_about_child_arrow;
      ImageView ivAboutChildArrow = (ImageView) rootView.findViewById(id);
      if (ivAboutChildArrow == null) {
        break missingId;
      }

      id = R.id.lay_about;
      LinearLayout layAbout = (LinearLayout) rootView.findViewById(id);
      if (layAbout == null) {
        break missingId;
      }

      id = R.id.lay_acc_settings;
      LinearLayout layAccSettings = (LinearLayout) rootView.findViewById(id);
      if (layAccSettings == null) {
        break missingId;
      }

      id = R.id.lay_agency;
      LinearLayout layAgency = (LinearLayout) rootView.findViewById(id);
      if (layAgency == null) {
        break missingId;
      }

      id = R.id.lay_app_setting;
      LinearLayout layAppSetting = (LinearLayout) rootView.findViewById(id);
      if (layAppSetting == null) {
        break missingId;
      }

      id = R.id.lay_blocked_user;
      LinearLayout layBlockedUser = (LinearLayout) rootView.findViewById(id);
      if (layBlockedUser == null) {
        break missingId;
      }

      id = R.id.lay_customer_support;
      LinearLayout layCustomerSupport = (LinearLayout) rootView.findViewById(id);
      if (layCustomerSupport == null) {
        break missingId;
      }

      id = R.id.lay_noti_setting;
      LinearLayout layNotiSetting = (LinearLayout) rootView.findViewById(id);
      if (layNotiSetting == null) {
        break missingId;
      }

      id = R.id.lay_privacy;
      LinearLayout layPrivacy = (LinearLayout) rootView.findViewById(id);
      if (layPrivacy == null) {
        break missingId;
      }

      id = R.id.lay_refer_earn;
      LinearLayout layReferEarn = (LinearLayout) rootView.findViewById(id);
      if (layReferEarn == null) {
        break missingId;
      }

      id = R.id.linear_about_us_child;
      LinearLayout linearAboutUsChild = (LinearLayout) rootView.findViewById(id);
      if (linearAboutUsChild == null) {
        break missingId;
      }

      id = R.id.txt_aboutus;
      TextView txtAboutus = (TextView) rootView.findViewById(id);
      if (txtAboutus == null) {
        break missingId;
      }

      id = R.id.txt_privacy_policy;
      TextView txtPrivacyPolicy = (TextView) rootView.findViewById(id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txt_terms_condition;
      TextView txtTermsCondition = (TextView) rootView.findViewById(id);
      if (txtTermsCondition == null) {
        break missingId;
      }

      id = R.id.txt_vip_terms;
      TextView txtVipTerms = (TextView) rootView.findViewById(id);
      if (txtVipTerms == null) {
        break missingId;
      }

      // The root is cast only after all sixteen views are found, so a root that is not a
      // LinearLayout shows up as ClassCastException rather than as a missing id.
      return new ActivitySettingsBinding((LinearLayout) rootView, imgBack, ivAboutChildArrow,
          layAbout, layAccSettings, layAgency, layAppSetting, layBlockedUser, layCustomerSupport,
          layNotiSetting, layPrivacy, layReferEarn, linearAboutUsChild, txtAboutus, txtPrivacyPolicy,
          txtTermsCondition, txtVipTerms);
    }
    // Resolves the failing id to its name using the root's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, for example ending in id/lay_privacy in the
    // case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
