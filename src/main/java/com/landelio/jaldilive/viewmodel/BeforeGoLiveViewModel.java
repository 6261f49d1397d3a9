/*
 * Prepares a live stream before it starts. The set-up method checks the network and fires three
 * independent requests: the gift list, the live token config and the categories. Gifts missing on
 * disk are queued as server URLs in arrPendingGifts. downloadGifts releases the camera, cancels
 * SplashViewModel's task runner and, if any gift is pending, runs DownloadAsyncTask. That task
 * fetches the gifts with a progress display, records the gift-sync version and calls startGoLive.
 * startGoLive needs the token reply (isTokenDataReceived), checks premium coins, then hands the
 * serialized config and camera id to GoLiveActivity. context must be a BeforeGoLiveActivity,
 * because it is cast to that type.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityBeforeGoLiveBinding;
import com.landelio.jaldilive.model.CategoryDataModel;
import com.landelio.jaldilive.model.GiftItemsModel;
import com.landelio.jaldilive.model.GoLiveConfigModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.FileUtil;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.TextViewUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.BeforeGoLiveActivity;
import com.landelio.jaldilive.view.activity.GoLiveActivity;
import com.landelio.jaldilive.view.adapter.DiscoverFilterAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import retrofit2.Response;

import org.json.JSONException;

public class BeforeGoLiveViewModel extends ViewModel {
    public Context context;
    public ActivityBeforeGoLiveBinding activityBinding;
    /**
     * isPremium is public and only read in startGoLive. isTokenDataReceived turns true only on a
     * successful token reply and gates startGoLive.
     */
    public boolean isPremium = false, isTokenDataReceived = false;
    /**
     * The whole token reply, serialized into the GoLiveActivity bundle as "goLiveModel".
     */
    public GoLiveConfigModel model;
    /**
     * Original server URLs of gifts not found locally. getAllGiftsApi appends to it and
     * DownloadAsyncTask reads it; nothing here clears it, so a second gifts reply appends again.
     */
    public List<String> arrPendingGifts = new ArrayList<>();
    /**
     * Local gift directory, filled in only once a gifts reply succeeds.
     */
    public String path = "";
    /**
     * Stays -1 until downloadGifts stores the chosen camera.
     */
    public int cameraid = -1;


    /**
     * Being a method, this must be called to set context and activityBinding before any other
     * member is used. The three requests run in parallel, and their replies may arrive in any
     * order.
     */
    public void BeforeGoLiveViewModel(Context context, ActivityBeforeGoLiveBinding activityBinding) {
        this.context = context;
        this.activityBinding = activityBinding;

        // When offline, only the dialog is shown: no request is sent, so isTokenDataReceived stays
        // false and startGoLive does nothing.
        if (Utils.isNetworkAvailable(context)) {
            getAllGiftsApi();
            getLiveTokenApi();
            getCategories();
        } else {
            Utils.showNoInternetDialog(context, context.getString(R.string.str_no_Internet));
        }
    }

    /*download failed*/
    public void downloadFailed() {
        // Also reached from onPostExecute when the network is gone after downloading.
        Toast.makeText(context, context.getString(R.string.str_download_fail), Toast.LENGTH_LONG).show();
        ((Activity) context).finish();
    }

    public void downloadGifts(int cameraid) {

        // Kept for onPostExecute, which passes it on to startGoLive.
        this.cameraid = cameraid;
        ((BeforeGoLiveActivity) context).releaseCamera();


        if (SplashViewModel.taskRunner != null) {
            SplashViewModel.taskRunner.cancel(true);
        }
        // startGoLive is reached only through onPostExecute, so with no pending gifts this method
        // stops after releasing the camera.
        if (arrPendingGifts.size() > 0) {
            new DownloadAsyncTask().execute();
        }

    }

    public void getAllGiftsApi() {

        MiscUtils.getWebService(context).getGiftsUrls(new RequestHelper("query getGits($data: getGiftParams) {getGits(data: $data) {status success { data { uniqueId name adapter bucket type cost currency mediaUrl mediaExt mediaIconUrl mediaType displayTime  needConfirm quickAccess  active size} message}error { code message }  }}", new JsonObject(), context).getApiRequestData())
                .enqueue(new RestCallBack<GiftItemsModel>(context) {
                    @Override
                    public void onResponseSuccess(Response<GiftItemsModel> response) {
                        // Each gift keeps its server URL in originalurl and gets a local mediaUrl.
                        // Example: uniqueId "g1" with mediaExt "png" becomes path + "/g1.png", and
                        // if the helper reports that file missing for the given size, the server
                        // URL is queued.
                        if (response.body().status && response.body().success != null) {
                            // Built from the package name, so it lies in this app's private data
                            // directory.
                            path = "/data/data/" + context.getPackageName() + "/giftImages";
                            for (GiftItemsModel.SuccessBean.DataBean bean : response.body().success.data) {
                                bean.setOriginalurl(bean.mediaUrl);
                                bean.mediaUrl = path + "/" + bean.uniqueId + "." + bean.mediaExt;
                                // The helper is given the expected file name and the size the
                                // server reports.
                                if (!Utils.getGiftImageExists(JaldiLiveApplication.getAppContext(), bean.uniqueId + "." + bean.mediaExt, bean.size)) {
                                    arrPendingGifts.add(bean.originalurl);
                                }
                            }
                        } else if (!response.body().status && response.body().error != null) {
                            Utils.showSimpleToast(context, response.body().error.message);
                        } else {
                            Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                        }
                    }


                    // Failures are ignored here, so no gift is queued and no download follows.
                    @Override
                    public void onResponseFailure(int statuscode, String msg) {

                    }

                });
    }


    public void getCategories() {
        MiscUtils.getWebService(context).getCategories(new RequestHelper("query getCategories($data: getCategoriesParams) {getCategories(data: $data) {status success {data {id name} code message } error {code message} }}", context).getApiRequestWithQuery())
                .enqueue(new RestCallBack<CategoryDataModel>(context, true) {


                    @Override
                    public void onResponseFailure(int statuscode, String msg) {
                        Utils.showSimpleToast(context, msg);
                    }

                    @Override
                    public void onResponseSuccess(Response<CategoryDataModel> categoryDataModelApiResponse) {
                        // On success the categories fill a horizontal list through
                        // DiscoverFilterAdapter.
                        if (categoryDataModelApiResponse.body().status && categoryDataModelApiResponse.body().success != null) {
                            activityBinding.includeMain.rvCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                            activityBinding.includeMain.rvCategory.isLayoutSuppressed();
                            DiscoverFilterAdapter adapter = new DiscoverFilterAdapter(categoryDataModelApiResponse.body().success.data, context);
                            activityBinding.includeMain.rvCategory.setAdapter(adapter);
                        } else if (!categoryDataModelApiResponse.body().status && categoryDataModelApiResponse.body().error != null) {
                            Utils.showSimpleToast(context, categoryDataModelApiResponse.body().error.message);
                        } else {
                            Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                        }
                    }
                });


    }

    public void getLiveTokenApi() {
        JsonObject jsonObject1 = new JsonObject();
        // Asks for a token of type "agora".
        jsonObject1.addProperty("type", "agora");
        MiscUtils.getWebService(context).goLiveConfig(new RequestHelper("mutation getToken($data: getTokenParams) {getToken(data: $data) { status success { data { active userId isPremium premiumCoins premiumStreamId crmId category startDateTime endDateTime coinsEarned token _id createdAt updatedAt adapter counts { gifts comments gifters } agoraAppId ablyKey channelName lsChannel commentChannel giftChannel  isStreamer streamerStreamId isPvp pvpStreamId pvpDuration pvpNumber userInfo {id username coins cash image isMembersVip isMemberGold followers followed } } message } error { code message } }}", jsonObject1, context).getApiRequestData())
                .enqueue(new RestCallBack<GoLiveConfigModel>(context, true) {


                    @Override
                    public void onResponseFailure(int statuscode, String msg) {
                        Utils.showSimpleToast(context, msg);
                    }

                    @Override
                    public void onResponseSuccess(Response<GoLiveConfigModel> goLiveConfigModelApiResponse) {
                        // Stores the reply, then makes the Go Live button fully opaque, enabled
                        // and clickable, and sets the flag that startGoLive checks.
                        if (goLiveConfigModelApiResponse.body().status && goLiveConfigModelApiResponse.body().success != null) {
                            model = goLiveConfigModelApiResponse.body();
                            activityBinding.includeMain.tvGolive.setAlpha(1);
                            activityBinding.includeMain.tvGolive.setEnabled(true);
                            activityBinding.includeMain.tvGolive.setClickable(true);
                            isTokenDataReceived = true;
                        } else if (!goLiveConfigModelApiResponse.body().status && goLiveConfigModelApiResponse.body().error != null) {
                            Utils.showSimpleToast(context, goLiveConfigModelApiResponse.body().error.message);
                        } else {
                            Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                        }
                    }
                });


    }

    /*download pending gift images into the local gift dir*/
    public class DownloadAsyncTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Captured once before the loop and used as the divisor for the percentage.
         */
        public int noOfURLs;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Swaps the main form for the download panel before any work starts.
            activityBinding.includeMain.rlMain.setVisibility(View.GONE);
            activityBinding.includeMain.rlDownload.setVisibility(View.VISIBLE);
        }

        @Override
        public Boolean doInBackground(String... arg0) {
            Log.e("AsyncTask", "doInBackground");
            noOfURLs = arrPendingGifts.size();
            // Downloads run one after another. Progress is (i+1)*100/noOfURLs in integer math, so
            // 3 URLs give 33, 66, 100. A failed download publishes nothing, and the task returns
            // true either way.
            for (int i = 0; i < arrPendingGifts.size(); i++) {
                if (downloadImage(arrPendingGifts.get(i), Utils.getGiftFile(context))) {
                    publishProgress((int) (((i + 1) * 100) / noOfURLs));
                }
            }
            return true;
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            // Progress is drawn only while the download panel is visible.
            if (activityBinding.includeMain.rlDownload.getVisibility() == View.VISIBLE) {
                activityBinding.includeMain.incDownload.pbDownloadLoader.setProgress(progress[0]);
                activityBinding.includeMain.incDownload.tvDownloadPercentage.setText(progress[0] + "%");
            }
        }

        public boolean downloadImage(String url, File dir) {
            InputStream is = null;
            FileOutputStream os = null;
            boolean isFailedToDownload = false;
            try {
                URL imageHostURL = new URL(url);
                // The name and extension come from the URL's last path segment, so
                // ".../abc/g1.png" is saved as "g1.png" in dir.
                String fileName = FilenameUtils.getBaseName(url);
                String extension = FilenameUtils.getExtension(url);
                File outputFile = new File(dir, fileName + "." + extension);
                is = new BufferedInputStream(imageHostURL.openStream());
                os = new FileOutputStream(outputFile);
                int b;
                // Copies in 1024-byte chunks and writes only the b bytes actually read.
                byte[] data = new byte[1024];
                while ((b = is.read(data)) != -1) {
                    os.write(data, 0, b);
                }
                os.flush();
                // Reached only after the full copy and flush, so the method returns true for a
                // finished download and false from either catch.
                isFailedToDownload = true;
            } catch (MalformedURLException mue) {
                isFailedToDownload = false;
                mue.printStackTrace();
            } catch (IOException ioe) {
                isFailedToDownload = false;
                ioe.printStackTrace();
            } finally {
                // Both streams are closed on every path, including after a failure mid-copy.
                FileUtil.close(is);
                FileUtil.close(os);
            }
            return isFailedToDownload;
        }

        @Override
        public void onPostExecute(Boolean result) {
            Log.e("AsyncTask", "onPostExecute");
            // The network is re-checked at the end: if it is gone, the activity finishes even when
            // every file downloaded.
            if (Utils.isNetworkAvailable(context)) {
                try {
                    // Stores the gift-sync version from the first feature-flag entry. A
                    // JSONException here also skips the "completed" label and startGoLive, because
                    // all three share the try block.
                    SingletonUserInfo.getInstance().setGiftsUpdateSync(AppConstants.featureFlag.getJSONObject(0).getJSONObject("isGiftSync").getString("version"));
                    activityBinding.includeMain.incDownload.tvDownloadPercentage.setText(context.getString(R.string.str_completed));
                    startGoLive(context, activityBinding.includeMain.etDesc.getText().toString().trim(), cameraid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                downloadFailed();
            }
        }
    }

    /**
     * Does nothing at all until the token reply has arrived.
     */
    public void startGoLive(Context context, String desc, int cameraId) {
        int premiumCoin = 0;
        if (isTokenDataReceived) {
            if (isPremium) {
                // For a premium stream an empty coin field shows an inline error and stops.
                // Otherwise the text is parsed as an int, so "50" becomes premiumCoins 50; a
                // non-premium stream sends 0.
                if (TextUtils.isEmpty(activityBinding.includeMain.etPremiumCoins.getText())) {
                    TextViewUtils.setErrorText(activityBinding.includeMain.etPremiumCoins, context.getString(R.string.str_msg_enter_coins), true);
                    return;
                }
                premiumCoin = Integer.parseInt(activityBinding.includeMain.etPremiumCoins.getText().toString());
            }
            Intent intent = new Intent(context, GoLiveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isPremium", isPremium);
            bundle.putInt("premiumCoins", premiumCoin);
            // The stored token reply travels as a JSON string made by the shared Gson instance.
            bundle.putString("goLiveModel", MiscUtils.getGsonInstance().toJson(model));
            // Category is always sent empty from here.
            bundle.putString("category", "");
            bundle.putBoolean("isFromGoLive", true);
            bundle.putString("description", desc);
            bundle.putInt("cameraid", cameraId);
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((BeforeGoLiveActivity) context).finish();
        }
    }
}
