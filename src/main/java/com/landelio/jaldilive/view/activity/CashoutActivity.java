/*
 * Collects a cash-out amount and, unless the screen was opened with the viaTransfer extra, a
 * beneficiary, then asks CashoutViewModel to submit it. init builds the view model from the
 * binding, shows the limits and current cash, and in transfer mode hides the beneficiary and
 * conversion views. In normal mode onResume clears the selected beneficiary and payout and reloads
 * the list on each resume. Submit runs every check and calls the API only if none failed, while
 * typing updates a converted amount from the view model's rate and currency.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityCashoutBinding;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.viewmodel.CashoutViewModel;

import java.text.DecimalFormat;

public class CashoutActivity extends AppCompatActivity {
    public Context context;
    public CashoutViewModel viewModel;
    public ActivityCashoutBinding binding;
    /**
     * Always two decimals, so 12.5 shows as "12.50".
     */
    public DecimalFormat df;
    /**
     * Last amount parsed by the text watcher; stays 0 until valid input is typed.
     */
    public double amt=0;

    public void init() {
        context=this;
        // Raised every time this screen opens.
        AppConstants.REFRESH_USERDATA=true;
        df=new DecimalFormat("0.00");
        viewModel=new CashoutViewModel(context,binding);
        binding.tvAmtLimit.setText("Enter amount (min \u0024" + AppConstants.cashoutMinAmt+
                " - max \u0024"+AppConstants.cashoutMaxAmt+
                " in a day)");
        binding.tvCash.setText("You have \u0024 "+df.format(SingletonUserInfo.getInstance().getUserDetails().cash));
        if(getIntent().getBooleanExtra("viaTransfer",false)){
            binding.layAddBeneficiary.setVisibility(View.GONE);
            binding.tvHeading.setVisibility(View.GONE);
            binding.tvConvert.setVisibility(View.GONE);
            binding.lnrViaTransferMessage.setVisibility(View.VISIBLE);
        }else {
            binding.layAddBeneficiary.setVisibility(View.VISIBLE);
            binding.tvHeading.setVisibility(View.VISIBLE);
            binding.tvConvert.setVisibility(View.VISIBLE);
            binding.lnrViaTransferMessage.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityCashoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        setListeners();
    }
    @Override
    public void onResume() {
        super.onResume();
        if(!getIntent().getBooleanExtra("viaTransfer",false)){
            // Clearing before the reload stops a selection made before the pause from carrying
            // over; submit rejects an empty id.
            viewModel.selBeneficiaryID="";
            viewModel.selPayout="";
            viewModel.retrieveBeneficiary();
        }
    }
    public void setListeners(){
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
       binding.layAddBeneficiary.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               viewModel.addBeneficiaryApi();
           }
       });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean proceed=true;
                // An empty field or a lone point would make parseDouble throw, so they are caught
                // first. Each later check overwrites the field error, so when range and balance
                // both fail only the balance message shows. Example: min 10, max 500, cash 20,
                // input 600 fails both and shows the balance error.
                if(binding.etAmount.getText().toString().equalsIgnoreCase("") || binding.etAmount.getText().toString().equals(".")){
                    binding.etAmount.setError(getString(R.string.str_pls_enter_amt));
                    proceed=false;
                } else {
                    if (Double.parseDouble(binding.etAmount.getText().toString()) < AppConstants.cashoutMinAmt || Double.parseDouble(binding.etAmount.getText().toString()) > AppConstants.cashoutMaxAmt ) {
                        binding.etAmount.setError("You cannot withdraw less than \u0024"+AppConstants.cashoutMinAmt+
                                " You cannot withdraw more than \u0024"+AppConstants.cashoutMaxAmt+" in one day");
                        proceed=false;
                    }
                    if(Double.parseDouble(binding.etAmount.getText().toString())>SingletonUserInfo.getInstance().getUserDetails().cash){
                        binding.etAmount.setError(getString(R.string.str_pls_enter_valid_amt));
                        proceed=false;
                    }
                }
                // Runs even when the amount already failed, so the field error and this toast can
                // appear together.
                if(!getIntent().getBooleanExtra("viaTransfer",false)){
                    if(viewModel.selBeneficiaryID.equalsIgnoreCase("")){
                        Toast.makeText(context, getString(R.string.pls_sel_beneficiary), Toast.LENGTH_SHORT).show();
                        proceed=false;
                    }
                }
                if(proceed){
                  // Transfer mode uses the manual cash-out call, which takes no beneficiary or
                  // payout.
                  if(!getIntent().getBooleanExtra("viaTransfer",false)){
                      viewModel.createCashoutApi(viewModel.selBeneficiaryID,viewModel.selPayout);
                  }else {
                      viewModel.createManualCashoutApi();
                  }
                }
            }
        });
        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows amount times viewModel.rate with the currency prefix and no formatting,
                // e.g. 10 at rate 2.5 gives "25.0". An empty field or a lone point clears the text.
                if(!charSequence.toString().equalsIgnoreCase("") && !charSequence.toString().equals(".")){
                    amt=Double.parseDouble(charSequence.toString());
                    binding.tvConvert.setText(viewModel.currency+" "+(amt*viewModel.rate));
                }else {
                    binding.tvConvert.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
