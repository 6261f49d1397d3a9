/*
 * Drives the splash-screen startup chain: the constructor stops on a rooted device, otherwise
 * checks connectivity and asks the server for a base URL, and callStartSplash then either
 * registers the device or goes straight to the feature-flag query. The flag response fills static
 * AppConstants fields, may start a background gift-image download, and then either loads the
 * signed-in user or opens the home screen. Each network step starts the next one from its success
 * callback, so the order is fixed, and the network dialog's Retry restarts the whole chain from
 * callUrlApi. The public fields carry state between these callbacks and the nested
 * AsyncTaskRunner.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivitySplashBinding;
import com.landelio.jaldilive.model.DeviceAuthModel;
import com.landelio.jaldilive.model.GiftItemsModel;
import com.landelio.jaldilive.model.ScheduledEventModel;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.activity.NewUserInfoActivity;
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;

import java.io.File;
import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashViewModel extends ViewModel {

    /**
     * Static so that downloadFiles, which runs on the task's background thread, can poll whether
     * the task was cancelled; copyGifts replaces it with a new runner on every gift sync.
     */
    public static AsyncTaskRunner taskRunner;
    public ActivitySplashBinding activtyBinding;
    public Context context;
    /**
     * Download target folder, set by copyGifts before the task starts.
     */
    public File cacheDir = null;
    /**
     * Gift entries from getGiftsUrls; the background task reads uniqueId, mediaExt, size and
     * mediaUrl from each one.
     */
    public ArrayList<GiftItemsModel.SuccessBean.DataBean> arrServerUrls = new ArrayList<>();
    /**
     * Media URLs of gifts not yet stored locally, filled in doInBackground and consumed by
     * downloadFiles in index order.
     */
    public ArrayList<String> arrayList = new ArrayList<>();
    public String superDBDirPath = "";
    /**
     * strCombToken is "deviceId|packageName"; hash is its SHA digest in string form and is the
     * value sent in the device-registration request.
     */
    public String strCombToken = "", hash = "";
    /**
     * Index downloadFiles starts from; it stays 0 here, so each run begins with the first pending
     * URL.
     */
    public int downloadCount = 0;
    /**
     * This class only initialises these two; they are passed on unchanged as the "fromAttribution"
     * and "deepLinkData" extras whenever HomeActivity is opened.
     */
    public boolean fromAppAttribution = false;
    public Map<String, String> attributionDataAf;

    public SplashViewModel(Context context, ActivitySplashBinding activtyBinding) {
        this.context = context;
        this.activtyBinding = activtyBinding;

        attributionDataAf = new HashMap<>();

        // On a rooted device only the message dialog is shown and no startup request is made.
        if (Utils.isDeviceRooted()) {
            DialogUtils.SingleButtonDialogWithFinish(context, "Message", "This application will not work on rooted device, try to install in other device.", "Ok", false, new DialogButtonsListener() {
                @Override
                public void onPositiveButtonPress(Dialog dialog) {
                    dialog.dismiss();

                }

                @Override
                public void onNegativeButtonPress(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            // Without a connection the Retry dialog is shown instead, and its button re-enters the
            // chain at callUrlApi.
            if (Utils.isNetworkAvailable(context)) {
                callUrlApi();
            } else {
                singleBtnMsgDialog_Nwtwork(context, context.getString(R.string.str_no_Internet));
            }
        }
    }

    /**
     * Asks the server for a replacement base URL, then continues with callStartSplash whether or
     * not the request succeeds.
     */
    private void callUrlApi() {
        JsonObject mJsonObject = new JsonObject();
        // The app version is sent as a fixed string, so the server picks the base URL for that
        // value.
        mJsonObject.addProperty("version", "2.2.1");
        RequestHelper mRequestData = new RequestHelper("query getBaseUrl($data: data) { getBaseUrl(data: $data) { status success {code message data } error {code message}} }", mJsonObject, context);
        MiscUtils.returnServiceInstance(context).getAppUrl(mRequestData.getApiRequestData()).enqueue(new RestCallBack<ScheduledEventModel>(context) {
            @Override
            public void onResponseFailure(int code, String message) {
                // A failed lookup does not block startup; the existing base URL stays in use.
                callStartSplash();
            }

            @Override
            public void onResponseSuccess(Response<ScheduledEventModel> result) {
                ScheduledEventModel mResponseModel = result.body();
                // Only the first data entry is read, and NEW_BASE_URL changes only when status is
                // true and that entry carries a baseUrl.
                if (mResponseModel.status && mResponseModel.success != null && mResponseModel.success.data.get(0).baseUrl != null) {
                    AppConstants.NEW_BASE_URL = result.body().success.data.get(0).baseUrl;
                }
                callStartSplash();
            }
        });
    }

    //-------------this is called with an async task for downloading files from API -------------//
    private void downloadFiles(int pos) {

        // Downloads pending URLs one at a time by recursing on pos, and stops early if the
        // connection drops or the task is cancelled; it runs inside doInBackground, off the main
        // thread.
        if (Utils.isNetworkAvailable(context)) {

            // Recursion ends when pos reaches the list size: with three URLs, positions 0, 1 and 2
            // are copied and the call with pos 3 returns.
            if (arrayList.size() != pos) {
                Utils.copyImagesFromUrl(arrayList.get(pos), cacheDir);
                pos++;
                if (!taskRunner.isCancelled()) {
                    downloadFiles(pos);
                }
            }
        }
    }

    /**
     * Picks the next step from the stored device token: a null token ends the chain here, an empty
     * one means the device still has to register, and any other value goes straight to the feature
     * flags.
     */
    public void callStartSplash() {
        if (SingletonUserInfo.getInstance().getDeviceAuthToken() != null) {
            if (SingletonUserInfo.getInstance().getDeviceAuthToken().equalsIgnoreCase("")) {
                // Builds the first-stage identifier from the device id and package name, separated
                // by "|", and hashes it; getDeviceAuthApi sends this hash and later reuses
                // strCombToken.
                strCombToken = Utils.getDeviceId() + "|" + context.getPackageName();
                try {
                    byte[] atoken = Utils.getSHA(strCombToken);
                    hash = Utils.getByteToString(atoken);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                getDeviceAuthApi();
            } else {
                getFeaturedFlags();
            }
        }
    }

    //------------------------Download Gift Images From Server -------------------------------//
    public void copyGifts() {

        // Gift images go into a "giftImages" folder under the app's private data directory, which
        // is created if it is missing.
        superDBDirPath = "/data/data/" + context.getPackageName() + "/" + "giftImages";
        cacheDir = new File(superDBDirPath);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        // Each sync gets a new runner, which also replaces the static reference that downloadFiles
        // checks for cancellation.
        taskRunner = new AsyncTaskRunner(false);
        taskRunner.execute();
    }

    //----------------------------- Device Authorization SetUp API -------------------------------//
    public void getDeviceAuthApi() {

        // Registers the device with the stored first-stage hash; on success it derives the final
        // device token from the server's clientSecretKey and moves on to the feature flags, while
        // a failure shows the Retry dialog.
        MiscUtils.getWebService(context).getDeviceAuth(new RequestHelper("mutation registerDevice($deviceInfo: DeviceInput){ deviceAuthorizationSetup(deviceInfo: $deviceInfo){  status success{ message data{clientSecretKey}}}}", context).getDeviceAuthReq(hash)).enqueue(new RestCallBack<DeviceAuthModel>(context) {
            @Override
            public void onResponseFailure(int code, String message) {
                singleBtnMsgDialog_Nwtwork(context, context.getString(R.string.str_some_thing_went_wrong));
            }

            @Override
            public void onResponseSuccess(Response<DeviceAuthModel> result) {
                DeviceAuthModel mResponseModel = result.body();
                if (mResponseModel.status && mResponseModel.success != null) {
                    //-- combine the device token with the client secret to get the SHA value --//
                    String combToken = strCombToken + "|" + result.body().success.data.get(0).clientSecretKey;

                    try {
                        // The second hash is "deviceId|packageName|clientSecretKey"; this local
                        // hash is separate from the field that was sent in the request.
                        byte[] token = Utils.getSHA(combToken);
                        String hash = Utils.getByteToString(token);
                        // Once stored, a non-empty token makes later launches skip registration in
                        // callStartSplash.
                        SingletonUserInfo.getInstance().setDeviceAuthToken(hash);
                        getFeaturedFlags();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                } else if (!mResponseModel.status && mResponseModel.error != null) {
                    // A server-reported error or an unexpected body only shows a toast, so startup
                    // halts on this screen.
                    Utils.showSimpleToast(context, mResponseModel.error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    //--------------------------- Featured Flags Api --------------------------------//
    public void getFeaturedFlags() {

        // Fetches the remote configuration, copies it into static AppConstants fields, then
        // decides where startup goes next.
        MiscUtils.getWebService(context).getFeaturedFlags(new RequestHelper("query featureFlags($deviceInfo: DeviceInput) { featureFlags(deviceInfo: $deviceInfo) { status success {code  data } error {code message } }  }", context).getApiRequestWithDataInfo()).enqueue(new RestCallBack<JsonObject>(context) {
            @Override
            public void onResponseFailure(int code, String message) {
                singleBtnMsgDialog_Nwtwork(context, context.getString(R.string.str_some_thing_went_wrong));
            }

            @Override
            public void onResponseSuccess(Response<JsonObject> result) {
                try {
                    // The Gson body is re-parsed as an org.json object so nested keys can be read
                    // with the getJSONObject and getJSONArray helpers.
                    JSONObject jsonObject = new JSONObject(result.body().toString());
                    if (jsonObject.getBoolean("status") && jsonObject.getJSONObject("success") != null) {
                        // The whole flag array is kept in AppConstants because onPostExecute reads
                        // the gift-sync version from it later.
                        AppConstants.featureFlag = jsonObject.getJSONObject("success").getJSONArray("data");
                        // Every setting comes from the first element of the data array; if any key
                        // is missing, a JSONException jumps to the catch below and no screen is
                        // opened.
                        AppConstants.IS_BANUBA_ACTIVE = AppConstants.featureFlag.getJSONObject(0).getJSONObject("banubaInfo").getBoolean("flag");
                        AppConstants.maxImageSize = AppConstants.featureFlag.getJSONObject(0).getJSONObject("imageInfo").getInt("maxImageSize");
                        AppConstants.cashoutMaxAmt = AppConstants.featureFlag.getJSONObject(0).getJSONObject("cashout").getInt("maximumAmount");
                        AppConstants.cashoutMinAmt = AppConstants.featureFlag.getJSONObject(0).getJSONObject("cashout").getInt("minimumAmount");
                        AppConstants.IMG_COMPRESSION_QUALITY = AppConstants.featureFlag.getJSONObject(0).getJSONObject("imageInfo").getInt("compressionQuality");
                        AppConstants.BANUBA_KEY = AppConstants.featureFlag.getJSONObject(0).getJSONObject("banubaInfo").getString("token");
                        AppConstants.AWS_KEY = AppConstants.featureFlag.getJSONObject(0).getJSONObject("aws").getJSONObject("s3").getString("key");
                        AppConstants.AWS_SECRET = AppConstants.featureFlag.getJSONObject(0).getJSONObject("aws").getJSONObject("s3").getString("secret");
                        AppConstants.AWS_REGION = AppConstants.featureFlag.getJSONObject(0).getJSONObject("aws").getJSONObject("s3").getString("region"); // region: region of AWS
                        AppConstants.AWS_BUCKET_NAME = AppConstants.featureFlag.getJSONObject(0).getJSONObject("aws").getJSONObject("s3").getString("bucket"); // bucket: name of the AWS bucket
                        AppConstants.AWS_CLOUD_VIDEO_URL = AppConstants.featureFlag.getJSONObject(0).getJSONObject("aws").getJSONObject("s3").getString("host");
                        AppConstants.baseVideoCallCost = AppConstants.featureFlag.getJSONObject(0).getJSONObject("calls").getInt("baseCost");
                        AppConstants.videoCallTopUpTime = AppConstants.featureFlag.getJSONObject(0).getJSONObject("calls").getInt("topUpTime");
                        AppConstants.topUpVideoCallCost = AppConstants.featureFlag.getJSONObject(0).getJSONObject("calls").getInt("topUpCost");
                        AppConstants.callCostReminderTime = AppConstants.featureFlag.getJSONObject(0).getJSONObject("calls").getInt("reminderTime");
                        AppConstants.vipVideoPriceList = AppConstants.featureFlag.getJSONObject(0).getJSONObject("videoInfo").getJSONArray("packages");

                        // Gift images are re-synced when no version was ever recorded or the
                        // recorded one differs from the server's; this request runs alongside the
                        // navigation below rather than before it.
                        if (SingletonUserInfo.getInstance().getGiftsUpdateSync() == null || !SingletonUserInfo.getInstance().getGiftsUpdateSync().equalsIgnoreCase(AppConstants.featureFlag.getJSONObject(0).getJSONObject("isGiftSync").getString("version"))) {
                            getGiftsUrls();
                        }

                        // A non-empty user token means a signed-in session, so the profile is
                        // loaded first; otherwise the home screen opens directly and the splash
                        // activity is finished.
                        if (!SingletonUserInfo.getInstance().getUserToken().equalsIgnoreCase("")) {
                            getUserApi();
                        } else {
                            context.startActivity(new Intent(context, HomeActivity.class)
                                    .putExtra("fromAttribution", fromAppAttribution)
                                    .putExtra("deepLinkData", (Serializable) attributionDataAf));
                            ((Activity) context).finish();
                        }
                    } else if (!jsonObject.getBoolean("status") && jsonObject.getJSONObject("error") != null) {
                        Utils.showSimpleToast(context, jsonObject.getJSONObject("error").getString("message"));
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Lists all gifts and starts the download task for them; a failed request is ignored, so
     * startup is not affected.
     */
    public void getGiftsUrls() {


        MiscUtils.getWebService(context).getGiftsUrls(new RequestHelper("query getGits($data: getGiftParams) {getGits(data: $data) {status success { data { uniqueId name adapter bucket type cost currency mediaUrl mediaExt mediaIconUrl mediaType displayTime needConfirm quickAccess active size} message}error { code message }  }}", new JsonObject(), context).getApiRequestData()).enqueue(new RestCallBack<GiftItemsModel>(context) {
            @Override
            public void onResponseFailure(int code, String message) {

            }

            @Override
            public void onResponseSuccess(Response<GiftItemsModel> result) {
                GiftItemsModel mResponseModel = result.body();
                if (mResponseModel.status && mResponseModel.success != null) {
                    // The list is stored in the field read by the background task before copyGifts
                    // starts it.
                    arrServerUrls = mResponseModel.success.data;
                    copyGifts();
                } else if (!mResponseModel.status && mResponseModel.error != null) {
                    Utils.showSimpleToast(context, mResponseModel.error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Loads the signed-in user's profile and chooses between profile completion and the home
     * screen.
     */
    public void getUserApi() {
        MiscUtils.getWebService(context).getUser(new RequestHelper("query getUser{ getUser { status success{ code message data{kycStatus goldMemberTill id aboutMe username coins cash image isMembersVip isMemberGold goldMemberTill followers followed age email gender birthday city state country countryCode mobile religion interests profilePercentage emailConsent callConsent smsConsent agencyCode cashoutAllowed coinsEarned coinsSpent isProfileComplete liveStreamId userLevel{level backColor textColor} } } }}", context).getApiRequestWithQuery()).enqueue(new RestCallBack<UpdateUserModel>(context, this) {
            @Override
            public void onResponseFailure(int code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSuccess(Response<UpdateUserModel> result) {
                UpdateUserModel mResponseModel = result.body();
                if (mResponseModel.status && mResponseModel.success != null) {
                    // A missing username means setup is incomplete, so NewUserInfoActivity opens
                    // and user details are not stored; in both branches the splash activity is
                    // then finished.
                    if (mResponseModel.success.data.get(0).username == null) {
                        context.startActivity(new Intent(context, NewUserInfoActivity.class).putExtra("fromBackstack", true));
                    } else {
                        SingletonUserInfo.getInstance().setUserDetails(result.body().success.data.get(0));
                        context.startActivity(new Intent(context, HomeActivity.class)
                                .putExtra("fromAttribution", fromAppAttribution)
                                .putExtra("deepLinkData", (Serializable) attributionDataAf));
                    }
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Shows a dialog that cannot be dismissed by back or an outside tap, so Retry is the only way
     * to leave it.
     */
    public void singleBtnMsgDialog_Nwtwork(Context activityContext, String str_msg) {
        final Dialog dialog = new Dialog(activityContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_network);

        //for transparent background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Showing is skipped if the activity is finishing, but the views below are still filled
        // in.
        if (!((Activity) activityContext).isFinishing()) {
            dialog.show();
        }
        TextView tvHeader = dialog.findViewById(R.id.get_feedback);

        tvHeader.setText("Message");
        tvHeader.setTextSize(20);

        TextView tvDescrip = dialog.findViewById(R.id.tv_descrip);
        tvDescrip.setText(str_msg);

        TextView btn_done = dialog.findViewById(R.id.btn_done);
        btn_done.setText("Retry");
        dialog.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a connection the chain restarts at callUrlApi; without one the dialog is
                // replaced by a new one with the no-internet message.
                if (Utils.isNetworkAvailable(activityContext)) {
                    dialog.dismiss();
                    callUrlApi();
                } else {
                    dialog.dismiss();
                    singleBtnMsgDialog_Nwtwork(activityContext, activityContext.getString(R.string.str_no_Internet));
                }
            }
        });
    }


    /**
     * Finds gifts missing from local storage and downloads them on a background thread, then
     * records the synced version on the main thread.
     */
    public class AsyncTaskRunner extends AsyncTask<String, String, String> {

        public String temp = "UNDEFINED";
        public boolean isnew = false;

        public AsyncTaskRunner(boolean isnew) {
            this.isnew = isnew;
        }

        @Override
        public String doInBackground(String... params) {

            // A gift is queued when getGiftImageExists reports that its "uniqueId.mediaExt" file,
            // checked against the expected size, is not present.
            for (int i = 0; i < arrServerUrls.size(); i++) {
                if (!Utils.getGiftImageExists(context, arrServerUrls.get(i).uniqueId + "." + arrServerUrls.get(i).mediaExt, arrServerUrls.get(i).size)) {
                    arrayList.add(arrServerUrls.get(i).mediaUrl);
                }
            }
            // Downloads run here on the background thread; the returned temp value is not used by
            // onPostExecute.
            downloadFiles(downloadCount);
            return temp;
        }

        @Override
        public void onPostExecute(String result) {
            // The version is recorded only when a connection is still available, so a sync that
            // ended offline is retried the next time the flags are fetched.
            if (Utils.isNetworkAvailable(context)) {
                try {
                    SingletonUserInfo.getInstance().setGiftsUpdateSync(AppConstants.featureFlag.getJSONObject(0).getJSONObject("isGiftSync").getString("version"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
