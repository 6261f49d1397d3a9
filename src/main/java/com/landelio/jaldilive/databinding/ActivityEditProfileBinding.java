/*
 * Gives typed access to the seventeen child views of the edit-profile layout, whose root must be a
 * LinearLayout. Either inflate overload builds the layout and passes its root to bind. bind looks
 * up each required ID in a fixed order and builds the binding only when all of them are found. The
 * first absent ID ends the search and is reported by name in a NullPointerException. The public
 * fields are final, so a binding refers to one view tree for its whole life.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView imgBack;

  /**
   * Uses the app's own CircleImageView type, so the view found under imgUser must be that class or
   * the lookup's implicit cast throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final ImageView ivCameraDialog;

  @NonNull
  public final ImageView ivDob;

  @NonNull
  public final LinearLayout layDob;

  @NonNull
  public final LinearLayout layGender;

  @NonNull
  public final LinearLayout lnrProfileupdate;

  @NonNull
  public final ProgressBar progressBarDialog;

  @NonNull
  public final RelativeLayout relImg;

  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final RecyclerView rvReligions;

  @NonNull
  public final Spinner spnGender;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvProfileCompleted;

  @NonNull
  public final TextView tvSubmit;

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull EditText etDesc,
      @NonNull EditText etUsername, @NonNull ImageView imgBack, @NonNull CircleImageView imgUser,
      @NonNull ImageView ivCameraDialog, @NonNull ImageView ivDob, @NonNull LinearLayout layDob,
      @NonNull LinearLayout layGender, @NonNull LinearLayout lnrProfileupdate,
      @NonNull ProgressBar progressBarDialog, @NonNull RelativeLayout relImg,
      @NonNull RecyclerView rvInterests, @NonNull RecyclerView rvReligions, @NonNull Spinner spnGender,
      @NonNull TextView tvDob, @NonNull TextView tvProfileCompleted, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.etUsername = etUsername;
    this.imgBack = imgBack;
    this.imgUser = imgUser;
    this.ivCameraDialog = ivCameraDialog;
    this.ivDob = ivDob;
    this.layDob = layDob;
    this.layGender = layGender;
    this.lnrProfileupdate = lnrProfileupdate;
    this.progressBarDialog = progressBarDialog;
    this.relImg = relImg;
    this.rvInterests = rvInterests;
    this.rvReligions = rvReligions;
    this.spnGender = spnGender;
    this.tvDob = tvDob;
    this.tvProfileCompleted = tvProfileCompleted;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but with attach set to false, so parent only supplies layout
    // parameters. The explicit addView below does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Holds the ID being searched; after a break out of the labeled block it still names the view
    // that was not found, which the error path turns into a message.
    int id;
    missingId: {
      id = R.id.et_desc;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type; a view of the wrong class fails with ClassCastException instead of reaching the null
      // check.
      EditText etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      // For example, if et_desc is found but et_username is not, the break leaves id set to
      // R.id.et_username, the remaining lookups are skipped, and the exception names et_username.
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgUser;
      CircleImageView imgUser = rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.ivCameraDialog;
      ImageView ivCameraDialog = rootView.findViewById(id);
      if (ivCameraDialog == null) {
        break missingId;
      }

      id = R.id.iv_dob;
      ImageView ivDob = rootView.findViewById(id);
      if (ivDob == null) {
        break missingId;
      }

      id = R.id.lay_dob;
      LinearLayout layDob = rootView.findViewById(id);
      if (layDob == null) {
        break missingId;
      }

      id = R.id.lay_gender;
      LinearLayout layGender = rootView.findViewById(id);
      if (layGender == null) {
        break missingId;
      }

      id = R.id.lnr_profileupdate;
      LinearLayout lnrProfileupdate = rootView.findViewById(id);
      if (lnrProfileupdate == null) {
        break missingId;
      }

      id = R.id.progress_bar_dialog;
      ProgressBar progressBarDialog = rootView.findViewById(id);
      if (progressBarDialog == null) {
        break missingId;
      }

      id = R.id.rel_img;
      RelativeLayout relImg = rootView.findViewById(id);
      if (relImg == null) {
        break missingId;
      }

      id = R.id.rv_interests;
      RecyclerView rvInterests = rootView.findViewById(id);
      if (rvInterests == null) {
        break missingId;
      }

      id = R.id.rv_religions;
      RecyclerView rvReligions = rootView.findViewById(id);
      if (rvReligions == null) {
        break missingId;
      }

      id = R.id.spn_gender;
      Spinner spnGender = rootView.findViewById(id);
      if (spnGender == null) {
        break missingId;
      }

      id = R.id.tv_dob;
      TextView tvDob = rootView.findViewById(id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tv_profile_completed;
      TextView tvProfileCompleted = rootView.findViewById(id);
      if (tvProfileCompleted == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root itself to be a
      // LinearLayout.
      return new ActivityEditProfileBinding((LinearLayout) rootView, etDesc, etUsername, imgBack,
          imgUser, ivCameraDialog, ivDob, layDob, layGender, lnrProfileupdate, progressBarDialog,
          relImg, rvInterests, rvReligions, spnGender, tvDob, tvProfileCompleted, tvSubmit);
    }
    // getResourceName returns the full package:type/entry name for the ID, so the message
    // identifies which view is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
