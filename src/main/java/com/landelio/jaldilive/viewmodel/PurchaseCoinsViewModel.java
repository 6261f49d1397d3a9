/*
 * Runs the coin purchase screen with Google Play Billing and GraphQL calls. The constructor builds
 * and connects the billing client; once setup succeeds, it consumes in-app purchases still owned
 * and loads packages through PackagesCallback and SkuDetailsListener. Picking a package calls
 * prePayment, which records the SKU in temp, creates a server order, keeps its orderid and
 * launches the billing flow. onPurchasesUpdated consumes the first purchase and calls postPayment,
 * which sends the receipt with that orderid, then updates the coin label and the shared user
 * details. temp and orderid are shared between these steps, so prePayment must run before a
 * purchase is reported.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityPurchaseCoinBinding;
import com.landelio.jaldilive.model.MembershipPackagesModel;
import com.landelio.jaldilive.model.PackagesModel;
import com.landelio.jaldilive.model.PostPaymentModel;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.model.UserInfoModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.PurchaseCoinsAdapter;
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;


import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PurchaseCoinsViewModel extends ViewModel implements PurchasesUpdatedListener {
    public ArrayList<String> arrayList = new ArrayList<>();
    public MutableLiveData<ArrayList<SkuDetails>> livePackages;
    public ArrayList<SkuDetails> skuDetails = new ArrayList<>();
    /**
     * The initializer calls getBillingClient while the field is still null, so the field starts
     * null; setUpInApp assigns the real client.
     */
    BillingClient billingClient= getBillingClient();
    public PurchaseCoinsAdapter purchaseCoinsAdapter;
    public ActivityPurchaseCoinBinding activityBinding;
    public Context context;
    private List<Purchase> purchasesList;
    public SkuDetails temp = null;
    public Activity activity;
    private Purchase.PurchasesResult purchasesResult;
    public String orderid = "";
    public CustomPBar customPBar;

    /**
     * The fields are assigned before setUpInApp runs, because setUpInApp throws when context is
     * null. The billing connection starts before init fills the coin label.
     */
    public PurchaseCoinsViewModel(Context context, ActivityPurchaseCoinBinding binding, Activity activity) {
        this.activityBinding = binding;
        this.context = context;
        this.activity = activity;
        customPBar = new CustomPBar(context, context.getString(R.string.str_please_wait));
        setUpInApp();
        init();
    }

    /**
     * Shows the cached coin count from the shared user details until a server response replaces
     * it.
     */
    private void init() {
        UserInfoModel userInfoModel = SingletonUserInfo.getInstance().getUserDetails();
        activityBinding.tvUserCoins.setText(userInfoModel.coins + "");
    }

    /**
     * Sends the server the orderid saved by prePayment together with the consumed purchase's data
     * and signature. On success it updates the label, writes the new coin count into the shared
     * user details and raises REFRESH_USERDATA so other screens reload the user. It then reports
     * the outcome to event tracking using the SKU kept in temp.
     */
    private void postPayment(JsonObject receipt) {
        JsonObject requestObj = new JsonObject();
        requestObj.addProperty("orderId", orderid);
        requestObj.add("receipt", receipt);
        MiscUtils.getWebService(context).postPayment(new RequestHelper("mutation postPayment($data: postPaymentParams){ postPayment(data: $data){ status success{ data { wallet {coins  cash } user { username } } code message } error{code message}}}",
                requestObj, context).getApiRequestData()).enqueue(new RestCallBack<PostPaymentModel>(context) {
            @Override
            public void onResponseSuccess(Response<PostPaymentModel> response) {
                try {
                    // Handles three outcomes: success with a payload, status false with an error,
                    // and a generic message for anything else.
                    if (response.body().status && response.body().success != null) {
                        activityBinding.tvUserCoins.setText(response.body().success.data.get(0).wallet.coins + "");

                        UserInfoModel userInfoModel=SingletonUserInfo.getInstance().getUserDetails();
                        userInfoModel.coins = response.body().success.data.get(0).wallet.coins;
                        // This flag is set before the updated details are stored in the singleton.
                        AppConstants.REFRESH_USERDATA = true;
                        SingletonUserInfo.getInstance().setUserDetails(userInfoModel);
                        Utils.showSimpleToast(context,response.body().success.message);
                    } else if (!response.body().status && response.body().error != null) {
                        Utils.showSimpleToast(context,response.body().error.message);
                    } else {
                        Utils.showSimpleToast(context,context.getString(R.string.str_some_thing_went_wrong));
                    }

                    // Tracking errors are ignored; the price is converted from micros
                    if (response.body().status && response.body().success != null) {
                        try {
                            // The division is on longs, so the price is cut to whole units:
                            // 1,990,000 micros reports 1. A null temp or any other tracking error
                            // is ignored by the empty catch.
                            JaldiLiveApplication.getEventTracking().CoinPurchaseSuccess(temp.getSku(),temp.getPriceCurrencyCode(), temp.getPriceAmountMicros()/1000000,
                                    SingletonUserInfo.getInstance().getUserDetails().id,
                                    SingletonUserInfo.getInstance().getUserDetails().country
                                    ,SingletonUserInfo.getInstance().getUserDetails().mobile,
                                    SingletonUserInfo.getInstance().getUserDetails().gender);
                        } catch (Exception e) {
                        }
                    } else if (!response.body().status && response.body().error != null) {
                        // The failure event carries the server's error message in addition to the
                        // fields sent on success.
                        try{JaldiLiveApplication.getEventTracking().CoinPurchaseFailure(
                                temp.getSku(),temp.getPriceCurrencyCode(), temp.getPriceAmountMicros()/1000000,
                                SingletonUserInfo.getInstance().getUserDetails().id,
                                response.body().error.message,SingletonUserInfo.getInstance().getUserDetails().country,
                                SingletonUserInfo.getInstance().getUserDetails().mobile,
                                SingletonUserInfo.getInstance().getUserDetails().gender);
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int errorCode, String errString) {

            }
        });
    }

    /**
     * Returns the client only while isReady() reports true, otherwise null, so callers must handle null.
     */
    public BillingClient getBillingClient() {
        if (billingClient != null && billingClient.isReady()) {
            return billingClient;
        }
        return null;
    }

    /**
     * Each call replaces the stored context and creates a new livePackages, shows the progress
     * indicator and requests the Android coin packages. PackagesCallback receives the same context
     * for RestCallBack and for its toasts.
     */
    public void getPackagesDetails(Context context) {
        this.context = context;
        livePackages = new MutableLiveData<>();
        activityBinding.progress.setVisibility(View.VISIBLE);
        JsonObject requestObj = new JsonObject();
        requestObj.addProperty("platform", "android");
        requestObj.addProperty("type", "coins");
        MiscUtils.getWebService(context).getPackages(new RequestHelper(
                "query getPackages($data: getPackageParams) {getPackages(data: $data) {  status success { data { media amount  currency type isBestSeller hasDiscount active productId  platform discount { type  value }   actions {  value   name   }  } message  code   } error {  code message } } }",
                requestObj, context).getApiRequestData()).enqueue(new PackagesCallback(this, context, context));
    }
    /**
     * Reloads the full user profile, replaces the shared user details with the first returned
     * entry and shows its coin count.
     */
    public void getUserApi() {
        MiscUtils.getWebService(context).getUser(new RequestHelper("query getUser{ getUser { status success{ code message data{kycStatus goldMemberTill id aboutMe username coins cash image isMembersVip isMemberGold goldMemberTill followers followed age email gender birthday city state country countryCode mobile religion interests profilePercentage emailConsent callConsent smsConsent agencyCode cashoutAllowed coinsEarned coinsSpent isProfileComplete liveStreamId userLevel{level backColor textColor} } } }}",context).getApiRequestWithQuery()).enqueue(new RestCallBack<UpdateUserModel>(context) {
            @Override
            public void onResponseSuccess(Response<UpdateUserModel> response) {
                if (response.body().status && response.body().success != null) {
                    SingletonUserInfo.getInstance().setUserDetails(response.body().success.data.get(0));
                    activityBinding.tvUserCoins.setText(String.valueOf(response.body().success.data.get(0).coins));
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context,response.body().error.message);
                } else {
                    Utils.showSimpleToast(context,context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int errorCode, String errString) {
                Toast.makeText(context, errString, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Asks the server to apply the gold membership product while a blocking progress bar is shown.
     * Both response paths hide it. On success the profile is reloaded through getUserApi.
     */
    public void membershipUpdateApi() {
        customPBar.showProgressBar();
        JsonObject requestObj = new JsonObject();
        requestObj.addProperty("productId", "gold-membership-android");
        MiscUtils.getWebService(context).membershipUpdate(new RequestHelper("mutation memberShipUpdate($data: orderParams) { memberShipUpdate(data: $data) {  status success { data { currency _id } message code } error { code message } } }"
                ,requestObj,context).getApiRequestData()).enqueue(new RestCallBack<MembershipPackagesModel>(context) {
            @Override
            public void onResponseSuccess(Response<MembershipPackagesModel> response) {
                customPBar.hideProgressBar();
                if (response.body().status && response.body().success != null) {
                    Utils.showSimpleToast(context,response.body().success.message);
                    getUserApi();
                } else if (!response.body().status && response.body().error != null) {
                    // Only error code UA-010 gets a dialog. Other server errors close the progress
                    // bar without a message.
                    if (response.body().error.code.equalsIgnoreCase("UA-010")){
                        DialogUtils.SingleButtonDialogWithFinish(context,context.getString(R.string.str_error),
                                response.body().error.message, context.getString(R.string.str_ok),
                                false, new DialogButtonsListener() {
                                    @Override
                                    public void onPositiveButtonPress(Dialog alertDialog) {
                                        alertDialog.dismiss();
                                    }

                                    @Override
                                    public void onNegativeButtonPress(Dialog alertDialog) {
                                        alertDialog.dismiss();
                                    }
                                });
                    }
                } else {
                    Utils.showSimpleToast(context,context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int errorCode, String errString) {
                customPBar.hideProgressBar();
                Toast.makeText(context, errString, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Billing callback set up in setUpInApp. A null purchase list is ignored, and any exception in
     * the try block, including a missing token, is printed and dropped.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (purchases != null) {
            try {
                // Only the first purchase is handled; an empty list throws
                // IndexOutOfBoundsException, which the catch below absorbs.
                final String purchaseToken = purchases.get(0).getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                // Consume the purchase, then send its receipt to the server
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                // The purchase is consumed before its receipt is posted, and postPayment runs on
                // every consume callback whatever its BillingResult.
                billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String s) {
                        JsonObject receipt = new JsonObject();
                        receipt.addProperty("data", purchases.get(0).getOriginalJson());
                        receipt.addProperty("signature", purchases.get(0).getSignature());
                        String jsonPurchases = purchases.get(0).getOriginalJson();
                        String token = purchases.get(0).getSignature();
                        postPayment(receipt);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Stores the chosen SKU in temp for later tracking and asks the server to create an order for
     * it. The billing flow starts only after the order succeeds, and the purchase result comes
     * back through onPurchasesUpdated.
     */
    public void prePayment(SkuDetails sku) {
        temp = sku;
        JsonObject requestObj = new JsonObject();
        requestObj.addProperty("productId", sku.getSku());
        requestObj.addProperty("paymentGateway", "inapp");
        MiscUtils.getWebService(context).generateOrder(new RequestHelper("mutation createOrder($data: orderParams){ createOrder(data: $data){ status success{ data { productId _id } code message   } error{code message}}}",
                requestObj, context).getApiRequestData()).enqueue(new RestCallBack<PackagesModel>(context) {
            @Override
            public void onResponseSuccess(Response<PackagesModel> response) {
                try {
                    if (response.body().status && response.body().success != null) {
                        // The order ID from the first data item must be saved before the purchase
                        // completes, because postPayment sends it.
                        orderid = response.body().success.data.get(0).orderId;
                        SkuDetails skuDetails = sku;
                        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                        flowParamsBuilder.setSkuDetails(skuDetails);
                        BillingFlowParams flowParams = flowParamsBuilder.build();
                        // Uses the field directly rather than getBillingClient, so no readiness
                        // check is made here.
                        billingClient.launchBillingFlow(activity, flowParams);
                    } else if (!response.body().status && response.body().error != null) {
                        Utils.showSimpleToast(context,response.body().error.message);
                    } else {
                        Utils.showSimpleToast(context,context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int errorCode, String errString) {
            }
        });
    }
    /**
     * Builds the client with this view model as the purchase listener and pending purchases
     * enabled, then connects asynchronously. The result arrives in onBillingSetupFinished.
     */
    public void setUpInApp(){
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                int responseCode = billingResult.getResponseCode();

                // A response code of 0 is BillingResponseCode.OK.
                if (responseCode == 0) {
                    // Consume purchases still owned before loading the packages
                    purchasesResult = billingClient.queryPurchases("inapp");
                    purchasesList = purchasesResult.getPurchasesList();
                    // Each leftover purchase is consumed asynchronously and its result is ignored.
                    for (int i=0; i<purchasesList.size(); i++){
                        final String purchaseToken = purchasesList.get(i).getPurchaseToken();
                        if (purchaseToken == null) {
                            // Unlike in onPurchasesUpdated, no try block surrounds this throw
                            // inside the setup callback.
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {

                            @Override
                            public void onConsumeResponse(BillingResult consumeResult, String outToken) {

                            }
                        });
                    }
                    // Packages are requested right after the consumes are issued, without waiting
                    // for them to finish.
                    getPackagesDetails(context);
                } else {
                    // A failed setup shows only the numeric response code followed by a space.
                    Toast.makeText(context,responseCode + " " ,Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }
}
