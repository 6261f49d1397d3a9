/*
 * Runs the OTP screen. verifyOtp submits the code and, on success, stores the returned token. It
 * then sends type-1 users, and any user without a username, to NewUserInfoActivity. Other users go
 * through getUserApi, which loads the profile into the singleton, puts the queued login country
 * first in the saved filters, starts the chat socket when logged in and goes back. resendOTPApi
 * asks for a new code and dims the resend link once it succeeds. The progress bar shown by
 * verifyOtp stays visible through getUserApi and is hidden in that method's callbacks.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityMobileOTPBinding;
import com.landelio.jaldilive.model.CountryFilterDataBean;
import com.landelio.jaldilive.model.ResendOtpModel;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.model.VerifyOTPModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.services.ChatWebSocketService;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.NewUserInfoActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileOTPViewModel extends ViewModel {

    /**
     * Starts empty and is filled only in getUserApi, when a login country was queued by the number
     * screen.
     */
    public ArrayList<CountryFilterDataBean> userPrefCountries = new ArrayList<>();
    public Context context;
    public ActivityMobileOTPBinding viewBinding;
    public CustomPBar customPBar;

    public MobileOTPViewModel(Context context, ActivityMobileOTPBinding viewBinding) {
        this.context = context;
        this.viewBinding = viewBinding;
        // The bar shows no text.
        customPBar = new CustomPBar(context, "");
    }


    /**
     * Does not show the progress bar itself. It relies on verifyOtp having shown it and hides it
     * in both callbacks.
     */
    public void getUserApi() {
        Call<UpdateUserModel> call = MiscUtils.getWebService(context).getUser(new RequestHelper("query getUser{ getUser { status success{ code message data{kycStatus goldMemberTill id aboutMe username coins cash image isMembersVip isMemberGold goldMemberTill followers followed age email gender birthday city state country countryCode mobile religion interests profilePercentage emailConsent callConsent smsConsent agencyCode cashoutAllowed coinsEarned coinsSpent isProfileComplete liveStreamId userLevel{level backColor textColor} } } }}", context).getApiRequestWithQuery());
        call.enqueue(new RestCallBack<UpdateUserModel>(context) {
            @Override
            public void onResponseSuccess(Response<UpdateUserModel> response) {
                customPBar.hideProgressBar();
                // The body is dereferenced without a null check here, unlike in resendOTPApi.
                if (response.body().status && response.body().success != null) {
                    // Only the first data element is used. A null gender is tracked as "N.A".
                    JaldiLiveApplication.getEventTracking().LoginSuccess(response.body().success.data.get(0).id, "mobile", response.body().success.data.get(0).country, response.body().success.data.get(0).mobile, response.body().success.data.get(0).gender == null ? "N.A" : response.body().success.data.get(0).gender);
                    SingletonUserInfo.getInstance().setUserDetails(response.body().success.data.get(0));
                    AppConstants.REFRESH_USERDATA = true;

                    // Only the first queued login country is used, and it is inserted ahead of the
                    // saved filters. For example, saved [Nepal] plus queued [India] gives [India,
                    // Nepal].
                    if (AppConstants.loginCountry.size() > 0) {
                        userPrefCountries.addAll(SingletonUserInfo.getInstance().getCountryfilter());
                        userPrefCountries.add(0, AppConstants.loginCountry.get(0));
                        SingletonUserInfo.getInstance().setCountryFilterData(userPrefCountries);
                    }
                    // The chat socket is created only if the singleton reports the user as logged
                    // in after the profile is stored.
                    if (SingletonUserInfo.getInstance().checkUserLoggedin())
                        new ChatWebSocketService(context);

                    ((Activity) context).onBackPressed();

                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int response, String errorMessage) {
                customPBar.hideProgressBar();
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The value passed as countryCodeAlias is sent under the key countryCode.
     */
    public void resendOTPApi(String countryCodeAlias, String pMobileNo) {
        customPBar.showProgressBar();
        JsonObject reqData = new JsonObject();
        reqData.addProperty("countryCode", countryCodeAlias);
        reqData.addProperty("mobile", pMobileNo);
        Call<ResendOtpModel> call = MiscUtils.getWebService(context).resendOTP(new RequestHelper("query resendOtp($data: getOtpParams) { resendOtp(data: $data) { status success { data { mobile } message} }}", reqData, context).getApiRequestData());
        // This uses a plain Retrofit Callback instead of RestCallBack, so a null body is checked
        // explicitly. Network errors go to onFailure.
        call.enqueue(new Callback<ResendOtpModel>() {
            @Override
            public void onResponse(Call<ResendOtpModel> call, Response<ResendOtpModel> response) {
                customPBar.hideProgressBar();
                if (response.body() != null && response.body().status && response.body().success != null) {
                    Toast.makeText(context, response.body().success.message, Toast.LENGTH_SHORT).show();
                    // The resend link is dimmed and made unclickable only after a successful
                    // resend. Nothing in this class turns it back on.
                    viewBinding.tvResend.setAlpha(0.4f);
                    viewBinding.tvResend.setClickable(false);
                } else if (response.body() != null && !response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<ResendOtpModel> call, Throwable t) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
            }
        });
    }

    /**
     * pUserType 1 always leads to the profile setup screen, whether or not a username is returned.
     */
    public void verifyOtp(int pOtp, String pMobileNo, int pUserType, String countrycode) {
        customPBar.showProgressBar();
        JsonObject reqData = new JsonObject();
        reqData.addProperty("countryCode", countrycode);
        reqData.addProperty("otp", pOtp);
        reqData.addProperty("mobile", pMobileNo);

        Call<VerifyOTPModel> call = MiscUtils.getWebService(context).verifyOTP(new RequestHelper("mutation verifyOtp($data: otpParams){ verifyOtp(data: $data){ status success{ message data{token username}} error{code message}}}", reqData, context).getApiRequestData());
        call.enqueue(new RestCallBack<VerifyOTPModel>(context) {
            @Override
            public void onResponseSuccess(Response<VerifyOTPModel> response) {
                // The progress bar is not hidden on this path. Either the activity finishes, or
                // getUserApi hides the bar later.
                if (response.body().status && response.body().success != null) {
                    viewBinding.tvOtpErrors.setVisibility(View.INVISIBLE);
                    // The token is stored before any navigation and before the profile request
                    // starts.
                    SingletonUserInfo.getInstance().setUserToken(response.body().success.data.get(0).token);
                    if (pUserType == 1) {
                        context.startActivity(new Intent(context, NewUserInfoActivity.class));
                        ((Activity) context).finish();
                    } else {
                        // A null username sends even a non-type-1 user to profile setup instead of
                        // loading the profile.
                        if (response.body().success.data.get(0).username != null) {
                            // The agency code is cleared before an existing user's profile is
                            // loaded.
                            AppConstants.AgencyCodeStr = "";
                            getUserApi();
                        } else {
                            context.startActivity(new Intent(context, NewUserInfoActivity.class));
                            ((Activity) context).finish();
                        }
                    }

                } else if (!response.body().status && response.body().error != null) {
                    // The server's error is shown inline under the OTP field, not as a toast.
                    customPBar.hideProgressBar();
                    JaldiLiveApplication.getEventTracking().LoginFailure("mobile", response.body().error.message, pMobileNo);
                    viewBinding.tvOtpErrors.setVisibility(View.VISIBLE);
                    viewBinding.tvOtpErrors.setText(response.body().error.message);
                } else {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    JaldiLiveApplication.getEventTracking().LoginFailure("mobile", context.getString(R.string.str_some_thing_went_wrong), pMobileNo);
                }
            }

            @Override
            public void onResponseFailure(int response, String errorMessage) {
                // On transport failure the login failure is only tracked and the progress bar
                // hidden. The OTP error view is not updated.
                customPBar.hideProgressBar();
                JaldiLiveApplication.getEventTracking().LoginFailure("mobile", errorMessage, pMobileNo);
            }
        });
    }


}
