/*
 * Drives the new-user profile form: it asks a GraphQL API whether a typed username is free, then
 * submits the username, an optional agency code and an optional image as one multipart GraphQL
 * mutation. Both calls show the shared progress bar before sending and hide it in every callback
 * branch. The availability reply switches the form controls, so a free name locks the username
 * field, enables submit and shows a reset link. A successful update stores the returned user in
 * the singleton and prepends the login country to the country filter. It then opens the chat
 * socket when a user is logged in and leaves the screen, either to HomeActivity or by going back,
 * depending on an intent extra.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityNewUserInfoBinding;
import com.landelio.jaldilive.model.CheckUserAvailableModel;
import com.landelio.jaldilive.model.CountryFilterDataBean;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.services.ChatWebSocketService;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.HomeActivity;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class NewUserInfoViewModel extends ViewModel {

    public Context context;
    public ActivityNewUserInfoBinding viewBinding;
    public CustomPBar progressDialog;
    /**
     * Becomes true only inside a successful updateUserApi callback and is never set back to false
     * here.
     */
    public boolean isBackPressEnable = false;
    /**
     * Filled only after a successful update. It is never cleared here, so each further successful
     * update appends the stored filter again.
     */
    public ArrayList<CountryFilterDataBean> userPrefCountries = new ArrayList<>();

    /**
     * The context is later cast to Activity in updateUserApi, so an Activity has to be passed
     * here, not an application context.
     */
    public NewUserInfoViewModel(Context con, ActivityNewUserInfoBinding viewBinding) {
        this.context = con;
        this.viewBinding = viewBinding;
        progressDialog = new CustomPBar(con,"");
    }

    /**
     * Sends the name as the username field of $data. A success reply counts as available only when
     * its code is U-004 (compared ignoring case); any other success code is handled as taken.
     */
    public void checkUsernameAvailableApi(String username){
        progressDialog.showProgressBar();

        String query = "query checkUsernameAvailability($data: checkUsernameParams) { checkUsernameAvailability(data: $data) { status success{ code message } error{ code message } } }";

        JsonObject params = new JsonObject();
        params.addProperty("username", username);

        RequestHelper requestHelper = new RequestHelper(query, params, context);

        MiscUtils.getWebService(context).checkUsernameAvailability(requestHelper.getApiRequestData()).enqueue(new RestCallBack<CheckUserAvailableModel>(context) {
            @Override
            public void onResponseFailure(int status, String message) {
                progressDialog.hideProgressBar();
                Utils.showSimpleToast(context, message);
            }

            @Override
            public void onResponseSuccess(Response<CheckUserAvailableModel> response) {
                progressDialog.hideProgressBar();
                // The success branch needs both status true and a success block; otherwise an
                // error block is shown under the input, and anything else gets the generic toast.
                if (response.body().status && response.body().success != null) {
                    if (response.body().success.code.equalsIgnoreCase("U-004")) {
                        // available
                        viewBinding.tvSubmit.setAlpha(1);
                        viewBinding.etUsename.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_verfied_user), null);
                        viewBinding.tvSubmit.setEnabled(true);
                        viewBinding.txtInput.setErrorEnabled(false);
                        // Locks the checked name so it cannot be edited after passing;
                        // tvResetUsername becomes visible and tvCheckAvailability is hidden at the
                        // same time.
                        viewBinding.etUsename.setEnabled(false);
                        viewBinding.tvResetUsername.setVisibility(View.VISIBLE);
                        viewBinding.tvCheckAvailability.setVisibility(View.GONE);

                    } else {
                        // Username Not Available
                        viewBinding.etUsename.setEnabled(true);
                        viewBinding.tvSubmit.setAlpha(0.4f);
                        viewBinding.tvSubmit.setEnabled(false);
                        viewBinding.tvResetUsername.setVisibility(View.GONE);
                        viewBinding.tvCheckAvailability.setVisibility(View.VISIBLE);

                    }
                } else if (response.body().error != null) {

                    // Only the inline error changes here; the submit button keeps whatever state
                    // an earlier check left it in.
                    viewBinding.txtInput.setError(response.body().error.message);

                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    public void updateUserApi(File imagePath) {

        progressDialog.showProgressBar();
        JsonObject apiParams = new JsonObject();
        // The username is read from the field, not from the last checked value, and is trimmed
        // before sending.
        apiParams.addProperty("username", viewBinding.etUsename.getText().toString().trim());
        // Only when an agency code was entered
        if (!viewBinding.etAgencyCode.getText().toString().trim().equalsIgnoreCase(""))
            apiParams.addProperty("agencyCode", Integer.parseInt(viewBinding.etAgencyCode.getText().toString().trim()));

        String query = "mutation updateUsername($data: updateUsernameParams, $attachments: attachmentsType){ updateUsername(data: $data, attachments: $attachments){ status success{ code message data{id username email image agencyCode} } error{code message data }}}";
        RequestHelper requestHelper = new RequestHelper(query, apiParams, context);

        MultipartBody data;

        if (imagePath != null) {

            // The MIME type is picked from the lowercased path: any path containing ".png", such
            // as "/x/Photo.PNG", gives image/png, and every other path is sent as image/jpeg.
            String file_type = "image/jpeg";
            if (imagePath.getAbsolutePath().toLowerCase().contains(".png"))
                file_type = "image/png";

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // request_data carries the query and its variables as a JSON string; both branches add
            // this same part, and only the image branch adds the file and folder parts.
            builder.addFormDataPart("request_data", requestHelper.getApiRequestData().toString());
            // Removes "/file:" from the path before using it as both the part's file name and the
            // file whose bytes are uploaded.
            builder.addFormDataPart("attachments", imagePath.getAbsolutePath().replace("/file:", ""), RequestBody.create(MediaType.parse(file_type), new File(imagePath.getAbsolutePath().replace("/file:", ""))));
            builder.addFormDataPart("folder", "users");
            data = builder.build();

        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("request_data", requestHelper.getApiRequestData().toString());
            data = builder.build();
        }

        MiscUtils.getWebService(context).updateUserInfo(data).enqueue(new RestCallBack<UpdateUserModel>(context) {
            @Override
            public void onResponseFailure(int status, String message) {
                progressDialog.hideProgressBar();
                // Each failure branch records a registration failure with the channel "mobile"
                // before showing the message.
                JaldiLiveApplication.getEventTracking().RegFailure("mobile", message);
                Utils.showSimpleToast(context, message);
            }

            @Override
            public void onResponseSuccess(Response<UpdateUserModel> response) {
                progressDialog.hideProgressBar();
                if (response.body() != null && response.body().status) {
                    isBackPressEnable = true;

                    // Clears the shared agency code once the update has succeeded.
                    AppConstants.AgencyCodeStr = "";

                    // Reads id, country and mobile from the first element of success.data, so the
                    // reply is expected to hold at least one user.
                    JaldiLiveApplication.getEventTracking().RegSuccess(response.body().success.data.get(0).id, "mobile", response.body().success.data.get(0).country, response.body().success.data.get(0).mobile, "N.A");
                    SingletonUserInfo.getInstance().setUserInfoSubmitted(true);
                    SingletonUserInfo.getInstance().setUserDetails(response.body().success.data.get(0));
                    // Raises the shared REFRESH_USERDATA flag after the singleton holds the new
                    // user details.
                    AppConstants.REFRESH_USERDATA=true;

                    // Put the login country first in the country filter
                    if (AppConstants.loginCountry.size() > 0) {
                        userPrefCountries.addAll(SingletonUserInfo.getInstance().getCountryfilter());
                        userPrefCountries.add(0, AppConstants.loginCountry.get(0));
                        SingletonUserInfo.getInstance().setCountryFilterData(userPrefCountries);
                    }

                    if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                        // Creating the service is what opens the connection; the instance itself
                        // is not kept.
                        ChatWebSocketService chatWebSocketService = new ChatWebSocketService(context);//For Creating Connection
                    }

                    // A true fromBackstack extra starts HomeActivity and finishes this screen;
                    // when it is missing or false, the screen is left with a back press instead.
                    boolean callHomeActivity = ((Activity) context).getIntent().getBooleanExtra("fromBackstack", false);

                    if (callHomeActivity) {
                        ((Activity) context).startActivity(new Intent(context, HomeActivity.class));
                        ((Activity) context).finish();
                    } else {
                        ((Activity) context).onBackPressed();
                    }
                } else if (response.body() != null && response.body().error != null) {
                    JaldiLiveApplication.getEventTracking().RegFailure("mobile", response.body().error.message);
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    JaldiLiveApplication.getEventTracking().RegFailure("mobile", context.getString(R.string.str_some_thing_went_wrong));
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });

    }
}
