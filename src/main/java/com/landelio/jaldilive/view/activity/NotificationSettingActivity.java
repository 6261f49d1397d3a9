/*
 * Lets the user turn call, SMS and email consent on or off, and saves each change to the server at
 * once. The switches start from the cached user details in SingletonUserInfo. Any switch change
 * sends all three current values in one GraphQL updateUser mutation, sent as a multipart form. On
 * success, the returned user replaces the cached details.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityNotificationSettingBinding;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;

import com.landelio.jaldilive.utils.RequestParamsBuilder;

import okhttp3.MultipartBody;
import retrofit2.Response;

public class NotificationSettingActivity extends AppCompatActivity {

    public Context context;
    public ActivityNotificationSettingBinding binding;
    public CustomPBar customPBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init sets the switches' starting state before setListeners attaches listeners, so
        // loading the cached values sends no update request.
        init();
        setListeners();
    }

    public void init() {
        binding = ActivityNotificationSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;
        // The progress bar is handed to the request builder and hidden in both response callbacks.
        customPBar = new CustomPBar(context, getString(R.string.str_please_wait));

        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.switchCalls.setChecked(SingletonUserInfo.getInstance().getUserDetails().callConsent);
        binding.switchEmailer.setChecked(SingletonUserInfo.getInstance().getUserDetails().emailConsent);
        binding.switchSms.setChecked(SingletonUserInfo.getInstance().getUserDetails().smsConsent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }




    public void setListeners() {
        binding.switchCalls.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener passes its own new value plus the other two switches' current
                // states, so the request always carries the full set of three consents.
                updateProfileApi(isChecked, binding.switchSms.isChecked(), binding.switchEmailer.isChecked());
            }
        });
        binding.switchSms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateProfileApi(binding.switchCalls.isChecked(), isChecked, binding.switchEmailer.isChecked());
            }
        });
        binding.switchEmailer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateProfileApi(binding.switchCalls.isChecked(), binding.switchSms.isChecked(), isChecked);
            }
        });

    }


    /**
     * Calling the api to update profile
     */
    public void updateProfileApi(boolean isCall, boolean smsCheck, boolean isEmail) {


        JsonObject params = RequestParamsBuilder.createParams(customPBar);

        params.addProperty("callConsent", isCall);
        params.addProperty("emailConsent", isEmail);
        params.addProperty("smsConsent", smsCheck);


        // The mutation asks for the full user record back, including the three consent flags, so
        // the cached user can be replaced from the response.
        RequestHelper requestBody = new RequestHelper("mutation updateUser($data: updateUserParams, $attachments: attachmentsType){ updateUser(data: $data, attachments: $attachments){ status success{ code message data{id kycStatus username mobile coins diamonds cash image goldMemberTill isMembersVip isMemberGold followers followed age email gender birthday city state country countryCode aboutMe profilePercentage emailConsent callConsent smsConsent cashoutAllowed} } error{code message data }}}", params, context);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The whole request is sent as one form field named request_data.
        builder.addFormDataPart("request_data", requestBody.getApiRequestData().toString());
        MultipartBody body = builder.build();

        // The call is queued asynchronously; the switch already shows the new state while the
        // request runs.
        MiscUtils.getWebService(context).editProfile(body).enqueue(new RestCallBack<UpdateUserModel>(context) {

            @Override
            public void onResponseFailure(int status, String message) {
                customPBar.hideProgressBar();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSuccess(Response<UpdateUserModel> response) {
                customPBar.hideProgressBar();

                // A true status with a success block shows the server message and caches the first
                // returned user. A false status with an error block shows that error, and any
                // other shape falls back to a generic message.
                if (response.body().status && response.body().success != null) {
                    Toast.makeText(NotificationSettingActivity.this, response.body().success.message, Toast.LENGTH_SHORT).show();

                    SingletonUserInfo.getInstance().setUserDetails(response.body().success.data.get(0));
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }
}
