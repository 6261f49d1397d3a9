/*
 * Sends an agency code for the logged-in user through the updateUser mutation and, on success,
 * stores the returned code in the cached user and closes the screen. The request is built by
 * RequestHelper and sent as a multipart form. A progress dialog stays up from the call until
 * either callback runs.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.model.UserInfoModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;

import okhttp3.MultipartBody;

import retrofit2.Response;

/**
 * a class to handle joining an agency with the logged-in user
 */
public class JoinAgencyViewModel extends ViewModel {

    /**
     * Cast to Activity and finished after a successful join.
     */
    public Context context;
    public CustomPBar customPBar;

    public JoinAgencyViewModel(final Context context) {
        this.context = context;
        customPBar = new CustomPBar(context, "Please wait..");
    }

    /**
     * Needs a cached user, because the current username is read from it and sent along with the
     * code.
     */
    public void joinAgencyApi(int agencyCode) {
        String USER_QUERY = "mutation updateUser($data: updateUserParams, $attachments: attachmentsType){ updateUser(data: $data, attachments: $attachments){ status success{ code message data{id username email image agencyCode }} error{code message data }}}";

        customPBar.showProgressBar();
        JsonObject variablesObj = new JsonObject();
        variablesObj.addProperty("username", SingletonUserInfo.getInstance().getUserDetails().username);
        variablesObj.addProperty("agencyCode", agencyCode);

        MultipartBody.Builder _build_requestupload = new MultipartBody.Builder();
        _build_requestupload.setType(MultipartBody.FORM);
        RequestHelper apiRequestHelper = new RequestHelper(USER_QUERY, variablesObj, context);
        // The JSON request built by RequestHelper travels as the single form field request_data;
        // no file parts are added.
        _build_requestupload.addFormDataPart("request_data", apiRequestHelper.getApiRequestData().toString());

        MultipartBody _multipartBody_for_update = _build_requestupload.build();
        MiscUtils.getWebService(context).updateUserInfo(_multipartBody_for_update).enqueue(new RestCallBack<UpdateUserModel>(context) {
            @Override
            public void onResponseFailure(int errorCode, String error) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, error);
            }

            @Override
            public void onResponseSuccess(Response<UpdateUserModel> response) {
                // Both callbacks hide the dialog before doing anything else.
                customPBar.hideProgressBar();

                // A body with status true counts as success; a missing body, or a false status
                // without an error, falls through to the generic message.
                if (response.body() != null && response.body().status) {
                    Toast.makeText(context, response.body().success.message, Toast.LENGTH_SHORT).show();
                    UserInfoModel userInfoModel = SingletonUserInfo.getInstance().getUserDetails();
                    // Only agencyCode is copied from the first returned user; the other cached
                    // fields keep their values, and the object is stored back before the screen
                    // closes.
                    userInfoModel.agencyCode = response.body().success.data.get(0).agencyCode;
                    SingletonUserInfo.getInstance().setUserDetails(userInfoModel);
                    ((Activity)context).finish();
                } else if(response.body() != null && response.body().error != null) {
                    Utils.showSimpleToast(context,response.body().error.message);
                } else {
                    Utils.showSimpleToast(context,context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }
}
