/*
 * Collects a new user's username, an optional agency code and an optional profile photo, then
 * submits them through NewUserInfoViewModel. The username is checked locally by checkValidation
 * before the view model checks availability or the profile is updated. A photo picked with the
 * camera or gallery returns through onActivityResult, where it is size-checked and compressed if
 * needed. The result is kept in fileToUpload for the submit call. Logging out clears stored
 * preferences but keeps the device auth token and restarts at the mobile number screen.
 */
package com.landelio.jaldilive.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.data.AppPreferences;
import com.landelio.jaldilive.databinding.ActivityNewUserInfoBinding;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.TextViewUtils;
import com.landelio.jaldilive.utils.UploadCropImage;
import com.landelio.jaldilive.utils.UploadImage;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.viewmodel.NewUserInfoViewModel;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public class NewUserInfoActivity extends AppCompatActivity {

    public Context context;
    public ActivityNewUserInfoBinding activityBinding;
    public NewUserInfoViewModel viewModel;

    /**
     * Image to uplaod
     **/
    public File fileToUpload;


    /**
     * method to validate input fields
     */
    private boolean checkValidation() {
        // The rules are checked in order, and the first failure sets its own error message on the
        // field: the name must be non-empty, pass Utils.isValidUsername, not be all digits, start
        // with four non-digits and contain no run of six digits. For example "ab12cd" fails the
        // four-non-digit rule because its third character is a digit, "abcd123456" fails the
        // six-digit rule, and "abcd12345" passes both patterns. Pattern.matches must match the
        // whole string, so the first pattern also rejects names shorter than four characters.
        String str_username = activityBinding.etUsename.getText().toString().trim();

        if (TextUtils.isEmpty(str_username)) {
            TextViewUtils.setErrorText(activityBinding.etUsename, getString(R.string.str_msg_enter_username), true);
            return false;
        } else if (!Utils.isValidUsername(str_username)) {
            TextViewUtils.setErrorText(activityBinding.etUsename, getString(R.string.str_msg_valid_username), true);
            return false;
        } else if (TextUtils.isDigitsOnly(str_username)) {
            TextViewUtils.setErrorText(activityBinding.etUsename, getString(R.string.str_msg_valid_username_numeric), true);
            return false;
        } else if (!Pattern.matches("[^0-9][^0-9][^0-9][^0-9].*", str_username)) {
            TextViewUtils.setErrorText(activityBinding.etUsename, getString(R.string.str_msg_valid_username_custom), true);
            return false;
        } else if (Pattern.matches(".*[0-9][0-9][0-9][0-9][0-9][0-9].*", str_username)) {
            TextViewUtils.setErrorText(activityBinding.etUsename, getString(R.string.str_msg_valid_username_custom1), true);
            return false;
        } else {
            // On success the error and any drawable on the field are removed.
            TextViewUtils.setErrorText(activityBinding.etUsename, null, true);
            activityBinding.etUsename.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the view model keeps isBackPressEnable false.
        if (viewModel.isBackPressEnable)
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set before init because init passes it to the view model.
        context = NewUserInfoActivity.this;

        /**Initialize all necessary Declaration **/
        init();
    }


    /**
     * Initialize all the declarations
     */
    public void init() {
        activityBinding = ActivityNewUserInfoBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());

        viewModel = new NewUserInfoViewModel(context, activityBinding);

        // A non-empty agency code from AppConstants reveals the agency section and pre-fills it.
        if (!AppConstants.AgencyCodeStr.equalsIgnoreCase("")) {
            activityBinding.lnrAgency.setVisibility(View.VISIBLE);
            activityBinding.etAgencyCode.setText(AppConstants.AgencyCodeStr);
        }
        setListener();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 23 is the image result handled here; the picked image's Uri is read from
        // the "path" extra.
        if (requestCode == 23 && resultCode == RESULT_OK) {

            Uri fileUri = data.getParcelableExtra("path");
            String filePath = fileUri.getPath();


            try {
                File file = new File(filePath);
                long outLen = file.length();

                // An image within AppConstants.maxImageSize is used as it is; a larger one is
                // compressed, and if the compressed copy is still too large, a toast is shown and
                // fileToUpload keeps its earlier value. Any exception is only printed.
                if (outLen <= AppConstants.maxImageSize) {
                    fileToUpload = new File(fileUri.toString());
                    loadProfile(fileUri.toString());
                } else {
                    File safeFile = UploadImage.compressImage(fileUri, context);
                    long safeOutLen = safeFile.length();
                    if (safeOutLen <= AppConstants.maxImageSize) {
                        fileToUpload = safeFile;
                        loadProfile(fileUri.toString());
                    } else
                        Toast.makeText(context, getString(R.string.str_img_greater_than_limit), Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void loadProfile(String url) {
        Glide.with(this).load(url).into(activityBinding.imgUser);
        // The transparent color filter clears any tint the placeholder image had, so the loaded
        // photo shows in its own colors.
        activityBinding.imgUser.setColorFilter(ContextCompat.getColor(this, android.R.color.transparent));
    }


    /**
     * All the listeners accessible here
     */
    public void setListener() {
        activityBinding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device auth token is read before AppPreferences.clear and written back after
                // it, so it survives logout. HomeActivity is started first and
                // MobileNumberActivity second, so the mobile number screen ends up on top.
                AppConstants.loginCountry.clear();
                String deviceAuth = SingletonUserInfo.getInstance().getDeviceAuthToken();
                AppPreferences.clear(context);
                SingletonUserInfo.getInstance().setDeviceAuthToken(deviceAuth);
                startActivity(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                startActivity(new Intent(context, MobileNumberActivity.class));
                finish();
            }
        });
        activityBinding.tvCheckAvailability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkValidation()) {
                    // The availability API is called only when local validation passes.
                    viewModel.checkUsernameAvailableApi(activityBinding.etUsename.getText().toString());
                }
            }
        });

        activityBinding.tvResetUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both fields, makes the username editable again, dims and disables
                // Submit, and brings back the availability button, so the user must check a new
                // name before submitting.
                activityBinding.etAgencyCode.setText("");
                activityBinding.etUsename.setText("");
                activityBinding.etUsename.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                activityBinding.etUsename.setEnabled(true);
                activityBinding.tvSubmit.setEnabled(false);
                activityBinding.tvSubmit.setAlpha(0.4f);
                activityBinding.tvResetUsername.setVisibility(View.GONE);
                activityBinding.tvCheckAvailability.setVisibility(View.VISIBLE);
            }
        });

        activityBinding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agency code is optional, but a non-blank code shorter than four characters
                // blocks submission. The length check uses the untrimmed text.
                boolean isValidation = true;

                if (!activityBinding.etAgencyCode.getText().toString().trim().equalsIgnoreCase("")) {
                    if (activityBinding.etAgencyCode.getText().length() < 4) {
                        isValidation = false;
                        TextViewUtils.setErrorText(activityBinding.etAgencyCode, getString(R.string.str_agency_code), true);
                    }
                }


                if (isValidation)
                    if (Utils.isNetworkAvailable(context)) {
                        // Submit runs only with network access and when Utils.isDoubleClick
                        // reports no double click; fileToUpload may be null if no photo was
                        // chosen.
                        if (!Utils.isDoubleClick())
                            viewModel.updateUserApi(fileToUpload);
                    } else {
                        Utils.showNoInternetDialog(context, context.getString(R.string.str_no_Internet));
                    }
            }
        });

        /*Click Listener for opening camera for taking photo*/
        activityBinding.imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dexter.withActivity(NewUserInfoActivity.this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // The two report checks are independent: the picker opens only
                                // when all permissions are granted, and the settings dialog
                                // appears whenever any permission was permanently denied.
                                if (report.areAllPermissionsGranted()) {
                                    UploadCropImage.showImagePickerOptions(context, false);
                                }
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    UploadCropImage.showSettingsDialog(context);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the token lets the system permission dialog show
                                // without a custom explanation first.
                                token.continuePermissionRequest();

                            }
                        }).check();

            }
        });

        activityBinding.tvGetAgencyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityBinding.lnrAgency.setVisibility(View.VISIBLE);
            }
        });
    }
}
