/*
 * Collects a mobile number, a country and two checkbox choices, then passes them to the view
 * model's getStartedApi call. The five country fields start with India's values and change only
 * when the country dialog reports a pick through clickOnItem, which also copies the pick into
 * viewModel.selectedData. A tap on Next needs a network, must not be a double click, and must pass
 * three checks in order. The FCM token sent with the request is fetched once and cached in
 * AppPreferences.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.data.AppPreferences;
import com.landelio.jaldilive.databinding.ActivityMobileNumberBinding;
import com.landelio.jaldilive.interfaces.ClickItemPosition;
import com.landelio.jaldilive.model.CountryDataModel;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CountryCustomDialog;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.TextViewUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.viewmodel.MobileNumberViewModel;

public class MobileNumberActivity extends AppCompatActivity implements ClickItemPosition {
    public Context context;
    public CountryCustomDialog countryCustomDialog;
    public ActivityMobileNumberBinding activityBinding;
    public MobileNumberViewModel viewModel;
    /**
     * Mirrors the age checkbox; it gates the Next button and is sent with the request, as is
     * consent from chkEvents.
     */
    public boolean ageCriteria = false;
    public boolean consent = false;
    /**
     * These values go to getStartedApi unchanged unless clickOnItem replaces them, even when
     * etCountry was filled from an intent extra.
     */
    public String alias = "IND";
    public String code = "+91";
    public String countryCode = "IN";
    public String name = "India";
    public String currency = "INR";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        init();
    }

    public void init() {
        activityBinding = ActivityMobileNumberBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());
        viewModel = new MobileNumberViewModel(context, activityBinding);
        // Fetch and store the FCM token only if none is saved yet
        if (AppPreferences.getString("fcmToken").isEmpty())
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instance) {
                    // The save is asynchronous, so a Next tap before this callback runs reads
                    // whatever value was stored before it.
                    String id = instance.getToken();
                    AppPreferences.put("fcmToken", id);
                }
            });
        // MobileOTPActivity's edit-number action sets these extras to reopen this screen with the
        // earlier entries; when they are absent, getStringExtra returns null.
        activityBinding.etMobile.setText(getIntent().getStringExtra("mobile"));
        activityBinding.etCountry.setText(getIntent().getStringExtra("country"));
        activityBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        activityBinding.etCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(context);
                // The dialog opens only once the view model's country list has entries; before
                // that the tap does nothing.
                if (viewModel.listCountry.size() > 0) {
                    countryCustomDialog = new CountryCustomDialog(context, viewModel.listCountry, MobileNumberActivity.this);
                    countryCustomDialog.show();
                }

            }
        });
        activityBinding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Next is enabled only while the box is checked; alpha 0.4 dims it when it is
                // disabled.
                ageCriteria = b;
                if (ageCriteria) {
                    activityBinding.tvNext.setEnabled(true);
                    activityBinding.tvNext.setAlpha(1.0f);
                } else {
                    activityBinding.tvNext.setEnabled(false);
                    activityBinding.tvNext.setAlpha(0.4f);
                }
            }
        });
        activityBinding.chkEvents.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                consent = b;
            }
        });

        activityBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(context)) {
                    if (!Utils.isDoubleClick()) {
                        // && short-circuits, so the first failing check stops the rest and only
                        // one error shows at a time.
                        if (checkValidation() && countryValidation() && ageValidation()) {
                            viewModel.getStartedApi(AppPreferences.getString("fcmToken"), countryCode, currency, alias, name, code, activityBinding.etMobile.getText().toString(), ageCriteria, consent);
                        }
                    }
                } else {
                    Utils.showNoInternetDialog(context, context.getString(R.string.str_no_Internet));
                }

            }
        });

        activityBinding.tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openWebView(context, AppConstants.TERMS_URL, context.getString(R.string.str_terms_condition));
            }
        });
        activityBinding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openWebView(context, AppConstants.PRIVACY_POLICY_URL, context.getString(R.string.str_privacy_policies));
            }
        });
    }


    private boolean checkValidation() {
        // Trimming makes whitespace-only input count as empty; the else branch clears any earlier
        // error once the field is filled.
        if (TextUtils.isEmpty(activityBinding.etMobile.getText().toString().trim())) {
            activityBinding.txtInputMobile.setError(getString(R.string.str_enter_mobile_number));
            return false;
        } else {
            activityBinding.txtInputMobile.setError(null);
            return true;
        }

    }

    private boolean countryValidation() {
        // The field holds the chosen dial code, so it is empty only if no intent extra or dialog
        // pick has filled it.
        if (activityBinding.etCountry.getText().toString().equalsIgnoreCase("")) {
            TextViewUtils.setErrorText(activityBinding.etCountry, getString(R.string.str_select_country), true);
            return false;
        } else {
            TextViewUtils.setErrorText(activityBinding.etCountry, null, false);
            return true;
        }

    }

    private boolean ageValidation() {
        // Acts as a second guard, since Next is already disabled while the box is unchecked.
        if (!ageCriteria) {
            Toast.makeText(context, getString(R.string.str_pls_select_age), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void clickOnItem(CountryDataModel.SuccessBean.DataBean dataBean) {
        // countryCustomDialog is non-null here because the etCountry click handler creates it
        // before showing the dialog that calls back.
        countryCustomDialog.dismiss();
        ImageUtils.loadNonProfileImage(activityBinding.imgFlags, dataBean.flag);
        // Only the dial code is shown, for example "+91", while the other fields are kept for the
        // request.
        activityBinding.etCountry.setText(new StringBuilder("").append(dataBean.code).toString());
        code = dataBean.code;
        alias = dataBean.alias;
        name = dataBean.name;
        countryCode = dataBean.countryCode;
        currency = dataBean.currency;
        // Copying the pick into selectedData and setting isChecked lets the view model see which
        // country is selected.
        viewModel.selectedData.countryCode = dataBean.countryCode;
        viewModel.selectedData.name = dataBean.name;
        viewModel.selectedData.flag = dataBean.flag;
        viewModel.selectedData.code = dataBean.code;
        viewModel.selectedData.currency = dataBean.currency;
        viewModel.selectedData.alias = dataBean.alias;
        viewModel.selectedData.isChecked = true;
    }

}
