/*
 * Runs the cashout screen: it lists saved payout accounts, records which one the user picks, opens
 * the page for adding an account, and sends either a cashout or a manual cashout order. The
 * constructor fetches an FX rate and currency into the public rate and currency fields, unless the
 * Activity was started with the viaTransfer extra set to true. retrieveBeneficiary parses the
 * account list into listData and binds it to a BankListAdapter, which reports the user's pick back
 * through onSelection into selBeneficiaryID and selPayout. The two cashout methods read the amount
 * from etAmount and log initiate, success or failure analytics around each request. Every request
 * shows customPBar and hides it again in both callbacks.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityCashoutBinding;
import com.landelio.jaldilive.interfaces.OnAccountSelectionListener;
import com.landelio.jaldilive.model.AddBeneficiaryModel;
import com.landelio.jaldilive.model.BeneficaryDataModel;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.ForexDataModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.GameWebviewActivity;
import com.landelio.jaldilive.view.adapter.BankListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnAccountSelectionListener so the BankListAdapter built in retrieveBeneficiary can
 * hand the tapped account back through onSelection. The Context is cast to Activity in several
 * places, so it must be an Activity.
 */
public class CashoutViewModel extends ViewModel implements OnAccountSelectionListener {
    public Context context;
    public ActivityCashoutBinding binding;
    public CustomPBar customPBar;
    /**
     * Hold the selection reported by onSelection; both stay empty strings until an account is
     * picked.
     */
    public String selBeneficiaryID = "";
    public String selPayout = "";

    /**
     * The same list instance is handed to BankListAdapter, so retrieveBeneficiary clears and
     * refills it in place rather than replacing it.
     */
    public List<BeneficaryDataModel> listData;
    /**
     * Filled by getFXConversionApi; they keep 0 and "" if that call fails, returns an error, or is
     * skipped because viaTransfer was true.
     */
    public  double rate = 0;
    public  String currency = "";
    public CashoutViewModel(Context context, ActivityCashoutBinding binding) {
        this.context = context;
        this.binding = binding;
        customPBar = new CustomPBar(context, context.getString(R.string.str_loading));
        listData = new ArrayList<>();
        // The extra defaults to false, so a missing extra shows the convert label and starts the
        // FX request during construction.
        boolean toTransfer = ((Activity) context).getIntent().getBooleanExtra("viaTransfer", false);
        if (!toTransfer){
            binding.tvConvert.setVisibility(View.VISIBLE);
            getFXConversionApi();
        }else {
            binding.tvConvert.setVisibility(View.GONE);
        }
    }




    /**
     * Requests a beneficiary token page and opens its redirect URL in GameWebviewActivity under
     * the "gameUrl" extra; only the first entry of the returned data list is used.
     */
    public void addBeneficiaryApi() {
        customPBar.showProgressBar();

        MiscUtils.getWebService(context).addBeneficiary(
                new RequestHelper("mutation createBeneficiaryTokenPage{ createBeneficiaryTokenPage{ status success{ code message data{countryCode country beneficiaryTokenPage {redirect_url} } } error{code message} } }", context).getApiRequestWithQuery()
        ).enqueue(new RestCallBack<AddBeneficiaryModel>(context) {

            @Override
            public void onResponseFailure(int error_code, String message) {
                customPBar.hideProgressBar();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSuccess(Response<AddBeneficiaryModel> response) {
                customPBar.hideProgressBar();
                // Success needs both status true and a success block; status false with an error
                // block shows the server's message; any other combination falls back to the
                // generic toast. Every response handler in this class follows this three-way
                // pattern.
                if (response.body().status && response.body().success != null) {
                    ((Activity) context).startActivity(new Intent(context, GameWebviewActivity.class).putExtra("gameUrl", response.body().success.data.get(0).beneficiaryTokenPage.redirectUrl));
                } else if (!response.body().status && response.body().error != null) {
                    Toast.makeText(context, response.body().error.message, Toast.LENGTH_SHORT).show();
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }


    /**
     * The amount text is trimmed and parsed again for each analytics event, including inside the
     * callbacks, so etAmount must hold a number both now and when the response arrives.
     * Double.parseDouble throws NumberFormatException on empty or non-numeric text.
     */
    public void createCashoutApi(final String beneficiaryId, final String payoutMethodType) {
        // Logged before the request is built. A null gender is reported as "N.A" here and in every
        // success and failure event.
        JaldiLiveApplication.getEventTracking().WithdrawCashInitiate(
                SingletonUserInfo.getInstance().getUserDetails().id,
                Double.parseDouble(binding.etAmount.getText().toString().trim()),
                payoutMethodType,
                SingletonUserInfo.getInstance().getUserDetails().country,
                SingletonUserInfo.getInstance().getUserDetails().mobile,
                SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender
        );
        customPBar.showProgressBar();


        // The request variables are the beneficiary id, the payout method type and payout_amount
        // as a JSON number. RequestHelper pairs them with the createCashout mutation text.
        JsonObject object = new JsonObject();
        object.addProperty("beneficiary", beneficiaryId);
        object.addProperty("payout_method_type", payoutMethodType);

        object.addProperty("payout_amount", Double.parseDouble(binding.etAmount.getText().toString().trim()));

        MiscUtils.getWebService(context).createCashout(
                new RequestHelper("mutation createCashout($data: createCashoutParams){ createCashout(data:$data){ status error{code message} success{ code message data{ cashoutDetails(data: $data){ id } } } }}", object, context).getApiRequestData()
        ).enqueue(new RestCallBack<CommonDataModel>(context, false) {

            // A transport or HTTP failure logs a failure event carrying the callback's message and
            // shows the same message. The Activity stays open.
            @Override
            public void onResponseFailure(int error_code, String message) {
                customPBar.hideProgressBar();
                JaldiLiveApplication.getEventTracking().WithdrawCashFailure(
                        SingletonUserInfo.getInstance().getUserDetails().id,
                        Double.parseDouble(binding.etAmount.getText().toString().trim()),
                        message,
                        payoutMethodType,
                        SingletonUserInfo.getInstance().getUserDetails().country,
                        SingletonUserInfo.getInstance().getUserDetails().mobile,
                        SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender
                );
                Utils.showSimpleToast(context, message);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                customPBar.hideProgressBar();
                // The success event is logged before finish(), so it still reads the amount from
                // the field. The server's success message is then toasted.
                if (response.body().status && response.body().success != null) {
                    JaldiLiveApplication.getEventTracking().WithdrawCashSuccess(
                            SingletonUserInfo.getInstance().getUserDetails().id,
                            Double.parseDouble(binding.etAmount.getText().toString().trim()),
                            payoutMethodType,
                            SingletonUserInfo.getInstance().getUserDetails().country,
                            SingletonUserInfo.getInstance().getUserDetails().mobile,
                            SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender
                    );
                    ((Activity) context).finish();
                    Toast.makeText(context, response.body().success.message, Toast.LENGTH_SHORT).show();
                } else if (!response.body().status && response.body().error != null) {
                    JaldiLiveApplication.getEventTracking().WithdrawCashFailure(
                            SingletonUserInfo.getInstance().getUserDetails().id,
                            Double.parseDouble(binding.etAmount.getText().toString().trim()),
                            response.body().error.message,
                            payoutMethodType,
                            SingletonUserInfo.getInstance().getUserDetails().country,
                            SingletonUserInfo.getInstance().getUserDetails().mobile,
                            SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender
                    );
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    JaldiLiveApplication.getEventTracking().WithdrawCashFailure(
                            SingletonUserInfo.getInstance().getUserDetails().id,
                            Double.parseDouble(binding.etAmount.getText().toString().trim()),
                            context.getString(R.string.str_some_thing_went_wrong),
                            payoutMethodType,
                            SingletonUserInfo.getInstance().getUserDetails().country,
                            SingletonUserInfo.getInstance().getUserDetails().mobile,
                            SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender
                    );
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }


    /**
     * Uses the same analytics and response handling as createCashoutApi, but the payout type is
     * fixed to "manualCashout", no beneficiary is sent, and a createOrder mutation is used.
     */
    public void createManualCashoutApi() {
        JaldiLiveApplication.getEventTracking().WithdrawCashInitiate(
                SingletonUserInfo.getInstance().getUserDetails().id,
                Double.parseDouble(binding.etAmount.getText().toString().trim()),
                "manualCashout",
                SingletonUserInfo.getInstance().getUserDetails().country,
                SingletonUserInfo.getInstance().getUserDetails().mobile,
                SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender
        );
        customPBar.showProgressBar();


        // The order variables are paymentMode "online", paymentType "manualCashout" and cost. An
        // entry of " 250.50 " is trimmed and sent as the number 250.5.
        JsonObject object = new JsonObject();
        object.addProperty("paymentMode", "online");
        object.addProperty("paymentType", "manualCashout");
        object.addProperty("cost", Double.parseDouble(binding.etAmount.getText().toString().trim()));

        MiscUtils.getWebService(context).createManualCashout(
                new RequestHelper("mutation createOrder($data: orderParams){ createOrder(data: $data){ status success{ data {  status _id } code message   } error{code message}}}", object, context).getApiRequestData()
        ).enqueue(new RestCallBack<CommonDataModel>(context, false) {

            @Override
            public void onResponseFailure(int error_code, String message) {
                customPBar.hideProgressBar();
                JaldiLiveApplication.getEventTracking().WithdrawCashFailure(
                        SingletonUserInfo.getInstance().getUserDetails().id,
                        Double.parseDouble(binding.etAmount.getText().toString().trim()),
                        message,
                        "manualCashout",
                        SingletonUserInfo.getInstance().getUserDetails().country,
                        SingletonUserInfo.getInstance().getUserDetails().mobile,
                        SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender
                );
                Utils.showSimpleToast(context, message);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                customPBar.hideProgressBar();
                if (response.body().status && response.body().success != null) {
                    JaldiLiveApplication.getEventTracking().WithdrawCashSuccess(
                            SingletonUserInfo.getInstance().getUserDetails().id,
                            Double.parseDouble(binding.etAmount.getText().toString().trim()),
                            "manualCashout",
                            SingletonUserInfo.getInstance().getUserDetails().country,
                            SingletonUserInfo.getInstance().getUserDetails().mobile,
                            SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender
                    );
                    ((Activity) context).finish();
                    Toast.makeText(context, response.body().success.message, Toast.LENGTH_SHORT).show();
                } else if (!response.body().status && response.body().error != null) {
                    JaldiLiveApplication.getEventTracking().WithdrawCashFailure(
                            SingletonUserInfo.getInstance().getUserDetails().id,
                            Double.parseDouble(binding.etAmount.getText().toString().trim()),
                            response.body().error.message,
                            "manualCashout",
                            SingletonUserInfo.getInstance().getUserDetails().country,
                            SingletonUserInfo.getInstance().getUserDetails().mobile,
                            SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender
                    );
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    JaldiLiveApplication.getEventTracking().WithdrawCashFailure(
                            SingletonUserInfo.getInstance().getUserDetails().id,
                            Double.parseDouble(binding.etAmount.getText().toString().trim()),
                            context.getString(R.string.str_some_thing_went_wrong),
                            "manualCashout",
                            SingletonUserInfo.getInstance().getUserDetails().country,
                            SingletonUserInfo.getInstance().getUserDetails().mobile,
                            SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender
                    );
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Only the first entry of success.data is kept. Because the constructor starts this call, code
     * that reads rate or currency early can still see 0 and "".
     */
    public void getFXConversionApi() {
        customPBar.showProgressBar();

        MiscUtils.getWebService(context).getFXConversion(
                new RequestHelper("mutation getFXConversion{ getFXConversion{ status success{ code message data{ rate currency} } error{code message} } }", context).getApiRequestWithDataInfo()
        ).enqueue(new RestCallBack<ForexDataModel>(context) {

            @Override
            public void onResponseFailure(int error_code, String message) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, message);
            }

            @Override
            public void onResponseSuccess(Response<ForexDataModel> response) {
                customPBar.hideProgressBar();
                if (response.body().status && response.body().success.data != null) {

                    // Any later entries in data are ignored.
                    rate = response.body().success.data.get(0).rate;
                    currency = response.body().success.data.get(0).currency;
                } else if (!response.body().status && response.body().error != null) {
                    Toast.makeText(context, response.body().error.message, Toast.LENGTH_SHORT).show();
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Called by BankListAdapter. Each call overwrites the previous choice; no request is sent
     * until a cashout method is called.
     */
    @Override
    public void onSelection(String benificiaryID, String payoutMethodType) {
        selBeneficiaryID = benificiaryID;
        selPayout = payoutMethodType;
    }







    /**
     * The body arrives as a Gson JsonObject and is reparsed with org.json so each field can be
     * read by name. A JSONException from any missing key or wrong type is caught and printed.
     * listData then keeps whatever entries were added before the failure.
     */
    public void retrieveBeneficiary() {

        customPBar.showProgressBar();

        MiscUtils.getWebService(context).retrieveBeneficiary(
                new RequestHelper("mutation retrieveBeneficiary{ retrieveBeneficiary{ status success{ code message data{countryCode country beneficiary{id name country default_payout_method_type vpa account_number ifsc} } } error{code message} } }", context).getApiRequestWithDataInfo()
        ).enqueue(new RestCallBack<JsonObject>(context) {

            // On transport failure only the progress bar is hidden; no message is shown and
            // listData is left as it was.
            @Override
            public void onResponseFailure(int error_code, String message) {
                customPBar.hideProgressBar();
            }

            @Override
            public void onResponseSuccess(Response<JsonObject> response) {
                customPBar.hideProgressBar();
                // Clearing first makes a repeat call replace the list instead of appending to it.
                // It also leaves the list empty if parsing then fails early.
                listData.clear();
                Log.e("retrieveBeneficiary", response.body().toString());

                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    // org.json's getJSONObject throws JSONException when the key is absent. A
                    // response missing the block it is checked for therefore ends in the catch,
                    // not in a toast branch.
                    if (object.getBoolean("status") && object.getJSONObject("success") != null) {
                       // Accounts are read from success.data[0].beneficiary. Each object must
                       // carry all seven keys read below, since getString throws on a missing key.
                       JSONArray jsonArray =  object.getJSONObject("success").getJSONArray("data").getJSONObject(0).getJSONArray("beneficiary");
                        for (int i = 0; i < jsonArray.length(); i++){
                            BeneficaryDataModel beneficaryDataModel = new BeneficaryDataModel();
                            beneficaryDataModel.setAccNo(jsonArray.getJSONObject(i).getString("account_number"));
                            beneficaryDataModel.setCountry(jsonArray.getJSONObject(i).getString("country"));
                            beneficaryDataModel.setId(jsonArray.getJSONObject(i).getString("id"));
                            beneficaryDataModel.setIfsc(jsonArray.getJSONObject(i).getString("ifsc"));
                            beneficaryDataModel.setName(jsonArray.getJSONObject(i).getString("name"));
                            beneficaryDataModel.setVpa(jsonArray.getJSONObject(i).getString("vpa"));
                            beneficaryDataModel.setPayoutMethod(jsonArray.getJSONObject(i).getString("default_payout_method_type"));
                            listData.add(beneficaryDataModel);
                        }
                        // Each successful load builds a fresh layout manager and adapter, passing
                        // this ViewModel as the selection listener.
                        binding.rvBankAcc.setLayoutManager(new LinearLayoutManager(context));
                        BankListAdapter adapter = new BankListAdapter(context, listData, CashoutViewModel.this);
                        binding.rvBankAcc.setAdapter(adapter);

                    } else if (!object.getBoolean("status") && object.getJSONObject("error") != null) {
                        Utils.showSimpleToast(context, object.getJSONObject("error").getString("message"));
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs whether or not parsing succeeded, so an adapter from an earlier load
                // redraws with the cleared or partly refilled list.
                if (binding.rvBankAcc.getAdapter() != null) {
                    binding.rvBankAcc.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }



}
