/*
 * Prepares a live broadcast: shows a camera preview on a SurfaceView, lets the user pick a cover
 * image and choose free or premium mode, then starts the live session or downloads gifts first.
 * onCreate inflates the screen, binds a second binding over the same root, then runs init,
 * setListeners and setupSurfaceHolder in that order. The surface callbacks drive the camera:
 * surfaceCreated opens it, surfaceChanged restarts the preview and surfaceDestroyed releases it.
 * cameraid is shared by lens switching and the go-live calls, so the lens in use is passed on.
 * rlDownload's visibility blocks back presses and gates the refresh in onResume.
 */
package com.landelio.jaldilive.view.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityBeforeGoLiveBinding;
import com.landelio.jaldilive.databinding.LayoutBeforeGoLiveBinding;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.UploadCropImage;
import com.landelio.jaldilive.utils.UploadImage;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.viewmodel.BeforeGoLiveViewModel;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class BeforeGoLiveActivity extends AppCompatActivity implements View.OnClickListener, SurfaceHolder.Callback, Camera.PictureCallback {

    /**
     * Static, so it outlives this activity instance; set in onActivityResult only when the picked
     * file, or its compressed copy, fits within AppConstants.maxImageSize.
     */
    public static File fileToUpload;
    public ActivityBeforeGoLiveBinding activityBinding;
    public LayoutBeforeGoLiveBinding layoutBinding;
    public Context context;
    public ProgressDialog progressBar;
    public BeforeGoLiveViewModel viewModel;
    /**
     * Camera ids handed to Camera.open; cameraid starts at 1, equal to frontCamera, and
     * img_switchcamera toggles it between frontCamera and backCamera.
     */
    public int frontCamera = 1;
    public int backCamera = 0;
    public int cameraid = 1;
    /**
     * Assigned in setupSurfaceHolder before the callback is registered, so surfaceChanged and
     * resetCamera find it set.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Set by startCamera and set back to null by releaseCamera; lens switching checks it before
     * stopping the preview.
     */
    private Camera camera;

    private void init() {
        context = this;
        progressBar = new ProgressDialog(this);
        // NewInstanceFactory builds a new instance on each call instead of one kept in this
        // activity's ViewModelStore, so the view model is recreated with the activity.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(BeforeGoLiveViewModel.class);

    }

    /**
     * After loading the URL into includeMain's profile view, a transparent color filter is applied
     * so the picture is drawn without a visible tint.
     */
    private void loadProfile(String url) {
        Glide.with(BeforeGoLiveActivity.this).load(url).into(activityBinding.includeMain.ivLiveUserProfilePic);
        activityBinding.includeMain.ivLiveUserProfilePic.setColorFilter(ContextCompat.getColor(BeforeGoLiveActivity.this, android.R.color.transparent));
    }

    private void setListeners() {
        layoutBinding.tvGolive.setOnClickListener(this);
        layoutBinding.imgSwitchcamera.setOnClickListener(this);

        layoutBinding.tvFreeLive.setOnClickListener(this);
        layoutBinding.tvPremiumLive.setOnClickListener(this);
        layoutBinding.imgClose.setOnClickListener(this);
        layoutBinding.cardImg.setOnClickListener(this);
    }

    /**
     * Looks the view up by id rather than through the binding, and does nothing when this layout
     * has no view with that id.
     */
    private void setViewVisibility(int ViewId, int visibility) {
        View myView = findViewById(ViewId);
        if (myView != null) {
            myView.setVisibility(visibility);
        }
    }

    private void setupSurfaceHolder() {
        setViewVisibility(R.id.surfaceView, View.VISIBLE);
        surfaceHolder = activityBinding.surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * Opens the lens cameraid names and turns the preview 90 degrees for portrait. The switch
     * button becomes visible again only once the preview has started, so an IOException from
     * setPreviewDisplay leaves it hidden after a switch.
     */
    private void startCamera() {
        camera = Camera.open(cameraid);
        camera.setDisplayOrientation(90);

        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            layoutBinding.imgSwitchcamera.setVisibility(View.VISIBLE);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int req, int res, @Nullable Intent data) {
        super.onActivityResult(req, res, data);
        // Only request code 23 is handled here; the chosen image Uri arrives in the "path" extra.
        if (req == 23) {
            if (res == RESULT_OK) {
                Uri imgUri = data.getParcelableExtra("path");
                String imgPath = imgUri.getPath();
                try {
                    File f = new File(imgPath);
                    // A file within the limit is used as is; a larger one is compressed once and,
                    // if the copy still exceeds the limit, nothing is stored and a toast is shown.
                    // Example with a limit of 2,000,000 bytes: a 5,000,000-byte file compressed to
                    // 1,500,000 bytes is kept, but compressed to 3,000,000 bytes it is rejected.
                    // The preview always loads the original Uri, even when the compressed file is
                    // the one stored.
                    if (f.length() <= AppConstants.maxImageSize) {
                        fileToUpload = f;
                        loadProfile(imgUri.toString());
                    } else {
                        File compressedFile = UploadImage.compressImage(imgUri, context);
                        if (compressedFile.length() <= AppConstants.maxImageSize) {
                            fileToUpload = compressedFile;
                            loadProfile(imgUri.toString());
                        } else
                            Toast.makeText(context, getString(R.string.str_img_greater_than_limit), Toast.LENGTH_SHORT).show();
                    }
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // While rlDownload is visible, back presses are swallowed; img_close also goes through
        // this method, so it is blocked too.
        if (activityBinding.includeMain.rlDownload.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_img:
                // Camera and storage permissions are asked together. The image picker opens only
                // when all are granted; a permanently denied one shows the settings dialog
                // instead.
                Dexter.withActivity(this)
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            UploadCropImage.showImagePickerOptions(context, false);
                        }
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            // navigate user to app settings
                            UploadCropImage.showSettingsDialog(context);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Goes straight on to the system prompt without showing a rationale.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();

                break;
            case R.id.tv_golive:
                if (Utils.isNetworkAvailable(context)) {
                    // isDoubleClick filters out rapid repeat taps, so one press starts at most one
                    // download or go-live request.
                    if (!Utils.isDoubleClick()) {
                        // gifts must be in sync with the feature flag version before going live
                        try {
                            // Gifts are downloaded first when no sync version is stored or it
                            // differs, ignoring case, from featureFlag[0].isGiftSync.version;
                            // otherwise go-live starts with the trimmed description and current
                            // cameraid. Example: stored "3" against flag "4" calls downloadGifts.
                            // A missing key throws JSONException, which is only logged, and
                            // neither call is made.
                            if (SingletonUserInfo.getInstance().getGiftsUpdateSync() == null ||
                                    !SingletonUserInfo.getInstance().getGiftsUpdateSync().
                                            equalsIgnoreCase(AppConstants.featureFlag.getJSONObject(0).
                                                    getJSONObject("isGiftSync").getString("version"))) {
                                viewModel.downloadGifts(cameraid);
                            } else {
                                viewModel.startGoLive(context, layoutBinding.etDesc.getText().toString().trim(), cameraid);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Tracking has its own try so a failure there, for example null user
                        // details, cannot stop the go-live path above.
                        try {
                            JaldiLiveApplication.getEventTracking().UiClicked(SingletonUserInfo.getInstance().getUserDetails().id, "Go Live",
                                    SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile
                                    , SingletonUserInfo.getInstance().getUserDetails().gender);
                        } catch (Exception e) {
                        }
                    }
                } else Utils.showNoInternetDialog(context, getString(R.string.str_no_Internet));

                break;
            case R.id.img_switchcamera:
                // The button stays hidden until startCamera's preview succeeds, so a second tap
                // cannot arrive while the camera reopens. The old camera is stopped and released
                // before cameraid flips, because a new lens can only be opened once the old one is
                // freed.
                layoutBinding.imgSwitchcamera.setVisibility(View.INVISIBLE);
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    if (cameraid == backCamera) {
                        cameraid = frontCamera;
                    } else cameraid = backCamera;
                    startCamera();
                }
                break;
            case R.id.tv_free_live:
                // Free mode hides the coin entry and dims the premium option; the choice is kept
                // in viewModel.isPremium.
                layoutBinding.lnrEntercoins.setVisibility(View.GONE);
                layoutBinding.tvFreeLive.setAlpha(1.0f);
                layoutBinding.tvPremiumLive.setAlpha(0.6f);
                viewModel.isPremium = false;
                break;
            case R.id.tv_premium_live:
                // Clears any coin amount left from an earlier premium selection before showing the
                // entry again.
                layoutBinding.etPremiumCoins.setText("");
                layoutBinding.lnrEntercoins.setVisibility(View.VISIBLE);
                layoutBinding.tvPremiumLive.setAlpha(1.0f);
                layoutBinding.tvFreeLive.setAlpha(0.6f);
                viewModel.isPremium = true;
                break;
            case R.id.img_close:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake and full screen while the preview is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //get view binding
        activityBinding = ActivityBeforeGoLiveBinding.inflate(getLayoutInflater());
        // Both bindings refer to views in the one inflated tree, so layoutBinding's fields and
        // activityBinding.includeMain point at the same hierarchy.
        layoutBinding = LayoutBeforeGoLiveBinding.bind(activityBinding.getRoot());
        setContentView(activityBinding.getRoot());
        init();
        setListeners();
        // Runs last; the camera is not opened here but later, when the surface is created.
        setupSurfaceHolder();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 17 covers gallery access: a grant opens the gallery; a denial shows a toast, or,
        // when UploadImage.permissionNeverAskStorage is set, a dialog leading to this app's
        // settings page.
        switch (requestCode) {
            case 17:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UploadImage.openGalleryIntent(context);
                } else {
                    if (!UploadImage.permissionNeverAskStorage) {
                        Toast.makeText(context, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                    } else {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle("Gallery Permission Denied");
                        dialog.setMessage("Allow access to your gallery from setting");
                        dialog.setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                paramDialogInterface.dismiss();
                                // The package: URI targets this app's details page; NEW_TASK lets
                                // the settings screen open in its own task.
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + getPackageName()));
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                        dialog.show();
                    }
                }
                break;
            // Code 16 expects three results. UploadImage.startUpdate runs only when all three are
            // granted. Otherwise the same three permissions are requested again under 16, while
            // the system can still ask for a denied one.
            case 16:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // result repeats the outer check, so only the read-storage and camera results
                    // can fail at this point.
                    boolean result = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean readStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean camera = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (result && readStorage && camera)
                        UploadImage.startUpdate(context);
                    else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        requestPermissions(new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                },
                                16);
                    }
                } else {
                    // Denial of the first permission goes to a toast or the settings dialog,
                    // chosen by UploadImage.permissionNeverAsk rather than the storage flag code
                    // 17 reads.
                    if (!UploadImage.permissionNeverAsk) {
                        Toast.makeText(context, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                    } else {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle("Permission Denied");
                        dialog.setMessage("Allow access from setting");
                        dialog.setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                paramDialogInterface.dismiss();
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + getPackageName()));
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                        dialog.show();
                    }
                }
                break;

        }

    }

    @Override
    public void onResume() {
        // Refreshes the view model and profile image only when rlDownload is GONE, so coming back
        // while it shows leaves the screen as it is.
        if (activityBinding.includeMain.rlDownload.getVisibility() == View.GONE) {
            viewModel.BeforeGoLiveViewModel(context, activityBinding);
            //load the user's profile image
            if (SingletonUserInfo.getInstance().getUserDetails() != null && SingletonUserInfo.getInstance().getUserDetails().image != null) {
                // Skipped when user details or their image URL are null, so the view keeps its
                // current picture.
                ImageUtils.loadImageUrl(layoutBinding.ivLiveUserProfilePic, SingletonUserInfo.getInstance().getUserDetails().image);
            }
        }
        super.onResume();
    }

    /**
     * Clearing the field after release stops a later switch from stopping or releasing a camera
     * already freed.
     */
    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;

        }
    }

    /**
     * Restarts the preview on the same holder after a surface change; returns early when the
     * surface is gone and does nothing when no camera is open.
     */
    public void resetCamera() {
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        if (camera != null) {
            camera.stopPreview();
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
        }
    }

    /**
     * Needed for Camera.PictureCallback; no picture is taken on this screen, so it stays empty.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        resetCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera opens only once the surface exists, since the preview needs a display to
        // attach to.
        startCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Frees the camera with the surface so other apps, or a later startCamera, can open it.
        releaseCamera();
    }

}
