/*
 * Collects KYC documents, an ID type from a spinner plus a front image, an optional back image and
 * a selfie, and hands them to KycViewModel for upload. Each image button records which slot is
 * being filled in the isFile flags and then starts a permission check. Once camera and storage are
 * granted, the UploadCropImage picker runs. Its result comes back through onActivityResult, which
 * checks or compresses the image and stores it in the matching field. The spinner selection
 * decides whether the back image is required. The submit button checks every required slot before
 * calling the upload.
 */
package com.landelio.jaldilive.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityKycBinding;
import com.landelio.jaldilive.model.RequiredDocsModel;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.UploadCropImage;
import com.landelio.jaldilive.utils.UploadImage;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.viewmodel.KycViewModel;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class KycActivity extends AppCompatActivity {

    public Context context;
    /**
     * Picked images for the front, back and selfie slots. Each stays null until a pick passes the
     * size limit, and submit refuses while a required one is null.
     */
    public File file1 = null, file2 = null, fileSelfie = null;
    /**
     * The three isFile flags mark which slot the next picker result belongs to, and each image
     * click sets exactly one of them before asking for permissions. isBackDocReq follows the
     * document type currently chosen in the spinner.
     */
    public boolean isFile1 = false, isFile2 = false, isFileSelfie = false, isBackDocReq = false;
    public KycViewModel viewModel;
    public ActivityKycBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKycBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();

        setListeners();
    }

    public void init() {
        context = this;
        // The view model gets the binding directly, so it can fill the ID spinner when the
        // required-documents call returns.
        viewModel = new KycViewModel(this, binding);

        // Clears cached images from earlier picks before this screen starts a new set.
        ImagePickerActivity.clearCache(this);

        viewModel.requiredKycDocumentsApi();


    }

    public void setListeners() {
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.imgDoc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags must be set before selectPicture, because onActivityResult reads them
                // later to decide which slot the result goes to.
                isFile1 = true;
                isFile2 = false;
                isFileSelfie = false;
                selectPicture();
            }
        });
        binding.imgDoc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFile1 = false;
                isFile2 = true;
                isFileSelfie = false;
                selectPicture();
            }
        });
        binding.imgSelfie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFile1 = false;
                isFile2 = false;
                isFileSelfie = true;
                selectPicture();
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts true, and any missing piece turns it false. Example: a type whose back is
                // required, with the front and selfie picked but no back, gives false and shows
                // the mandatory-fields toast.
                boolean isAllDocs = true;
                // Assumes the spinner adapter holds KycRequiredFieldsBean items. The "Select ID"
                // entry is the placeholder and counts as no choice.
                RequiredDocsModel.SuccessBean.DataBean.KycRequiredFieldsBean selectedItem = ((RequiredDocsModel.SuccessBean.DataBean.KycRequiredFieldsBean) binding.spnIdType.getSelectedItem());
                if (selectedItem.name.equalsIgnoreCase("Select ID"))
                    isAllDocs = false;
                if (file1 == null) {
                    isAllDocs = false;
                }
                if (fileSelfie == null) {
                    isAllDocs = false;
                }
                // The back image is only checked when the chosen type requires it. Otherwise a
                // null file2 is accepted and passed along to the upload.
                if (isBackDocReq && file2 == null) {
                    isAllDocs = false;
                }
                // Network is checked before the double-click guard, so an offline tap always shows
                // the dialog, while a quick second tap online does nothing.
                if (Utils.isNetworkAvailable(context)) {
                    if (!Utils.isDoubleClick()) {
                        if (isAllDocs)
                            viewModel.uploadKycDataApi(file1, file2, fileSelfie, (isBackDocReq));
                        else {

                            Toast.makeText(context, getString(R.string.str_all_fields_mandatory), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else
                    Utils.showNoInternetDialog(context, context.getString(R.string.str_no_Internet));
            }
        });


        binding.spnIdType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Uses the spinner position to index viewModel.docList, so that list must be in
                // the same order as the spinner's items. Hiding the back layout does not clear
                // file2.
                if (viewModel.docList.get(i).isBackRequired) {
                    binding.layBackDoc.setVisibility(View.VISIBLE);
                    isBackDocReq = true;
                } else {
                    binding.layBackDoc.setVisibility(View.GONE);
                    isBackDocReq = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Glide loads the image from the given string into the view. The transparent color filter then
     * replaces any tint filter so the photo shows in its own colors.
     */
    private void loadProfile(String url, ImageView imgView) {
        Glide.with(this)
                .load(url)
                .into(imgView);
        imgView.setColorFilter(ContextCompat.getColor(this, android.R.color.transparent));

    }

    /**
     * Asks for camera and write-storage together. Picker options open only when both are granted.
     * If either is permanently denied, the settings dialog is shown instead. When a rationale is
     * due, the request simply continues without an explanation.
     */
    private void selectPicture() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    UploadCropImage.showImagePickerOptions(context, true);
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    UploadCropImage.showSettingsDialog(context);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissionRequests, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

        }).check();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 23 and RESULT_OK are handled. The picked image's URI
        // comes back in the "path" extra.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            String strFile = uri.getPath();
            try {
                // This file, built from the URI's path, is only used to measure the size against
                // AppConstants.maxImageSize.
                final File file = new File(strFile);
                final int compressedImgSizeLimit = AppConstants.maxImageSize;

                // isFile1 is checked before isFile2, and when neither is set the result falls to
                // the selfie branch.
                if (isFile1) {
                    // Under the limit, the image is kept as is. Otherwise it is compressed and
                    // measured again. If it is still over, a toast is shown and any earlier file1
                    // stays in place.
                    if (file.length() <= compressedImgSizeLimit) {
                        // Stored as a File built from the URI's string form, and the preview is
                        // loaded from that same string.
                        file1 = new File(uri.toString());
                        binding.imgDoc1.setImageTintList(null);
                        loadProfile(uri.toString(), binding.imgDoc1);
                    } else {
                        File compressedImage = UploadImage.compressImage(uri, context);
                        if (compressedImage.length() <= compressedImgSizeLimit) {
                            file1 = compressedImage;
                            loadProfile(uri.toString(), binding.imgDoc1);
                        } else {
                            Toast.makeText(context, getString(R.string.str_img_greater_than_limit), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (isFile2) {
                    // Same size rule as the front slot, applied to the back image.
                    if (file.length() <= compressedImgSizeLimit) {
                        file2 = new File(uri.toString());
                        binding.imgDoc2.setImageTintList(null);
                        loadProfile(uri.toString(), binding.imgDoc2);
                    } else {
                        File compressedImage = UploadImage.compressImage(uri, context);
                        if (compressedImage.length() <= compressedImgSizeLimit) {
                            file2 = compressedImage;
                            loadProfile(uri.toString(), binding.imgDoc2);
                        } else {
                            Toast.makeText(context, getString(R.string.str_img_greater_than_limit), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Same size rule again, applied to the selfie.
                    if (file.length() <= compressedImgSizeLimit) {
                        fileSelfie = new File(uri.toString());
                        binding.imgSelfie.setImageTintList(null);
                        loadProfile(uri.toString(), binding.imgSelfie);
                    } else {
                        File compressedImage = UploadImage.compressImage(uri, context);
                        if (compressedImage.length() <= compressedImgSizeLimit) {
                            fileSelfie = compressedImage;
                            loadProfile(uri.toString(), binding.imgSelfie);
                        } else {
                            Toast.makeText(context, getString(R.string.str_img_greater_than_limit), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 16 and 17 are not requested anywhere in this class. When 16 is fully granted it
        // calls UploadImage.startUpdate, and when 17 is granted it calls
        // UploadImage.openGalleryIntent.
        switch (requestCode) {
            case 16:
                // Results are read by index in the order of the request: read storage, write
                // storage, camera. If any is denied, a short toast is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    boolean readSt = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeSt = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean camera = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (readSt && writeSt && camera)
                        UploadImage.startUpdate(context);
                    else
                        Toast.makeText(context, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();

                } else {
                    // After a denial, UploadImage.permissionNeverAsk decides between a short toast
                    // and a dialog whose button opens this app's page in system settings.
                    if (!UploadImage.permissionNeverAsk)
                        Toast.makeText(context, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                    else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Permission Denied");
                        builder.setMessage("Allow access from setting");
                        builder.setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // Targets this app's details page in system settings through a
                                // package: URI, with the NEW_TASK flag set on the intent.
                                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                i.addCategory(Intent.CATEGORY_DEFAULT);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);

                            }
                        });
                        builder.show();
                    }

                }
                break;
            case 17:
                // Only grantResults[0] is read here. A grant opens the gallery, and a denial
                // follows the same toast-or-settings rule, this time using
                // permissionNeverAskStorage.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    UploadImage.openGalleryIntent(context);
                else {
                    if (!UploadImage.permissionNeverAskStorage)
                        Toast.makeText(context, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                    else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Gallery Permission Denied");
                        builder.setMessage("Allow access to your gallery from setting");
                        builder.setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                i.addCategory(Intent.CATEGORY_DEFAULT);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                        });
                        builder.show();


                    }
                }
                break;
        }
    }
}
