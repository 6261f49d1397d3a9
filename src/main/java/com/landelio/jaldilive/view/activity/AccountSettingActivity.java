/*
 * Shows the account settings screen and lets the user deactivate their account after confirming in
 * a two-button dialog. onCreate inflates the view binding before calling init, because init hands
 * that binding to AccountSettingsViewModel. setListener then wires two controls: the deactivate
 * row opens the dialog, whose positive button calls the view model's deactivateAccountApi, and the
 * back image calls onBackPressed.
 */
package com.landelio.jaldilive.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityAccountSettingBinding;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;
import com.landelio.jaldilive.viewmodel.AccountSettingsViewModel;

public class AccountSettingActivity extends AppCompatActivity {
    public AccountSettingsViewModel viewModel;
    public ActivityAccountSettingBinding binding;
    public Context context;

    public void init() {
        this.context = this;
        this.viewModel = new AccountSettingsViewModel(this, this.binding);
    }

    /**
     * Only delegates to the superclass; the back image and the system back key both end up here.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityAccountSettingBinding inflate = ActivityAccountSettingBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        init();
        setListener();
    }

    public void setListener() {
        this.binding.layDeactivate.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                // Both buttons dismiss the dialog themselves; the listener has no other way to
                // close it.
                DialogUtils.TwoButtonsDialogWithFinish(AccountSettingActivity.this.context, AccountSettingActivity.this.getString(R.string.str_deactivate_acc), AccountSettingActivity.this.getString(R.string.str_deactive_msg), AccountSettingActivity.this.getString(R.string.str_yes), AccountSettingActivity.this.getString(R.string.str_cancel), false, new DialogButtonsListener() {
                    public void onNegativeButtonPress(Dialog dialog) {
                        dialog.dismiss();
                    }

                    // The dialog is dismissed first, and the deactivation request itself is made
                    // by the view model.
                    public void onPositiveButtonPress(Dialog dialog) {
                        dialog.dismiss();
                        AccountSettingActivity.this.viewModel.deactivateAccountApi();
                    }
                });
            }
        });
        this.binding.imgBack.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                AccountSettingActivity.this.onBackPressed();
            }
        });
    }
}
