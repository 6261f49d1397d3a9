/*
 * Drives the user's own profile screen: it fetches the profile into the bound views, pages the
 * user's videos into a list adapter, and opens the menus, sheets and pickers for recording,
 * uploading, editing, deleting, sharing and logging out. The no-argument constructor leaves every
 * field unset, so the method named MyProfileViewModel must run with a context and binding before
 * any other call, and several methods cast that context to Activity. videoList is shared with the
 * adapter and the delete listeners, and after a load its index 0 holds a null placeholder for the
 * create item. Server replies arrive in Retrofit callbacks that update the list and views.
 */
package com.landelio.jaldilive.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.FragmentMyProfileBinding;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.LogoutModel;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.model.UserInfoModel;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.EditProfileActivity;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.activity.SettingsActivity;
import com.landelio.jaldilive.view.activity.WebLinkActivity;
import com.landelio.jaldilive.view.activity.kiss_video.RecordVideoActivityNew;
import com.landelio.jaldilive.view.activity.kiss_video.UpdateVideoActivity;
import com.landelio.jaldilive.view.activity.kiss_video.WatchOtherUserVideoActivity;
import com.landelio.jaldilive.view.adapter.UploadVideoAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Response;

public class MyProfileViewModel extends ViewModel {


    /**
     * Both permission request codes ask for the same four permissions; only the code tells a VIP
     * upload request apart from a plain recording request.
     */
    private static final int PERMISSION_CAMERA_ID = 1001;
    private static final int PERMISSION_VIP_UPLOAD = 1002;
    /**
     * Zero-based page index sent to getVideos. At 0 the next load rebuilds the list and the
     * adapter, and it advances only when a page returns at least one video.
     */
    public int currentPg = 0;
    /**
     * In this class it is set true only after a later page has been appended to the existing
     * adapter.
     */
    public boolean loading = false;
    private CustomPBar customPBar;
    private FragmentMyProfileBinding binding;
    Context context;
    private UploadVideoAdapter uploadVideoAdapter;
    public ArrayList<VideoModel.SuccessBean.VideoData> videoList;
    /**
     * Formats cash with exactly two decimals, e.g. 12.5 becomes 12.50.
     */
    public DecimalFormat df;

    /**
     * Request codes for the gallery choosers started with startActivityForResult; the picked item
     * comes back to the hosting activity under these codes.
     */
    public int Pick_video_from_gallery = 791;
    public int Pick_image_from_gallery = 792;

    public MyProfileViewModel() {
    }

    /**
     * A plain method, not a constructor, despite its name. It stores the context and binding and
     * creates an empty videoList, the progress bar and df. Calling it again discards the current
     * list.
     */
    public void MyProfileViewModel(Context context, FragmentMyProfileBinding binding) {
        this.context = context;
        this.binding = binding;
        videoList = new ArrayList<>();
        customPBar = new CustomPBar(context, context.getString(R.string.str_please_wait));
        df = new DecimalFormat("0.00");
    }

    /**
     * Builds a new adapter over the current videoList and routes each tap by the id of the tapped
     * view. It runs only when page 0 arrives or when an error reply finds the list empty, so later
     * pages reuse this adapter.
     */
    private void setVideoAdapter() {
        uploadVideoAdapter = new UploadVideoAdapter(context, videoList, false, new UploadVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemSelect(View v, int position) {
                if (v.getId() == R.id.btnMenuDot) {
                    openDeleteEditPopup(position);
                }

                // The player gets a copy of the list without the leading null placeholder, so the
                // adapter position is shifted down by one: tapping position 3 opens index 2 of the
                // copy.
                if (v.getId() == R.id.lytTop) {
                    ArrayList<VideoModel.SuccessBean.VideoData> lst = new ArrayList<>();
                    lst.addAll(videoList);
                    if (lst.get(0) == null) {
                        lst.remove(0);
                    }
                    // The list reaches the player through a static field, not through the intent
                    // extras.
                    AppConstants.videoDataList = lst;
                    Intent intent = new Intent(context, WatchOtherUserVideoActivity.class);
                    // The user id is taken from the first real video in the copy.
                    intent.putExtra("userId", lst.get(0).userId);
                    intent.putExtra("position", position - 1);
                    intent.putExtra("isFromDeepLink", false);
                    intent.putExtra("videoId", "");
                    // The VIP flag is added only when user details are stored; otherwise the extra
                    // is left out.
                    if (SingletonUserInfo.getInstance().getUserDetails() != null)
                        intent.putExtra("isMembersVip", SingletonUserInfo.getInstance().getUserDetails().isMembersVip);
                    context.startActivity(intent);
                }


                // Only rejected videos react to a tap on their status label, and they open the
                // community guidelines page.
                if (v.getId() == R.id.tvVideoStatus) {
                    if (videoList.get(position).status.equalsIgnoreCase("rejected"))
                        context.startActivity(new Intent(context, WebLinkActivity.class).putExtra("webTITLE", "COMMUNITY GUIDELINES").putExtra("webURL", AppConstants.COMMUNITY_GUIDELINES));
                }

                // Non-VIP users go straight to recording a kiss video. VIP members first get the
                // upload sheet. Both paths pass through the permission check in
                // startRecordActivity.
                if (v.getId() == R.id.btnCreateVideo) {

                    if (SingletonUserInfo.getInstance().getUserDetails() != null && SingletonUserInfo.getInstance().getUserDetails().isMembersVip) {
                        startRecordActivity(true);

                    } else {
                        // These global flags are set before recording starts, just as the upload
                        // sheet sets them for each of its choices.
                        AppConstants.selVideoType = "kiss";
                        AppConstants.isImageType = false;
                        startRecordActivity(false);

                    }

                }
            }
        });
        binding.rvUserVideo.setAdapter(uploadVideoAdapter);
        uploadVideoAdapter.notifyDataSetChanged();
    }

    /**
     * Continues only when camera, microphone and both storage permissions are all granted. If any
     * one is missing, all four are requested and nothing opens from this call. With every
     * permission granted, the true branch opens the upload sheet and the false branch opens the
     * recorder.
     */
    private void startRecordActivity(boolean isVipContentType) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) !=
                        PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (isVipContentType) {
                // The cast requires the stored context to be an Activity.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_VIP_UPLOAD);

            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_CAMERA_ID);

            }
        } else {
            if (isVipContentType)
                openUploadVideoPopup();
            else
                context.startActivity(new Intent(context, RecordVideoActivityNew.class));
        }
    }


    /**
     * Fetches the signed-in user's profile and stores the first entry of the returned data in
     * SingletonUserInfo. It then fills the header through loadData and writes coins and cash into
     * the two given views.
     */
    public void getUserApi(TextView tvCoins, TextView tvCash) {


        MiscUtils.getWebService(context).getUser(new RequestHelper("query getUser{ getUser { status success{ code message data{kycStatus goldMemberTill id aboutMe username coins cash image isMembersVip isMemberGold goldMemberTill followers followed age email gender birthday city state country countryCode mobile religion interests profilePercentage emailConsent callConsent smsConsent agencyCode cashoutAllowed coinsEarned coinsSpent isProfileComplete liveStreamId userLevel{level backColor textColor} } } }}", context).getApiRequestWithQuery()).enqueue(new RestCallBack<UpdateUserModel>(context) {
            @Override
            public void onResponseFailure(int code, String errorMsg) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponseSuccess(Response<UpdateUserModel> response) {
                // A reply with status false and an error object shows the server's message; any
                // other shape falls back to the generic error string. The other server calls here
                // follow the same pattern.
                if (response.body().status && response.body().success != null) {

                    // The details are stored before the views are filled, so later reads of
                    // SingletonUserInfo see the fresh profile.
                    SingletonUserInfo.getInstance().setUserDetails(response.body().success.data.get(0));
                    loadData(response.body().success.data.get(0));
                    tvCoins.setText(String.valueOf(response.body().success.data.get(0).coins));
                    double dCash = response.body().success.data.get(0).cash;
                    // Zero cash shows as $0 and any other amount with two decimals, e.g. 3.5 shows
                    // as $3.50.
                    tvCash.setText("$" + (dCash == 0 ? 0 : df.format(dCash)));

                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });

    }

    /**
     * Copies profile fields into the bound views. Fields that are skipped keep whatever the view
     * showed before.
     */
    public void loadData(UserInfoModel item) {


        // The picture loads only for a non-empty value that is not the text null; otherwise the
        // view keeps its current image.
        if (item.image != null && !item.image.equalsIgnoreCase("") && !item.image.equalsIgnoreCase("null")) {
            ImageUtils.loadUrlViaGlide(context, item.image, binding.imgUserProfilepic);

        }
        // The profile-completion prompt shows only while the profile is incomplete.
        if (item.isProfileComplete) {
            binding.tvProfileCompleted.setVisibility(View.GONE);
        } else {
            binding.tvProfileCompleted.setVisibility(View.VISIBLE);
        }
        binding.tvCoinsEarned.setText(String.valueOf(item.coinsEarned));
        binding.tvCoinsSpend.setText(String.valueOf(item.coinsSpent));
        binding.tvFollowers.setText(String.valueOf(item.followers));
        binding.tvFollowing.setText(String.valueOf(item.followed));
        binding.tvUsername.setText(item.username);
        binding.tvDesc.setText(item.aboutMe);
        // Without a gender the label is hidden rather than left empty.
        if (item.gender != null) {
            binding.tvGender.setVisibility(View.VISIBLE);
            binding.tvGender.setText(item.gender);
        } else {
            binding.tvGender.setVisibility(View.GONE);
        }
        binding.tvLocation.setText(item.country);

        // VIP takes precedence over gold when both flags are set; with neither flag set the badge
        // is hidden.
        if (item.isMembersVip) {
            binding.imgBadge.setVisibility(View.VISIBLE);
            binding.imgBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_vip_badge));
        } else if (item.isMemberGold) {
            binding.imgBadge.setVisibility(View.VISIBLE);
            binding.imgBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gold_badge));
        } else {
            binding.imgBadge.setVisibility(View.GONE);
        }
        // Level colours arrive without a leading #, so one is prepended before parsing, e.g.
        // FF0000 becomes #FF0000. Color.parseColor throws IllegalArgumentException on a value it
        // cannot parse. A missing level leaves these views as they were.
        if (item.userLevel != null) {
            binding.tvLevel.setText(item.userLevel.level + "");
            binding.layLevel.setBackgroundColor(Color.parseColor("#" + item.userLevel.backColor));
            binding.tvLevel.setTextColor(Color.parseColor("#" + item.userLevel.textColor));
            binding.tvHeading.setTextColor(Color.parseColor("#" + item.userLevel.textColor));
        }

    }


    /**
     * Ends the session on this device after the server has ended it (logout, deactivation): the
     * preferences are cleared but for the device token and sync state, and Home opens in place of
     * the calling activity.
     */
    public static void endSession(Context context, String message) {
        // Keep device token and sync state across the preference wipe
        String deviceAuthToken = SingletonUserInfo.getInstance().getDeviceAuthToken();
        // All three values are read before clearSharedPref runs, because they are needed to write
        // the same values back right after the wipe.
        String strVideoUpdatedSync = SingletonUserInfo.getInstance().getGiftsUpdateSync();
        boolean isTopTrageted = SingletonUserInfo.getInstance().getTapTarget();

        SingletonUserInfo.getInstance().clearSharedPref(context);
        SingletonUserInfo.getInstance().setDeviceAuthToken(deviceAuthToken);
        SingletonUserInfo.getInstance().setGiftsUpdateSync(strVideoUpdatedSync);
        SingletonUserInfo.getInstance().setTapTarget(isTopTrageted);

        Utils.showSimpleToast(context, message);
        // Both global refresh flags are raised, so user and profile data reload wherever these
        // flags are checked.
        AppConstants.REFRESH_USERDATA = true;
        AppConstants.REFRESH_PROFILE = true;
        // FLAG_ACTIVITY_CLEAR_TOP with NEW_TASK brings an existing Home activity to the top and
        // closes the activities above it. finish() also closes the caller, which the cast requires
        // to be an Activity.
        context.startActivity(new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        ((Activity) context).finish();
    }

    /**
     * Sends the last-seen time without waiting for its reply, then shows the progress bar and
     * calls logout. Only a successful logout reply logs the tracking event and ends the session.
     * Stored user details must be present, since the user id is read at once.
     */
    public void logout() {
        updateUserStatusOnline(Utils.getLastSeenCurrentTime(), SingletonUserInfo.getInstance().getUserDetails().id);
        customPBar.showProgressBar();


        MiscUtils.getWebService(context).logout(new RequestHelper("query logout{ logout{ status success { code message} }}", context).getApiRequestWithQuery()).enqueue(new RestCallBack<LogoutModel>(context) {
            @Override
            public void onResponseFailure(int code, String errorMsg) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, errorMsg);
            }

            @Override
            public void onResponseSuccess(Response<LogoutModel> response) {

                if (response.body().status && response.body().success != null) {

                    // The event is logged before endSession wipes the preferences. A missing
                    // gender is sent as N.A.
                    JaldiLiveApplication.getEventTracking()
                            .ActionLogout(SingletonUserInfo.getInstance().getUserDetails().id, SingletonUserInfo.getInstance().getUserDetails().country,
                                    SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender);

                    // Every branch of this callback hides the progress bar before showing its
                    // result.
                    customPBar.hideProgressBar();
                    endSession(context, response.body().success.message);

                } else if (!response.body().status && response.body().error != null) {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Shows the edit/delete sheet for the video at the given list index. Delete goes through
     * DeleteVideoClickListener and its confirmation alert. Edit opens UpdateVideoActivity with
     * that video's fields.
     */
    public void openDeleteEditPopup(int position) {


        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.sheetDialog);
        // The full-screen window flag hides the status bar while the sheet is open.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.bottom_sheet_dialog);
        // The sheet's container is the parent of the root view bs; making the container
        // transparent lets the layout's own background show.
        View bottomsheetview = (View) dialog.findViewById(R.id.bs).getParent();
        bottomsheetview.setBackgroundColor(Color.TRANSPARENT);

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The listener captures this view model, the sheet and the position, so it can close the
        // sheet and later delete the right entry.
        dialog.findViewById(R.id.tvDelete).setOnClickListener(new DeleteVideoClickListener(this, dialog, position));

        dialog.findViewById(R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Counts public kiss videos and skips the null placeholder. For [null, public
                // kiss, private kiss, public vip] the count is 1. The editor receives it as
                // publicVideoCount.
                int publicCount = 0;
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i) != null)
                        if ("public".equalsIgnoreCase(videoList.get(i).videoType) && "kiss".equalsIgnoreCase(videoList.get(i).type))
                            publicCount++;
                }
                // isSaveInDraft carries the video's videoType value as it is, e.g. public.
                context.startActivity(new Intent(context, UpdateVideoActivity.class).putExtra("video_path", videoList.get(position).videoUrl)
                        .putExtra("image_path", videoList.get(position).thumbnailUrl).putExtra("isSaveInDraft", videoList.get(position).videoType)
                        .putExtra("videoId", videoList.get(position).id)
                        .putExtra("videoDes", videoList.get(position).description).putExtra("publicVideoCount", publicCount).putExtra("mediaTypeImage", videoList.get(position).isImage).putExtra("type", videoList.get(position).type));


                dialog.dismiss();

            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Offers VIP members three choices: upload a VIP video, upload a VIP image or record a kiss
     * video. Each choice sets the global selVideoType and isImageType flags, starts its picker or
     * recorder, then closes the sheet. The public kiss count is computed as in the edit sheet.
     */
    public void openUploadVideoPopup() {

        int publicCount = 0;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i) != null)
                if ("public".equalsIgnoreCase(videoList.get(i).videoType) && "kiss".equalsIgnoreCase(videoList.get(i).type))
                    publicCount++;
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.sheetDialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.bottom_sheet_upload_video);
        View bottomsheetview = (View) dialog.findViewById(R.id.bs).getParent();
        bottomsheetview.setBackgroundColor(Color.TRANSPARENT);

        // VIP uploads need at least one public kiss video first
        if (videoList != null && videoList.size() == 1 || publicCount == 0) {
            // The && binds tighter than ||, so the VIP buttons are disabled when the list holds
            // only the placeholder or when publicCount is 0. For [null, private kiss], publicCount
            // is 0 and both buttons are disabled.
            dialog.findViewById(R.id.btnUploadVipVideo).setEnabled(false);
            dialog.findViewById(R.id.btnUploadVipImage).setEnabled(false);

            // Disabled buttons are dimmed to half opacity; the else branch restores both the
            // enabled state and full opacity.
            dialog.findViewById(R.id.btnUploadVipVideo).setAlpha(0.5f);
            dialog.findViewById(R.id.btnUploadVipImage).setAlpha(0.5f);
        } else {
            dialog.findViewById(R.id.btnUploadVipVideo).setEnabled(true);
            dialog.findViewById(R.id.btnUploadVipImage).setEnabled(true);

            dialog.findViewById(R.id.btnUploadVipVideo).setAlpha(1f);
            dialog.findViewById(R.id.btnUploadVipImage).setAlpha(1f);
        }

        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.btnUploadVipVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The VIP video choice clears isImageType, while the image choice below sets it
                // true; both set selVideoType to vip.
                AppConstants.selVideoType = "vip";
                AppConstants.isImageType = false;
                pickVideoFromGallery();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btnUploadVipImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppConstants.isImageType = true;
                AppConstants.selVideoType = "vip";
                pickImageFromGallery();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btnUploadKissVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppConstants.selVideoType = "kiss";
                AppConstants.isImageType = false;
                // Passing false means this choice opens the recorder after the permission check,
                // not this sheet again.
                startRecordActivity(false);


                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Opens a system chooser for any openable image. The result returns to the activity under
     * Pick_image_from_gallery. setTypeAndNormalize lowercases the MIME type.
     */
    public void pickImageFromGallery() {

        Intent intent = new Intent();
        intent.setTypeAndNormalize("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        ((Activity) context).startActivityForResult(
                Intent.createChooser(intent, "Select a image..."), Pick_image_from_gallery);
    }


    /**
     * Same as pickImageFromGallery, but for videos, and the result returns under
     * Pick_video_from_gallery.
     */
    public void pickVideoFromGallery() {

        Intent intent = new Intent();
        intent.setTypeAndNormalize("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        ((Activity) context).startActivityForResult(
                Intent.createChooser(intent, "Select a video..."), Pick_video_from_gallery);


    }


    /**
     * Shows the profile menu anchored to imgSettings and dispatches its edit profile, logout,
     * settings and share items.
     */
    public void showMenuPopup() {


        PopupMenu popMenu = new PopupMenu(context, binding.imgSettings);
        // Force the popup menu to show item icons via its internal helper
        try {
            // If the mPopup field or its setForceShowIcon method is not found, the exception is
            // only printed and the menu still shows without icons.
            Field[] fields = popMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        popMenu.getMenuInflater().inflate(R.menu.myproifile_menu, popMenu.getMenu());

        popMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menuEditProfile:
                        ((Activity) context).startActivity(new Intent(context,
                                EditProfileActivity.class));

                        break;

                    case R.id.menuLogout:
                        // Logout needs a network connection; offline, a dialog is shown and the
                        // session stays as it is.
                        if (Utils.isNetworkAvailable(context)) {

                            logout();
                        } else {
                            Utils.showNoInternetDialog(context,
                                    context.getString(R.string.str_no_Internet));

                        }
                        break;

                    case R.id.menuSettings:

                        ((Activity) context).startActivity(new Intent(context, SettingsActivity.class));
                        break;

                    case R.id.menuShare:
                        // Share builds a profile link from the stored user id, and customPBar is
                        // passed along for progress display.
                        Utils.generateLink(context, "profile", String.valueOf(SingletonUserInfo.getInstance().getUserDetails().id), "", "", null,
                                "Guess who's streaming? \uD83D\uDE0D\n" +
                                        "Stream, engage and earn on Lumeo - Social Live Streaming App!\n" +
                                        "Download Now  \uD83D\uDC47\uD83C\uDFFD\n", customPBar);
                        break;

                }
                // Returning true marks every click as handled, including ids that match no case.
                return true;
            }
        });

        popMenu.show();
    }

    /**
     * Loads one page of up to 10 of the user's videos at page currentPg. It returns at once when
     * no user details are stored. After each success the list holds one null placeholder at index
     * 0, followed by every video loaded so far.
     */
    public void getAllVideos() {

        if (SingletonUserInfo.getInstance().getUserDetails() == null) return;

        // When an adapter already exists, page 0 swaps in a new empty list and shows it at once,
        // so the old rows disappear before the reply arrives.
        if (currentPg == 0) {
            if (uploadVideoAdapter != null) {
                videoList = new ArrayList<>();
                uploadVideoAdapter.updateList(videoList);
            }
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", currentPg);
        jsonObject.addProperty("limit", 10);
        jsonObject.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);

        // The request carries page, limit and userId as its data variables.
        MiscUtils.getWebService(context).getAllVipVideos(new RequestHelper("query getVideos($data: videosParams) {getVideos(data: $data) {status success {data {active status videoType id counts{like view share report} videoUrl userId country countryCode isFollow isPurchased alreadyLiked type description tags soundId startDateTime createdAt updatedAt userInfo {id username image} thumbnailUrl price type isImage isPurchased} code message } error{code message} }}", jsonObject, context).getApiRequestData()).enqueue(new RestCallBack<VideoModel>(context) {
            @Override
            public void onResponseFailure(int code, String errorMsg) {
                Utils.showSimpleToast(context, errorMsg);

            }

            @Override
            public void onResponseSuccess(Response<VideoModel> response) {
                if (response.body().status && response.body().success != null) {

                    if (currentPg == 0) {
                        videoList.clear();
                    }
                    // The first slot is a null placeholder for the "create video" item
                    if (videoList.size() > 0)
                        videoList.remove(0);
                    // Removing and re-adding index 0 keeps exactly one placeholder. Page 0 with 10
                    // videos gives [null, v1..v10], size 11. Page 1 with 10 more removes and
                    // restores the null, then appends them, giving size 21.
                    videoList.add(0, null);
                    videoList.addAll(response.body().success.data);

                    // Page 0 builds a new adapter; later pages push the grown list into the
                    // existing adapter and set loading.
                    if (currentPg == 0)
                        setVideoAdapter();
                    else {
                        loading = true;
                        uploadVideoAdapter.updateList(videoList);
                    }

                    // currentPg advances and load-more is re-enabled only when the page had
                    // videos. An empty page leaves currentPg and the refresh layout untouched, so
                    // the next load asks for the same page.
                    if (response.body().success.data.size() > 0) {
                        currentPg++;
                        binding.refreshLayout.setLoadEnable(true);
                        binding.refreshLayout.stopLoadMore(true);

                    }


                } else if (!response.body().status && response.body().error != null) {
                    // On an error reply with an empty list, a lone placeholder is added and an
                    // adapter is built, so the create item still appears.
                    if (videoList.size() == 0) {
                        videoList.add(0, null);
                        setVideoAdapter();
                    }
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Posts the user's last-seen time, built without device info unlike the other requests here.
     * Only a transport failure shows a toast; any reply body is left unused.
     */
    public void updateUserStatusOnline(String lastOnlineTime, int userId) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("lastSeenTime", lastOnlineTime);

        MiscUtils.getWebService(context).updateUserStatus(new RequestHelper("query updateOnlineStatus($data: JSON) { updateOnlineStatus(data: $data) { status success  }}", jsonObject, context).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(context, false) {

            @Override
            public void onResponseFailure(int code, String errorMsg) {

                Utils.showSimpleToast(context, errorMsg);

            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {

                if (response.body().status && response.body().success != null) {

                } else if (!response.body().status && response.body().error != null) {

                } else {

                }
            }
        });

    }

    /**
     * Asks the server to delete the video by id. Only on success is the entry at adapterPosition
     * removed from videoList and the adapter refreshed. adapterPosition must still be that video's
     * index when the reply arrives, since a page-0 reload in between replaces the list.
     */
    public void deleteVideo(String id, final int adapterPosition) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        MiscUtils.getWebService(context).deleteUserVideos(new RequestHelper("mutation deleteVideo($data: videoBody) {deleteVideo(data: $data) {status success {data {active} code message } error {code message} }}", jsonObject, context).getApiRequestData()).enqueue(new RestCallBack<CommonDataModel>(context) {
            @Override
            public void onResponseFailure(int code, String errorMsg) {
                Utils.showSimpleToast(context, errorMsg);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {

                if (response.body().status && response.body().success != null) {
                    videoList.remove(adapterPosition);
                    uploadVideoAdapter.updateList(videoList);
                    Utils.showSimpleToast(context, response.body().success.message);

                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }
}
