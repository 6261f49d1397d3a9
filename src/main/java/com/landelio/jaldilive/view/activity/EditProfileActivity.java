/*
 * Edits the signed-in user's profile. onCreate inflates the layout, and init fills the fields from
 * the user singleton. It also hands the binding to EditProfileViewModel, which does the date
 * picking and the update request. Tapping the image asks for camera and storage permission and
 * opens the picker. The picked image returns in onActivityResult, where it is size-checked,
 * compressed if needed and kept in fileToUpload. Submit passes that file, together with a
 * completeness flag computed from the singleton, to the view model.
 */
package com.landelio.jaldilive.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityEditProfileBinding;
import com.landelio.jaldilive.model.UserInfoModel;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.UploadCropImage;
import com.landelio.jaldilive.utils.UploadImage;
import com.landelio.jaldilive.viewmodel.EditProfileViewModel;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;

public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {

    public ActivityEditProfileBinding activityBinding;
    public EditProfileViewModel viewModel;
    /**
     * Stays null until an image of acceptable size is picked; the submit step passes whatever it
     * holds.
     */
    public File fileToUpload;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityBinding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());

        init();

        setListeners();
    }

    /**
     * Only delegates to the default behaviour; the back icon also routes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //function used for initialize
    private void init() {
        context = EditProfileActivity.this;

        // The view model gets the activity and the same binding, so it works on the fields shown
        // here.
        viewModel = new EditProfileViewModel(EditProfileActivity.this, activityBinding);

        loadData(SingletonUserInfo.getInstance().getUserDetails());

        // Runs on every creation, before any image can be picked on this screen.
        ImagePickerActivity.clearCache(this);
    }

    // function used in show selected or default image
    private void loadProfile(String url) {
        ImageUtils.loadProfileImage(activityBinding.imgUser, url);
        // A transparent colour filter leaves no visible tint on the newly loaded image.
        activityBinding.imgUser.setColorFilter(ContextCompat.getColor(EditProfileActivity.this, android.R.color.transparent));
    }

    //function used for onClick listener
    private void setListeners() {
        activityBinding.imgBack.setOnClickListener(this);
        activityBinding.relImg.setOnClickListener(this);
        activityBinding.layDob.setOnClickListener(this);
        activityBinding.tvSubmit.setOnClickListener(this);
    }

    public void loadData(UserInfoModel infoModel) {
        // With no image URL, the layout's default picture stays.
        if (infoModel.image != null) {
            ImageUtils.loadProfileImage(activityBinding.imgUser, infoModel.image);
        }
        activityBinding.etUsername.setText(infoModel.username);
        activityBinding.etDesc.setText(infoModel.aboutMe);
        // A null birthday shows as an empty field rather than as the text "null".
        if (infoModel.birthday != null)
            activityBinding.tvDob.setText(infoModel.birthday);
        else activityBinding.tvDob.setText("");

        // Hides the profile-incomplete hint once the stored profile is marked complete.
        if (infoModel.isProfileComplete) activityBinding.tvProfileCompleted.setVisibility(View.GONE);
        else activityBinding.tvProfileCompleted.setVisibility(View.VISIBLE);

        // Maps gender to a spinner index, ignoring case: male is 1, female 2, other 3, and null 0.
        // A non-null value that matches none of these, such as "unknown", leaves the spinner where
        // it was.
        if (infoModel.gender != null) {
            if (infoModel.gender.equalsIgnoreCase("male")) {
                activityBinding.spnGender.setSelection(1);
            } else if (infoModel.gender.equalsIgnoreCase("female")) {
                activityBinding.spnGender.setSelection(2);
            } else if (infoModel.gender.equalsIgnoreCase("other")) {
                activityBinding.spnGender.setSelection(3);
            }
        } else {
            activityBinding.spnGender.setSelection(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_img:
                // Both camera and write-storage permission must be granted for the picker options
                // to open. If any permission is permanently denied, the settings dialog is shown.
                // The two checks are separate, so a temporary denial of only one permission shows
                // neither.
                Dexter.withActivity(EditProfileActivity.this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            UploadCropImage.showImagePickerOptions(EditProfileActivity.this.context, false);
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            UploadCropImage.showSettingsDialog(EditProfileActivity.this.context);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system prompt without showing any rationale.
                        token.continuePermissionRequest();
                    }
                }).check();

                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_submit:

                // function is used to check profile completed or not
                boolean isCompleted = SingletonUserInfo.getInstance().getUserDetails().image != null && !SingletonUserInfo.getInstance().getUserDetails().image.contains("default") && SingletonUserInfo.getInstance().getUserDetails().aboutMe != null && !SingletonUserInfo.getInstance().getUserDetails().aboutMe.equalsIgnoreCase("") && SingletonUserInfo.getInstance().getUserDetails().birthday != null && !SingletonUserInfo.getInstance().getUserDetails().birthday.equalsIgnoreCase("") && SingletonUserInfo.getInstance().getUserDetails().gender != null && SingletonUserInfo.getInstance().getUserDetails().religion != null && !SingletonUserInfo.getInstance().getUserDetails().religion.equalsIgnoreCase("") && SingletonUserInfo.getInstance().getUserDetails().interests != null && !SingletonUserInfo.getInstance().getUserDetails().interests.equalsIgnoreCase("");

                // fileToUpload is null when no image was picked during this session.
                viewModel.updateProfileApi(fileToUpload, isCompleted);
                break;
            case R.id.lay_dob:
                viewModel.selectDob();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 23 is handled; the picked image arrives as a
        // Uri under the "path" extra.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            String path = uri.getPath();
            try {
                File file = new File(path);
                long length = file.length();

                // Images at or under AppConstants.maxImageSize are used as picked; larger ones are
                // compressed once and checked again.
                if (length <= AppConstants.maxImageSize) {
                    fileToUpload = new File(uri.toString());
                    loadProfile(uri.toString());
                } else {

                    File file1 = UploadImage.compressImage(uri, context);
                    long length1 = file1.length();

                    if (length1 <= AppConstants.maxImageSize) {
                        fileToUpload = file1;
                        // The preview still shows the picked image, while the compressed file is
                        // the one that gets uploaded.
                        loadProfile(uri.toString());
                    } else {
                        // If the image is still too large after compression, fileToUpload keeps
                        // its earlier value, which may be null.
                        Toast.makeText(context, getString(R.string.str_img_greater_than_limit), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (
                    Exception e) {
                // Any error while reading or compressing is only logged, leaving fileToUpload
                // unchanged.
                e.printStackTrace();
            }

        }
    }
}
