package com.landelio.jaldilive.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityAccountSettingBinding;

public class AccountSettingsViewModel extends ViewModel {
    public Context context;
    public ActivityAccountSettingBinding binding;

    /**
     * Requires the user details to be loaded in SingletonUserInfo first. The mobile label is set
     * once here and is not refreshed later.
     */
    public AccountSettingsViewModel(Context context, ActivityAccountSettingBinding binding) {
        this.context = context;
        this.binding = binding;
        binding.tvMobile.setText("Mobile No. " + SingletonUserInfo.getInstance().getUserDetails().mobile);
    }

    public void deactivateAccountApi() {

    }
}
