/*
 * Runs the mobile-number entry screen. Construction turns on the OneSignal push subscription,
 * reads the player id, copies the saved country preferences and starts the country request. When
 * that request succeeds, the country field is set to +91 with the Indian flag. getStartedApi sends
 * the number, the consent flags and the push tokens, then either opens the OTP screen or shows the
 * server's error. playerId can be set by the constructor or by the subscription observer, and
 * getStartedApi reads it. After a successful start, selectedData is checked against
 * userPrefCountries to decide whether to queue it in AppConstants.loginCountry for the OTP screen.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityMobileNumberBinding;
import com.landelio.jaldilive.model.CountryDataModel;
import com.landelio.jaldilive.model.CountryFilterDataBean;
import com.landelio.jaldilive.model.GetStartedModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.view.activity.MobileOTPActivity;
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MobileNumberViewModel extends ViewModel implements OSSubscriptionObserver {

    public Context context;
    /**
     * A fresh list is made on every getCountryApi call and filled only on a successful response,
     * so it is empty until then.
     */
    public ArrayList<CountryDataModel.SuccessBean.DataBean> listCountry;
    /**
     * Copied once at construction from the singleton's country filter. getStartedApi uses it only
     * to test whether selectedData is already saved.
     */
    public ArrayList<CountryFilterDataBean> userPrefCountries = new ArrayList<>();
    /**
     * Starts as an empty bean. While its name is null, getStartedApi skips the loginCountry step
     * entirely.
     */
    public CountryFilterDataBean selectedData = new CountryFilterDataBean();
    public ActivityMobileNumberBinding viewBinding;
    public CustomPBar customPBar;
    /**
     * May still be null when getStartedApi runs. Gson then writes JSON null for the playerId
     * token.
     */
    public String playerId;

    public MobileNumberViewModel(Context context, ActivityMobileNumberBinding viewBinding) {
        this.context = context;
        this.viewBinding = viewBinding;
        // Subscription is switched on before the state is read, so the id read below matches the
        // subscribed device where one is available.
        OneSignal.setSubscription(true);
        OSPermissionSubscriptionState pushSubscriptionStateChanges = OneSignal.getPermissionSubscriptionState();
        // The state object is null-checked, but the user id inside it may still be absent at this
        // point.
        if (pushSubscriptionStateChanges != null) {
            playerId = pushSubscriptionStateChanges.getSubscriptionStatus().getUserId();
        }
        // Picks up the player id later if the device is not subscribed yet.
        OneSignal.addSubscriptionObserver(this);

        // Built before getCountryApi, because that call shows the bar straight away.
        customPBar = new CustomPBar(context, "please wait.");
        userPrefCountries.addAll(SingletonUserInfo.getInstance().getCountryfilter());

        // Constructing the view model always starts a network request.
        getCountryApi();


    }

    public void getCountryApi() {
        customPBar.showProgressBar();
        listCountry = new ArrayList<>();
        JsonObject reqData = new JsonObject();
        // The active flag is sent as the string "true", not as a JSON boolean.
        reqData.addProperty("active", "true");
        Call<CountryDataModel> call = MiscUtils.getWebService(context).countries(new RequestHelper("query getCountries($data: getCountryParams) { getCountries(data: $data) { status success { data { name alias code flag currency countryCode}} }}", reqData, context).getApiRequestData());

        call.enqueue(new RestCallBack<CountryDataModel>(context) {
            @Override
            public void onResponseSuccess(Response<CountryDataModel> response) {
                customPBar.hideProgressBar();
                // Both HTTP 200 and a true status in the body are required. Otherwise the list
                // stays empty and the country field is left as it was.
                if (response.isSuccessful() && response.raw().code() == 200 && response.body().status) {
                    listCountry.addAll(response.body().success.data);
                    // The default is fixed at +91 with the Indian flag, whatever countries the
                    // list contains.
                    viewBinding.etCountry.setText("+91");
                    viewBinding.imgFlags.setImageDrawable(context.getDrawable(R.drawable.ic_ind_flag));
                }
            }

            @Override
            public void onResponseFailure(int response, String errorMessage) {
                customPBar.hideProgressBar();

            }
        });
    }

    /**
     * Parameters map to request keys as follows: alias goes to country, countryCodeAlias to
     * countryIso2, countryIso3 to countryIso3, and countryCodePhone to countryCode.
     */
    public void getStartedApi(String fcmToken, String countryCodeAlias, String currencyType, String countryIso3, String alias, String countryCodePhone, String mobileno, boolean oldEnough, boolean isChecked) {
        customPBar.showProgressBar();
        JsonObject reqData = new JsonObject();
        reqData.addProperty("country", alias);
        reqData.addProperty("countryIso2", countryCodeAlias);
        reqData.addProperty("countryIso3", countryIso3);
        reqData.addProperty("currency", currencyType);
        reqData.addProperty("countryCode", countryCodePhone);
        reqData.addProperty("mobile", mobileno);
        reqData.addProperty("ageCriteria", oldEnough);
        // The single isChecked flag sets all three consents (email, call and SMS) to the same
        // value.
        reqData.addProperty("emailConsent", isChecked);
        reqData.addProperty("callConsent", isChecked);
        reqData.addProperty("smsConsent", isChecked);

        JsonObject tokenObj = new JsonObject();
        tokenObj.addProperty("fcm", fcmToken);
        tokenObj.addProperty("playerId", playerId);
        // apns is sent as the literal string "null", not as JSON null.
        tokenObj.addProperty("apns", "null");
        reqData.add("token", tokenObj);

        Call<GetStartedModel> call = MiscUtils.getWebService(context).getStarted(new RequestHelper("query getStarted($data: getStartedParams){ getStarted(data:$data){ status success { code message data {newUser}} error{code message} }}", reqData, context).getApiRequestData());
        call.enqueue(new RestCallBack<GetStartedModel>(context) {
            @Override
            public void onResponseSuccess(Response<GetStartedModel> response) {
                customPBar.hideProgressBar();
                // Non-200 responses only hide the progress bar. No message is shown and nothing is
                // tracked.
                if (response.isSuccessful() && response.raw().code() == 200) {
                    if (response.body().status) {
                        Toast.makeText(context, response.body().success.message, Toast.LENGTH_SHORT).show();
                        ((Activity) context).finish();
                        // The filtered list is only used to detect a name match. For example, with
                        // prefs [India, Nepal] and a selection of "india", the remaining size is 1
                        // against 2, so nothing is added. With a selection of "Bhutan", the sizes
                        // are 2 and 2, so it is added.
                        ArrayList<CountryFilterDataBean> remainingFilters = new ArrayList<>();
                        if (selectedData.name != null) {
                            for (int i = 0; i < userPrefCountries.size(); i++) {
                                if (userPrefCountries.get(i).name.equalsIgnoreCase(selectedData.name))
                                    continue;
                                else {
                                    remainingFilters.add(userPrefCountries.get(i));
                                }
                            }
                            // loginCountry gets selectedData only when no saved preference has
                            // the same name, including when the list is empty.
                            if (remainingFilters.size() == userPrefCountries.size()) {
                                AppConstants.loginCountry.add(selectedData);
                            }
                        }
                        JaldiLiveApplication.getEventTracking().VerifyMobileNumSuccess(alias, mobileno);
                        // newUser is taken from the first data element, so the response must hold
                        // at least one.
                        context.startActivity(new Intent(context, MobileOTPActivity.class)
                                .putExtra("newUser", response.body().success.data.get(0).newUser)
                                .putExtra("countryCode", countryCodePhone)
                                .putExtra("countryWithAlias", countryIso3)
                                .putExtra("mobileNo", mobileno));
                    } else {
                        // These three codes get a dialog whose OK button closes the screen. Any
                        // other code shows a toast and the user stays on the screen.
                        if (response.body().error.code.equalsIgnoreCase("U-006") || response.body().error.code.equalsIgnoreCase("U-007") || response.body().error.code.equalsIgnoreCase("U-008")) {
                            DialogUtils.SingleButtonDialogWithFinish(context, context.getString(R.string.str_oops), response.body().error.message, context.getString(R.string.str_ok), false, new DialogButtonsListener() {
                                @Override
                                public void onNegativeButtonPress(Dialog customDialog) {
                                    customDialog.dismiss();
                                }

                                @Override
                                public void onPositiveButtonPress(Dialog customDialog) {
                                    customDialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            });
                        } else {
                            Toast.makeText(context, response.body().error.message, Toast.LENGTH_SHORT).show();
                        }
                        // Tracked for both the dialog and the toast branches.
                        JaldiLiveApplication.getEventTracking().VerifyMobileNumFailure(response.body().error.message, alias, mobileno);
                    }
                }
            }

            @Override
            public void onResponseFailure(int response, String errorMessage) {
                customPBar.hideProgressBar();
                JaldiLiveApplication.getEventTracking().VerifyMobileNumFailure(errorMessage, alias, mobileno);
            }
        });

    }

    /**
     * playerId is updated only on a transition from unsubscribed to subscribed. The next
     * getStartedApi call then sends the new id.
     */
    @Override
    public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
        if (!stateChanges.getFrom().getSubscribed() && stateChanges.getTo().getSubscribed())
            playerId = stateChanges.getTo().getUserId();
    }
}
