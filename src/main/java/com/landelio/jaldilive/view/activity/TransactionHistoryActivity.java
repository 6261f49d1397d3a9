package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityTransactionHistoryBinding;
import com.landelio.jaldilive.model.UserInfoModel;
import com.landelio.jaldilive.viewmodel.TransactionViewModel;

/**
 * Wallet screen: the cash balance, the paged cash transactions and the cashout button, which
 * leads to cashout or KYC depending on the state TransactionViewModel.loadUserData shows.
 */
public class TransactionHistoryActivity extends AppCompatActivity {
    public Context context;
    public ActivityTransactionHistoryBinding binding;
    public TransactionViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransactionHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        // The view model loads the first page of transactions when it is built.
        viewModel = new TransactionViewModel(context, binding);
        setListener();
    }

    /**
     * The user is fetched again on every return and the balance section redrawn from it, so the
     * balance and the KYC state are current after a cashout or a KYC upload.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.getUserApi();
    }

    public void setListener() {
        binding.imgBack.setOnClickListener(v -> onBackPressed());
        binding.imgSettings.setOnClickListener(v -> viewModel.showMenuPopup());
        binding.btnCashout.setOnClickListener(v -> onCashoutClicked());
    }

    /**
     * Follows the button states of loadUserData: a user without cashout rights asks for a manual
     * transfer, the cashout flag opens the cashout web page, and otherwise a verified KYC opens
     * the cashout screen while an incomplete or rejected one opens KYC.
     */
    public void onCashoutClicked() {
        UserInfoModel user = SingletonUserInfo.getInstance().getUserDetails();
        if (!user.cashoutAllowed) {
            startActivity(new Intent(context, CashoutActivity.class).putExtra("viaTransfer", true));
        } else if (viewModel.status) {
            startActivity(new Intent(context, GameWebviewActivity.class).putExtra("gameUrl", viewModel.cashoutUrl));
        } else if ("completed".equalsIgnoreCase(user.kycStatus)) {
            startActivity(new Intent(context, CashoutActivity.class));
        } else if ("incomplete".equalsIgnoreCase(user.kycStatus) || "rejected".equalsIgnoreCase(user.kycStatus)) {
            startActivity(new Intent(context, KycActivity.class));
        }
    }
}
